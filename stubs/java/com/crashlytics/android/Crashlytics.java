// Stand-in for com.crashlytics.sdk.android:crashlytics (not served by the registry; crash reports are not rebuilt): a kit that reports nothing.
package com.crashlytics.android;

/**
 * Extends nothing and has no members, unlike the library's Crashlytics kit.
 */
public class Crashlytics {
}
