/*
 * Maps this module's thirteen data-bound layouts to their binding classes, and lists the mappers
 * of the modules it depends on. Each layout is keyed twice. layoutIdMap turns a resource id into a
 * local number from 1 to 13, which picks a switch case in getDataBinder. InnerLayoutIdLookup turns
 * the root tag string back into the resource id for getLayoutId. The tag compared in each switch
 * case and the matching InnerLayoutIdLookup key are the same "layout/<name>_0" string, so both
 * tables and the switch must change together when a layout is added or renamed.
 */
package cn.obbenix.map;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.map.databinding.ActivityMapDemoBindingImpl;
import cn.obbenix.map.databinding.ActivityMapPreviewBindingImpl;
import cn.obbenix.map.databinding.DialogNearbyPoiSelectBindingImpl;
import cn.obbenix.map.databinding.MapActivityMapBindingImpl;
import cn.obbenix.map.databinding.MapActivityMapGeoFenceBindingImpl;
import cn.obbenix.map.databinding.MapDialogNavigateBindingImpl;
import cn.obbenix.map.databinding.MapFragmentMapBindingImpl;
import cn.obbenix.map.databinding.MapItemAddressBindingImpl;
import cn.obbenix.map.databinding.MapItemNearbyAddressBindingImpl;
import cn.obbenix.map.databinding.MapItemNoShowAddressHeadBindingImpl;
import cn.obbenix.map.databinding.MapItemSelectBindingImpl;
import cn.obbenix.map.databinding.MapLayoutAddressTipBindingImpl;
import cn.obbenix.map.databinding.MapLayoutAddressTipV2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a resource id to a local number. SparseIntArray.get returns 0 for an id it does not hold,
   * and both getDataBinder methods read 0 as "not a layout of this module", so no entry may use 0.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(13);

  static {
    layoutIdMap.put(R.layout.activity_map_demo, 1);
    layoutIdMap.put(R.layout.activity_map_preview, 2);
    layoutIdMap.put(R.layout.dialog_nearby_poi_select, 3);
    layoutIdMap.put(R.layout.map_activity_map, 4);
    layoutIdMap.put(R.layout.map_activity_map_geo_fence, 5);
    layoutIdMap.put(R.layout.map_dialog_navigate, 6);
    layoutIdMap.put(R.layout.map_fragment_map, 7);
    layoutIdMap.put(R.layout.map_item_address, 8);
    layoutIdMap.put(R.layout.map_item_nearby_address, 9);
    layoutIdMap.put(R.layout.map_item_no_show_address_head, 10);
    layoutIdMap.put(R.layout.map_item_select, 11);
    layoutIdMap.put(R.layout.map_layout_address_tip, 12);
    layoutIdMap.put(R.layout.map_layout_address_tip_v2, 13);
  }

  /**
   * Builds a new list on every call, holding eight mappers: the base adapters' mapper and one for
   * each of seven modules. This lets layouts and binding ids defined in those modules be resolved
   * as well as the ones listed here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.obbenix.app_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.base.DataBinderMapperImpl());
    result.add(new cn.obbenix.common_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.login_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.map_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.resources.DataBinderMapperImpl());
    result.add(new cn.obbenix.user_service.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up the local number for layoutId, requires the root view to have a tag, and builds the
   * binding only if the tag equals that layout's string. Example: the id of map_item_select gives
   * 11, and a root tagged "layout/map_item_select_0" yields a MapItemSelectBindingImpl. Any other
   * tag on that root throws IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // An id that is not in the table gives 0, which skips the tag check entirely and falls through
    // to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, an untagged root throws at once instead of returning null, because
      // without a tag no case can confirm that the view matches the layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_map_demo_0".equals(tag)) {
            return new ActivityMapDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_demo is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_map_preview_0".equals(tag)) {
            return new ActivityMapPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_preview is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_nearby_poi_select_0".equals(tag)) {
            return new DialogNearbyPoiSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nearby_poi_select is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/map_activity_map_0".equals(tag)) {
            return new MapActivityMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_activity_map is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/map_activity_map_geo_fence_0".equals(tag)) {
            return new MapActivityMapGeoFenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_activity_map_geo_fence is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/map_dialog_navigate_0".equals(tag)) {
            return new MapDialogNavigateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_dialog_navigate is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/map_fragment_map_0".equals(tag)) {
            return new MapFragmentMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_fragment_map is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/map_item_address_0".equals(tag)) {
            return new MapItemAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_item_address is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/map_item_nearby_address_0".equals(tag)) {
            return new MapItemNearbyAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_item_nearby_address is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/map_item_no_show_address_head_0".equals(tag)) {
            return new MapItemNoShowAddressHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_item_no_show_address_head is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/map_item_select_0".equals(tag)) {
            return new MapItemSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_item_select is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/map_layout_address_tip_0".equals(tag)) {
            return new MapLayoutAddressTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_layout_address_tip is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/map_layout_address_tip_v2_0".equals(tag)) {
            return new MapLayoutAddressTipV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_layout_address_tip_v2 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from layoutIdMap, since every local number 1 to 13 has a
    // case that either returns or throws.
    return null;
  }

  /**
   * Returns null for a null or empty array. For a known layout it only checks that the first view
   * has a tag (throwing if not) and then still returns null, as no case here builds a binding from
   * several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag such as "layout/map_fragment_map_0" to its resource id. A null
   * tag and a tag absent from the table both return 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Testing for null before unboxing keeps an unknown tag from throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for binding ids 0 to 2, and null for any other id, because
   * SparseArray.get yields null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Binding-id-to-name table, where 0 is the "_all" entry. Because it sits in a nested class, it
   * is filled only when convertBrIdToString first touches it.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "contentLabel");
      sKeys.put(2, "hintLabel");
    }
  }

  /**
   * Tag-to-resource-id table for getLayoutId, also filled lazily on first use. Each key must equal
   * the tag compared in the matching getDataBinder case, or the two methods will disagree about
   * the same view.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_map_demo_0", R.layout.activity_map_demo);
      sKeys.put("layout/activity_map_preview_0", R.layout.activity_map_preview);
      sKeys.put("layout/dialog_nearby_poi_select_0", R.layout.dialog_nearby_poi_select);
      sKeys.put("layout/map_activity_map_0", R.layout.map_activity_map);
      sKeys.put("layout/map_activity_map_geo_fence_0", R.layout.map_activity_map_geo_fence);
      sKeys.put("layout/map_dialog_navigate_0", R.layout.map_dialog_navigate);
      sKeys.put("layout/map_fragment_map_0", R.layout.map_fragment_map);
      sKeys.put("layout/map_item_address_0", R.layout.map_item_address);
      sKeys.put("layout/map_item_nearby_address_0", R.layout.map_item_nearby_address);
      sKeys.put("layout/map_item_no_show_address_head_0", R.layout.map_item_no_show_address_head);
      sKeys.put("layout/map_item_select_0", R.layout.map_item_select);
      sKeys.put("layout/map_layout_address_tip_0", R.layout.map_layout_address_tip);
      sKeys.put("layout/map_layout_address_tip_v2_0", R.layout.map_layout_address_tip_v2);
    }
  }
}
