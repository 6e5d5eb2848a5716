/*
 * Shows the pages of a publication as centre-cropped thumbnails and reports row taps to an
 * OnItemClickListener. On bind, an item whose url is the marker "first_image" gets the bundled
 * placeholder image instead of a network load. Every other item loads its thumbnail URL with Glide
 * as a bitmap, with the placeholder shown while it loads. Click handling works as in the category
 * adapter: the holder forwards the tapped view and its current adapter position, and nothing
 * happens until a listener is set.
 */
package com.jalverel.jalverel.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.jalverel.jalverel.Interfaces.OnItemClickListener;
import com.jalverel.jalverel.R;
import com.jalverel.jalverel.objects.ListingPage;

import java.util.ArrayList;

public class SinglePublicationListingAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference. Each item's getUrl must be non-null, because onBindViewHolder calls
     * equals on it.
     */
    ArrayList<ListingPage> listingItems;
    Context mContext;
    OnItemClickListener mItemClickListener;

    public class ViewHolderPoi extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;


        public ViewHolderPoi(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.imageHolder);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, and it can be -1 if the row is being removed.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }

    }

    public SinglePublicationListingAdapter(Context context, ArrayList<ListingPage> items) {
        listingItems = items;
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mItemClickListener = onItemClickListener;
    }


    /**
     * There is a single row type, so every holder fits every position.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View categoriesPoiView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.single_publication_single_item_layout, viewGroup, false);
        RecyclerView.ViewHolder vh;
        vh = new ViewHolderPoi(categoriesPoiView);
        return vh;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The marker is checked on getUrl, not on getThumbUrl. An item whose url is "first_image"
        // therefore always shows the local placeholder, whatever its thumbnail URL holds.
        if (listingItems.get(position).getUrl().equals("first_image")) {
            Glide.with(mContext)
                    .load(R.mipmap.image_placeholder)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.image_placeholder)
                    .into(new BitmapImageViewTarget(((ViewHolderPoi) viewHolder).image));
        } else {
            // centerCrop fills the ImageView and trims the longer side of the thumbnail. The
            // placeholder stays visible until the bitmap arrives.
            Glide.with(mContext)
                    .load(listingItems.get(position).getThumbUrl())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.image_placeholder)
                    .into(new BitmapImageViewTarget(((ViewHolderPoi) viewHolder).image));
        }
    }

    /**
     * The id equals the position, so it is not tied to the page itself.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return listingItems.size();
    }
}
