/*
 * A Gson model of a subcategory, made of an id and a title. It is also Parcelable, so subcategory
 * lists can go into extras or bundles. Its only constructor is protected and reads from a Parcel,
 * so instances normally come from Gson or from CREATOR.
 */
package com.jalverel.jalverel.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCategorie implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("categoryTitle")
    @Expose
    private String categoryTitle;

    /**
     * Reads id and then title, matching the order in writeToParcel.
     */
    protected SubCategorie(Parcel in) {
        id = in.readString();
        categoryTitle = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as null and read back as null.
        dest.writeString(id);
        dest.writeString(categoryTitle);
    }

    public static final Parcelable.Creator<SubCategorie> CREATOR = new Parcelable.Creator<SubCategorie>() {
        @Override
        public SubCategorie createFromParcel(Parcel in) {
            return new SubCategorie(in);
        }

        @Override
        public SubCategorie[] newArray(int size) {
            return new SubCategorie[size];
        }
    };
}
