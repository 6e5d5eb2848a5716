/*
 * Connects the category screen's fields to its layout views and releases them again. bind looks up
 * each required view by its resource id in the given source, casts it to the field's declared type
 * and stores it on the target. unbind sets the same eleven fields back to null. The two methods
 * must stay in step, so a field bound in one should be cleared in the other.
 */
package com.jalverel.jalverel.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.joanzapata.iconify.widget.IconTextView;
import com.jalverel.jalverel.R;
import com.jalverel.jalverel.custom.MyTextView;

public class SingleCategory$$ViewBinder<T extends com.jalverel.jalverel.activities.SingleCategory> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, so every id listed here must
   * exist in the inflated layout. The quoted text names the field in that failure message.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatarImage, "field 'avatarImage'");
    target.avatarImage = (ImageView) finder.castView(view, R.id.avatarImage, "field 'avatarImage'");
    // Field names do not always match the ids: categoryMainImage fills categoryImage, and further
    // down header, noItemsPlaceholder, followIcon and followTextLabel also fill fields with
    // different names.
    view = finder.findRequiredView(source, R.id.categoryMainImage, "field 'categoryImage'");
    target.categoryImage = (ImageView) finder.castView(view, R.id.categoryMainImage, "field 'categoryImage'");
    view = finder.findRequiredView(source, R.id.categoryTitle, "field 'title'");
    target.title = (MyTextView) finder.castView(view, R.id.categoryTitle, "field 'title'");
    view = finder.findRequiredView(source, R.id.skrbnikName, "field 'skrbnikName'");
    target.skrbnikName = (MyTextView) finder.castView(view, R.id.skrbnikName, "field 'skrbnikName'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mainList'");
    target.mainList = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mainList'");
    view = finder.findRequiredView(source, R.id.header, "field 'topNewsHeader'");
    target.topNewsHeader = (RecyclerViewHeader) finder.castView(view, R.id.header, "field 'topNewsHeader'");
    view = finder.findRequiredView(source, R.id.loader, "field 'loader'");
    target.loader = (RelativeLayout) finder.castView(view, R.id.loader, "field 'loader'");
    view = finder.findRequiredView(source, R.id.noItemsPlaceholder, "field 'noitems'");
    target.noitems = (RelativeLayout) finder.castView(view, R.id.noItemsPlaceholder, "field 'noitems'");
    // The followIcon view is cast to a LinearLayout, so the layout must declare that id on a
    // LinearLayout or the cast fails.
    view = finder.findRequiredView(source, R.id.followIcon, "field 'followPlaceholder'");
    target.followPlaceholder = (LinearLayout) finder.castView(view, R.id.followIcon, "field 'followPlaceholder'");
    view = finder.findRequiredView(source, R.id.followText, "field 'followText'");
    target.followText = (IconTextView) finder.castView(view, R.id.followText, "field 'followText'");
    view = finder.findRequiredView(source, R.id.followTextLabel, "field 'followLabel'");
    target.followLabel = (MyTextView) finder.castView(view, R.id.followTextLabel, "field 'followLabel'");
  }

  /**
   * Clears every reference set in bind, so the target no longer holds any of the views.
   */
  @Override public void unbind(T target) {
    target.avatarImage = null;
    target.categoryImage = null;
    target.title = null;
    target.skrbnikName = null;
    target.mainList = null;
    target.topNewsHeader = null;
    target.loader = null;
    target.noitems = null;
    target.followPlaceholder = null;
    target.followText = null;
    target.followLabel = null;
  }
}
