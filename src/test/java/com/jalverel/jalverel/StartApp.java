/*
 * Builds MainActivity against the stub and waits until the category drawer, the news list and the
 * featured pager all have child views. It then prints each of them to standard output. The drawer
 * prints category titles, the pager prints its pages sorted by position with their dates, and the
 * news list prints headers flush and articles indented. The print and text helpers read TextViews
 * by id; a missing view yields null, which is how a header row is told from an article row.
 */
package com.jalverel.jalverel;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalverel.jalverel.activities.MainActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): the stub server, then MainApplication + MainActivity under Robolectric pointed at it;
 * prints what the main screen shows. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends StubSupport {

    @Test
    public void start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView drawer = (RecyclerView) a.findViewById(R.id.recyclerViewRubrike);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        ViewPager pager = (ViewPager) a.findViewById(R.id.topNewsViewPager);
        // The content arrives from the stub asynchronously. waitFor idles the main looper until
        // all three views have children, so printing before then would show empty lists.
        waitFor(() -> drawer.getChildCount() > 0 && list.getChildCount() > 0 && pager.getChildCount() > 0);

        System.out.println("== Drawer categories");
        print(drawer, R.id.rubrikaTitle, "");
        // The count is the adapter's number of pages. The pager's children are only the pages it
        // has instantiated, and those are the ones printed.
        System.out.println("== Featured (" + pager.getAdapter().getCount() + " pages)");
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) pages.add(pager.getChildAt(i));
        pages.sort(Comparator.comparingInt(View::getLeft)); // in page order
        for (View p : pages) System.out.println("  " + text(p, R.id.topNewsTitle) + "  [" + text(p, R.id.topNewsDate) + "]");
        System.out.println("== News");
        print(list, R.id.basicNewsTitle, "    ");
    }

    /**
     * Walks every adapter position and prints either the row's header text or its title, indented
     * and followed by the date in brackets when the row has one. Every position must have a
     * laid-out view holder, so the whole list has to fit in the laid-out area.
     */
    private static void print(RecyclerView rv, int titleId, String indent) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            // Only header rows contain stickyHeaderTitle, so a non-null result selects the header
            // branch.
            String header = text(row, R.id.stickyHeaderTitle);
            String date = text(row, R.id.basicNewsDate);
            System.out.println(header != null ? "  " + header
                    : "  " + indent + text(row, titleId) + (date != null ? "  [" + date + "]" : ""));
        }
    }

    private static String text(View v, int id) {
        TextView t = v.findViewById(id);
        // Returns null when the view has no child with that id. The callers rely on this to tell
        // row kinds apart and to leave the date off.
        return t == null ? null : t.getText().toString();
    }
}
