/*
 * A category title with its list of articles. It is filled by Gson from JSON and is Parcelable, so
 * it can be passed in extras or bundles.
 */
package com.jalverel.jalverel.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MainNormalNewsPack implements Parcelable {

    @SerializedName("categoryTitle")
    @Expose
    private String categoryTitle;

    @SerializedName("news")
    @Expose
    private ArrayList<Article> news;

    protected MainNormalNewsPack(Parcel in) {
        categoryTitle = in.readString();
        // A leading byte flags whether a list follows. Only 0x01 means present, so a parcelled
        // null list comes back as null rather than empty.
        if (in.readByte() == 0x01) {
            news = new ArrayList<Article>();
            in.readList(news, Article.class.getClassLoader());
        }
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public ArrayList<Article> getNews() {
        return news;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryTitle);
        // The presence byte is written before the list so the reader knows whether to call
        // readList. For example, when news is null, only the title and a single 0x00 byte are
        // written.
        if (news == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(news);
        }
    }

    public static final Parcelable.Creator<MainNormalNewsPack> CREATOR = new Parcelable.Creator<MainNormalNewsPack>() {
        @Override
        public MainNormalNewsPack createFromParcel(Parcel in) {
            return new MainNormalNewsPack(in);
        }

        @Override
        public MainNormalNewsPack[] newArray(int size) {
            return new MainNormalNewsPack[size];
        }
    };
}
