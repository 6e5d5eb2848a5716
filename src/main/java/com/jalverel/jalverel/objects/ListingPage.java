/*
 * A publication page with a full image URL and a thumbnail URL. It is filled by Gson from JSON or
 * rebuilt from a Parcel, so lists of pages can travel in Intent extras.
 */
package com.jalverel.jalverel.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListingPage implements Parcelable {

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("thumbUrl")
    @Expose
    private String thumbUrl;

    /**
     * thumbUrl stays null when a page is built this way.
     */
    public ListingPage(String url) {
        this.url = url;
    }

    /**
     * Reads the strings in the same order that writeToParcel writes them. Changing one order
     * without the other would swap the two URLs.
     */
    protected ListingPage(Parcel in) {
        url = in.readString();
        thumbUrl = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(thumbUrl);
    }

    public static final Parcelable.Creator<ListingPage> CREATOR = new Parcelable.Creator<ListingPage>() {
        @Override
        public ListingPage createFromParcel(Parcel in) {
            return new ListingPage(in);
        }

        @Override
        public ListingPage[] newArray(int size) {
            return new ListingPage[size];
        }
    };
}
