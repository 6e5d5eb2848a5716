/*
 * Holds the app's C2D_MESSAGE permission name as a constant, so code can refer to it without
 * repeating the string.
 */
package com.jalverel.jalverel;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.jalverel.jalverel.permission.C2D_MESSAGE";
    }
}
