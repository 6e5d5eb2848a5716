/*
 * Drives the archive flow end to end with Robolectric: after a login, the main activity's listing
 * button starts ListingActivity, whose publication list fills in later; clicking the first
 * publication opens SinglePublicationListingActivity, and clicking a page there starts
 * GalleryActivity. Robolectric records started intents instead of launching them, so each activity
 * is built by hand from the intent the previous one started. The test checks that the gallery gets
 * all four page URLs and opens scrolled to the page that was clicked.
 */
package com.jalverel.jalverel.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.jalverel.jalverel.R;
import com.jalverel.jalverel.StubSupport;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListingTest extends StubSupport {

    @Test
    public void archivePublicationPageOpensGalleryOnThatPage() throws Exception {
        login("janez", "geslo123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.listingButton.performClick();
        ListingActivity listing = Robolectric.buildActivity(ListingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView publications = (ListView) listing.findViewById(R.id.listingList);
        // The count and item checks run only once the list has an adapter, because the adapter is
        // not there straight after setup.
        waitFor(() -> publications.getAdapter() != null);
        // The expected title carries today's date as two-digit day, two-digit month and four-digit
        // year, joined by dots.
        String today = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        assertEquals(2, publications.getAdapter().getCount());
        assertEquals("Večer " + today, publications.getAdapter().getItem(0));

        shadowOf(publications).performItemClick(0);
        SinglePublicationListingActivity pages = Robolectric.buildActivity(SinglePublicationListingActivity.class,
                shadowOf(listing).getNextStartedActivity()).setup().get();
        assertEquals(5, pages.pagesList.getAdapter().getItemCount()); // the blank spacer, then 4 pages

        pages.pagesList.findViewHolderForAdapterPosition(3).itemView.performClick(); // the third page
        Intent toGallery = shadowOf(pages).getNextStartedActivity();
        assertEquals(4, toGallery.getStringArrayListExtra("urls").size());
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, toGallery).setup().get();
        RecyclerView pager = (RecyclerView) gallery.findViewById(R.id.galleryRecycler);
        // Adapter position 3 is the third page once the spacer at position 0 is counted, so the
        // gallery must open at zero-based index 3 - 1 = 2, the same index whose URL is checked
        // below.
        assertEquals(2, ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition());
        assertTrue(toGallery.getStringArrayListExtra("urls").get(2).endsWith("/vecer/stran-3.jpg"));
    }
}
