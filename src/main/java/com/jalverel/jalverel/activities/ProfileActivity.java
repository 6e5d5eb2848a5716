/*
 * Shows the signed-in user's profile, club code button and a two-tab pager of followed categories
 * and articles. onCreate picks a tablet or phone layout, binds views and checks the login state.
 * It then starts a user-info request and a following-data request. The following request's results
 * are posted on the default EventBus as article and category fill events for any subscribers. The
 * activity registers on that bus in onCreate to refetch on FollowChangeEvent and unregisters in
 * onDestroy. Logging out clears login flags, posts LogoutEvent and closes the screen.
 */
package com.jalverel.jalverel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalverel.jalverel.FollowFragment;
import com.jalverel.jalverel.R;
import com.jalverel.jalverel.adapters.FollowingPagerAdapter;
import com.jalverel.jalverel.appsettings.MainApplication;
import com.jalverel.jalverel.custom.MyTextView;
import com.jalverel.jalverel.events.FollowChangeEvent;
import com.jalverel.jalverel.events.FollowedArticlesFillEvent;
import com.jalverel.jalverel.events.FollowedCategoriesFillEvent;
import com.jalverel.jalverel.events.LogoutEvent;
import com.jalverel.jalverel.handlers.LayoutSizeHandler;
import com.jalverel.jalverel.objects.FollowingObjectWrapper;
import com.jalverel.jalverel.objects.User;
import com.jalverel.jalverel.user.TokenHandler;
import com.jalverel.jalverel.user.UserHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProfileActivity  extends AppCompatActivity {
    private User user;

    @Bind(R.id.usernameText)
    MyTextView username;

    @Bind(R.id.emailText)
    MyTextView email;

    @Bind(R.id.logoutPlaceholder)
    RelativeLayout logoutButton;

    @Bind(R.id.viewPagerFollowing)
    ViewPager followingPager;

    @Bind(R.id.tabs)
    TabLayout tabs;

    @Bind(R.id.listingButton)
    LinearLayout listingButton;

    @Bind(R.id.loader)
    RelativeLayout loader;

    @Bind(R.id.codeButton)
    LinearLayout codeButton;

    /**
     * The process-wide default bus; fill events posted here reach any subscriber registered on it,
     * not only this screen's pages.
     */
    private EventBus bus = EventBus.getDefault();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(LayoutSizeHandler.isTablet(this)) {
            setContentView(R.layout.activity_profile_tablet);
        }
        else{
            setContentView(R.layout.activity_profile);
        }
        // Must follow setContentView, since binding searches the layout just set.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // finish() only marks the activity to close; the rest of onCreate still runs, including
        // the listeners, both requests and the bus registration.
        if(UserHandler.isActiveLogin()) {
            initData();
        }
        else{
            Intent i = new Intent(this,LoginActivity.class);
            startActivity(i);
            finish();
        }
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutUser();
            }
        });
        listingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ProfileActivity.this,ListingActivity.class);
                startActivity(i);
            }
        });
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //open club code
                //EAN_8 (8 numbers)
                Intent intent = new Intent("com.google.zxing.client.android.ENCODE");
                intent.putExtra("ENCODE_FORMAT", "EAN_8");
                intent.putExtra("ENCODE_DATA", UserHandler.getClubCode());
                startActivity(intent);
                Log.i("CLUB CODE VALUE: ",UserHandler.getClubCode());
            }
        });


        getUserInfo();
        initPager();
        bus.register(this);
    }

    @Subscribe
    public void onEvent(FollowChangeEvent result) {
        // A change event with isChange false is ignored, so only real follow changes trigger a
        // refetch.
        if(result.isChange()){
            getFollowingData();
        }
    }

    /**
     * Runs once with the stored user and again after getUserInfo succeeds; the club code alone
     * decides whether the code button is visible.
     */
    private void initData(){
        user = UserHandler.getUser();
        if(UserHandler.getClubCode().isEmpty()){
            codeButton.setVisibility(View.GONE);
        }
        else{
            codeButton.setVisibility(View.VISIBLE);
        }
        // The stored user may be null before the first successful fetch, leaving the name and
        // email fields as they were.
        if(user!=null) {
            username.setText(user.getName());
            email.setText(user.getEmail());
        }
    }

    private void getFollowingData(){
        // The loader stays visible until either callback hides it, on success or failure.
        loader.setVisibility(View.VISIBLE);
        MainApplication.getsInstance().apiServiceNews.getFollowingStatusByUser(TokenHandler.getToken().getSessionId(), TokenHandler.getToken().getAccess_token(), TokenHandler.getToken().getUserId(),new retrofit.Callback<FollowingObjectWrapper>() {
            @Override
            public void success(FollowingObjectWrapper jsonObject, Response response) {
                Log.i("following_call", "success");
                // Each fill event is posted only for a non-null, non-empty list, so an empty
                // result sends nothing and leaves the pages' current contents as they are.
                if(jsonObject.getFollowingObject().getArticles()!=null&&!jsonObject.getFollowingObject().getArticles().isEmpty()) {
                    bus.post(new FollowedArticlesFillEvent(jsonObject.getFollowingObject().getArticles()));
                }
                if(jsonObject.getFollowingObject().getCategories()!=null&&!jsonObject.getFollowingObject().getCategories().isEmpty()) {
                    bus.post(new FollowedCategoriesFillEvent(jsonObject.getFollowingObject().getCategories()));
                }
                loader.setVisibility(View.GONE);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.i("following_call", "fail");
                loader.setVisibility(View.GONE);
            }
        });
    }

    private void getUserInfo() {
        // This request uses a different client than the following call and passes the token as a
        // "Bearer " authorization value plus the user id.
        MainApplication.getsInstance().client.getApiService().getUserInfo("Bearer "+ TokenHandler.getToken().getAccess_token(),
                TokenHandler.getToken().getUserId(),new retrofit.Callback<User>() {
                    @Override
                    public void success(User jsonObject, Response response) {
                        Log.i("USER INFO", "SUCCESS");
                        // Saving first lets initData reread the fresh user through
                        // UserHandler.getUser().
                        UserHandler.saverUser(jsonObject);
                        initData();
                    }
                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
    }




    private void initPager() {
        FollowingPagerAdapter adapter = new FollowingPagerAdapter(getSupportFragmentManager());
        // Page order sets tab order: followed categories first, followed articles second, with the
        // given strings as tab titles.
        adapter.addFragment(FollowFragment.newInstance(FollowFragment.FollowType.CATEGORY), "Sledene rubrike");
        adapter.addFragment(FollowFragment.newInstance(FollowFragment.FollowType.ARTICLE), "Sledeni članki");
        followingPager.setAdapter(adapter);
        // Tabs take their count and titles from the adapter, so this must come after setAdapter.
        tabs.setupWithViewPager(followingPager);

        followingPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {

            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Fetched after the pager exists, so the fill events are posted once the pages have been
        // created.
        getFollowingData();
    }

    private void logoutUser() {
        // Clears both login-related flags before announcing logout, so LogoutEvent subscribers
        // already see the logged-out state.
        UserHandler.setIsActiveLogin(false);
        UserHandler.setCanSeeArchivedListing(false);
        bus.post(new LogoutEvent(true));
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The toolbar's up arrow, enabled in onCreate, simply closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen as the application's current activity each time it returns to the
        // foreground.
        MainApplication.getsInstance().currentActivity = ProfileActivity.this;
        Log.i("Current activity","ACTIVITY CHANGED");
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroy() {
        // Unregistering here matches the registration in onCreate, so the bus stops delivering
        // FollowChangeEvent to a destroyed activity.
        bus.unregister(this);
        super.onDestroy();
    }



}
