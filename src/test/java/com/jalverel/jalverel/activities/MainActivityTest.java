/*
 * Two Robolectric smoke tests for MainActivity: one builds it with the server stopped and checks
 * that its views are bound, that the user label shows the guest text, that the drawer opens and
 * that the loader ends up hidden; the other builds it under the sw600dp qualifier and checks the
 * tablet path.
 */
package com.jalverel.jalverel.activities;

import static org.junit.Assert.*;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.jalverel.jalverel.R;
import com.jalverel.jalverel.StubSupport;
import com.jalverel.jalverel.handlers.LayoutSizeHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StubSupport {

    @Test
    public void startsBoundWithDrawerAndSurvivesServersDown() {
        // With the server stopped before the activity is built, nothing it loads at start can
        // reach the server, yet the loader must still end up GONE.
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.mainList);
        assertNotNull(activity.indicator);
        assertEquals("GOST", activity.usernameLabel.getText().toString());
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        waitFor(() -> drawer.isDrawerOpen(GravityCompat.START));
        waitFor(() -> activity.loader.getVisibility() == View.GONE);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void startsOnTheTabletLayout() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(LayoutSizeHandler.isTablet(activity));
        assertNotNull(activity.topNewsPager);
        waitFor(() -> activity.loader.getVisibility() == View.GONE);
    }
}
