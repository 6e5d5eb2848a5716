/*
 * Shows a horizontal pager of image URLs passed in the launching Intent, one page at a time,
 * starting at a given index. It records itself as the application's current activity each time it
 * resumes.
 */
package com.jalverel.jalverel.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.jalverel.jalverel.R;
import com.jalverel.jalverel.adapters.RecyclerImageGalleryPagerAdapter;
import com.jalverel.jalverel.appsettings.MainApplication;

/**
 * Pages of a publication ("urls"), one a screen, opened on the clicked page ("position").
 */
public class GalleryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        RecyclerView galleryRecycler = (RecyclerView) findViewById(R.id.galleryRecycler);
        galleryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // PagerSnapHelper makes each swipe settle on a single item rather than stopping between
        // two.
        new PagerSnapHelper().attachToRecyclerView(galleryRecycler);
        galleryRecycler.setAdapter(new RecyclerImageGalleryPagerAdapter(this, getIntent().getStringArrayListExtra("urls")));
        // Without a "position" extra, the pager opens at the first page.
        galleryRecycler.scrollToPosition(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void onResume(){
        super.onResume();

        // Set on every resume, so the shared field holds whichever screen came to the front last.
        MainApplication.getsInstance().currentActivity = this;
        Log.i("Current activity", "ACTIVITY CHANGED");
    }
}
