/*
 * Robolectric tests of the main screen built from stub data. They cover the featured pager and its
 * indicator, the news list under category headers, pull-to-refresh, clicks that open the in-app
 * and external web views, the link panel read from assets, and a Parcel round trip of the API
 * wrappers. title looks titles up in the stub's "articles" array, so the expectations follow the
 * data file. rows and pages read the list and the pager as they are shown.
 */
package com.jalverel.jalverel.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.jalverel.jalverel.R;
import com.jalverel.jalverel.StubSupport;
import com.jalverel.jalverel.objects.FollowingObjectWrapper;
import com.jalverel.jalverel.objects.MainNewsWrapperRetrofit;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends StubSupport {

    /**
     * Waits until the list has an adapter and the pager has created pages, which is when both
     * answers from the stub have been handled.
     */
    private static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> a.mainList.getAdapter() != null && a.topNewsPager.getChildCount() > 0);
        return a;
    }

    /**
     * Returns the title of the article with that id in the stub data, or fails with the id if
     * there is none.
     */
    private static String title(String id) {
        for (JsonElement e : server.getData().getAsJsonArray("articles"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().get("title").getAsString();
        throw new AssertionError(id);
    }

    /** Each row of the list as shown: a header's text, or an article's title. */
    private static List<String> rows(MainActivity a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.mainList.getAdapter().getItemCount(); i++) {
            View v = a.mainList.findViewHolderForAdapterPosition(i).itemView;
            TextView t = v.findViewById(R.id.stickyHeaderTitle);
            // Header rows carry stickyHeaderTitle and article rows carry basicNewsTitle. Every
            // position must be laid out for its view holder to exist.
            out.add((t != null ? t : (TextView) v.findViewById(R.id.basicNewsTitle)).getText().toString());
        }
        return out;
    }

    /** The titles on the featured pager's pages, in page order. */
    private static List<String> pages(MainActivity a) {
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < a.topNewsPager.getChildCount(); i++) pages.add(a.topNewsPager.getChildAt(i));
        // Child order need not match page order, so pages are sorted by their left edge.
        pages.sort(Comparator.comparingInt(View::getLeft));
        List<String> out = new ArrayList<>();
        for (View p : pages) out.add(((TextView) p.findViewById(R.id.topNewsTitle)).getText().toString());
        return out;
    }

    @Test
    public void homeShowsFeaturedPagerAndListUnderHeaders() {
        MainActivity a = start();
        // Three featured articles give three pager pages and three indicator dots.
        assertEquals(3, a.topNewsPager.getAdapter().getCount());
        assertEquals(3, a.indicator.getCount());
        assertEquals(Arrays.asList(title("101"), title("102"), title("103")), pages(a));
        // The list has 11 rows: 3 upper-cased category headers and 8 article titles, in the order
        // of the homepage data.
        assertEquals(Arrays.asList("LOKALNO", title("104"), title("105"), title("106"), "ŠPORT", title("107"), title("108"),
                title("109"), "KULTURA", title("3001"), title("3002")), rows(a));
        View row = a.mainList.findViewHolderForAdapterPosition(1).itemView;
        // Row 1 is the first article under LOKALNO. Its date is shown as weekday, day.month.year
        // and time.
        assertEquals("Petek, 1.3.2024, 18:05", ((TextView) row.findViewById(R.id.basicNewsDate)).getText().toString());
        assertEquals(View.GONE, a.loader.getVisibility());
    }

    @Test
    public void pullToRefreshShowsNewDataWithoutDuplicates() throws Exception {
        MainActivity a = start();
        // Makes 104 featured, drops the last homepage id (3002) and adds 3010. After the refresh,
        // 104 must appear only in the pager and not in the list.
        server.getData().getAsJsonArray("featured").add(new JsonPrimitive("104"));
        JsonArray home = server.getData().getAsJsonArray("homepage");
        home.remove(home.size() - 1);
        home.add(new JsonPrimitive("3010"));
        // The listener is read from SwipeRefreshLayout's private mListener field by reflection.
        // Calling onRefresh with the spinner set imitates a swipe.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        a.refreshHolder.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.refreshHolder)).onRefresh();
        // The adapter count updates first and the pager creates its fourth page later, so the two
        // states are waited for separately.
        waitFor(() -> a.topNewsPager.getAdapter().getCount() == 4 && a.loader.getVisibility() == View.GONE);
        waitFor(() -> a.topNewsPager.getChildCount() == 4);
        assertEquals(4, a.indicator.getCount());
        assertEquals(Arrays.asList(title("101"), title("102"), title("103"), title("104")), pages(a));
        // LOKALNO now lists only 105 and 106, and KULTURA ends with 3010 instead of 3002.
        assertEquals(Arrays.asList("LOKALNO", title("105"), title("106"), "ŠPORT", title("107"), title("108"),
                title("109"), "KULTURA", title("3001"), title("3010")), rows(a));
        // The spinner is cleared once the new data is shown.
        assertFalse(a.refreshHolder.isRefreshing());
    }

    @Test
    public void articleRowAndFeaturedPageOpenWebViewHeaderOpensNothing() {
        MainActivity a = start();
        // Position 0 is the LOKALNO header, and clicking a header starts nothing.
        a.mainList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        // Position 5 is article 107: 0 LOKALNO, 1 to 3 articles 104 to 106, 4 ŠPORT, 5 article
        // 107.
        a.mainList.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("https://www.vecer.example/clanek/107", i.getStringExtra("news_url"));
        // WebViewActivity puts the article title on its toolbar and loads the address from
        // "news_url".
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, i).setup().get();
        assertEquals(title("107"), ((Toolbar) w.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("https://www.vecer.example/clanek/107", shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl());

        // Clicks whichever instantiated page shows article 102. A featured click also passes the
        // title in "article_title".
        for (int p = 0; p < a.topNewsPager.getChildCount(); p++) {
            View page = a.topNewsPager.getChildAt(p);
            if (((TextView) page.findViewById(R.id.topNewsTitle)).getText().toString().equals(title("102"))) page.performClick();
        }
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("https://www.vecer.example/clanek/102", i.getStringExtra("news_url"));
        assertEquals(title("102"), i.getStringExtra("article_title"));
    }

    @Test
    public void vecerButtonListsLinksThatOpenExternalWebViewAndShopToo() throws Exception {
        MainActivity a = start();
        // The main button opens the link panel in the navigation placeholder, filled from the
        // asset file read below.
        a.mainButton.performClick();
        waitFor(() -> a.getFragmentManager().findFragmentById(R.id.naviContentPlaceholder) != null);
        Fragment f = a.getFragmentManager().findFragmentById(R.id.naviContentPlaceholder);
        assertTrue(f instanceof PodRubrikaFragment);
        RecyclerView links = f.getView().findViewById(R.id.recyclerViewPodRubrike);
        waitFor(() -> links.getChildCount() > 0);
        // The expected rows come from the same main_data_links.json asset, so the check follows
        // the file.
        JsonArray file = new JsonParser().parse(new InputStreamReader(a.getAssets().open("main_data_links.json"), "UTF-8")).getAsJsonArray();
        assertEquals(file.size(), links.getAdapter().getItemCount());
        for (int p = 0; p < file.size(); p++)
            assertEquals(file.get(p).getAsJsonObject().get("title").getAsString(), ((TextView) links.findViewHolderForAdapterPosition(p)
                    .itemView.findViewById(R.id.rubrikaTitle)).getText().toString());

        // A link row opens WebViewExternalActivity with the link in "url", and that activity loads
        // it.
        links.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        String link = file.get(1).getAsJsonObject().get("link").getAsString();
        assertEquals(WebViewExternalActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(link, i.getStringExtra("url"));
        WebViewExternalActivity w = Robolectric.buildActivity(WebViewExternalActivity.class, i).setup().get();
        assertEquals(link, shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl());

        // The shop button opens the same external view with the fixed shop address.
        a.shopButton.performClick();
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewExternalActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("https://shop.example/", i.getStringExtra("url"));

        // The panel's back button removes it from the placeholder.
        f.getView().findViewById(R.id.podRubrikeBackButton).performClick();
        waitFor(() -> a.getFragmentManager().findFragmentById(R.id.naviContentPlaceholder) == null);
    }

    /** The API's wrappers, as Retrofit reads them, go into a parcel (an Intent or Bundle) and come back whole. */
    @Test
    public void newsAndFollowingWrappersSurviveAParcel() {
        // Parses a small JSON sample as Retrofit would, writes it into a Parcel, then reads a new
        // object back through CREATOR.
        MainNewsWrapperRetrofit news = new Gson().fromJson("{\"status\":true,\"data\":{\"featuredArticles\":[{\"id\":\"101\",\"title\":\"Lent\"}],"
                + "\"normalArticles\":[{\"categoryTitle\":\"Lokalno\",\"news\":[{\"id\":\"104\"}]}]}}", MainNewsWrapperRetrofit.class);
        Parcel p = Parcel.obtain();
        news.writeToParcel(p, 0);
        // The read position must be reset to 0 after writing, or createFromParcel would start at
        // the end of the data.
        p.setDataPosition(0);
        news = MainNewsWrapperRetrofit.CREATOR.createFromParcel(p);
        assertEquals("Lent", news.getMainNews().getFeatured().get(0).getTitle());
        assertEquals("104", news.getMainNews().getNewsPack().get(0).getNews().get(0).getId());

        // The same round trip for the following wrapper, checking an article id and a category's
        // followed_id.
        FollowingObjectWrapper following = new Gson().fromJson("{\"status\":true,\"data\":{\"articles\":[{\"articleId\":\"104\"}],"
                + "\"categories\":[{\"categoryId\":\"2\",\"followed_id\":\"7\"}]}}", FollowingObjectWrapper.class);
        p = Parcel.obtain();
        following.writeToParcel(p, 0);
        p.setDataPosition(0);
        following = FollowingObjectWrapper.CREATOR.createFromParcel(p);
        assertEquals("104", following.getFollowingObject().getArticles().get(0).getArticleId());
        assertEquals("7", following.getFollowingObject().getCategories().get(0).getFollowed_id());
    }
}
