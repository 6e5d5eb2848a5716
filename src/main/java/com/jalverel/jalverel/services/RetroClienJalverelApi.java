/*
 * Lazily builds one shared Retrofit RestAdapter for the main API endpoint and hands out the
 * service proxy created from it. The adapter uses Gson with a fixed date pattern and logs requests
 * in full.
 */
package com.jalverel.jalverel.services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalverel.jalverel.Interfaces.ApiServiceJalverelApi;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class RetroClienJalverelApi {

    /**
     * Read once when the class loads; setting the system property later has no effect on the
     * endpoint.
     */
    private static final String BASE_URL = System.getProperty("jalverel.api.url", "https://api.newsapp.example/");
    private static RetroClienJalverelApi rInstance = null;
    private static RestAdapter restAdapter = null;
    private static ApiServiceJalverelApi apiserviceJalverel = null;

    public static RetroClienJalverelApi getInstance() {

        if (rInstance == null) {
            rInstance = new RetroClienJalverelApi();
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .create();
            restAdapter = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setEndpoint(BASE_URL)
                    .setConverter(new GsonConverter(gson))
                    .build();
            apiserviceJalverel = restAdapter.create(ApiServiceJalverelApi.class);
        }
        return rInstance;
    }

    public ApiServiceJalverelApi getApiService(){
        // restAdapter is assigned only in getInstance, so this fallback depends on getInstance
        // having run first.
        if (apiserviceJalverel == null) {
            apiserviceJalverel = restAdapter.create(ApiServiceJalverelApi.class);
        }
        return apiserviceJalverel;
    }
}
