/*
 * Attaches the back button, title, underline and list views of a PodRubrikaFragment layout to its
 * fields, and nulls them in unbind. Each view is required, so a missing id makes bind fail.
 */
package com.jalverel.jalverel.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalverel.jalverel.R;
import com.jalverel.jalverel.custom.MyTextView;

public class PodRubrikaFragment$$ViewBinder<T extends com.jalverel.jalverel.activities.PodRubrikaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.podRubrikeBackButton, "field 'backButton'");
    target.backButton = finder.castView(view, R.id.podRubrikeBackButton, "field 'backButton'");
    view = finder.findRequiredView(source, R.id.rubrikaTitle, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.rubrikaTitle, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.orangeUnderLiner, "field 'underLiner'");
    // underLiner is declared as a plain View, so the found view is stored without a cast.
    target.underLiner = view;
    view = finder.findRequiredView(source, R.id.recyclerViewPodRubrike, "field 'podRubrikeList'");
    target.podRubrikeList = finder.castView(view, R.id.recyclerViewPodRubrike, "field 'podRubrikeList'");
  }

  /**
   * Mirrors bind field for field; keep both in step when adding a view.
   */
  @Override public void unbind(T target) {
    target.backButton = null;
    target.titleText = null;
    target.underLiner = null;
    target.podRubrikeList = null;
  }
}
