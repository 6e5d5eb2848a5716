package com.jalverel.jalverel.objects;

/**
 * A child item of a {@link Rubrika}.
 */
public class PodRubrika {

    private String id;
    private String title;

    /**
     * Values are stored as given, and neither field has a getter.
     */
    public PodRubrika(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
