/*
 * Either forwards a notification payload to MainActivity and closes, or shows a web page in a
 * WebView under a toolbar with the article title and an up arrow. The extra key for the URL comes
 * from urlExtra(). A subclass can therefore read a different key while reusing the same screen.
 */
package com.jalverel.jalverel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalverel.jalverel.R;
import com.jalverel.jalverel.appsettings.MainApplication;
import com.jalverel.jalverel.objects.NotificationTrigerObject;

/**
 * Shows an article ("news_url", title "article_title"); a notification's "triger" is handed to MainActivity instead.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        NotificationTrigerObject nto = getIntent().getParcelableExtra("triger");
        // This check runs before setContentView, so a forwarded launch does not inflate the
        // layout. The return ends onCreate right after finish().
        if (nto != null) {
            Intent i = new Intent(this, MainActivity.class);
            i.putExtra("triger", nto);
            startActivity(i);
            finish();
            return;
        }

        setContentView(R.layout.activity_web_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            String title = getIntent().getStringExtra("article_title");
            // A missing title falls back to an empty string, so the toolbar shows no title at all.
            getSupportActionBar().setTitle(title != null ? title : "");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        WebView webView = (WebView) findViewById(R.id.webView);
        // A plain WebViewClient keeps tapped links loading inside this WebView instead of opening
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(urlExtra());
        // Without a URL the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** The extra that holds the page to show. */
    protected String urlExtra() {
        return "news_url";
    }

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

        MainApplication.getsInstance().currentActivity = this;
        Log.i("Current activity", "ACTIVITY CHANGED");
    }
}
