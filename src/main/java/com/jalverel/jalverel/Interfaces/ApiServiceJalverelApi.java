package com.jalverel.jalverel.Interfaces;

import net.minidev.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface ApiServiceJalverelApi {
    @POST("/api/values")
    void registerPush(@Body JSONObject pushData, Callback<JSONObject> cb);
}
