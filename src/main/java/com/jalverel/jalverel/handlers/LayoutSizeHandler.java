package com.jalverel.jalverel.handlers;

import android.content.Context;

public class LayoutSizeHandler
{
    /** True when the smallest screen width is at least 600dp. */
    public static boolean isTablet(Context context)
    {
        // smallestScreenWidthDp does not depend on orientation, so a device gets the same answer
        // upright or turned.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
