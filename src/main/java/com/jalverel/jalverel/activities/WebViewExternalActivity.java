package com.jalverel.jalverel.activities;

/**
 * Shows an outside page (extra "url"): the shop and the main-data links.
 */
public class WebViewExternalActivity extends WebViewActivity {

    /**
     * Same screen as the parent, but the page comes from the "url" extra.
     */
    @Override
    protected String urlExtra() {
        return "url";
    }
}
