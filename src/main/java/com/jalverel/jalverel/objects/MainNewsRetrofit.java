package com.jalverel.jalverel.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MainNewsRetrofit {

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
}
