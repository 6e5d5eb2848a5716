/*
 * Holds one entry with an id, a url and a title, a list of PodRubrika children, and an expanded
 * flag that starts false in both constructors, with getters and setters for each.
 */
package com.jalverel.jalverel.objects;

import java.util.ArrayList;
import java.util.List;

public class Rubrika {

    private String id;
    private String url;
    private String title;
    private boolean isExpanded;
    private List<PodRubrika> childItems;

    public Rubrika() {}

    public Rubrika(String id, String url, String title, List<PodRubrika> childItems) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.childItems = childItems;
        this.isExpanded = false;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setIsExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    /**
     * Creates the child list on first use, so an instance from the no-argument constructor can
     * take children. A list passed in earlier is appended to in place, so the caller's list grows
     * too.
     */
    public void addChild(PodRubrika pr) {
        if(childItems == null) {
            childItems = new ArrayList<>();
        }
        childItems.add(pr);
    }

    /**
     * May return null when no children were given or added.
     */
    public List<PodRubrika> getChildItems() {
        return childItems;
    }

    public void setChildItems(List<PodRubrika> childItems) {
        this.childItems = childItems;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
