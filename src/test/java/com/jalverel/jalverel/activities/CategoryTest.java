/*
 * Robolectric tests of category browsing against the stub: the drawer's categories and its
 * subcategory panel, SingleCategory paging as the list scrolls, an empty category, and following
 * or unfollowing with an open profile refreshing. titles lays a list out large enough that every
 * row gets a view holder, then reads the title of each row. open starts SingleCategory with the id
 * and title extras it reads. rows counts items and returns 0 before an adapter is set. scrollToEnd
 * scrolls down until the list cannot move further.
 */
package com.jalverel.jalverel.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalverel.jalverel.R;
import com.jalverel.jalverel.StubSupport;
import com.jalverel.jalverel.user.UserHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest extends StubSupport {

    /** Titles of all rows (every list here uses rubrika_title_layout_item), laid out tall enough to hold them. */
    private static List<String> titles(RecyclerView rv) {
        // A fixed 1000×5000 layout gives every row a view holder. Without it,
        // findViewHolderForAdapterPosition would return null for rows not yet laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 5000);
        List<String> t = new ArrayList<>();
        // A null adapter gives an empty list, so waitFor can poll this before the data arrives.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++)
            t.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rubrikaTitle)).getText().toString());
        return t;
    }

    private static SingleCategory open(String id, String title) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SingleCategory.class).putExtra("category_id", id).putExtra("category_title", title);
        return Robolectric.buildActivity(SingleCategory.class, i).setup().get();
    }

    private static void assertOpens(Intent i, String id, String title) {
        assertEquals(SingleCategory.class.getName(), i.getComponent().getClassName());
        assertEquals(id, i.getStringExtra("category_id"));
        assertEquals(title, i.getStringExtra("category_title"));
    }

    private static int rows(SingleCategory s) {
        return s.mainList.getAdapter() == null ? 0 : s.mainList.getAdapter().getItemCount();
    }

    private static void scrollToEnd(RecyclerView rv) {
        // Scrolls in 60-pixel steps. The cap of 200 steps (12000 pixels) ends the loop even if
        // loading keeps adding rows.
        for (int k = 0; k < 200 && rv.canScrollVertically(1); k++) rv.scrollBy(0, 60);
    }

    @Test
    public void drawerOpensSubcategoryPanelAndCategories() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> titles(a.rubrikeList).size() == 4);
        assertEquals(List.of("LOKALNO", "ŠPORT", "KULTURA", "MNENJA"), titles(a.rubrikeList));
        // KULTURA, at position 2, opens no subcategory panel.
        a.rubrikeList.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.getFragmentManager().findFragmentById(R.id.naviContentPlaceholder));

        // LOKALNO opens the panel with its subcategories Maribor and Ptuj.
        a.rubrikeList.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PodRubrikaFragment f = (PodRubrikaFragment) a.getFragmentManager().findFragmentById(R.id.naviContentPlaceholder);
        assertEquals("LOKALNO", f.titleText.getText().toString());
        assertEquals(List.of("Maribor", "Ptuj"), titles(f.podRubrikeList));
        // The panel title opens the parent category with id "1" and its unshouted title "Lokalno";
        // the second row opens Ptuj with id "12".
        f.titleText.performClick();
        assertOpens(shadowOf(a).getNextStartedActivity(), "1", "Lokalno");
        f.podRubrikeList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertOpens(shadowOf(a).getNextStartedActivity(), "12", "Ptuj");
        f.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.getFragmentManager().findFragmentById(R.id.naviContentPlaceholder));
    }

    @Test
    public void categoryPagesOnScrollUntilEnd() {
        SingleCategory s = open("3", "Kultura");
        // Pages hold 20 articles. Two scrolls give 20 + 20 + 5 = 45 rows, and the short last page
        // of 5 marks the end.
        waitFor(() -> rows(s) == 20);
        assertEquals("Kultura", s.title.getText().toString());
        assertEquals("Petra Zupan", s.skrbnikName.getText().toString());
        scrollToEnd(s.mainList);
        waitFor(() -> rows(s) == 40);
        scrollToEnd(s.mainList);
        waitFor(() -> rows(s) == 45);
        // a 46th article now exists: a request after the end would show it
        JsonObject extra = new JsonObject();
        extra.addProperty("id", "3046");
        extra.addProperty("categoryId", "3");
        extra.addProperty("title", "Nov");
        server.getData().getAsJsonArray("articles").add(extra);
        // Scrolling up and back down fires the scroll listener again. The loader must settle and
        // the count must stay 45, so nothing is requested after the end.
        s.mainList.scrollBy(0, -300);
        scrollToEnd(s.mainList);
        waitFor(() -> s.loader.getVisibility() == View.GONE);
        assertEquals(45, rows(s));

        // Clicks the first visible row, which after scrolling is one of this category's loaded
        // articles in the 3000 to 3049 range.
        s.mainList.findViewHolderForAdapterPosition(s.mainList.getChildAdapterPosition(s.mainList.getChildAt(0))).itemView.performClick();
        Intent web = shadowOf(s).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("news_url").matches("https://www.vecer.example/clanek/30[0-4]\\d"));

        // Category 4 has no articles, so the empty-state view is shown.
        SingleCategory empty = open("4", "Mnenja");
        waitFor(() -> empty.noitems.getVisibility() == View.VISIBLE);
    }

    @Test
    public void followAndUnfollowRefreshOpenProfile() throws Exception {
        // The login and the profile come first, so the follow tab's fragment exists and is
        // listening before anything is followed.
        login("janez", "geslo123");
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        Fragment cats = p.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerFollowing + ":0");
        RecyclerView followed = (RecyclerView) cats.getView().findViewById(R.id.recyclerView); // its fragment now listens

        SingleCategory s = open("3", "Kultura");
        waitFor(() -> rows(s) == 20);
        // A visible follow label means the category is not followed yet. The click follows it and
        // hides the label.
        assertEquals(View.VISIBLE, s.followLabel.getVisibility());
        s.followPlaceholder.performClick();
        waitFor(() -> "Začeli ste slediti tej rubriki!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, s.followLabel.getVisibility());
        // The open profile's list picks up Kultura without being reopened.
        waitFor(() -> titles(followed).equals(List.of("Šport", "Kultura")));

        SingleCategory again = open("3", "Kultura"); // reopened: the state comes from the tracking list
        waitFor(() -> again.followLabel.getVisibility() == View.GONE);
        again.followPlaceholder.performClick();
        waitFor(() -> "Uspešno ste se odjavili od sledenja te rubrike!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, again.followLabel.getVisibility());
        waitFor(() -> titles(followed).equals(List.of("Šport")));

        // Without an active login, the follow control is hidden.
        UserHandler.setIsActiveLogin(false);
        assertEquals(View.GONE, open("3", "Kultura").followPlaceholder.getVisibility());
        // The profile is never destroyed here, so it is removed from the process-wide default
        // EventBus by hand.
        EventBus.getDefault().unregister(p);
    }
}
