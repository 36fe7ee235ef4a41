package cn.obbenix.camerax;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import cn.obbenix.camerax.databinding.CameraActivityBindingImpl;
import cn.obbenix.camerax.databinding.WaterActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id to a dense index from 1 to 2, which selects a case in
   * getDataBinder. Adding a layout needs matching entries here, in that switch, and in
   * InnerLayoutIdLookup.
   */
  public static final SparseIntArray layoutIndexById = new SparseIntArray(2);

  static {
    layoutIndexById.put(R.layout.camera_activity, 1);
    layoutIndexById.put(R.layout.water_activity, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds the mappers of the modules this one depends on, 11 in all, matching the
    // initial capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.obbenix.app_env.DataBinderMapperImpl());
    result.add(new cn.obbenix.app_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.base.DataBinderMapperImpl());
    result.add(new cn.obbenix.camerax_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.growingio_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.map_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.oss_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.resources.DataBinderMapperImpl());
    result.add(new cn.obbenix.startup_services.DataBinderMapperImpl());
    result.add(new cn.obbenix.user_service.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id it does not hold. Indices start at 1, so 0 means the
    // layout is not one of the 2 listed here and the method falls through to return null.
    int localizedLayoutId = layoutIndexById.get(layoutId);
    // Only layouts registered in this module get past this check. Any other layout id returns null
    // rather than throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view inflated from one of this module's layouts must carry a tag. An untagged view
      // throws here instead of yielding null, so a caller cannot mistake it for an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case number must equal the index stored for the matching layout in layoutIndexById.
      // If an index is renumbered without its case, this switch builds the wrong binding class or
      // none at all.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/camera_activity_0".equals(tag)) {
            return new CameraActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_activity is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/water_activity_0".equals(tag)) {
            return new WaterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for water_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. Only views[0] is read after this.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexById.get(layoutId);
    // For a known layout, an untagged first view still throws. Every other path returns null, so
    // no layout here is ever bound from a view array.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Unboxing tmpVal directly would throw on a missing key, so a missing key is turned into 0
    // first. For example, "layout/water_activity_0" gives R.layout.water_activity, while an unlisted tag
    // gives 0.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 2, so callers can receive null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Binding ids and their names; id 0 is the "_all" entry and 1 and 2 are the named properties.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is kept as "_all", separate from the named properties.
      sKeys.put(0, "_all");
      sKeys.put(1, "location");
      sKeys.put(2, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys must be the same strings getDataBinder compares tags against. A key that differs from
     * its case string makes getLayoutId and getDataBinder disagree about the same layout.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/camera_activity_0", R.layout.camera_activity);
      sKeys.put("layout/water_activity_0", R.layout.water_activity);
    }
  }
}
