package cn.obbenix.app.webview;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.app.webview.databinding.TestWebBindingImpl;
import cn.obbenix.app.webview.databinding.WebviewActivityWebviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data binding mapper of cn.obbenix.app.webview, in the form the compiler writes: its two layouts
 * to their bindings and back.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_TESTWEB = 1;

  private static final int LAYOUT_WEBVIEWACTIVITYWEBVIEW = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_web, LAYOUT_TESTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_activity_webview, LAYOUT_WEBVIEWACTIVITYWEBVIEW);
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
        case  LAYOUT_TESTWEB: {
          if ("layout/test_web_0".equals(tag)) {
            return new TestWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for test_web is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWACTIVITYWEBVIEW: {
          if ("layout/webview_activity_webview_0".equals(tag)) {
            return new WebviewActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for webview_activity_webview is invalid. Received: " + tag);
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/test_web_0", R.layout.test_web);
      sKeys.put("layout/webview_activity_webview_0", R.layout.webview_activity_webview);
    }
  }
}
