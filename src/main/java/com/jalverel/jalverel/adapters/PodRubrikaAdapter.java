/*
 * Adapts either a category's subcategories or a list of link items into identical single-title
 * rows. Row taps are passed, by adapter position, to an optional listener. The constructor fixes
 * the mode: only one of the two lists is set. Binding and counting check links first.
 */
package com.jalverel.jalverel.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalverel.jalverel.Interfaces.OnItemClickListener;
import com.jalverel.jalverel.R;
import com.jalverel.jalverel.custom.MyTextView;
import com.jalverel.jalverel.objects.MainButtonItem;
import com.jalverel.jalverel.objects.SubCategorie;

import java.util.ArrayList;

/**
 * Rows of the side panel: the subcategories of a category, or the main-data links.
 */
public class PodRubrikaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Exactly one of subCategories and links is assigned; the other stays null.
     */
    ArrayList<SubCategorie> subCategories;
    ArrayList<MainButtonItem> links;
    Context mContext;
    OnItemClickListener mItemClickListener;

    public class ViewHolderPoi extends RecyclerView.ViewHolder implements View.OnClickListener {
        public MyTextView title;

        public ViewHolderPoi(View itemView) {
            super(itemView);
            title = (MyTextView) itemView.findViewById(R.id.rubrikaTitle);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The position may be RecyclerView.NO_POSITION (-1) if the row is tapped during a
                // layout change. It is forwarded as is.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public PodRubrikaAdapter(Context context, ArrayList<SubCategorie> items) {
        this.mContext = context;
        this.subCategories = items;
    }

    /**
     * The boolean keeps this signature different from the subcategory constructor after generic
     * erasure.
     */
    public PodRubrikaAdapter(Context context, ArrayList<MainButtonItem> items, boolean isDataLink) {
        this.mContext = context;
        this.links = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rubrika_title_layout_item, viewGroup, false);
        return new ViewHolderPoi(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The links field picks the source. For example, with the subcategory constructor links is
        // null, so row 0 shows the title of subCategories.get(0).
        String title = links != null ? links.get(position).getTitle() : subCategories.get(position).getCategoryTitle();
        ((ViewHolderPoi) viewHolder).title.setText(title);
    }

    @Override
    public int getItemCount() {
        return links != null ? links.size() : subCategories.size();
    }
}
