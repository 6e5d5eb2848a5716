/*
 * Provides one shared Retrofit 1 client for the news site. The first getInstance call builds the
 * Gson converter, the fully logging RestAdapter and the ApiServiceNews proxy, and every later call
 * returns them unchanged.
 */
package com.jalverel.jalverel.services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalverel.jalverel.Interfaces.ApiServiceNews;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class RetroClientNews {

    /**
     * Fixed at class load from the jalverel.news.url property or the default host.
     */
    private static final String BASE_URL = System.getProperty("jalverel.news.url", "https://www.newsapp.example/");
    private static RetroClientNews rInstance = null;
    private static RestAdapter restAdapter = null;
    private static ApiServiceNews apiServiceNews = null;

    public static RetroClientNews getInstance() {

        if (rInstance == null) {
            rInstance = new RetroClientNews();
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .create();
            restAdapter = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setEndpoint(BASE_URL)
                    .setConverter(new GsonConverter(gson))
                    .build();
            apiServiceNews = restAdapter.create(ApiServiceNews.class);
        }
        return rInstance;
    }

    public ApiServiceNews getApiService(){
        // Recreates the proxy from the adapter if it is missing; restAdapter itself is set only by
        // getInstance.
        if (apiServiceNews == null) {
            apiServiceNews = restAdapter.create(ApiServiceNews.class);
        }
        return apiServiceNews;
    }
}
