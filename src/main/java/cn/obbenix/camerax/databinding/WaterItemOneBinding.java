/*
 * Binds a ConstraintLayout-rooted watermark item with four required TextViews: address, date, day
 * and time. bind searches rootView for each id in that order and stops at the first absent one.
 * The id variable then names that view in the NullPointerException thrown after the labelled
 * block. containerLayout is the root itself.
 */
package cn.obbenix.camerax.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obbenix.camerax.R;

public final class WaterItemOneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cameraAddress;

  @NonNull
  public final TextView cameraDate;

  @NonNull
  public final TextView cameraDay;

  @NonNull
  public final TextView cameraTime;

  @NonNull
  public final ConstraintLayout containerLayout;

  public WaterItemOneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cameraAddress,
      @NonNull TextView cameraDate, @NonNull TextView cameraDay, @NonNull TextView cameraTime,
      @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.cameraAddress = cameraAddress;
    this.cameraDate = cameraDate;
    this.cameraDay = cameraDay;
    this.cameraTime = cameraTime;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterItemOneBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides what the error reports. If camera_date and camera_time are both
    // missing, the date lookup breaks first, so only camera_date is named.
    missingId: {
      id = R.id.camera_address;
      TextView cameraAddress = ViewBindings.findChildViewById(rootView, id);
      if (cameraAddress == null) {
        break missingId;
      }

      id = R.id.camera_date;
      TextView cameraDate = ViewBindings.findChildViewById(rootView, id);
      if (cameraDate == null) {
        break missingId;
      }

      id = R.id.camera_day;
      TextView cameraDay = ViewBindings.findChildViewById(rootView, id);
      if (cameraDay == null) {
        break missingId;
      }

      id = R.id.camera_time;
      TextView cameraTime = ViewBindings.findChildViewById(rootView, id);
      if (cameraTime == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here instead of the missing-view error.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new WaterItemOneBinding((ConstraintLayout) rootView, cameraAddress, cameraDate,
          cameraDay, cameraTime, containerLayout);
    }
    // getResourceName returns the full package:type/entry form, so the message names, for example,
    // id/camera_day with its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
