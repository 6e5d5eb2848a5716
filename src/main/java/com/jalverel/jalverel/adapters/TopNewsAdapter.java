/*
 * Pages through top news articles in a ViewPager and builds a fresh view for each page on demand.
 * instantiateItem picks a tablet or phone layout and fills in the title and date. It then loads a
 * larger variant of the article image with Glide, using a request that carries the Basic
 * Authorization header from MainApplication, and hides a spinner when the load ends either way.
 * Tapping a page opens WebViewActivity with the article's link, id and title. The page view itself
 * is the key object handed back to the pager, which is why isViewFromObject compares identity and
 * destroyItem removes that same view.
 */
package com.jalverel.jalverel.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalverel.jalverel.R;
import com.jalverel.jalverel.activities.WebViewActivity;
import com.jalverel.jalverel.appsettings.MainApplication;
import com.jalverel.jalverel.custom.MyTextView;
import com.jalverel.jalverel.handlers.LayoutSizeHandler;
import com.jalverel.jalverel.objects.Article;

import java.util.ArrayList;

public class TopNewsAdapter extends PagerAdapter {

	Context context;
	private ArrayList<Article> topNews;
	LayoutInflater inflater;

	public TopNewsAdapter(Context context, ArrayList<Article> news) {
		this.context = context;
        topNews= news;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return topNews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View v;
		// The layout is inflated with a null parent, so the attach flag has no effect and the
		// root's XML layout params are not applied.
		if (LayoutSizeHandler.isTablet(context))
			v = inflater.inflate(R.layout.top_news_layout_item_tablet, null, true);
		else
			v = inflater.inflate(R.layout.top_news_layout_item, null, true);

		MyTextView title = (MyTextView) v.findViewById(R.id.topNewsTitle);
		MyTextView date = (MyTextView) v.findViewById(R.id.topNewsDate);
		ImageView image = (ImageView) v.findViewById(R.id.topNewsImage);

		// The spinner is shown first and both listener callbacks hide it, so it disappears after
		// success and after failure.
		final ProgressBar loader = (ProgressBar) v.findViewById(R.id.loader);
        loader.setVisibility(View.VISIBLE);
		title.setText(topNews.get(position).getTitle());
		date.setText(topNews.get(position).getDatePublished());

        // Every "-300" in the URL becomes "-700", so ".../photo-300x200.jpg" becomes
        // ".../photo-700x200.jpg". A URL without "-300" loads unchanged. The header value is
        // computed once per page here.
        GlideUrl glideUrl = new GlideUrl(topNews.get(position).getImageUrl().replace("-300","-700"), new LazyHeaders.Builder()
                .setHeader("Authorization", MainApplication.getauthString())
                .build());

        // DiskCacheStrategy.ALL stores both the downloaded source and the cropped result on disk,
        // so revisiting a page avoids another authorized download.
        Glide.with(context)
                .load(glideUrl)
                .placeholder(R.mipmap.image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .listener(new RequestListener<GlideUrl, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, GlideUrl model, Target<GlideDrawable> target,
                                               boolean isFirstResource) {
                        loader.setVisibility(View.GONE);
                        // Returning false keeps Glide's default handling. The listener only
                        // toggles the spinner.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, GlideUrl model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        loader.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(image);


        // position is final and captured, so topNews is read at tap time and must still hold that
        // index.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(context, WebViewActivity.class);
                i.putExtra("news_url", topNews.get(position).getArticleLink());
                i.putExtra("article_id" ,topNews.get(position).getId());
                i.putExtra("article_title", topNews.get(position).getTitle());
                context.startActivity(i);
            }
        });

		// The adapter adds the page to the container itself, and destroyItem undoes this for the
		// same object.
		container.addView(v, 0);

		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast expects each page root to be a RelativeLayout. A layout with another root type
		// would throw ClassCastException here.
		container.removeView((RelativeLayout) object);
	}

}
