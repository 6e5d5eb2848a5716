/*
 * Holds one article record, made of an id, a link and a title plus a followed_id and followed_name
 * pair, as plain string fields with getters and setters. Gson maps each field to the JSON key in
 * its @SerializedName. @Expose keeps the field when a Gson instance is built to skip unannotated
 * fields. Implementing Serializable lets it travel inside a FollowingObject through Java
 * serialization.
 */
package com.jalverel.jalverel.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FollowedArticle implements Serializable {

    @SerializedName("articleId")
    @Expose
    private String articleId;

    @SerializedName("articleLink")
    @Expose
    private String articleLink;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("followed_id")
    @Expose
    private String followed_id;

    @SerializedName("followed_name")
    @Expose
    private String followed_name;

    /**
     * Gson can build instances through this no-argument constructor and then fill fields by
     * reflection. Until then, every field stays null.
     */
    public FollowedArticle() {
    }

    public FollowedArticle(String articleId, String articleLink, String title, String followed_id, String followed_name) {
        this.articleId = articleId;
        this.articleLink = articleLink;
        this.title = title;
        this.followed_id = followed_id;
        this.followed_name = followed_name;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleLink() {
        return articleLink;
    }

    public void setArticleLink(String articleLink) {
        this.articleLink = articleLink;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
