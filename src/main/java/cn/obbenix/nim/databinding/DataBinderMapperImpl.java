package cn.obbenix.nim.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

/**
 * Data binding mapper, in the compiler's form, of the urge reminder layouts whose bindings are
 * built; the module's own cn.obbenix.nim.DataBinderMapperImpl waits with its other bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYURGEREMINDER = 1;
  private static final int LAYOUT_DIALOGURGESETTING = 2;
  private static final int LAYOUT_LAYOUTITEMURGEREMINDER = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_urge_reminder, LAYOUT_ACTIVITYURGEREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_urge_setting, LAYOUT_DIALOGURGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_urge_reminder, LAYOUT_LAYOUTITEMURGEREMINDER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYURGEREMINDER: {
          if ("layout/activity_urge_reminder_0".equals(tag)) {
            return new ActivityUrgeReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_urge_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGURGESETTING: {
          if ("layout/dialog_urge_setting_0".equals(tag)) {
            return new DialogUrgeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_urge_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMURGEREMINDER: {
          if ("layout/layout_item_urge_reminder_0".equals(tag)) {
            return new LayoutItemUrgeReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_urge_reminder is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/activity_urge_reminder_0": return R.layout.activity_urge_reminder;
      case "layout/dialog_urge_setting_0": return R.layout.dialog_urge_setting;
      case "layout/layout_item_urge_reminder_0": return R.layout.layout_item_urge_reminder;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
