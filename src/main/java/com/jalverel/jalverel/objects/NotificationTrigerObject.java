/*
 * Carries the title, subtitle, link and article id of a pushed article as four strings. It is
 * Parcelable, so it can travel in an Intent extra; WebViewActivity forwards it to MainActivity.
 */
package com.jalverel.jalverel.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The article a push message points at; travels as the "triger" extra.
 */
public class NotificationTrigerObject implements Parcelable {

    private String title;
    private String subTitle;
    private String link;
    private String articleId;

    /**
     * All four values are stored as given, with no null or empty checks.
     */
    public NotificationTrigerObject(String title, String subTitle, String link, String articleId) {
        this.title = title;
        this.subTitle = subTitle;
        this.link = link;
        this.articleId = articleId;
    }

    /**
     * Reads the four strings in exactly the order writeToParcel writes them. Reordering either
     * side would shift every later field.
     */
    protected NotificationTrigerObject(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
        link = in.readString();
        articleId = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getArticleLink() {
        return link;
    }

    public String getArticleId() {
        return articleId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout: title, subTitle, link, articleId.
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(link);
        dest.writeString(articleId);
    }

    public static final Parcelable.Creator<NotificationTrigerObject> CREATOR = new Parcelable.Creator<NotificationTrigerObject>() {
        @Override
        public NotificationTrigerObject createFromParcel(Parcel in) {
            return new NotificationTrigerObject(in);
        }

        @Override
        public NotificationTrigerObject[] newArray(int size) {
            return new NotificationTrigerObject[size];
        }
    };
}
