/*
 * Holds one category record, an id and a title plus a followed_id and followed_name pair, with
 * getters and setters. Gson reads and writes each field under the JSON key named in its
 * annotation. Being Serializable lets a list of these ride inside a FollowingObject when that
 * object is written to an Android Parcel as a Serializable.
 */
package com.jalverel.jalverel.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FollowedCategory implements Serializable {

    @SerializedName("categoryId")
    @Expose
    private String categoryId;

    @SerializedName("categoryTitle")
    @Expose
    private String categoryTitle;

    @SerializedName("followed_id")
    @Expose
    private String followed_id;

    @SerializedName("followed_name")
    @Expose
    private String followed_name;

    /**
     * Fields stay null here until Gson or the setters fill them. A key absent from the JSON leaves
     * its field null.
     */
    public FollowedCategory() {
    }

    public FollowedCategory(String categoryId, String categoryTitle, String followed_id, String followed_name) {
        this.categoryId = categoryId;
        this.categoryTitle = categoryTitle;
        this.followed_id = followed_id;
        this.followed_name = followed_name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getFollowed_id() {
        return followed_id;
    }

    public void setFollowed_id(String followed_id) {
        this.followed_id = followed_id;
    }

    public String getFollowed_name() {
        return followed_name;
    }

    public void setFollowed_name(String followed_name) {
        this.followed_name = followed_name;
    }
}
