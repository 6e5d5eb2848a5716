/*
 * Connects FollowFragment's followingList field to the view with id recyclerView in the given
 * source, and clears that field on unbind so the fragment stops holding the view.
 */
package com.jalverel.jalverel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class FollowFragment$$ViewBinder<T extends FollowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'followingList'");
    target.followingList = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'followingList'");
  }

  @Override public void unbind(T target) {
    target.followingList = null;
  }
}
