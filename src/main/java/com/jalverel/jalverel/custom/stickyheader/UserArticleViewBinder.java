/*
 * Binds Article entries to rows in a sticky-header list and reports taps on them. For each row the
 * adapter inflates news_basic_layout_item. A ViewHolder then finds the title, date and image views
 * and registers itself as the row's click listener. bindView fills those views with the stored
 * title, the date as already formatted by Article, and an image that Glide fetches with an
 * Authorization header. A tap is passed to the listener held by the binder, together with the
 * row's adapter position.
 */
package com.jalverel.jalverel.custom.stickyheader;

import android.view.View;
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

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;
import tellh.com.stickyheaderview_rv.adapter.ViewBinder;

public class UserArticleViewBinder extends ViewBinder<Article, UserArticleViewBinder.ViewHolder>
{

    /**
     * Every ViewHolder reads this field when a tap happens, so a listener set after rows exist
     * still gets their taps. While it is null, taps are ignored.
     */
    OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener)
    {
        this.mItemClickListener = mOnItemClickListener;
    }

    @Override
    public ViewHolder provideViewHolder(View itemView)
    {
        return new ViewHolder(itemView);
    }

    /**
     * @param position dataList的下标
     * @param entity   具体的数据实体
     */
    @Override
    public void bindView(final StickyHeaderViewAdapter adapter, ViewHolder holder, int position, Article entity)
    {
        holder.title.setText(entity.getTitle());
        holder.date.setText(entity.getDatePublished());

        // The Authorization header is attached to this one request only. The URL comes from
        // getImageUrl, which puts the server prefix in front of the stored path.
        GlideUrl glideUrl = new GlideUrl(entity.getImageUrl(), new LazyHeaders.Builder()
                .setHeader("Authorization", MainApplication.getauthString())
                .build());

        // Glide loads with the image view's own context, decodes the result as a bitmap, and crops
        // it to fill the view. It shows image_placeholder until the load finishes.
        Glide.with(holder.image.getContext())
                .load(glideUrl)
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.image_placeholder)
                .into(new BitmapImageViewTarget(holder.image));
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter)
    {
        return R.layout.news_basic_layout_item;
    }

    /**
     * This is an inner class rather than a static one, so onClick can reach the binder's
     * mItemClickListener.
     */
    public class ViewHolder extends ViewBinder.ViewHolder implements View.OnClickListener
    {
        public MyTextView title;
        public MyTextView date;
        public ImageView image;

        public ViewHolder(View itemView)
        {
            super(itemView);
            title = (MyTextView)itemView.findViewById(R.id.basicNewsTitle);
            date = (MyTextView)itemView.findViewById(R.id.basicNewsDate);
            image = (ImageView)itemView.findViewById(R.id.newsImage);

            // The whole row is clickable, not only the image or the title.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            if(mItemClickListener != null)
            {
                mItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
