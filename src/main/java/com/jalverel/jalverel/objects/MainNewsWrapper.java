/*
 * Models a JSON response envelope: a status flag, error and msg strings, and a "data" payload
 * parsed by Gson into MainNews. As a Parcelable, it writes status as one byte, then error, msg and
 * the payload. Its Parcel constructor reads the same four values in the same order through
 * CREATOR.
 */
package com.jalverel.jalverel.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainNewsWrapper implements Parcelable {

    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("msg")
    @Expose
    private String msg;

    @SerializedName("data")
    @Expose
    private MainNews mainNews;

    public MainNewsWrapper() {
    }

    public MainNewsWrapper(boolean status, String error, String msg, MainNews mainNews) {
        this.status = status;
        this.error = error;
        this.msg = msg;
        this.mainNews = mainNews;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public MainNews getMainNews() {
        return mainNews;
    }

    public void setMainNews(MainNews mainNews) {
        this.mainNews = mainNews;
    }


    protected MainNewsWrapper(Parcel in) {
        status = in.readByte() != 0x00;
        error = in.readString();
        msg = in.readString();
        // writeValue records the payload as a Parcelable along with its class, so readValue needs
        // a class loader that can find MainNews and its CREATOR. The cast then restores the type,
        // and a null payload comes back null.
        mainNews = (MainNews) in.readValue(MainNews.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true is stored as 0x01 and false as 0x00. The reader treats any non-zero byte as true.
        dest.writeByte((byte) (status ? 0x01 : 0x00));
        dest.writeString(error);
        dest.writeString(msg);
        dest.writeValue(mainNews);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MainNewsWrapper> CREATOR = new Parcelable.Creator<MainNewsWrapper>() {
        @Override
        public MainNewsWrapper createFromParcel(Parcel in) {
            return new MainNewsWrapper(in);
        }

        @Override
        public MainNewsWrapper[] newArray(int size) {
            return new MainNewsWrapper[size];
        }
    };
}
