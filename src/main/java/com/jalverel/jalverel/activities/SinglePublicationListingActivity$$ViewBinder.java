/*
 * Connects the pagesList field to the singlePublicationRecycler view in bind by casting it to
 * RecyclerView, and sets the field back to null in unbind.
 */
package com.jalverel.jalverel.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalverel.jalverel.R;

public class SinglePublicationListingActivity$$ViewBinder<T extends com.jalverel.jalverel.activities.SinglePublicationListingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.singlePublicationRecycler, "field 'pagesList'");
    target.pagesList = (RecyclerView) finder.castView(view, R.id.singlePublicationRecycler, "field 'pagesList'");
  }

  @Override public void unbind(T target) {
    target.pagesList = null;
  }
}
