/*
 * Binding for a web view screen that exposes three views from its layout: a progress bar, a title
 * bar and a frame layout container; it has no bindable variables.
 */
package cn.obbenix.app.webview.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.ui.weights.AxzTitleBar;
import cn.obbenix.ui.weights.ProgressBarView;

public abstract class WebviewActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBarView progressBar;

  @NonNull
  public final AxzTitleBar titleBar;

  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * All three views are supplied by the caller and fixed once the base constructor has run.
   */
  public WebviewActivityWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBarView progressBar, AxzTitleBar titleBar,
      FrameLayout webviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.webviewContainer = webviewContainer;
  }
}
