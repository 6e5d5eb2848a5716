/*
 * Holds one lazily built RestAdapter for the listings endpoint and exposes the ApiServiceListing
 * proxy created from it. Its Gson uses a fixed date pattern whose Z expects numeric offsets such
 * as +0100.
 */
package com.jalverel.jalverel.services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalverel.jalverel.Interfaces.ApiServiceListing;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class RetroClientListing {

    /**
     * Evaluated once at class initialization from the jalverel.listing.url property, otherwise the
     * default host.
     */
    private static final String BASE_URL = System.getProperty("jalverel.listing.url", "https://listings.newsapp.example");

    private static RetroClientListing rInstance = null;
    private static RestAdapter restAdapter = null;
    private static ApiServiceListing apiServiceListing = null;

    public static RetroClientListing getInstance() {

        if (rInstance == null) {
            rInstance = new RetroClientListing();
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .create();
            restAdapter = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setEndpoint(BASE_URL)
                    .setConverter(new GsonConverter(gson))
                    .build();
            apiServiceListing = restAdapter.create(ApiServiceListing.class);
        }
        return rInstance;
    }

    public ApiServiceListing getApiService(){
        // restAdapter is non-null only after getInstance has built it, so callers go through
        // getInstance().getApiService().
        if (apiServiceListing == null) {
            apiServiceListing = restAdapter.create(ApiServiceListing.class);
        }
        return apiServiceListing;
    }
}
