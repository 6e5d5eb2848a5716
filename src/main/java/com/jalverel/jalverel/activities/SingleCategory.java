/*
 * Shows one news category: a header with the category image, title, skrbnik name and avatar, a
 * paged list of its articles, and, for logged-in users, a follow toggle. onCreate reads the
 * category id and title from the intent, sets up the follow button and requests the first page
 * through initCategorydata. That request's success handler fills the header and builds the list
 * with initList, which then pulls further pages when the user scrolls near the end. The paging
 * state (offset, isLoading, activeCall, isEndOfList) is shared between the scroll callback and the
 * network callbacks. The follow state (isFollowing, category) is shared between checkFollowStatus
 * and the click handler.
 */
package com.jalverel.jalverel.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.joanzapata.iconify.widget.IconTextView;
import com.mugen.Mugen;
import com.mugen.MugenCallbacks;
import com.mugen.attachers.BaseAttacher;
import com.jalverel.jalverel.Interfaces.OnItemClickListener;
import com.jalverel.jalverel.R;
import com.jalverel.jalverel.adapters.MainNewsListAdapter;
import com.jalverel.jalverel.appsettings.MainApplication;
import com.jalverel.jalverel.custom.MyTextView;
import com.jalverel.jalverel.events.FollowChangeEvent;
import com.jalverel.jalverel.objects.Article;
import com.jalverel.jalverel.objects.CategoryArticles;
import com.jalverel.jalverel.objects.CategoryArticlesWrapper;
import com.jalverel.jalverel.objects.FollowedCategory;
import com.jalverel.jalverel.objects.FollowingObjectWrapper;
import com.jalverel.jalverel.user.TokenHandler;
import com.jalverel.jalverel.user.UserHandler;

import java.util.ArrayList;

import net.minidev.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SingleCategory extends AppCompatActivity {

    @Bind(R.id.recyclerView) RecyclerView mainList;
    @Bind(R.id.header) RecyclerViewHeader topNewsHeader;
    @Bind(R.id.loader) RelativeLayout loader;
    @Bind(R.id.noItemsPlaceholder) RelativeLayout noitems;


    @Bind(R.id.followIcon) LinearLayout followPlaceholder;
    @Bind(R.id.followText) IconTextView followText;
    @Bind(R.id.followTextLabel) MyTextView followLabel;

    //header elements
    @Bind(R.id.categoryMainImage) ImageView categoryImage;
    @Bind(R.id.categoryTitle) MyTextView title;
    @Bind(R.id.skrbnikName)MyTextView skrbnikName;
    @Bind(R.id.avatarImage)ImageView avatarImage;

    /**
     * Header data from the most recent page response. fillData reads it, so it must be set before
     * that call.
     */
    private CategoryArticles data;

    private String categoryId;
    private String categoryTitle = "";

    private ArrayList<Article> articles;
    private MainNewsListAdapter adapter;
    /**
     * Number of articles loaded so far. It is sent as the start offset of the next request, and it
     * stays zero only until the first page arrives, which is how the success handler tells the
     * first page apart.
     */
    private int offset;
    private BaseAttacher attacher;
    /**
     * Reported to the load-more helper, so it does not fire again while a page is in flight.
     */
    private boolean isLoading = false;
    /**
     * Set once the server returns no article list, fewer than a page, or the last of its total.
     * After that, no further page requests are made.
     */
    private boolean isEndOfList;
    /**
     * Guards initCategorydata so that only one page request runs at a time.
     */
    private boolean activeCall = false;

    private boolean isFollowing;

    /**
     * The matching entry from the user's followed categories. Its followed id is needed to
     * unfollow, so unfollowing does nothing until checkFollowStatus has set it.
     */
    private FollowedCategory category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_category);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        articles = new ArrayList<>();
        // Paging restarts from the first article each time the screen is created.
        offset = 0;

        //get intent bundle
        Bundle extras = getIntent().getExtras();
        // Both values come from the launching intent. categoryId is used for every request and to
        // match the followed list; the title is used only for the header text.
        categoryId = extras.getString("category_id");
        categoryTitle = extras.getString("category_title");

        if (getSupportActionBar() != null) {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
        }

        // Following needs a logged-in user's token, so for guests the button is hidden and no
        // follow requests are made.
        if(!UserHandler.isActiveLogin()){

            followPlaceholder.setVisibility(View.GONE);

        }else{
            // Fetches the current follow state so the button starts with the right look. The click
            // handler below relies on the isFollowing and category values this sets.
            checkFollowStatus();
            followPlaceholder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Toggles on the local isFollowing flag, which is still false if the status
                    // check has not returned yet.
                    if(isFollowing){
                        if(category != null) {
                            //UN FOLLOW
                            MainApplication.getsInstance().apiServiceNews.setUnFollowStatus(categoryId, category.getFollowed_id(), "categories", TokenHandler.getToken().getSessionId(), TokenHandler.getToken().getAccess_token(), TokenHandler.getToken().getUserId(), new Callback<JSONObject>() {
                                @Override
                                public void success(JSONObject object, Response response) {

                                    setFollowButtonStatus(false);
                                    showToastNotification("Uspešno ste se odjavili od sledenja te rubrike!");
                                    isFollowing = false;
                                    // Posts FollowChangeEvent(true) to EventBus subscribers. The
                                    // follow branch posts the same event, so receivers learn that
                                    // a change happened but not which way it went.
                                    EventBus.getDefault().post(new FollowChangeEvent(true));
                                }

                                @Override
                                public void failure(RetrofitError error) {

                                    showToastNotification("Prišlo je do napake! Poiskusite ponovno!");


                                }


                            });
                        }

                    }else{
                        //FOLLOW
                        MainApplication.getsInstance().apiServiceNews.startFollow(categoryId,"categories", TokenHandler.getToken().getSessionId(), TokenHandler.getToken().getAccess_token(), TokenHandler.getToken().getUserId(), new Callback<JSONObject>() {
                            @Override
                            public void success(JSONObject jsonObject, Response response) {

                                isFollowing = true;
                                showToastNotification("Začeli ste slediti tej rubriki!");

                                setFollowButtonStatus(true);
                                // Queries the follow list again so that category gets the new
                                // entry with its followed id, which the unfollow branch requires.
                                checkFollowStatus();
                                EventBus.getDefault().post(new FollowChangeEvent(true));
                            }

                            @Override
                            public void failure(RetrofitError error) {

                                showToastNotification("Prišlo je do napake! Poiskusite ponovno!");

                            }
                        });
                    }

                }
            });
        }

        // Requests the first page at offset 0; its success handler builds the list.
        initCategorydata();
    }

    private void showToastNotification(String message) {

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }

    /**
     * Fetches all categories the user follows and looks for one whose id equals categoryId. A
     * match sets isFollowing, keeps the entry in category and switches the button to its following
     * look. With no match, or on failure, nothing changes, so this method never clears an existing
     * follow state.
     */
    private void checkFollowStatus() {

        MainApplication.getsInstance().apiServiceNews.getFollowingStatusByUser(TokenHandler.getToken().getSessionId(), TokenHandler.getToken().getAccess_token(), TokenHandler.getToken().getUserId(), new Callback<FollowingObjectWrapper>() {
            @Override
            public void success(FollowingObjectWrapper followingObject, Response response) {

                if(followingObject.getFollowingObject().getCategories() != null){

                    for(FollowedCategory category:followingObject.getFollowingObject().getCategories()){

                        //check id
                        if(category.getCategoryId().equals(categoryId)){

                            isFollowing = true;
                            SingleCategory.this.category = category;
                            setFollowButtonStatus(true);

                        }

                    }

                }

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });

    }

    /**
     * When following, the label is hidden, the background is orange with rounded corners and the
     * icon text is white. Otherwise the label is shown, the background is a gray outline and the
     * text is light gray. Only the look changes here; the callers set isFollowing.
     */
    private void setFollowButtonStatus(boolean following) {

        if(following){

            followLabel.setVisibility(View.GONE);
            followPlaceholder.setBackground(ContextCompat.getDrawable(this, R.drawable.orange_round_corners));
            followText.setTextColor(Color.parseColor("#FFFFFF"));

        }else{

            followLabel.setVisibility(View.VISIBLE);
            followPlaceholder.setBackground(ContextCompat.getDrawable(this,R.drawable.gray_stroke_round_corners));
            followText.setTextColor(Color.parseColor("#DADADC"));
        }


    }


    /**
     * Builds the vertical article list once, from the first page's success handler. The adapter
     * shares the articles list, so a later addAll followed by notifyDataSetChanged is enough to
     * show new pages.
     */
    private void initList() {

        mainList.setHasFixedSize(true);
        mainList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MainNewsListAdapter(this, articles);
        mainList.setAdapter(adapter);
        // Attaches the header view to the list so that it scrolls together with the articles.
        topNewsHeader.attachTo(mainList, true);

        // The load-more helper calls onLoadMore when the user scrolls near the end.
        // hasLoadedAllItems always returns false, so the end of the list is checked here through
        // isEndOfList instead.
        attacher =  Mugen.with(mainList, new MugenCallbacks() {
            @Override
            public void onLoadMore() {

                if(!isEndOfList){
                    initCategorydata();
                    Log.i("PAGINATION","NOT ON END");
                }else{
                    Log.i("PAGINATION","END REACHED");
                }

            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return false;
            }
        }).start();

        attacher.setLoadMoreEnabled(true);
        // Sets how close to the end of the list, counted in items, scrolling must get before
        // onLoadMore fires.
        attacher.setLoadMoreOffset(4);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {



                // Opens the tapped article's link in WebViewActivity and passes its id and title
                // as well. The position is used directly as an index into articles.
                Intent intent = new Intent (SingleCategory.this,WebViewActivity.class);
                intent.putExtra("news_url", articles.get(position).getArticleLink());
                intent.putExtra("article_id",articles.get(position).getId());
                intent.putExtra("article_title",articles.get(position).getTitle());
                startActivity(intent);

            }
        });

        // When this is reached from the first page's success handler, activeCall is still true, so
        // this call sends no request; that handler then resets isLoading itself.
        initCategorydata();

    }

    private void initCategorydata() {

        isLoading = true;

        // Skips the request while another one is running or once the end has been reached.
        if(!isEndOfList && !activeCall) { // poglej, da ni aktiven call in da ni konec liste

            activeCall = true;
            loader.setVisibility(View.VISIBLE);
            // Every page request asks for 20 articles starting at offset. The short-page test
            // below depends on this same size.
            MainApplication.getsInstance().apiServiceNews.getNewsByCategoryId(categoryId,offset,20,new Callback<CategoryArticlesWrapper>() {
                @Override
                public void success(CategoryArticlesWrapper news, Response response) {

                    Log.i("categoryNews call","SUCCESS");

                    // Kept in data so that fillData can read the header fields on the first page.
                    data = news.getMainNews();


                    //main category image
                    if(news.getMainNews().getCategoryMainImageUrl() != null) {

                        // Images are fetched with an Authorization header taken from the
                        // application and attached through Glide's LazyHeaders.
                        GlideUrl photoUrl = new GlideUrl(data.getCategoryMainImageUrl(), new LazyHeaders.Builder()
                                .setHeader("Authorization", MainApplication.getauthString())
                                .build());
                        Glide.with(SingleCategory.this).load(photoUrl).asBitmap().placeholder(R.mipmap.image_placeholder).into(categoryImage);
                    }

                    if(news.getMainNews().getImageSkrbnik() != null) {

                        //glide load
                        GlideUrl photoUrlAvatar = new GlideUrl(data.getImageSkrbnik(), new LazyHeaders.Builder()
                                .setHeader("Authorization", MainApplication.getauthString())
                                .build());
                        // A custom target turns the loaded bitmap into a circular drawable before
                        // showing it as the avatar.
                        Glide.with(SingleCategory.this).load(photoUrlAvatar).asBitmap().centerCrop().into(new BitmapImageViewTarget(avatarImage) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                avatarImage.setImageDrawable(circularBitmapDrawable);
                            }
                        });

                    }

                    if(news.getMainNews().getSkrbnik() != null){
                        skrbnikName.setText(data.getSkrbnik());
                    }

                    title.setText(categoryTitle);

                    // A missing article list is treated as the end of the list and shows the empty
                    // placeholder. If this happens on the first page, initList never runs, so no
                    // adapter is set.
                    if(news.getMainNews().getArticles() == null ){

                        isEndOfList = true;
                        mainList.setClickable(false);
                        noitems.setVisibility(View.VISIBLE);

                    }else {
                        // Only the first page builds the header and the list. initList runs before
                        // the articles are added, and because the list is shared they appear after
                        // notifyDataSetChanged below.
                        if (offset == 0) {

                            fillData();
                            initList();

                        }

                        if (news.getMainNews().getArticles() != null) {

                            //pagination - list
                            if (offset + news.getMainNews().getArticles().size() == data.getTotalArticles()) {

                                isEndOfList = true;
                            }

                            if (news.getMainNews().getArticles().size() < 20) {

                                isEndOfList = true;
                            }

                            // offset advances by the number of articles that actually arrived, not
                            // by 20.
                            offset += news.getMainNews().getArticles().size();
                            articles.addAll(news.getMainNews().getArticles());
                            adapter.notifyDataSetChanged();

                        }

                    }

                    // The flags are cleared on success and on failure alike, so the next scroll
                    // can request again.
                    isLoading = false;
                    activeCall = false;
                    loader.setVisibility(View.GONE);
                }

                @Override
                public void failure(RetrofitError error) {

                    Log.i("categoryNews call","FAIL");
                    // offset is unchanged after a failure, so the next load-more asks for the same
                    // page again.
                    isLoading = false;
                    activeCall = false;
                    loader.setVisibility(View.GONE);
                }
            });
        }
    }

    private void fillArticles() {



    }

    /**
     * Fills the header from data: the circular avatar and the main image through authorized Glide
     * requests, the title from the intent and the skrbnik name. It is called only for the first
     * page, right after the success handler has started the same image loads.
     */
    private void fillData() {

        if (data.getImageSkrbnik() != null) {
            GlideUrl photoUrlAvatar = new GlideUrl(data.getImageSkrbnik(), new LazyHeaders.Builder()
                    .setHeader("Authorization", MainApplication.getauthString())
                    .build());
            Glide.with(SingleCategory.this).load(photoUrlAvatar).asBitmap().centerCrop().into(new BitmapImageViewTarget(avatarImage) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    avatarImage.setImageDrawable(circularBitmapDrawable);
                }
            });
        }


        //main category image
        if (data.getCategoryMainImageUrl() != null) {
            GlideUrl photoUrl = new GlideUrl(data.getCategoryMainImageUrl(), new LazyHeaders.Builder()
                    .setHeader("Authorization", MainApplication.getauthString())
                    .build());
            Glide.with(this).load(photoUrl).asBitmap().placeholder(R.mipmap.image_placeholder).into(categoryImage);
        }

        title.setText(categoryTitle);
        skrbnikName.setText(data.getSkrbnik());
    }

    /**
     * The toolbar's up button closes this screen.
     */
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
