package cn.obbenix.labour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.labour.R;

/**
 * Binding of layout/view_labour_detail_share: its views with ids, no variables.
 */
public class ViewLabourDetailShareBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.shareAppletView, 1);
    sViewsWithIds.put(R.id.rewardShareLayout, 2);
    sViewsWithIds.put(R.id.appletExpect, 3);
    sViewsWithIds.put(R.id.appletUnitPrice, 4);
    sViewsWithIds.put(R.id.appletQualifier, 5);
    sViewsWithIds.put(R.id.appletOtherCondition, 6);
    sViewsWithIds.put(R.id.appletName, 7);
    sViewsWithIds.put(R.id.appletAddress, 8);
    sViewsWithIds.put(R.id.leftCountTv, 9);
    sViewsWithIds.put(R.id.appletShareRecyclerView, 10);
    sViewsWithIds.put(R.id.ivSearchTip, 11);
    sViewsWithIds.put(R.id.sharePosterLayout, 12);
    sViewsWithIds.put(R.id.quoteStatistics, 13);
    sViewsWithIds.put(R.id.quoteTv, 14);
    sViewsWithIds.put(R.id.tagsRecyclerView, 15);
    sViewsWithIds.put(R.id.workRequestRecyclerView, 16);
    sViewsWithIds.put(R.id.otherRequestTv, 17);
    sViewsWithIds.put(R.id.orgLogoImage, 18);
    sViewsWithIds.put(R.id.partnerName, 19);
    sViewsWithIds.put(R.id.realNameAuthView, 20);
    sViewsWithIds.put(R.id.qrcodeImage, 21);
  }

  @NonNull
  public final android.widget.RelativeLayout shareAppletView;
  @NonNull
  public final android.view.View rewardShareLayout;
  @NonNull
  public final android.widget.TextView appletExpect;
  @NonNull
  public final android.widget.TextView appletUnitPrice;
  @NonNull
  public final android.widget.TextView appletQualifier;
  @NonNull
  public final android.widget.TextView appletOtherCondition;
  @NonNull
  public final android.widget.TextView appletName;
  @NonNull
  public final android.widget.TextView appletAddress;
  @NonNull
  public final android.widget.TextView leftCountTv;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView appletShareRecyclerView;
  @NonNull
  public final android.widget.TextView ivSearchTip;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout sharePosterLayout;
  @NonNull
  public final android.widget.TextView quoteStatistics;
  @NonNull
  public final android.widget.TextView quoteTv;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView tagsRecyclerView;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView workRequestRecyclerView;
  @NonNull
  public final android.widget.TextView otherRequestTv;
  @NonNull
  public final android.widget.ImageView orgLogoImage;
  @NonNull
  public final android.widget.TextView partnerName;
  @NonNull
  public final android.view.View realNameAuthView;
  @NonNull
  public final android.widget.ImageView qrcodeImage;

  public ViewLabourDetailShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
  }

  private ViewLabourDetailShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.shareAppletView = (android.widget.RelativeLayout) bindings[1];
    this.rewardShareLayout = (android.view.View) bindings[2];
    this.appletExpect = (android.widget.TextView) bindings[3];
    this.appletUnitPrice = (android.widget.TextView) bindings[4];
    this.appletQualifier = (android.widget.TextView) bindings[5];
    this.appletOtherCondition = (android.widget.TextView) bindings[6];
    this.appletName = (android.widget.TextView) bindings[7];
    this.appletAddress = (android.widget.TextView) bindings[8];
    this.leftCountTv = (android.widget.TextView) bindings[9];
    this.appletShareRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[10];
    this.ivSearchTip = (android.widget.TextView) bindings[11];
    this.sharePosterLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
    this.quoteStatistics = (android.widget.TextView) bindings[13];
    this.quoteTv = (android.widget.TextView) bindings[14];
    this.tagsRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[15];
    this.workRequestRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[16];
    this.otherRequestTv = (android.widget.TextView) bindings[17];
    this.orgLogoImage = (android.widget.ImageView) bindings[18];
    this.partnerName = (android.widget.TextView) bindings[19];
    this.realNameAuthView = (android.view.View) bindings[20];
    this.qrcodeImage = (android.widget.ImageView) bindings[21];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static ViewLabourDetailShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewLabourDetailShareBinding>inflateInternal(inflater, R.layout.view_labour_detail_share, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
