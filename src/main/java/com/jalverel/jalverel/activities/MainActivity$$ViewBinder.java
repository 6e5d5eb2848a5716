/*
 * Attaches the twelve views of a MainActivity layout to the activity's fields and clears them
 * again. bind looks up each view by resource id through the finder and casts it to the field's
 * declared type. The quoted text names the field in any failure message. unbind nulls the same
 * twelve fields so the activity no longer holds the views; the fields are only usable between the
 * two calls.
 */
package com.jalverel.jalverel.activities;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;
import com.rd.PageIndicatorView;
import com.jalverel.jalverel.R;
import com.jalverel.jalverel.custom.MyTextView;

/**
 * T is bounded by MainActivity so that each assignment below type-checks against that activity's
 * fields.
 */
public class MainActivity$$ViewBinder<T extends com.jalverel.jalverel.activities.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, such as the activity itself; every lookup is
   * required, so a layout lacking any of these ids makes bind fail instead of leaving a field
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and castView throws when the found view does
    // not match the field type; both messages include the quoted field description.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mainList'");
    target.mainList = finder.castView(view, R.id.recyclerView, "field 'mainList'");
    view = finder.findRequiredView(source, R.id.recyclerViewRubrike, "field 'rubrikeList'");
    target.rubrikeList = finder.castView(view, R.id.recyclerViewRubrike, "field 'rubrikeList'");
    view = finder.findRequiredView(source, R.id.topNewsViewPager, "field 'topNewsPager'");
    target.topNewsPager = finder.castView(view, R.id.topNewsViewPager, "field 'topNewsPager'");
    view = finder.findRequiredView(source, R.id.pageIndicatorView, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.pageIndicatorView, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.loginButton, "field 'loginButton'");
    target.loginButton = finder.castView(view, R.id.loginButton, "field 'loginButton'");
    view = finder.findRequiredView(source, R.id.loader, "field 'loader'");
    target.loader = finder.castView(view, R.id.loader, "field 'loader'");
    view = finder.findRequiredView(source, R.id.mainButton, "field 'mainButton'");
    target.mainButton = finder.castView(view, R.id.mainButton, "field 'mainButton'");
    view = finder.findRequiredView(source, R.id.listingButton, "field 'listingButton'");
    target.listingButton = finder.castView(view, R.id.listingButton, "field 'listingButton'");
    view = finder.findRequiredView(source, R.id.usernameLabel, "field 'usernameLabel'");
    target.usernameLabel = finder.castView(view, R.id.usernameLabel, "field 'usernameLabel'");
    view = finder.findRequiredView(source, R.id.shopButton, "field 'shopButton'");
    target.shopButton = finder.castView(view, R.id.shopButton, "field 'shopButton'");
    view = finder.findRequiredView(source, R.id.codeButton, "field 'codeButton'");
    target.codeButton = finder.castView(view, R.id.codeButton, "field 'codeButton'");
    // The field name differs from the id here: refreshHolder receives the view with id
    // swipeRefreshLayout.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'refreshHolder'");
    target.refreshHolder = finder.castView(view, R.id.swipeRefreshLayout, "field 'refreshHolder'");
  }

  /**
   * Covers exactly the fields bind assigned, so a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.mainList = null;
    target.rubrikeList = null;
    target.topNewsPager = null;
    target.indicator = null;
    target.loginButton = null;
    target.loader = null;
    target.mainButton = null;
    target.listingButton = null;
    target.usernameLabel = null;
    target.shopButton = null;
    target.codeButton = null;
    target.refreshHolder = null;
  }
}
