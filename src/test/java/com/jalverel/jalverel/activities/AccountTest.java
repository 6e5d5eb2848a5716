/*
 * Robolectric tests of login state shared by the main screen, LoginActivity and ProfileActivity,
 * run against the stub server. They cover wrong and correct credentials, the name label and
 * listing button, refreshing a token on resume according to its remaining lifetime, profile data
 * and club code, followed tabs, logout, and leaving the event bus. TokenHandler and UserHandler
 * hold the login state that both the test code and the activities read. Several checks follow
 * main.pause().resume() so the main screen reads that state afresh before it is asserted.
 */
package com.jalverel.jalverel.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jalverel.jalverel.R;
import com.jalverel.jalverel.StubSupport;
import com.jalverel.jalverel.user.Token;
import com.jalverel.jalverel.user.TokenHandler;
import com.jalverel.jalverel.user.UserHandler;

import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends StubSupport {

    /** The drawer's login button, LoginActivity with good and wrong credentials, the label and listing button after. */
    @Test
    public void loginFromDrawer() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = main.get();
        // The wrong password must give the error toast and leave LoginActivity open with no active
        // login.
        LoginActivity wrong = submit(m, "janez", "narobe");
        waitFor(() -> "Napačno uporabniško ime ali geslo!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
        assertFalse(UserHandler.isActiveLogin());
        main.pause().resume();
        // A guest is labelled "GOST", and the listing button stays hidden.
        assertEquals("GOST", m.usernameLabel.getText().toString());
        assertEquals(View.GONE, m.listingButton.getVisibility());

        LoginActivity login = submit(m, "janez", "geslo123");
        // A correct login finishes LoginActivity and saves the token, whose user name is then
        // checked.
        waitFor(login::isFinishing);
        assertEquals("janez", TokenHandler.getToken().getUsername());
        assertTrue(UserHandler.isActiveLogin());
        main.pause().resume();
        // The label is the user name in upper case: "janez" becomes "JANEZ".
        assertEquals("JANEZ", m.usernameLabel.getText().toString());
        assertEquals(View.VISIBLE, m.listingButton.getVisibility());
        // Once logged in, the same drawer button opens ProfileActivity instead of LoginActivity.
        m.loginButton.performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

        Token t = TokenHandler.getToken();
        // Re-saves the current token with the 14-letter name "dolgouporabnik" to check how long
        // names are shortened.
        TokenHandler.saveToken(new Token(t.getAccess_token(), "dolgouporabnik", t.getToken_type(), t.getExpires_in(),
                t.getUserId(), t.getSessionId(), t.getRefreshToken()));
        main.pause().resume();
        // A long name shows only its first 8 letters in upper case, followed by "...":
        // "dolgouporabnik" becomes "DOLGOUPO...".
        assertEquals("DOLGOUPO...", m.usernameLabel.getText().toString());
    }

    /**
     * Opens LoginActivity from the drawer, fills both fields and submits. It returns without
     * waiting, so each caller waits for its own outcome.
     */
    private static LoginActivity submit(MainActivity m, String username, String password) {
        m.loginButton.performClick();
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, i).setup().get();
        ((EditText) login.findViewById(R.id.usernameInput)).setText(username);
        ((EditText) login.findViewById(R.id.passwordInput)).setText(password);
        login.findViewById(R.id.loginSubmit).performClick();
        return login;
    }

    /** On resume a token with under 4 hours left is replaced through the refresh grant, one of 24 hours is kept. */
    @Test
    public void resumeRefreshesShortLivedToken() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The test runs with UTC as the default zone. The finally block restores the previous
        // zone, so later tests are not affected.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // 120 minutes is 2 hours, under the 4-hour limit, so starting the main screen must
            // replace this token.
            server.setTokenLifetimeMinutes(120);
            String shortLived = login("janez", "geslo123").getAccess_token();
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            // The access token changes once the app has swapped it through the refresh grant. The
            // user id must stay "1" and the login must stay active.
            waitFor(() -> !shortLived.equals(TokenHandler.getToken().getAccess_token()));
            assertEquals("1", TokenHandler.getToken().getUserId());
            assertTrue(UserHandler.isActiveLogin());

            // 1440 minutes is 24 hours, well above 4, so a resume must keep this token.
            server.setTokenLifetimeMinutes(1440);
            String longLived = login("janez", "geslo123").getAccess_token();
            main.pause().resume();
            // No change is expected, so there is nothing to wait on. The test sleeps a second and
            // drains the looper so any refresh would have landed, then checks the token is
            // unchanged.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(longLived, TokenHandler.getToken().getAccess_token());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** User info, club code, followed tabs and their rows, logout back to the main screen. */
    @Test
    public void profileShowsUserFollowsAndLogsOut() throws Exception {
        login("janez", "geslo123");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = main.get();
        m.loginButton.performClick();
        ProfileActivity p;
        synchronized (server) { // holds the stub's answers until the pager has made the tabs' fragments (a device lays out first)
            p = Robolectric.buildActivity(ProfileActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        }
        // The full name comes from the stub's user data, so it appears only after the profile
        // request is answered.
        waitFor(() -> "Janez Novak".equals(p.username.getText().toString()));
        assertEquals("janez.novak@vecer.example", p.email.getText().toString());
        assertEquals(View.VISIBLE, p.codeButton.getVisibility());
        // For a user with a club code, the button starts the ZXing encode intent with EAN_8 format
        // and the code as data.
        p.codeButton.performClick();
        Intent code = shadowOf(p).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.ENCODE", code.getAction());
        assertEquals("EAN_8", code.getStringExtra("ENCODE_FORMAT"));
        assertEquals("12345670", code.getStringExtra("ENCODE_DATA"));
        assertEquals("Sledene rubrike", p.tabs.getTabAt(0).getText().toString());
        assertEquals("Sledeni članki", p.tabs.getTabAt(1).getText().toString());

        RecyclerView categories = list(p, 0), articles = list(p, 1);
        waitFor(() -> categories.findViewHolderForAdapterPosition(0) != null && articles.findViewHolderForAdapterPosition(0) != null);
        // The stub's data gives this user 1 followed category and 2 followed articles.
        assertEquals(1, categories.getAdapter().getItemCount());
        assertEquals(2, articles.getAdapter().getItemCount());
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent category = shadowOf(p).getNextStartedActivity();
        assertEquals(SingleCategory.class.getName(), category.getComponent().getClassName());
        assertEquals("2", category.getStringExtra("category_id"));
        // The second article row opens WebViewActivity with that article's address in "news_url".
        articles.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent article = shadowOf(p).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("https://www.vecer.example/clanek/104", article.getStringExtra("news_url"));
        main.pause().resume();
        // The main screen shows the club-code button after a resume while this user is logged in.
        assertEquals(View.VISIBLE, m.codeButton.getVisibility());

        p.logoutButton.performClick();
        assertTrue(p.isFinishing());
        // The label reads "GOST" before any resume, so logging out updates the running main screen
        // directly.
        assertEquals("GOST", m.usernameLabel.getText().toString());
        assertEquals("Uspešno ste bili odjavljeni!", ShadowToast.getTextOfLatestToast());
        main.pause().resume(); // the club-code button follows the login state
        assertEquals(View.GONE, m.codeButton.getVisibility());

        login("metka", "metka123");
        // Built without extras, this profile must load the logged-in user, and this user has no
        // club code to show.
        ProfileActivity metka = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor(() -> "Metka Kovač".equals(metka.username.getText().toString()));
        assertEquals(View.GONE, metka.codeButton.getVisibility());
    }

    /**
     * "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its pages.
     * The helper returns the RecyclerView inside that tab's fragment view.
     */
    private static RecyclerView list(ProfileActivity p, int page) {
        return (RecyclerView) p.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPagerFollowing + ":" + page).getView().findViewById(R.id.recyclerView);
    }

    /** Main, profile and the profile's follow tabs leave the event bus when they are destroyed. */
    @Test
    public void destroyedScreensLeaveTheEventBus() throws Exception {
        login("janez", "geslo123");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class).setup();
        Fragment tab = profile.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerFollowing + ":0");
        // The first follow tab is registered on the default EventBus while the profile is alive.
        assertTrue(EventBus.getDefault().isRegistered(tab));
        // Destroying both screens must unregister the tab, the profile and the main activity.
        profile.pause().stop().destroy();
        main.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(tab));
        assertFalse(EventBus.getDefault().isRegistered(profile.get()));
        assertFalse(EventBus.getDefault().isRegistered(main.get()));
    }
}
