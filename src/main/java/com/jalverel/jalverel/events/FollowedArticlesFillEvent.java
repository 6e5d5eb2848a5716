/*
 * Carries a list of FollowedArticle objects as an event payload. The constructor and setter keep
 * the caller's list itself rather than a copy, so later changes to that list show through
 * getArticles.
 */
package com.jalverel.jalverel.events;

import com.jalverel.jalverel.objects.FollowedArticle;

import java.util.ArrayList;

public class FollowedArticlesFillEvent
{
    private ArrayList<FollowedArticle> articles;

    public FollowedArticlesFillEvent(ArrayList<FollowedArticle> articles)
    {
        this.articles = articles;
    }

    public ArrayList<FollowedArticle> getArticles()
    {
        return articles;
    }

    public void setArticles(ArrayList<FollowedArticle> articles)
    {
        this.articles = articles;
    }
}
