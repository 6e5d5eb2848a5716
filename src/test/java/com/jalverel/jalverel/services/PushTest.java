/*
 * Covers push registration and incoming push messages. The first test follows a first launch:
 * MainActivity starts RegistrationIntentService, and a run of onHandleIntent records one
 * registration with the token, user id 0, platform, enabled flag and guest name, then clears the
 * first-launch flag; a second run keeps the token, and a token dated 46 days back is replaced
 * without a new registration. The second test shows that a registration tried while the server is
 * down is marked unsent and keeps the first-launch flag, then succeeds once the server is back.
 * The last two tests feed bundles to GcmMessageHandler and inspect the single notification it
 * posts.
 */
package com.jalverel.jalverel.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.jalverel.jalverel.StubSupport;
import com.jalverel.jalverel.activities.MainActivity;
import com.jalverel.jalverel.activities.WebViewActivity;
import com.jalverel.jalverel.appsettings.MainApplication;
import com.jalverel.jalverel.handlers.GcmMessageHandler;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends StubSupport {

    @Test
    public void firstLaunchRegistersTheDeviceOnceAndKeepsAYoungToken() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records the service intent without running it, so the test calls
        // onHandleIntent itself and reuses this intent for each later run.
        Intent started = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
        assertTrue(MainApplication.getFirstLaunchStatus());

        Robolectric.buildIntentService(RegistrationIntentService.class, started).create().get().onHandleIntent(started);
        waitFor(() -> !MainApplication.getFirstLaunchStatus());
        String token = RegistrationIntentService.getGcmToken(main);
        JsonObject registration = server.getRegistrations().get(0);
        assertEquals(token, registration.get("DeviceId").getAsString());
        assertEquals("0", registration.get("UserId").getAsString());
        assertEquals("Android", registration.get("Platform").getAsString());
        assertEquals(1, registration.get("Enabled").getAsInt());
        assertEquals("guest", registration.get("UserName").getAsString());

        // The stored token is fresh now, so a second run must leave it unchanged.
        Robolectric.buildIntentService(RegistrationIntentService.class).create().get().onHandleIntent(started);
        assertEquals(token, RegistrationIntentService.getGcmToken(main));

        // older than 45 days: a new token, but no second registration after the first launch
        PreferenceManager.getDefaultSharedPreferences(main).edit().putLong(RegistrationIntentService.TOKEN_RECEIVED_DATE,
                System.currentTimeMillis() - TimeUnit.DAYS.toMillis(46)).commit();
        // Forty-six days is one day past the age limit, so this run must take a new token without
        // resting on the exact boundary.
        Robolectric.buildIntentService(RegistrationIntentService.class).create().get().onHandleIntent(started);
        waitFor(() -> !token.equals(RegistrationIntentService.getGcmToken(main)));
        // The size stays 1 because the first-launch flag was already cleared by the first
        // registration.
        assertEquals(1, server.getRegistrations().size());
    }

    @Test
    public void failedRegistrationIsNotKeptAndIsRetriedOnTheNextStart() throws Exception {
        // The server is stopped before the service runs, so this registration attempt cannot
        // succeed.
        server.stop();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Robolectric.buildIntentService(RegistrationIntentService.class).create().get().onHandleIntent(new Intent());
        // The default of true means this wait passes only once the flag has been stored as false,
        // not while it is merely absent.
        waitFor(() -> !prefs.getBoolean(RegistrationIntentService.SENT_TOKEN_TO_SERVER, true));
        assertTrue(MainApplication.getFirstLaunchStatus());

        startStub();
        // With the server started again, a fresh run has to register and clear the first-launch
        // flag; the DeviceId it sends must match the token now stored.
        Robolectric.buildIntentService(RegistrationIntentService.class).create().get().onHandleIntent(new Intent());
        waitFor(() -> !MainApplication.getFirstLaunchStatus());
        assertEquals(RegistrationIntentService.getGcmToken(RuntimeEnvironment.getApplication()),
                server.getRegistrations().get(0).get("DeviceId").getAsString());
    }

    @Test
    public void messageWithLinkOpensTheArticleThroughMainActivity() {
        Bundle data = new Bundle();
        data.putString("title", "Nova novica");
        data.putString("body", "Preberite več");
        data.putString("link", "https://www.vecer.example/clanek/101");
        data.putString("articleId", "101");
        Notification n = receive(data);
        assertEquals("Nova novica", shadowOf(n).getContentTitle());
        assertEquals("Preberite več", shadowOf(n).getContentText());

        // The notification's PendingIntent opens WebViewActivity, which must pass on to
        // MainActivity and finish; MainActivity then starts WebViewActivity with the link as
        // news_url and the triger_call flag set.
        Intent toWebView = shadowOf(n.contentIntent).getSavedIntent();
        WebViewActivity relay = Robolectric.buildActivity(WebViewActivity.class, toWebView).setup().get();
        Intent toMain = shadowOf(relay).getNextStartedActivity();
        assertTrue(relay.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent toArticle = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), toArticle.getComponent().getClassName());
        assertEquals("https://www.vecer.example/clanek/101", toArticle.getStringExtra("news_url"));
        assertTrue(toArticle.getBooleanExtra("triger_call", false));
    }

    @Test
    public void messageWithoutLinkPostsThePlainNotification() {
        Bundle data = new Bundle();
        data.putString("title", "Nova novica");
        Notification n = receive(data);
        // A bundle without a link gets the fixed title and text instead of its own title, and its
        // tap opens MainActivity directly.
        assertEquals("Večer", shadowOf(n).getContentTitle());
        assertEquals("Poglej kaj je novega!", shadowOf(n).getContentText());
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Delivers the bundle to a newly created GcmMessageHandler and returns the one notification it
     * posted; the assert fails the test unless exactly one is present, so each test can call this
     * only once.
     */
    private static Notification receive(Bundle data) {
        Robolectric.buildService(GcmMessageHandler.class).create().get().onMessageReceived("sender", data);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        return shadowOf(nm).getAllNotifications().get(0);
    }
}
