/*
 * Assigns DownloadMenuActivity's view fields from the layout. Each id is found in source with
 * findRequiredView, which throws if the id is absent, and is cast to the field's type. The three
 * gradient text views are looked up a second time for the list, so the list holds the same objects
 * as the individual fields. No click listeners are set, so unbind has nothing to detach.
 */
package com.telvinia.launcher.activities;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.telvinia.cr.R;

import butterknife.internal.Utils;

public class DownloadMenuActivity_ViewBinding implements Unbinder {
  public DownloadMenuActivity_ViewBinding(DownloadMenuActivity target, View source) {
    target.downloadBackOn = Utils.castView(
        Utils.findRequiredView(source, R.id.download_back_on, "field 'downloadBackOn'"), R.id.download_back_on, "field 'downloadBackOn'", AppCompatImageView.class);
    target.downloadBackOff = Utils.castView(
        Utils.findRequiredView(source, R.id.download_back_off, "field 'downloadBackOff'"), R.id.download_back_off, "field 'downloadBackOff'", AppCompatImageView.class);
    target.downloadFront = Utils.castView(
        Utils.findRequiredView(source, R.id.download_front, "field 'downloadFront'"), R.id.download_front, "field 'downloadFront'", AppCompatImageView.class);
    target.currentFileTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.download_current_file, "field 'currentFileTextView'"), R.id.download_current_file, "field 'currentFileTextView'", TextView.class);
    target.downloadProgressTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.download_progress, "field 'downloadProgressTextView'"), R.id.download_progress, "field 'downloadProgressTextView'", TextView.class);
    target.downloadHelpTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.download_help_text1, "field 'downloadHelpTextView'"), R.id.download_help_text1, "field 'downloadHelpTextView'", TextView.class);
    target.backgroundVideo = Utils.castView(
        Utils.findRequiredView(source, R.id.background_video, "field 'backgroundVideo'"), R.id.background_video, "field 'backgroundVideo'", VideoView.class);
    // spinKit is declared as a plain View, so the found view is stored without a type cast.
    target.spinKit = Utils.findRequiredView(source, R.id.spin_kit, "field 'spinKit'");
    // The list follows the id order given here: current file, progress, then help text.
    target.gradientViews = Utils.listFilteringNull(new TextView[] {
      Utils.castView(Utils.findRequiredView(source, R.id.download_current_file, "field 'gradientViews'"), R.id.download_current_file, "field 'gradientViews'", TextView.class), 
      Utils.castView(Utils.findRequiredView(source, R.id.download_progress, "field 'gradientViews'"), R.id.download_progress, "field 'gradientViews'", TextView.class), 
      Utils.castView(Utils.findRequiredView(source, R.id.download_help_text1, "field 'gradientViews'"), R.id.download_help_text1, "field 'gradientViews'", TextView.class)
    });
  }

  /**
   * Empty because the constructor registers no listeners, and the activity keeps its view
   * references after unbinding.
   */
  public void unbind() {
  }
}
