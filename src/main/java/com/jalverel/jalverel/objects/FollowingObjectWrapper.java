/*
 * Models a JSON response envelope: a status flag, error and msg strings, and a "data" payload held
 * as a FollowingObject, all filled by Gson through the field annotations. It also implements
 * Parcelable so the whole response can be passed in a Parcel. writeToParcel writes the fields in
 * one fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.jalverel.jalverel.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowingObjectWrapper implements Parcelable {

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
    private FollowingObject followingObject;

    public FollowingObjectWrapper() {
    }

    public FollowingObjectWrapper(boolean status, String error, String msg, FollowingObject followingObject) {
        this.status = status;
        this.error = error;
        this.msg = msg;
        this.followingObject = followingObject;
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

    public FollowingObject getFollowingObject() {
        return followingObject;
    }

    public void setFollowingObject(FollowingObject followingObject) {
        this.followingObject = followingObject;
    }


    /**
     * Reads must mirror writeToParcel exactly: status byte, error, msg, then the payload.
     * Reordering either side shifts every later read. Any non-zero byte counts as true.
     */
    protected FollowingObjectWrapper(Parcel in) {
        status = in.readByte() != 0x00;
        error = in.readString();
        msg = in.readString();
        // writeValue stored the payload as a Serializable because FollowingObject is not
        // Parcelable. readValue deserializes it, and the cast restores the type. A null payload
        // round-trips as null.
        followingObject = (FollowingObject) in.readValue(FollowingObject.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (status ? 0x01 : 0x00));
        dest.writeString(error);
        dest.writeString(msg);
        dest.writeValue(followingObject);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<FollowingObjectWrapper> CREATOR = new Parcelable.Creator<FollowingObjectWrapper>() {
        @Override
        public FollowingObjectWrapper createFromParcel(Parcel in) {
            return new FollowingObjectWrapper(in);
        }

        @Override
        public FollowingObjectWrapper[] newArray(int size) {
            return new FollowingObjectWrapper[size];
        }
    };
}
