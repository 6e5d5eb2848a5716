/*
 * Attaches eight views of a ProfileActivity layout to the activity's fields and nulls them on
 * unbind. Each lookup is required and cast to the field's type, so a missing id or mismatched type
 * makes bind fail and names the field.
 */
package com.jalverel.jalverel.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jalverel.jalverel.R;
import com.jalverel.jalverel.custom.MyTextView;

public class ProfileActivity$$ViewBinder<T extends com.jalverel.jalverel.activities.ProfileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Works for both the phone and tablet profile layouts only if each of them contains all eight
   * ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.usernameText, "field 'username'");
    target.username = finder.castView(view, R.id.usernameText, "field 'username'");
    view = finder.findRequiredView(source, R.id.emailText, "field 'email'");
    target.email = finder.castView(view, R.id.emailText, "field 'email'");
    // The logoutButton field is filled from the view with id logoutPlaceholder.
    view = finder.findRequiredView(source, R.id.logoutPlaceholder, "field 'logoutButton'");
    target.logoutButton = finder.castView(view, R.id.logoutPlaceholder, "field 'logoutButton'");
    view = finder.findRequiredView(source, R.id.viewPagerFollowing, "field 'followingPager'");
    target.followingPager = finder.castView(view, R.id.viewPagerFollowing, "field 'followingPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.listingButton, "field 'listingButton'");
    target.listingButton = finder.castView(view, R.id.listingButton, "field 'listingButton'");
    view = finder.findRequiredView(source, R.id.loader, "field 'loader'");
    target.loader = finder.castView(view, R.id.loader, "field 'loader'");
    view = finder.findRequiredView(source, R.id.codeButton, "field 'codeButton'");
    target.codeButton = finder.castView(view, R.id.codeButton, "field 'codeButton'");
  }

  /**
   * Clears exactly the fields bind set; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.username = null;
    target.email = null;
    target.logoutButton = null;
    target.followingPager = null;
    target.tabs = null;
    target.listingButton = null;
    target.loader = null;
    target.codeButton = null;
  }
}
