/*
 * Binds a LinearLayout-rooted watermark item with four required TextViews for latitude, location,
 * longitude and time. bind finds each by id under rootView in that order and exits the labelled
 * block at the first miss. The NullPointerException thrown after the block reports that id.
 * containerLayout and rootView are the same LinearLayout.
 */
package cn.obbenix.camerax.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obbenix.camerax.R;

public final class WaterItemTwoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cameraLatitude;

  @NonNull
  public final TextView cameraLocation;

  @NonNull
  public final TextView cameraLongitude;

  @NonNull
  public final TextView cameraTime;

  @NonNull
  public final LinearLayout containerLayout;

  public WaterItemTwoBinding(@NonNull LinearLayout rootView, @NonNull TextView cameraLatitude,
      @NonNull TextView cameraLocation, @NonNull TextView cameraLongitude,
      @NonNull TextView cameraTime, @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.cameraLatitude = cameraLatitude;
    this.cameraLocation = cameraLocation;
    this.cameraLongitude = cameraLongitude;
    this.cameraTime = cameraTime;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterItemTwoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run latitude, location, longitude, then time. For example, if only camera_longitude
    // is absent, the first two succeed and id holds R.id.camera_longitude when the break happens.
    missingId: {
      id = R.id.camera_latitude;
      TextView cameraLatitude = ViewBindings.findChildViewById(rootView, id);
      if (cameraLatitude == null) {
        break missingId;
      }

      id = R.id.camera_location;
      TextView cameraLocation = ViewBindings.findChildViewById(rootView, id);
      if (cameraLocation == null) {
        break missingId;
      }

      id = R.id.camera_longitude;
      TextView cameraLongitude = ViewBindings.findChildViewById(rootView, id);
      if (cameraLongitude == null) {
        break missingId;
      }

      id = R.id.camera_time;
      TextView cameraTime = ViewBindings.findChildViewById(rootView, id);
      if (cameraTime == null) {
        break missingId;
      }

      // Unlike the other item bindings, this root must be a LinearLayout; a ConstraintLayout root
      // would throw ClassCastException here.
      LinearLayout containerLayout = (LinearLayout) rootView;

      return new WaterItemTwoBinding((LinearLayout) rootView, cameraLatitude, cameraLocation,
          cameraLongitude, cameraTime, containerLayout);
    }
    // Runs only after a break, because the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
