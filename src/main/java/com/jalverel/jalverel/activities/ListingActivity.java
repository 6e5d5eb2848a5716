/*
 * Fetches the publications for today's date from the listing service, using the saved token's
 * username, and shows their titles in a ListView. A loader overlay is visible while the request
 * runs. The fetched data is kept in a ListingDateItem so that a tapped row can be matched to its
 * publication by index. That publication's pages are then sent to
 * SinglePublicationListingActivity. The toolbar's home arrow closes the screen.
 */
package com.jalverel.jalverel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalverel.jalverel.R;
import com.jalverel.jalverel.appsettings.MainApplication;
import com.jalverel.jalverel.objects.ListingDateItem;
import com.jalverel.jalverel.objects.ListingObject;
import com.jalverel.jalverel.user.TokenHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * E-paper archive: today's publications; one opens its pages.
 */
public class ListingActivity extends AppCompatActivity {

    private ListView listingList;
    private RelativeLayout loader;
    /**
     * Set only when the fetch succeeds, and holds the data behind the rows currently shown.
     */
    private ListingDateItem listingItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        listingList = (ListView) findViewById(R.id.listingList);
        loader = (RelativeLayout) findViewById(R.id.loader);
        listingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(ListingActivity.this, SinglePublicationListingActivity.class);
                // The position is the row index in the title list built in success(), which was
                // filled from the fetched listings in their order. The pages go in as a parcelable
                // list extra, which works because ListingPage is Parcelable.
                i.putParcelableArrayListExtra("listing_item", new ArrayList<>(listingItem.getListings().get(position).getPages()));
                startActivity(i);
            }
        });

        getListings();
    }

    private void getListings() {

        // Gives year-month-day with zero-padded fields. Locale.US keeps Western digits regardless
        // of the device locale. The value is final so the callback can store it with the result.
        final String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        loader.setVisibility(View.VISIBLE);
        // Requires a saved token, because its username is read before the request is sent. The
        // request is asynchronous, and retrofit delivers the callback on the main thread, so the
        // callback can update views directly.
        MainApplication.apiServiceListing.getListings(date, TokenHandler.getToken().getUsername(), new Callback<ArrayList<ListingObject>>() {
            @Override
            public void success(ArrayList<ListingObject> listings, Response response) {

                // The overlay is hidden in both the success and the failure callback, so it does
                // not stay up after a request ends.
                loader.setVisibility(View.GONE);
                listingItem = new ListingDateItem(date, listings);
                // Titles are collected in listing order. An empty response gives an empty list.
                ArrayList<String> titles = new ArrayList<>();
                for (ListingObject listing : listings) {
                    titles.add(listing.getTitle());
                }
                listingList.setAdapter(new ArrayAdapter<>(ListingActivity.this, android.R.layout.simple_list_item_1, titles));
            }

            @Override
            public void failure(RetrofitError error) {

                loader.setVisibility(View.GONE);
                // On failure listingItem stays unset, so the list stays empty and no row can be
                // tapped.
                Toast.makeText(ListingActivity.this, "Napaka pri nalaganju arhiva!", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow just finishes the activity, returning to whatever screen is beneath it
            // on the back stack.
            case (android.R.id.home):
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume(){
        super.onResume();

        MainApplication.getsInstance().currentActivity = this;
        Log.i("Current activity", "ACTIVITY CHANGED");
    }
}
