/*
 * A TextView that switches to the shared normal typeface held by MainApplication in each of its
 * three constructors.
 */
package com.jalverel.jalverel.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalverel.jalverel.appsettings.MainApplication;

/**
 * TextView in the app's normal font (MainApplication.custom_font_normal, once loaded).
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
        applyFont();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        // If the font is not loaded yet, the view keeps the default typeface. The font is only
        // applied at construction, so it is not reapplied later.
        if (MainApplication.custom_font_normal != null) {
            setTypeface(MainApplication.custom_font_normal);
        }
    }
}
