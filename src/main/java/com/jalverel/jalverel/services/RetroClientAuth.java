/*
 * Lazily creates a single RestAdapter for the auth endpoint and caches the ApiServiceAuth proxy
 * built from it. getInstance must run before getApiService, since only getInstance assigns
 * restAdapter.
 */
package com.jalverel.jalverel.services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalverel.jalverel.Interfaces.ApiServiceAuth;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class RetroClientAuth {

    /**
     * Resolved from a system property at class load, falling back to the built-in host; unlike the
     * news and main API defaults, it has no trailing slash.
     */
    private static final String BASE_URL = System.getProperty("jalverel.auth.url", "https://auth.newsapp.example");
    private static RetroClientAuth rInstance = null;
    private static RestAdapter restAdapter = null;
    private static ApiServiceAuth apiServiceAuth = null;

    public static RetroClientAuth getInstance() {

        // The first call does all setup; later calls return the same instance and adapter without
        // rebuilding them.
        if (rInstance == null) {
            rInstance = new RetroClientAuth();
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .create();
            // No HTTP logging here: auth requests and responses carry credentials and tokens.
             restAdapter = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setEndpoint(BASE_URL)
                    .setConverter(new GsonConverter(gson))
                    .build();
            apiServiceAuth = restAdapter.create(ApiServiceAuth.class);
        }
        return rInstance;
    }

    public ApiServiceAuth getApiService(){
        if (apiServiceAuth == null) {
            apiServiceAuth = restAdapter.create(ApiServiceAuth.class);
        }
        return apiServiceAuth;
    }
}
