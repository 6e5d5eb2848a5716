/*
 * Retrofit declarations for the auth server: three form posts to /token that differ only in the
 * grant fields they send, plus a user lookup and a registration call that each carry an
 * Authorization header. Every method is asynchronous and delivers its result to its Callback.
 */
package com.jalverel.jalverel.Interfaces;

import com.jalverel.jalverel.objects.User;
import com.jalverel.jalverel.user.Token;

import net.minidev.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ApiServiceAuth {
    @FormUrlEncoded
    @POST("/token")
    void login(@Field("username") String email, @Field("password") String password, @Field("grant_type") String grantType, Callback<Token> cb);

    @FormUrlEncoded
    @POST("/token")
    void anonymusRegister(@Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("grant_type") String grantType, Callback<Token> cb);

    @FormUrlEncoded
    @POST("/token")
    void refreshToken( @Field("grant_type") String grantType, @Field("refresh_token") String refreshToken, Callback<Token> cb);

    /**
     * The bearerToken argument is sent unchanged as the Authorization header, so the caller builds
     * the whole header value.
     */
    @GET("/api/user/{id}")
    void getUserInfo( @Header("Authorization") String bearerToken, @Path("id") String id, Callback<User> cb);

    @POST("/api/user/add")
    void register( @Header("Authorization") String bearerToken, @Body JSONObject registerData, Callback<JSONObject> cb);
}
