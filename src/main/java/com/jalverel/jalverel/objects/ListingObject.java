/*
 * A Gson model of one archive publication: its title, its date string and its pages in JSON array
 * order. ListingActivity shows the title and passes the pages on.
 */
package com.jalverel.jalverel.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListingObject {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("pages")
    @Expose
    private ArrayList<ListingPage> pages;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<ListingPage> getPages() {
        return pages;
    }
}
