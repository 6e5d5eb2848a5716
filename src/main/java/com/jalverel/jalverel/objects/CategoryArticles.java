/*
 * Holds a category's article listing as returned by the server. It contains a main image path, a
 * skrbnik string with its own image path, a total article count, offset and limit values, and a
 * list of articles. Gson fills it from the JSON keys named on each field. It is Parcelable, so it
 * can be written into a Parcel alone or as the payload of CategoryArticlesWrapper. The image
 * getters add MainApplication.prefixUrl to the stored relative paths, while the parcel carries
 * those paths unchanged.
 */
package com.jalverel.jalverel.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalverel.jalverel.appsettings.MainApplication;

import java.util.ArrayList;

public class CategoryArticles implements Parcelable
{
    @Expose
    @SerializedName("categoryMainImageUrl")
    private String categoryMainImageUrl;

    @Expose
    @SerializedName("skrbnik")
    private String skrbnik;

    @Expose
    @SerializedName("image_skrbnik")
    private String imageSkrbnik;

    /**
     * These three ints stay 0 when their JSON keys are absent.
     */
    @Expose
    @SerializedName("totalArticles")
    private int totalArticles;

    @Expose
    @SerializedName("offset")
    private int offset;

    @Expose
    @SerializedName("limit")
    private int limit;

    @Expose
    @SerializedName("articles")
    private ArrayList<Article> articles;

    public CategoryArticles()
    {

    }

    public CategoryArticles(String categoryMainImageUrl, String skrbnik, String imageSkrbnik, int totalArticles,
                            int offset, int limit, ArrayList<Article> articles)
    {
        this.categoryMainImageUrl = categoryMainImageUrl;
        this.skrbnik = skrbnik;
        this.imageSkrbnik = imageSkrbnik;
        this.totalArticles = totalArticles;
        this.offset = offset;
        this.limit = limit;
        this.articles = articles;
    }

    public String getCategoryMainImageUrl()
    {
        // A null stored path gives the prefix followed by the text null. getImageSkrbnik below
        // behaves the same way.
        return MainApplication.prefixUrl +  categoryMainImageUrl;
    }

    public void setCategoryMainImageUrl(String categoryMainImageUrl)
    {
        this.categoryMainImageUrl = categoryMainImageUrl;
    }

    public String getSkrbnik()
    {
        return skrbnik;
    }

    public void setSkrbnik(String skrbnik)
    {
        this.skrbnik = skrbnik;
    }

    public String getImageSkrbnik()
    {
        return MainApplication.prefixUrl + imageSkrbnik;
    }

    public void setImageSkrbnik(String imageSkrbnik)
    {
        this.imageSkrbnik = imageSkrbnik;
    }

    public int getTotalArticles()
    {
        return totalArticles;
    }

    public void setTotalArticles(int totalArticles)
    {
        this.totalArticles = totalArticles;
    }

    public int getOffset()
    {
        return offset;
    }

    public void setOffset(int offset)
    {
        this.offset = offset;
    }

    public int getLimit()
    {
        return limit;
    }

    public void setLimit(int limit)
    {
        this.limit = limit;
    }

    public ArrayList<Article> getArticles()
    {
        return articles;
    }

    public void setArticles(ArrayList<Article> articles)
    {
        this.articles = articles;
    }

    public static final Creator<CategoryArticles> CREATOR = new Creator<CategoryArticles>() {
        @Override
        public CategoryArticles createFromParcel(Parcel in) {
            return new CategoryArticles(in);
        }

        @Override
        public CategoryArticles[] newArray(int size) {
            return new CategoryArticles[size];
        }
    };

    /**
     * Fields are read in the same order writeToParcel writes them: three strings, three ints, then
     * the optional list.
     */
    protected CategoryArticles(Parcel in) {
        categoryMainImageUrl = in.readString();
        skrbnik = in.readString();
        imageSkrbnik = in.readString();
        totalArticles = in.readInt();
        offset = in.readInt();
        limit = in.readInt();
        // A marker byte says whether a list follows, so null and empty lists come back as they
        // were written. A value of 0x01 reads the list into a fresh ArrayList; any other value
        // leaves articles null.
        if (in.readByte() == 0x01) {
            articles = new ArrayList<>();
            // Passing Article's class loader lets readList recreate each element through
            // Article.CREATOR.
            in.readList(articles, Article.class.getClassLoader());
        } else {
            articles = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryMainImageUrl);
        dest.writeString(skrbnik);
        dest.writeString(imageSkrbnik);
        dest.writeInt(totalArticles);
        dest.writeInt(offset);
        dest.writeInt(limit);
        // This writes the marker byte that the parcel constructor checks before it reads the list.
        if (articles == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // Each Article is written through its own writeToParcel, so its raw image path and raw
            // date travel unchanged.
            dest.writeList(articles);
        }
    }
}
