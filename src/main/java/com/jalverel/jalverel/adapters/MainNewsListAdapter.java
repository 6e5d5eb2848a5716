/*
 * Feeds a list of articles to a RecyclerView. View creation, binding and click handling are all
 * delegated to one UserArticleViewBinder instance. This reuses that binder outside a sticky-header
 * adapter.
 */
package com.jalverel.jalverel.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalverel.jalverel.Interfaces.OnItemClickListener;
import com.jalverel.jalverel.custom.stickyheader.UserArticleViewBinder;
import com.jalverel.jalverel.objects.Article;

import java.util.ArrayList;

/**
 * A plain list of articles, each row made and bound by the home list's UserArticleViewBinder.
 */
public class MainNewsListAdapter extends RecyclerView.Adapter<UserArticleViewBinder.ViewHolder> {
    ArrayList<Article> itemList;
    Context mContext;
    /**
     * One binder serves every row, so a listener set on it applies to all of them.
     */
    UserArticleViewBinder binder = new UserArticleViewBinder();

    public MainNewsListAdapter(Context context, ArrayList<Article> items) {
        this.mContext = context;
        this.itemList = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // The listener goes straight to the binder; this adapter keeps no listener of its own.
        binder.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public UserArticleViewBinder.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The binder's methods take a sticky-header adapter argument. Null is passed because there
        // is no such adapter here.
        return binder.provideViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(binder.getItemLayoutId(null), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(UserArticleViewBinder.ViewHolder viewHolder, int position) {
        // Each row is bound from the article at the same index in itemList.
        binder.bindView(null, viewHolder, position, itemList.get(position));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
