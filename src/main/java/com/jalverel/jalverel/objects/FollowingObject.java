/*
 * Groups the followed articles and followed categories read from the JSON "articles" and
 * "categories" arrays. It is Serializable, and so are both element types, so the whole tree can be
 * serialized when FollowingObjectWrapper parcels it.
 */
package com.jalverel.jalverel.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FollowingObject implements Serializable {

    @SerializedName("articles")
    @Expose
    private ArrayList<FollowedArticle> articles;

    @SerializedName("categories")
    @Expose
    private ArrayList<FollowedCategory> categories;

    public FollowingObject() {
    }

    public FollowingObject(ArrayList<FollowedArticle> articles, ArrayList<FollowedCategory> categories) {
        this.articles = articles;
        this.categories = categories;
    }

    /**
     * Returns the stored list itself, so changes made through it by a caller show up here. It is
     * null if the JSON lacked the key.
     */
    public ArrayList<FollowedArticle> getArticles() {
        return articles;
    }

    public void setArticles(ArrayList<FollowedArticle> articles) {
        this.articles = articles;
    }

    public ArrayList<FollowedCategory> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<FollowedCategory> categories) {
        this.categories = categories;
    }
}
