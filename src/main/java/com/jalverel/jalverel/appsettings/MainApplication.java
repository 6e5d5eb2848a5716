/*
 * Sets up process-wide state when the app starts and exposes it through static fields. onCreate
 * loads typefaces from assets, registers icon fonts, configures the photo picker and opens the
 * private preferences file. It also obtains a Retrofit client and its API service for auth, news,
 * listing and the site's own API, then starts Fresco and Crashlytics. These statics are filled
 * only in onCreate, so anything reading them must run after the Application has been created. The
 * static helpers build the Basic authorization header for image requests and keep a first-launch
 * flag in preferences.
 */
package com.jalverel.jalverel.appsettings;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Base64;

import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.fonts.IoniconsModule;
import com.jalverel.jalverel.Interfaces.ApiServiceAuth;
import com.jalverel.jalverel.Interfaces.ApiServiceListing;
import com.jalverel.jalverel.Interfaces.ApiServiceNews;
import com.jalverel.jalverel.Interfaces.ApiServiceJalverelApi;
import com.jalverel.jalverel.objects.MainButtonItem;
import com.jalverel.jalverel.services.RetroClienJalverelApi;
import com.jalverel.jalverel.services.RetroClientAuth;
import com.jalverel.jalverel.services.RetroClientListing;
import com.jalverel.jalverel.services.RetroClientNews;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import pl.aprilapps.easyphotopicker.EasyImage;

public class MainApplication extends Application {

    public static Typeface custom_font_light;
    public static Typeface custom_font_normal;
    public static Typeface custom_font_bold;
    public static Typeface custom_font_thin;
    public static Typeface custom_font_basic_News_title;
    public static ApiServiceNews apiServiceNews;
    public static ApiServiceAuth apiServiceAuth;
    public static ApiServiceJalverelApi jalverelApi;
    public static ApiServiceListing apiServiceListing;
    public static RetroClienJalverelApi jalverelClient;
    public static RetroClientNews clientNews;
    public static RetroClientAuth client;
    public static RetroClientListing clientListing;
    /**
     * Base URL for images. A "jalverel.image.url" system property overrides the built-in default.
     */
    public static String prefixUrl = System.getProperty("jalverel.image.url", "https://www.news-portal.example/");
    public static ArrayList<MainButtonItem> mainDataLinks;
    /**
     * Set in onCreate, so getsInstance returns null before then.
     */
    private static MainApplication sInstance;
    /**
     * Preference key under which the first-launch flag is stored.
     */
    private static String first_launch = "FIRST_LAUNCH";
    public static final String MyPREFERENCES = "MYPREFS";
    public static SharedPreferences sharedpreferences;
    /**
     * One editor is shared and reused by setFirstLaunch.
     */
    public static SharedPreferences.Editor editor;
    public Activity currentActivity = null;

   @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;

        custom_font_light = Typeface.createFromAsset(getBaseContext().getAssets(),
                "fonts/totislab-light-webfont.ttf");

        custom_font_normal = Typeface.createFromAsset(getBaseContext().getAssets(),
                "fonts/totisans-regular-webfont.ttf");

        custom_font_bold = Typeface.createFromAsset(getBaseContext().getAssets(),
                "fonts/totislab-extrabold-webfont.ttf");

        custom_font_thin = Typeface.createFromAsset(getBaseContext().getAssets(),
                "fonts/totiserif-italic-webfont.ttf");

        // This loads the same font file as custom_font_normal, giving a second Typeface object
        // with identical glyphs.
        custom_font_basic_News_title  = Typeface.createFromAsset(getBaseContext().getAssets(),
                "fonts/totisans-regular-webfont.ttf");

        Iconify
                .with(new FontAwesomeModule())
                .with(new IoniconsModule());

        EasyImage.configuration(this)
                .setCopyExistingPicturesToPublicLocation(true);

        // Each client comes from its getInstance, and its service is cached in a static. Screens
        // can then call the services without going through the clients.
        client = RetroClientAuth.getInstance();
        apiServiceAuth = client.getApiService();

        clientNews = RetroClientNews.getInstance();
        apiServiceNews = clientNews.getApiService();

        clientListing =  RetroClientListing.getInstance();
        apiServiceListing = clientListing.getApiService();

        jalverelClient = RetroClienJalverelApi.getInstance();
        jalverelApi = jalverelClient.getApiService();

        // MODE_PRIVATE limits the file to this app. The editor is created right after, so the
        // static setters have one ready.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

       // Starts as an empty list on every launch.
       mainDataLinks = new ArrayList<>();

       Fresco.initialize(this);

       Fabric.with(this, new Crashlytics());
    }

    public static synchronized MainApplication getsInstance() {
        return sInstance;
    }


    /**
     * The header is rebuilt on every call. It reads the "user:password" pair from a system
     * property, with a placeholder pair as default, and Base64-encodes the bytes with NO_WRAP so
     * no newline ends up inside the header. For example, "user:pass" gives "Basic dXNlcjpwYXNz".
     */
    public static String getauthString() {
        String basicAuth = System.getProperty("jalverel.image.auth", "USERNAME_PLACEHOLDER:PASSWORD_PLACEHOLDER");
        basicAuth = "Basic "+Base64.encodeToString(basicAuth.getBytes(), Base64.NO_WRAP);
        return basicAuth;
    }


    /**
     * commit writes synchronously before returning, so the flag is on disk once this call ends.
     */
    public static void setFirstLaunch(boolean flag) {
        editor.putBoolean(first_launch, flag).commit();
    }

    /**
     * Defaults to true when the key has never been written. A fresh install therefore reports a
     * first launch until setFirstLaunch(false) is called.
     */
    public static boolean getFirstLaunchStatus() {
        return sharedpreferences.getBoolean(first_launch, true);
    }
    /**
     * Two media kinds, pictures and videos.
     */
    public enum FileType {
        PICTURE,
        VIDEO
    }



}
