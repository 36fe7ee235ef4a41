/*
 * Maps the layout resources of this package to their data-binding classes and back. getDataBinder
 * turns an R.layout id into a local index from 1 to 15 through layoutIndexes, checks the root
 * view's tag against the expected "layout/<name>_0" string, and builds the matching binding.
 * getLayoutId goes the other way, from a tag string to an R.layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString names binding variable ids through InnerBrLookup.
 * collectDependencies lists the mappers of other packages so the data-binding library can merge
 * them with this one. All lookup tables are filled in static initializers when the class loads and
 * are only read afterwards.
 */
package cn.obbenix.startup;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.startup.databinding.DialogAxzoToolsBindingImpl;
import cn.obbenix.startup.databinding.DialogFullScreenLogBindingImpl;
import cn.obbenix.startup.databinding.DialogHttpLogBindingImpl;
import cn.obbenix.startup.databinding.DialogInputContentBindingImpl;
import cn.obbenix.startup.databinding.FragmentHttpLogKitBindingImpl;
import cn.obbenix.startup.databinding.FragmentSwitchNetEnvKitBindingImpl;
import cn.obbenix.startup.databinding.ItemHttpLogBindingImpl;
import cn.obbenix.startup.databinding.ItemRequestLogBindingImpl;
import cn.obbenix.startup.databinding.ItemRequestMethodBindingImpl;
import cn.obbenix.startup.databinding.ItemSettingKitBindingImpl;
import cn.obbenix.startup.databinding.ItemUserInfoKitBindingImpl;
import cn.obbenix.startup.databinding.StartupFragmentLogcatBindingImpl;
import cn.obbenix.startup.databinding.StartupItemLogcatBindingImpl;
import cn.obbenix.startup.databinding.StartupRnkitDialogBindingImpl;
import cn.obbenix.startup.databinding.StartupWebkitDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps an R.layout id to a local index from 1 to 15. SparseIntArray.get returns 0 for a missing
   * key, so 0 means the layout does not belong to this mapper; that is why both getDataBinder
   * overloads test for a value greater than 0.
   */
  public static final SparseIntArray layoutIndexes;

  static {
    // The initial capacity equals the 15 entries put below. Each index here must match the case of
    // the same number in getDataBinder, or a layout would be built with the wrong binding class.
    layoutIndexes = new SparseIntArray(15);
    layoutIndexes.put(R.layout.dialog_axzo_tools, 1);
    layoutIndexes.put(R.layout.dialog_full_screen_log, 2);
    layoutIndexes.put(R.layout.dialog_http_log, 3);
    layoutIndexes.put(R.layout.dialog_input_content, 4);
    layoutIndexes.put(R.layout.fragment_http_log_kit, 5);
    layoutIndexes.put(R.layout.fragment_switch_net_env_kit, 6);
    layoutIndexes.put(R.layout.item_http_log, 7);
    layoutIndexes.put(R.layout.item_request_log, 8);
    layoutIndexes.put(R.layout.item_request_method, 9);
    layoutIndexes.put(R.layout.item_setting_kit, 10);
    layoutIndexes.put(R.layout.item_user_info_kit, 11);
    layoutIndexes.put(R.layout.startup_fragment_logcat, 12);
    layoutIndexes.put(R.layout.startup_item_logcat, 13);
    layoutIndexes.put(R.layout.startup_rnkit_dialog, 14);
    layoutIndexes.put(R.layout.startup_webkit_dialog, 15);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 27 equals the number of mappers added below, one per package whose layouts
    // this mapper does not handle itself.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(27);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.obbenix.app_env.DataBinderMapperImpl());
    result.add(new cn.obbenix.app_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.applets_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.base.DataBinderMapperImpl());
    result.add(new cn.obbenix.book_keeping_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.camerax_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.common_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.community_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.device_monitor_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.facelib_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.frame_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.growingio_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.labour_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.login_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.map_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.nim_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.oss_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.panelbusiness_service.DataBinderMapperImpl());
    result.add(new cn.obbenix.pay_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.resources.DataBinderMapperImpl());
    result.add(new cn.obbenix.setting_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.smart_robot_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.startup_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.team_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.user_service.DataBinderMapperImpl());
    result.add(new cn.obbenix.webview_services.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_http_log yields 7 and leads to case 7. R.layout.activity_h5_url
    // is not in layoutIndexes, so it yields 0, skips the whole block and reaches the null return.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each case picks its binding by the tag string, so a view without a tag cannot be matched.
      // For a layout this mapper knows, that throws a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the exact "_0" tag is accepted. A view whose layout id is known but whose tag
          // differs ends in an IllegalArgumentException that names the layout and the tag it
          // received, and it never falls through to the null return.
          if("layout/dialog_axzo_tools_0".equals(tag)) {
            return new DialogAxzoToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_axzo_tools is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/dialog_full_screen_log_0".equals(tag)) {
            return new DialogFullScreenLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_full_screen_log is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/dialog_http_log_0".equals(tag)) {
            return new DialogHttpLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_http_log is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/dialog_input_content_0".equals(tag)) {
            return new DialogInputContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input_content is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/fragment_http_log_kit_0".equals(tag)) {
            return new FragmentHttpLogKitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_http_log_kit is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/fragment_switch_net_env_kit_0".equals(tag)) {
            return new FragmentSwitchNetEnvKitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_switch_net_env_kit is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/item_http_log_0".equals(tag)) {
            return new ItemHttpLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_http_log is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/item_request_log_0".equals(tag)) {
            return new ItemRequestLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_request_log is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/item_request_method_0".equals(tag)) {
            return new ItemRequestMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_request_method is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/item_setting_kit_0".equals(tag)) {
            return new ItemSettingKitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_kit is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/item_user_info_kit_0".equals(tag)) {
            return new ItemUserInfoKitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_info_kit is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/startup_fragment_logcat_0".equals(tag)) {
            return new StartupFragmentLogcatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for startup_fragment_logcat is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/startup_item_logcat_0".equals(tag)) {
            return new StartupItemLogcatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for startup_item_logcat is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/startup_rnkit_dialog_0".equals(tag)) {
            return new StartupRnkitDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for startup_rnkit_dialog is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/startup_webkit_dialog_0".equals(tag)) {
            return new StartupWebkitDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for startup_webkit_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIndexes has no entry for layoutId, which marks a layout this mapper
    // does not handle.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout, the only work is to require a tag on the first view. After that check
    // the method returns null for every layout id, so no binding is ever built from several root
    // views here.
    int localizedLayoutId =  layoutIndexes.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown key, and the check keeps the auto-unboxing from
    // throwing. For example, "layout/dialog_http_log_0" gives R.layout.dialog_http_log, while any
    // other string gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than the four keys 0 to 3. That null is passed
    // on to the caller unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names binding variable ids. Id 0 is "_all", and ids 1 to 3 are the variable names put in the
   * block below.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "contentLabel");
      sKeys.put(2, "data");
      sKeys.put(3, "hintLabel");
    }
  }

  /**
   * Maps tag strings back to R.layout ids. Each key must equal, character for character, the
   * string that getDataBinder compares for the same layout; otherwise getLayoutId and
   * getDataBinder would disagree about which tags belong to which layout.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/dialog_axzo_tools_0", R.layout.dialog_axzo_tools);
      sKeys.put("layout/dialog_full_screen_log_0", R.layout.dialog_full_screen_log);
      sKeys.put("layout/dialog_http_log_0", R.layout.dialog_http_log);
      sKeys.put("layout/dialog_input_content_0", R.layout.dialog_input_content);
      sKeys.put("layout/fragment_http_log_kit_0", R.layout.fragment_http_log_kit);
      sKeys.put("layout/fragment_switch_net_env_kit_0", R.layout.fragment_switch_net_env_kit);
      sKeys.put("layout/item_http_log_0", R.layout.item_http_log);
      sKeys.put("layout/item_request_log_0", R.layout.item_request_log);
      sKeys.put("layout/item_request_method_0", R.layout.item_request_method);
      sKeys.put("layout/item_setting_kit_0", R.layout.item_setting_kit);
      sKeys.put("layout/item_user_info_kit_0", R.layout.item_user_info_kit);
      sKeys.put("layout/startup_fragment_logcat_0", R.layout.startup_fragment_logcat);
      sKeys.put("layout/startup_item_logcat_0", R.layout.startup_item_logcat);
      sKeys.put("layout/startup_rnkit_dialog_0", R.layout.startup_rnkit_dialog);
      sKeys.put("layout/startup_webkit_dialog_0", R.layout.startup_webkit_dialog);
    }
  }
}
