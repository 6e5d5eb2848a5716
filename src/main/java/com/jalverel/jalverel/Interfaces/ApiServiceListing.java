/*
 * Single Retrofit GET for listings, filtered by date and username sent as query parameters and
 * returning a list of ListingObject.
 */
package com.jalverel.jalverel.Interfaces;

import com.jalverel.jalverel.objects.ListingObject;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ApiServiceListing {
    @GET("/arhivi/listanjemobile.aspx")
    void getListings(@Query("Date") String date,@Query("Username") String username,Callback<ArrayList<ListingObject>> cb);
}
