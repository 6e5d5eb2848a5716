/*
 * Wraps a server response for a category listing. It holds a status flag, error and msg strings,
 * and the CategoryArticles payload found under the JSON key data. Gson fills it through the field
 * annotations. Parcelable support lets the whole response, payload included, be written to a
 * Parcel and rebuilt from it.
 */
package com.jalverel.jalverel.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryArticlesWrapper implements Parcelable
{
    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("error")
    private String error;

    @Expose
    @SerializedName("msg")
    private String msg;

    /**
     * The code calls this mainNews, but it is read from the JSON key data.
     */
    @Expose
    @SerializedName("data")
    private CategoryArticles mainNews;

    public CategoryArticlesWrapper()
    {

    }

    public CategoryArticlesWrapper(boolean status, String error, String msg, CategoryArticles mainNews)
    {
        this.status = status;
        this.error = error;
        this.msg = msg;
        this.mainNews = mainNews;
    }

    public boolean isStatus()
    {
        return status;
    }

    public void setStatus(boolean status)
    {
        this.status = status;
    }

    public String getError()
    {
        return error;
    }

    public void setError(String error)
    {
        this.error = error;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public CategoryArticles getMainNews()
    {
        return mainNews;
    }

    public void setMainNews(CategoryArticles mainNews)
    {
        this.mainNews = mainNews;
    }

    public static final Parcelable.Creator<CategoryArticlesWrapper> CREATOR = new Parcelable.Creator<CategoryArticlesWrapper>() {
        @Override
        public CategoryArticlesWrapper createFromParcel(Parcel in) {
            return new CategoryArticlesWrapper(in);
        }

        @Override
        public CategoryArticlesWrapper[] newArray(int size) {
            return new CategoryArticlesWrapper[size];
        }
    };

    protected CategoryArticlesWrapper(Parcel in) {
        // The read order must match writeToParcel: the status byte, error, msg, then the payload.
        status = in.readByte() != 0;
        error = in.readString();
        msg = in.readString();
        // readValue restores the CategoryArticles written by writeValue, or returns null if null
        // was written. The class loader lets it find CategoryArticles.CREATOR.
        mainNews = (CategoryArticles) in.readValue(CategoryArticles.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Status is stored as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (status ? 0x01 : 0x00));
        dest.writeString(error);
        dest.writeString(msg);
        dest.writeValue(mainNews);
    }
}
