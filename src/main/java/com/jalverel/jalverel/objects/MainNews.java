/*
 * Holds the main news payload: a featuredArticles list of Article and a normalArticles list of
 * MainNormalNewsPack, each mapped by Gson to the field named in the annotation. For Parcelable
 * transfer, each list is written as a presence byte followed, when non-null, by the list contents.
 * The Parcel constructor reads the same sequence back. MainNewsRetrofit reuses this layout by
 * delegating to it.
 */
package com.jalverel.jalverel.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MainNews implements Parcelable {

    @SerializedName("featuredArticles")
    @Expose
    private ArrayList<Article> featured;

    @SerializedName("normalArticles")
    @Expose
    private ArrayList<MainNormalNewsPack> newsPack;

    public MainNews() {
    }

    public MainNews(ArrayList<Article> featured, ArrayList<MainNormalNewsPack> newsPack) {
        this.featured = featured;
        this.newsPack = newsPack;
    }

    public ArrayList<Article> getFeatured() {
        return featured;
    }

    public void setFeatured(ArrayList<Article> featured) {
        this.featured = featured;
    }

    public ArrayList<MainNormalNewsPack> getNewsPack() {
        return newsPack;
    }

    public void setNewsPack(ArrayList<MainNormalNewsPack> newsPack) {
        this.newsPack = newsPack;
    }


    /**
     * Each list is preceded by a flag byte: 0x01 means a list follows, and any other value
     * restores null. A null list stays null, while an empty list comes back as an empty ArrayList
     * because its 0x01 flag is still written. readList needs the element class loader to rebuild
     * the values it reads.
     */
    protected MainNews(Parcel in) {
        if (in.readByte() == 0x01) {
            featured = new ArrayList<Article>();
            in.readList(featured, Article.class.getClassLoader());
        } else {
            featured = null;
        }
        if (in.readByte() == 0x01) {
            newsPack = new ArrayList<MainNormalNewsPack>();
            in.readList(newsPack, MainNormalNewsPack.class.getClassLoader());
        } else {
            newsPack = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag bytes written here are what the Parcel constructor tests, so the two methods
        // must change together.
        if (featured == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(featured);
        }
        if (newsPack == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(newsPack);
        }
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MainNews> CREATOR = new Parcelable.Creator<MainNews>() {
        @Override
        public MainNews createFromParcel(Parcel in) {
            return new MainNews(in);
        }

        @Override
        public MainNews[] newArray(int size) {
            return new MainNews[size];
        }
    };

}
