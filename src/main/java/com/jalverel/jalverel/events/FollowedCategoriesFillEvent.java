package com.jalverel.jalverel.events;

import com.jalverel.jalverel.objects.FollowedCategory;

import java.util.ArrayList;

public class FollowedCategoriesFillEvent
{
    private ArrayList<FollowedCategory> categories;

    public FollowedCategoriesFillEvent(ArrayList<FollowedCategory> articles)
    {
        this.categories = articles;
    }

    public ArrayList<FollowedCategory> getCategories()
    {
        return categories;
    }

    public void setArticles(ArrayList<FollowedCategory> articles)
    {
        this.categories = articles;
    }
}
