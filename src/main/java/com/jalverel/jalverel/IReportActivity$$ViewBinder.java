/*
 * Binds eight views of IReportActivity by id in bind, casting each view to its field's type, and
 * sets each of those fields back to null in unbind. Each lookup is a required one, so the source
 * layout must contain all eight ids. The quoted field name is the description used for that
 * binding.
 */
package com.jalverel.jalverel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.VideoView;

import butterknife.ButterKnife;

public class IReportActivity$$ViewBinder<T extends IReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Preview ids map to differently named fields: videoPreview fills videoPlaceholder and
    // imagePreview fills imagePlaceholder.
    view = finder.findRequiredView(source, R.id.videoPreview, "field 'videoPlaceholder'");
    target.videoPlaceholder = (VideoView) finder.castView(view, R.id.videoPreview, "field 'videoPlaceholder'");
    view = finder.findRequiredView(source, R.id.imagePreview, "field 'imagePlaceholder'");
    target.imagePlaceholder = (ImageView) finder.castView(view, R.id.imagePreview, "field 'imagePlaceholder'");
    view = finder.findRequiredView(source, R.id.progressAnimation, "field 'loading'");
    target.loading = (ProgressBar) finder.castView(view, R.id.progressAnimation, "field 'loading'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'categoryPicker'");
    target.categoryPicker = (Spinner) finder.castView(view, R.id.spinner, "field 'categoryPicker'");
    view = finder.findRequiredView(source, R.id.ireportTitle, "field 'title'");
    target.title = (EditText) finder.castView(view, R.id.ireportTitle, "field 'title'");
    view = finder.findRequiredView(source, R.id.ireportPhone, "field 'phone'");
    target.phone = (EditText) finder.castView(view, R.id.ireportPhone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.ireportDescription, "field 'description'");
    target.description = (EditText) finder.castView(view, R.id.ireportDescription, "field 'description'");
    // The resource id is spelled sendReposrtButton, and the binding has to use that exact name.
    view = finder.findRequiredView(source, R.id.sendReposrtButton, "field 'sendButton'");
    target.sendButton = (Button) finder.castView(view, R.id.sendReposrtButton, "field 'sendButton'");
  }

  /**
   * Clears the same eight fields that bind set, so none of them may be used after this call.
   */
  @Override public void unbind(T target) {
    target.videoPlaceholder = null;
    target.imagePlaceholder = null;
    target.loading = null;
    target.categoryPicker = null;
    target.title = null;
    target.phone = null;
    target.description = null;
    target.sendButton = null;
  }
}
