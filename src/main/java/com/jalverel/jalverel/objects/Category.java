/*
 * A Gson model of a category, mapped from the JSON keys named in the annotations. It holds an id,
 * a title and the category's list of subcategories, each exposed only through a getter.
 */
package com.jalverel.jalverel.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Category {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("categoryTitle")
    @Expose
    private String categoryTitle;

    /**
     * Gson leaves this null if the JSON omits the key.
     */
    @SerializedName("subCategories")
    @Expose
    private ArrayList<SubCategorie> subCategories;

    public String getId() {
        return id;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public ArrayList<SubCategorie> getSubCategories() {
        return subCategories;
    }
}
