/*
 * Binds a ConstraintLayout-rooted watermark item by finding its camera_location and camera_time
 * TextViews. bind looks up each id in order, and the first missing one jumps out of the labelled
 * block with id still holding its value. That id is turned into a resource name for a
 * NullPointerException message. The root doubles as containerLayout.
 */
package cn.obbenix.camerax.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obbenix.camerax.R;

public final class WaterItemFourBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cameraLocation;

  @NonNull
  public final TextView cameraTime;

  @NonNull
  public final ConstraintLayout containerLayout;

  public WaterItemFourBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cameraLocation, @NonNull TextView cameraTime,
      @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.cameraLocation = cameraLocation;
    this.cameraTime = cameraTime;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterItemFourBinding bind(@NonNull View rootView) {
    int id;
    // The break carries no value, so the error names the last id assigned before it. For example,
    // if camera_location is found but camera_time is not, id is R.id.camera_time and the message
    // ends in id/camera_time.
    missingId: {
      id = R.id.camera_location;
      TextView cameraLocation = ViewBindings.findChildViewById(rootView, id);
      if (cameraLocation == null) {
        break missingId;
      }

      id = R.id.camera_time;
      TextView cameraTime = ViewBindings.findChildViewById(rootView, id);
      if (cameraTime == null) {
        break missingId;
      }

      // This is the same object as rootView. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new WaterItemFourBinding((ConstraintLayout) rootView, cameraLocation, cameraTime,
          containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
