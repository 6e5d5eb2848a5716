/*
 * Pairs one date string with the list of ListingObject entries filed under it. It has no Gson
 * annotations or Parcelable support, and its single constructor stores the list as given without
 * copying.
 */
package com.jalverel.jalverel.objects;

import java.util.ArrayList;

public class ListingDateItem {

    private String date;

    private ArrayList<ListingObject> listings;

    public ListingDateItem(String date, ArrayList<ListingObject> listings) {
        this.date = date;
        this.listings = listings;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<ListingObject> getListings() {
        return listings;
    }

    public void setListings(ArrayList<ListingObject> listings) {
        this.listings = listings;
    }
}
