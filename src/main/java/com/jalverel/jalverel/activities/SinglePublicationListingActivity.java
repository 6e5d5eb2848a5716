/*
 * Shows the pages of one publication as a two-column grid and opens a gallery at the tapped page.
 * The page list arrives in the intent as a parcelable list, and an empty list closes the screen at
 * once. Before the adapter is built, a placeholder entry is put at index 0, so every grid position
 * is one ahead of its real page. The click handler undoes that shift when it starts
 * GalleryActivity.
 */
package com.jalverel.jalverel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalverel.jalverel.Interfaces.OnItemClickListener;
import com.jalverel.jalverel.R;
import com.jalverel.jalverel.adapters.SinglePublicationListingAdapter;
import com.jalverel.jalverel.appsettings.MainApplication;
import com.jalverel.jalverel.objects.ListingPage;

import java.util.ArrayList;

public class SinglePublicationListingActivity extends AppCompatActivity {

    @Bind(R.id.singlePublicationRecycler) RecyclerView pagesList;

    private ArrayList<ListingPage> pages;
    private SinglePublicationListingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_publication_listing);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        pages = new ArrayList<>();

        if (getSupportActionBar() != null) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
        }

        // Replaces the list created above with the one passed under "listing_item".
        pages = getIntent().getExtras().getParcelableArrayList("listing_item");

        //razlika med prazno in izpunjeno
        if(pages.isEmpty()){

            finish();
        }else{

            initRecyclerView();
        }
    }

    private void initRecyclerView() {

        pagesList.setHasFixedSize(true);
        pagesList.setLayoutManager(new GridLayoutManager(this,2));
        // The placeholder moves every real page one position to the right, and the click handler
        // depends on it staying at index 0.
        pages.add(0,new ListingPage("first_image")); //dummy obejct
        adapter = new SinglePublicationListingAdapter(this,pages);
        pagesList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

                // Collects the URL of every entry and then drops the placeholder's URL at index 0,
                // so the list passed on holds only real pages. For example, with pages A, B and C
                // the grid shows placeholder, A, B, C; tapping position 2 sends index 1, which is
                // B in the URL list.
                ArrayList<String> singlePages = new ArrayList<>();

                for(ListingPage lp:pages){
                    singlePages.add(lp.getUrl());
                }

                singlePages.remove(0);
                //start intent
                Intent i = new Intent(SinglePublicationListingActivity.this,GalleryActivity.class);
                i.putExtra("urls",singlePages);
                i.putExtra("position",position - 1); // the grid's first cell is the spacer
                startActivity(i);

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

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

        // Records this screen as the application's current activity each time it comes to the
        // front.
        MainApplication.getsInstance().currentActivity = this;
        Log.i("Current activity", "ACTIVITY CHANGED");
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

    }
}
