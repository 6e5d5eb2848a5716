/*
 * Retrofit calls to the report backend: one posts a JSON body for push registration, the other
 * uploads a report as a multipart form made of four text parts plus the file.
 */
package com.jalverel.jalverel.Interfaces;

import net.minidev.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

public interface ApiServiceJalverelApi {
    @POST("/api/values")
    void registerPush(@Body JSONObject pushData, Callback<JSONObject> cb);

    @Multipart
    @POST("/api/ireport")
    void sendReport(@Part("title") String title, @Part("phone") String phone, @Part("description") String description,
                    @Part("category") String category, @Part("file") TypedFile file, Callback<JSONObject> cb);
}
