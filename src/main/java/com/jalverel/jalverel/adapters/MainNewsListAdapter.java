package com.jalverel.jalverel.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.jalverel.jalverel.Interfaces.OnItemClickListener;
import com.jalverel.jalverel.R;
import com.jalverel.jalverel.appsettings.MainApplication;
import com.jalverel.jalverel.custom.MyTextView;
import com.jalverel.jalverel.objects.Article;

import java.util.ArrayList;

public class MainNewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<Article> itemList;
    Context mContext;
    OnItemClickListener mItemClickListener;

    public class ViewHolderPoi extends RecyclerView.ViewHolder implements View.OnClickListener {
        public MyTextView title;
        public MyTextView date;
        public ImageView image;

        public ViewHolderPoi(View itemView) {
            super(itemView);
            title = (MyTextView) itemView.findViewById(R.id.basicNewsTitle);
            date = (MyTextView) itemView.findViewById(R.id.basicNewsDate);
            image = (ImageView) itemView.findViewById(R.id.newsImage);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public MainNewsListAdapter(Context context, ArrayList<Article> items) {
        this.mContext = context;
        this.itemList = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.news_basic_layout_item, viewGroup, false);
        return new ViewHolderPoi(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolderPoi holder = (ViewHolderPoi) viewHolder;
        Article article = itemList.get(position);
        holder.title.setText(article.getTitle());
        holder.date.setText(article.getDatePublished());

        GlideUrl glideUrl = new GlideUrl(article.getImageUrl(), new LazyHeaders.Builder()
                .setHeader("Authorization", MainApplication.getauthString())
                .build());

        Glide.with(mContext)
                .load(glideUrl)
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.image_placeholder)
                .into(new BitmapImageViewTarget(holder.image));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
