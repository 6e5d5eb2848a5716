/*
 * Carries a list of FollowedCategory objects as an event payload. The constructor and setter store
 * the caller's list by reference, so any later change to that list is visible through
 * getCategories.
 */
package com.jalverel.jalverel.events;

import com.jalverel.jalverel.objects.FollowedCategory;

import java.util.ArrayList;

public class FollowedCategoriesFillEvent
{
    private ArrayList<FollowedCategory> categories;

    public FollowedCategoriesFillEvent(ArrayList<FollowedCategory> categories)
    {
        this.categories = categories;
    }

    public ArrayList<FollowedCategory> getCategories()
    {
        return categories;
    }

    public void setCategories(ArrayList<FollowedCategory> categories)
    {
        this.categories = categories;
    }
}
