/*
 * Runs the app's home screen: a drawer with a category list and navigation buttons, a pager of
 * featured news, and a news list grouped under sticky category headers. onCreate picks the layout,
 * binds views and wires click handlers, then starts the category and news requests, push
 * registration and a token read, and registers for logout events on the event bus. The Retrofit
 * callbacks store categoriesPack and mainNewsPack, and the init methods build adapters from them;
 * pull to refresh clears the shown news and requests it again. onResume re-checks login state,
 * refreshing a token that is near expiry and toggling user-only buttons, and onActivityResult
 * forwards picked photos or captured video paths to the report screen.
 */
package com.jalverel.jalverel.activities;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;
import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.rd.PageIndicatorView;
import com.rd.animation.AnimationType;
import com.jalverel.jalverel.DTD;
import com.jalverel.jalverel.IReportActivity;
import com.jalverel.jalverel.Interfaces.OnItemClickListener;
import com.jalverel.jalverel.R;
import com.jalverel.jalverel.adapters.MainNewsListAdapter;
import com.jalverel.jalverel.adapters.RubrikaAdapter;
import com.jalverel.jalverel.adapters.TopNewsAdapter;
import com.jalverel.jalverel.appsettings.MainApplication;
import com.jalverel.jalverel.custom.MyTextView;
import com.jalverel.jalverel.custom.landscapevideocapture.configuration.CaptureConfiguration;
import com.jalverel.jalverel.custom.landscapevideocapture.configuration.PredefinedCaptureConfigurations;
import com.jalverel.jalverel.custom.stickyheader.ItemHeader;
import com.jalverel.jalverel.custom.stickyheader.ItemHeaderViewBinder;
import com.jalverel.jalverel.custom.stickyheader.UserArticleViewBinder;
import com.jalverel.jalverel.events.LogoutEvent;
import com.jalverel.jalverel.handlers.DataHandler;
import com.jalverel.jalverel.handlers.LayoutSizeHandler;
import com.jalverel.jalverel.objects.Article;
import com.jalverel.jalverel.objects.CategoryWrapper;
import com.jalverel.jalverel.objects.MainNews;
import com.jalverel.jalverel.objects.MainNewsWrapper;
import com.jalverel.jalverel.objects.MainNewsWrapperRetrofit;
import com.jalverel.jalverel.objects.MainNormalNewsPack;
import com.jalverel.jalverel.objects.NotificationTrigerObject;
import com.jalverel.jalverel.objects.Rubrika;
import com.jalverel.jalverel.services.RegistrationIntentService;
import com.jalverel.jalverel.user.Token;
import com.jalverel.jalverel.user.TokenHandler;
import com.jalverel.jalverel.user.UserHandler;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.solovyev.android.views.llm.LinearLayoutManager;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit.RetrofitError;
import retrofit.client.Response;

import tellh.com.stickyheaderview_rv.adapter.DataBean;
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

public class MainActivity extends AppCompatActivity
{

    /**
     * Parcelable passed in under the "triger" extra; when present, onCreate immediately opens that
     * article in the web view.
     */
    private NotificationTrigerObject nto;
    @Bind(R.id.topNewsViewPager)
    ViewPager topNewsPager;
    @Bind(R.id.recyclerView)
    RecyclerView mainList;
    @Bind(R.id.recyclerViewRubrike)
    RecyclerView rubrikeList;
    @Bind(R.id.loader)
    RelativeLayout loader;
    @Bind(R.id.pageIndicatorView)
    PageIndicatorView indicator;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshHolder;
    /**
     * Filled from DTD in initRubrike; the drawer's category adapter reads categoriesPack instead.
     */
    ArrayList<Rubrika> sampleRubrike;
    private EventBus bus = EventBus.getDefault();
    private Toolbar toolbar;
    private TopNewsAdapter topAdapter;
    /**
     * Created in initMainNewsList; it is null until the first news response succeeds, which is why
     * pullToRefreshActivated checks mainNewsPack before touching it.
     */
    private StickyHeaderViewAdapter stickyAdapter;
    private MainNewsListAdapter adapter;
    /**
     * Set only in the news success callback, together with topAdapter and stickyAdapter, so a
     * non-null value means all three exist.
     */
    private MainNewsWrapper mainNewsPack;
    /**
     * Set by the categories callback before initRubrike runs, and read again on each category
     * click to find the item by position.
     */
    private CategoryWrapper categoriesPack;
    @Bind(R.id.mainButton)
    RelativeLayout mainButton;
    @Bind(R.id.listingButton)
    RelativeLayout listingButton;
    @Bind(R.id.loginButton)
    IconTextView loginButton;
    @Bind(R.id.shopButton)
    RelativeLayout shopButton;
    @Bind(R.id.usernameLabel)
    MyTextView usernameLabel;
    @Bind(R.id.codeButton)
    RelativeLayout codeButton;
    /**
     * Public so code outside this class can reach the floating button; it starts hidden.
     */
    public RelativeLayout fab;
    private ActionBarDrawerToggle toggle;
    boolean isVideoCaptureCall;
    private String filename;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Both layouts must contain every id bound below, because ButterKnife.bind runs against
        // whichever one is set here.
        if(LayoutSizeHandler.isTablet(this))
            setContentView(R.layout.activity_main_tablet);
        else
            setContentView(R.layout.activity_main);

        isVideoCaptureCall = false;
        // Binding has to follow setContentView, or the annotated fields would have no views to
        // bind to.
        ButterKnife.bind(this);

        sampleRubrike = new ArrayList<>();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        loader.setVisibility(View.GONE);

        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle("");

        // When the activity starts without extras, getExtras returns null, or getParcelable
        // returns null without the "triger" key; the resulting NullPointerException is swallowed
        // so normal startup goes on.
        try
        {
            nto = getIntent().getExtras().getParcelable("triger");
            Intent i = new Intent(MainActivity.this, WebViewActivity.class);
            i.putExtra("news_url", nto.getArticleLink());
            i.putExtra("triger_call", true);
            i.putExtra("article_id", nto.getArticleId());
            startActivity(i);
        }
        catch(NullPointerException e){ }

        MainApplication.mainDataLinks = DataHandler.getData(MainActivity.this);


        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // add stacks a new fragment in the navigation placeholder on every tap; no
                // back-stack entry is recorded.
                ft.add(R.id.naviContentPlaceholder, PodRubrikaFragment.newInstance("Ve\u010der", MainApplication.mainDataLinks, true));
                ft.commit();
            }
        });


        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Sends the club code to a barcode-encoding app through the ZXing ENCODE action in
                // EAN-8 format.
                Intent intent = new Intent("com.google.zxing.client.android.ENCODE");
                intent.putExtra("ENCODE_FORMAT", "EAN_8");
                intent.putExtra("ENCODE_DATA", UserHandler.getClubCode());
                startActivity(intent);
                Log.i("CLUB CODE VALUE: ", UserHandler.getClubCode());
            }
        });


        listingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, ListingActivity.class);
                startActivity(i);
            }
        });




        fab = (RelativeLayout) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A logged-in user gets a camera or gallery choice, and the picked image comes
                // back through onActivityResult via EasyImage; anyone else is sent to login.
                if(UserHandler.isActiveLogin())
                {
                    new BottomSheet.Builder(MainActivity.this)
                            .setSheet(R.menu.bottom_ireport_menu)
                            .setTitle("Pri\u010da")
                            .setListener(new BottomSheetListener() {
                                @Override
                                public void onSheetShown() {

                                }

                                @Override
                                public void onSheetItemSelected(MenuItem menuItem) {
                                    if (menuItem.getItemId() == R.id.camera_capture) {
                                        EasyImage.openCamera(MainActivity.this);
                                    } else if (menuItem.getItemId() == R.id.gallery_capture) {
                                        EasyImage.openGallery(MainActivity.this);
                                    }
                                }

                                @Override
                                public void onSheetDismissed(int i) {

                                }
                            }).show();
                }
                else
                {
                    Intent i = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(i);
                }

            }
        });
        // The button is wired up but hidden right after setup.
        fab.setVisibility(View.GONE);



        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState aligns the toolbar's drawer icon with the drawer's current open or closed
        // state.
        toggle.syncState();


        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHandler.isActiveLogin())
                {
                    Intent i = new Intent(MainActivity.this, ProfileActivity.class);
                    startActivity(i);
                }
                else
                {
                    Intent i = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(i);
                }
            }
        });

        shopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(MainActivity.this, WebViewExternalActivity.class);
                i.putExtra("url", "https://shop.example/");
                startActivity(i);
            }
        });

        // The two requests run independently; each callback fills only its own part of the screen,
        // so either can finish first.
        getCategories();
        getNewsData();
        registerGCM();

        TokenHandler.getToken();
        // Registered last; onDestroy unregisters it, matching this call.
        bus.register(this);
    }


    private void setUsernameLabel()
    {
        try
        {
            if(UserHandler.isActiveLogin())
            {
                // Names longer than eight characters are cut and given an ellipsis: "ABCDEFGHIJ"
                // becomes "ABCDEFGH...", while "ABCDEFGH" is shown whole.
                if (TokenHandler.getToken().getUsername().toUpperCase().length() > 8)
                    usernameLabel.setText(TokenHandler.getToken().getUsername().toUpperCase().substring(0, 8) + "...");
                else
                    usernameLabel.setText(TokenHandler.getToken().getUsername().toUpperCase());
            }
            else
                usernameLabel.setText("GOST");
        }
        catch(NullPointerException e)
        {

        }
    }



    /**
     * Starts the service that handles push registration; it runs each time the activity is
     * created.
     */
    private void registerGCM()
    {
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }

    /**
     * Fires on each LogoutEvent posted to the default bus; the label is reset whether or not the
     * logout succeeded, and the toast shows only on success.
     */
    @Subscribe
    public void onEvent(LogoutEvent result)
    {
        setUsernameLabel();

        if(result.isSuccess())
            Toast.makeText(MainActivity.this, "Uspešno ste bili odjavljeni!", Toast.LENGTH_SHORT).show();
    }

    private void getCategories()
    {
        MainApplication.apiServiceNews.getCategories(new retrofit.Callback<CategoryWrapper>() {
            @Override
            public void success(CategoryWrapper categories, Response response)
            {
                Log.i("GET CATEGORIES", "SUCESS");
                categoriesPack = categories;
                initRubrike();
            }

            @Override
            public void failure(RetrofitError error)
            {
                // On failure the drawer's category list is left without an adapter; nothing is
                // retried.
                Log.i("fail", "fail");
            }
        });
    }

    private void pullToRefreshActivated()
    {
        // Nothing to clear yet when no news were loaded before
        if (mainNewsPack != null)
        {
            // The featured list is cleared in place because topAdapter holds that same list, so
            // notifyDataSetChanged empties the pager before the new data arrives.
            mainNewsPack.getMainNews().getFeatured().clear();
            articles.clear();
            topAdapter.notifyDataSetChanged();
            stickyAdapter.notifyDataSetChanged();
            stickyAdapter.clear(mainList);
            mainList.removeAllViews();
            topNewsPager.removeAllViews();
        }
        // Runs whether or not there was earlier data, so a refresh before the first successful
        // load simply requests again.
        getNewsData();
    }


    private void getNewsData()
    {
        // The listener is set again on every call; each time it points back to
        // pullToRefreshActivated.
        refreshHolder.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh()
                    {
                        pullToRefreshActivated();
                    }
                }
        );


        // The loader stays visible until one of the two callbacks hides it, and both also stop the
        // swipe spinner.
        loader.setVisibility(View.VISIBLE);
        MainApplication.apiServiceNews.getMainNews(new retrofit.Callback<MainNewsWrapperRetrofit>() {
            @Override
            public void success(MainNewsWrapperRetrofit mainNewsWrapper, Response response)
            {
                Log.i("GET MAIN NEWS", "SUCCESS");

                // The Retrofit response's featured and news pack lists go into a fresh MainNews
                // inside a MainNewsWrapper, which the rest of the class reads.
                MainNews mn = new MainNews();
                mn.setFeatured(mainNewsWrapper.getMainNews().getFeatured());
                mn.setNewsPack(mainNewsWrapper.getMainNews().getNewsPack());
                MainNewsWrapper mnv = new MainNewsWrapper();
                mnv.setMainNews(mn);

                // This has to be assigned before the two init calls, since both read mainNewsPack.
                mainNewsPack = mnv;
                initTopNewsPager();
                initMainNewsList();
                loader.setVisibility(View.GONE);
                refreshHolder.setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError error)
            {
                Log.i("GET MAIN NEWS", "Fail");
                loader.setVisibility(View.GONE);
                refreshHolder.setRefreshing(false);
            }
        });
    }

    private void initRubrike()
    {
        sampleRubrike = DTD.getRubrike();

        // The list comes from the server categories, so positions passed to the click listener
        // index categoriesPack.getCategories().
        RubrikaAdapter adapter = new RubrikaAdapter(this, categoriesPack.getCategories());
        rubrikeList.setHasFixedSize(true);
        rubrikeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rubrikeList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("category_id", categoriesPack.getCategories().get(position).getId());

                    // A category with no sub-categories only logs; one with sub-categories opens
                    // its fragment.
                    if(categoriesPack.getCategories().get(position).getSubCategories() == null)
                    {
                        Log.i("SUBS", "nima podkategorij");
                    }
                    else
                    {
                        createPodRubrikaFragment(position);
                    }
            }
        });
    }

    private void createPodRubrikaFragment(int position)
    {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Passes the category's id, title and sub-category list; as in the main button handler,
        // each call adds another fragment without a back-stack entry.
        ft.add(R.id.naviContentPlaceholder, PodRubrikaFragment.newInstance(categoriesPack.getCategories().get(position).getId(), categoriesPack.getCategories().get(position).getCategoryTitle(), categoriesPack.getCategories().get(position).getSubCategories()));
        ft.commit();
    }



    private void initTopNewsPager()
    {
        topAdapter = new TopNewsAdapter(this, mainNewsPack.getMainNews().getFeatured());
        topNewsPager.setAdapter(topAdapter);
        // The limit equals the number of featured items, so with five items the pager keeps five
        // pages on each side of the current one and no page is rebuilt while swiping.
        topNewsPager.setOffscreenPageLimit(mainNewsPack.getMainNews().getFeatured().size());
        indicator.setAnimationType(AnimationType.SLIDE);
        indicator.setRadius(4);
        indicator.setViewPager(topNewsPager);
    }

    /**
     * Parallel to the sticky adapter's data: headers hold null here so that an adapter position
     * indexes this list directly.
     */
    ArrayList<Article> articles;

    private void initMainNewsList()
    {
        mainList.setNestedScrollingEnabled(false);
        mainList.setHasFixedSize(false);
        // Rebuilt on every load, so positions always match the newest adapter data.
        articles = new ArrayList<>();

        mainList.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(this));

        ArrayList<DataBean> articleBak = new ArrayList<>();

        // Headers get a null entry in articles so positions match the adapter
        for(MainNormalNewsPack mnnp : mainNewsPack.getMainNews().getNewsPack())
        {
            // Each news pack becomes one upper-cased header followed by its articles. For packs A
            // (two articles) and B (one), articleBak is [header A, a1, a2, header B, b1] and
            // articles is [null, a1, a2, null, b1].
            String currentPrefix = mnnp.getCategoryTitle().toUpperCase();
            articleBak.add(new ItemHeader(currentPrefix));
            articles.add(null);

            for(Article a: mnnp.getNews())
            {
                articleBak.add(a);
                articles.add(a);
            }
        }

        UserArticleViewBinder uab = new UserArticleViewBinder();
        // Two binders are registered, one for articles and one for headers, so the adapter can
        // draw both kinds of items in articleBak.
        stickyAdapter = new StickyHeaderViewAdapter(articleBak).RegisterItemType(uab).RegisterItemType(new ItemHeaderViewBinder());
        mainList.setAdapter(stickyAdapter);

        uab.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A header position finds null and is ignored; in the example above, position 4
                // opens b1.
                if(articles.get(position) != null)
                {
                    Intent i = new Intent(MainActivity.this, WebViewActivity.class);
                    i.putExtra("news_url", articles.get(position).getArticleLink());
                    i.putExtra("article_id", articles.get(position).getId());
                    i.putExtra("article_title", articles.get(position).getTitle());
                    startActivity(i);
                }
            }
        });
    }


    @Override
    public void onBackPressed()
    {
        // Back closes an open drawer first; only with the drawer closed does it leave the
        // activity.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returns true without inflating a menu resource here.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Each branch starts an activity and then still falls through to the superclass, whose
        // result is returned.
        if (id == R.id.action_user)
            initLoginActivity();
        else if(id == R.id.action_moj_jalverel)
        {
            // Starts the web view without the news_url or article extras that other callers pass.
            Intent i = new Intent(MainActivity.this, WebViewActivity.class);
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }

    private void initLoginActivity()
    {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // EasyImage checks the request code itself and acts only on results from the camera or
        // gallery it opened, so other results pass through untouched.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source) {

            }

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source) {
                //Handle the image
                Log.i("CAPTURE SUCCESFULL PICTURE", imageFile.getAbsolutePath());
                Intent i = new Intent(MainActivity.this, IReportActivity.class);
                // The report screen gets the file type and the absolute path of the picked image.
                i.putExtra("fileType", MainApplication.FileType.PICTURE);
                i.putExtra("filePath", imageFile.getAbsolutePath());

                startActivity(i);
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source) {
                //Remove the photo taken before the camera capture was canceled
                if (source == EasyImage.ImageSource.CAMERA) {
                    // A camera photo taken before the user cancelled is deleted so it is not left
                    // in storage.
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(MainActivity.this);
                    if (photoFile != null) photoFile.delete();
                }
            }
        });

        // Video results are handled only when isVideoCaptureCall is set; this class sets it to
        // false in onCreate.
        if(isVideoCaptureCall) {
            if (resultCode == RESULT_OK) {
                // On RESULT_OK the capture activity returns the output path under this extra key,
                // and the path goes to the report screen as a video.
                filename = data.getStringExtra("com.jmolsmobile.extraoutputfilename");

                Log.i("CAPTURE SUCCESFULL", filename);

                Intent i = new Intent(MainActivity.this, IReportActivity.class);
                i.putExtra("fileType", MainApplication.FileType.VIDEO);
                i.putExtra("filePath", filename);

                startActivity(i);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Records this activity in the application object every time it comes to the foreground.
        MainApplication.getsInstance().currentActivity = this;
        Log.i("Current activity", "ACTIVITY CHANGED");

        // The token is checked only for an active login; if the check fails, it clears the login
        // flags before the label and buttons below read them.
        if(UserHandler.isActiveLogin())
            checkIfTokenExpired();

        setUsernameLabel();

        if(UserHandler.isActiveLogin())
            listingButton.setVisibility(View.VISIBLE);
        else
            listingButton.setVisibility(View.GONE);

        // The club-code button needs both an active login and a non-empty club code.
        if(UserHandler.getClubCode().isEmpty() || !UserHandler.isActiveLogin())
            codeButton.setVisibility(View.GONE);
        else
        {
            codeButton.setVisibility(View.VISIBLE);
        }
    }








    /**
     * Compares the token's expiry with the current time. Any exception (missing token, no comma in
     * the expiry text, parse failure) lands in the outer catch and clears the login and
     * archived-listing flags.
     */
    private void checkIfTokenExpired()
    {
        try
        {
            Date now = new Date();
            long current_time = now.getTime();



            Log.i("Token expiration", TokenHandler.getToken().getExpires_in());
            Date expire_date = null;
            // The expiry text is split on commas and the part after the first comma, trimmed, is
            // parsed as a date in the US locale; parse ignores any text after the seconds.
            String expireString = TokenHandler.getToken().getExpires_in().split(",")[1].trim();
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.US);

            try
            {
                // If parsing fails, expire_date stays null and getTime below throws, which the
                // outer catch handles.
                expire_date = inputFormat.parse(expireString);
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }

            long expired = expire_date.getTime();


            // Integer division truncates toward zero: 3 hours 59 minutes left gives 3 and triggers
            // a refresh, and an already expired token gives zero or a negative number and
            // refreshes as well.
            long hours = (expired - current_time) / 1000 / 60 / 60;


            // Refresh when fewer than 4 hours of validity remain
            if(hours < 4)
                refreshToken();
            else
                Log.i("TOKEN STILL VALID FOR", String.valueOf(hours));
        }
        catch(Exception e)
        {
            UserHandler.setIsActiveLogin(false);
            UserHandler.setCanSeeArchivedListing(false);
        }
    }


    private void refreshToken()
    {
        Log.i("TOKEN EXPIRED", "REFRESHING...");

        // Sends the "refresh_token" grant with the stored refresh token; on success the new token
        // replaces the saved one, and on failure only a log line is written and the old token
        // stays.
        MainApplication.apiServiceAuth.refreshToken("refresh_token", TokenHandler.getToken().getRefreshToken(),new retrofit.Callback<Token>() {
            @Override
            public void success(Token token, Response response)
            {
                TokenHandler.saveToken(token);
            }

            @Override
            public void failure(RetrofitError error)
            {
                Log.i("TOKEN FAIL", "FAILED");
            }
        });

    }



    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        // Unregisters before the superclass teardown so no LogoutEvent reaches this activity after
        // it is destroyed.
        bus.unregister(this);
        super.onDestroy();
    }










    /**
     * Builds a capture configuration at 480p and medium quality, passing the two numeric arguments
     * through as given.
     */
    private CaptureConfiguration getVideoCaptureConfiguration() {
        CaptureConfiguration configuration = new CaptureConfiguration(
                PredefinedCaptureConfigurations.CaptureResolution.RES_480P,
                PredefinedCaptureConfigurations.CaptureQuality.MEDIUM,
                15,
                -1
        );

        return configuration;
    }
}
