/*
 * Carries the same featuredArticles and normalArticles lists as MainNews under the same JSON keys,
 * but does its Parcelable work by delegating. writeToParcel wraps its lists in a temporary
 * MainNews and lets that object write. The Parcel constructor reads a MainNews through
 * MainNews.CREATOR and takes its lists. The two classes therefore share one parcel layout, so a
 * change to the layout in MainNews changes this class's too.
 */
package com.jalverel.jalverel.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MainNewsRetrofit implements Parcelable {

    @SerializedName("featuredArticles")
    @Expose
    private ArrayList<Article> featured;

    @SerializedName("normalArticles")
    @Expose
    public ArrayList<MainNormalNewsPack> newsPack;

    public MainNewsRetrofit() {
    }

    public MainNewsRetrofit(ArrayList<Article> featured, ArrayList<MainNormalNewsPack> newsPack) {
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

    protected MainNewsRetrofit(Parcel in) {
        // The temporary MainNews consumes exactly the flag bytes and lists that
        // MainNews.writeToParcel produced. Its lists are adopted directly rather than copied.
        MainNews mainNews = MainNews.CREATOR.createFromParcel(in);
        featured = mainNews.getFeatured();
        newsPack = mainNews.getNewsPack();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is passed through unchanged to the delegate.
        new MainNews(featured, newsPack).writeToParcel(dest, flags);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MainNewsRetrofit> CREATOR = new Parcelable.Creator<MainNewsRetrofit>() {
        @Override
        public MainNewsRetrofit createFromParcel(Parcel in) {
            return new MainNewsRetrofit(in);
        }

        @Override
        public MainNewsRetrofit[] newArray(int size) {
            return new MainNewsRetrofit[size];
        }
    };
}
