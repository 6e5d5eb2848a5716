/*
 * Adapts one of two lists, followed articles or followed categories, into identical single-title
 * rows. Taps are reported to an optional listener by adapter position. The constructor fixes which
 * list is used: only one of the two fields is set. Binding and counting both test whether articles
 * is non-null.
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
import com.jalverel.jalverel.objects.FollowedArticle;
import com.jalverel.jalverel.objects.FollowedCategory;

import java.util.ArrayList;

/**
 * Rows of the profile tabs: followed articles, or followed categories.
 */
public class FollowingObjectsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Exactly one of these two lists is assigned, depending on the constructor used.
     */
    ArrayList<FollowedArticle> articles;
    ArrayList<FollowedCategory> categories;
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
                // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) during a layout
                // update, and that value is passed to the listener unchanged.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * The boolean keeps this signature different from the category constructor. Both take an
     * ArrayList, and the two would clash after generic erasure.
     */
    public FollowingObjectsAdapter(Context context, ArrayList<FollowedArticle> items, boolean isArticles) {
        this.mContext = context;
        this.articles = items;
    }

    public FollowingObjectsAdapter(Context context, ArrayList<FollowedCategory> items) {
        this.mContext = context;
        this.categories = items;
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
        // The articles field picks the source. For example, with the category constructor articles
        // is null, so row 2 shows the title of categories.get(2).
        String title = articles != null ? articles.get(position).getTitle() : categories.get(position).getCategoryTitle();
        ((ViewHolderPoi) viewHolder).title.setText(title);
    }

    @Override
    public int getItemCount() {
        return articles != null ? articles.size() : categories.size();
    }
}
