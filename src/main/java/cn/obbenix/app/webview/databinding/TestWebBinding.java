package cn.obbenix.app.webview.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tencent.smtt.sdk.WebView;

public abstract class TestWebBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  protected TestWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }
}
