package cn.obbenix.community.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPublishCommunityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backIv;

  @NonNull
  public final android.widget.TextView tvPublish;

  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPic;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTopic;

  @NonNull
  public final android.widget.TextView tvWorkspace;

  @NonNull
  public final android.widget.TextView tvAddress;

  protected ActivityPublishCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backIv, android.widget.TextView tvPublish, android.widget.EditText etContent, androidx.recyclerview.widget.RecyclerView rvPic, androidx.recyclerview.widget.RecyclerView rvTopic, android.widget.TextView tvWorkspace, android.widget.TextView tvAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.tvPublish = tvPublish;
    this.etContent = etContent;
    this.rvPic = rvPic;
    this.rvTopic = rvTopic;
    this.tvWorkspace = tvWorkspace;
    this.tvAddress = tvAddress;
  }
}
