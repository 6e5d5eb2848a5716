/*
 * A mutable title-and-link pair, built empty and filled through setters. It is Parcelable, so it
 * can be put in Intent extras or bundles.
 */
package com.jalverel.jalverel.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A link of assets/main_data_links.json (title, link).
 */
public class MainButtonItem implements Parcelable {

    private String title;
    private String link;

    /**
     * Both fields stay null until the setters run.
     */
    public MainButtonItem() {
    }

    /**
     * The field order must match writeToParcel: title first, then link.
     */
    protected MainButtonItem(Parcel in) {
        title = in.readString();
        link = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written as null and are read back as null.
        dest.writeString(title);
        dest.writeString(link);
    }

    public static final Parcelable.Creator<MainButtonItem> CREATOR = new Parcelable.Creator<MainButtonItem>() {
        @Override
        public MainButtonItem createFromParcel(Parcel in) {
            return new MainButtonItem(in);
        }

        @Override
        public MainButtonItem[] newArray(int size) {
            return new MainButtonItem[size];
        }
    };
}
