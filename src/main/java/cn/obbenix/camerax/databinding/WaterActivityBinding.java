package cn.obbenix.camerax.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class WaterActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llLayout;

  @Nullable
  public final WaterItemOneBinding style1;

  @Nullable
  public final WaterItemTwoBinding style2;

  @Nullable
  public final WaterItemThreeBinding style3;

  @Nullable
  public final WaterItemFourBinding style4;

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  protected WaterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llLayout, WaterItemOneBinding style1, WaterItemTwoBinding style2, WaterItemThreeBinding style3, WaterItemFourBinding style4, android.widget.LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLayout = llLayout;
    this.style1 = style1;
    this.style2 = style2;
    this.style3 = style3;
    this.style4 = style4;
    this.rootLayout = rootLayout;
  }
}
