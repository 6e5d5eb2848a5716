/*
 * Shows a list of image URLs as zoomable photo pages in a RecyclerView. Each row inflates one
 * layout holding a PhotoView, and binding loads the URL at that position into it with Picasso, so
 * the size of the URL list alone decides how many pages exist.
 */
package com.jalverel.jalverel.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;
import com.jalverel.jalverel.R;

import java.util.ArrayList;

public class RecyclerImageGalleryPagerAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's own list is kept. Changes to it show only after the adapter is notified.
     */
    private ArrayList<String> urls;
    Context mContext;

    public class ViewHolderPoi extends RecyclerView.ViewHolder {
        public PhotoView image;


        public ViewHolderPoi(View itemView) {
            super(itemView);

            image = (PhotoView) itemView.findViewById(R.id.imageView);

        }
    }

    public RecyclerImageGalleryPagerAdapter(Context context, ArrayList<String> items) {
        urls = items;
        mContext=context;
    }


    /**
     * There is only one row type, so any recycled holder can be bound to any position.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View categoriesPoiView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.single_paper_layout, viewGroup, false);
        RecyclerView.ViewHolder vh;
        vh = new ViewHolderPoi(categoriesPoiView);
        return vh;
    }

    /**
     * Holders are recycled, so the zoom limits are set again on every bind. Each page then starts
     * from the same 1x to 10x range.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ViewHolderPoi) viewHolder).image.setMinimumScale(1.0f);
        ((ViewHolderPoi) viewHolder).image.setMaximumScale(10.0f);
        Picasso.with(mContext).load(urls.get(position)).into(((ViewHolderPoi) viewHolder).image);
    }

    /**
     * The id is just the position, so it shifts when items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }
}
