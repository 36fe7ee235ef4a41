package cn.obbenix.community.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import cn.obbenix.community.R;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CommunityViewCommunityTypeIconBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.LinearLayout groupVoice;

  @NonNull
  public final android.widget.TextView tvVoiceDuration;

  protected CommunityViewCommunityTypeIconBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvName, android.widget.ImageView image, android.widget.LinearLayout groupVoice, android.widget.TextView tvVoiceDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.image = image;
    this.groupVoice = groupVoice;
    this.tvVoiceDuration = tvVoiceDuration;
  }

  @NonNull
  public static CommunityViewCommunityTypeIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CommunityViewCommunityTypeIconBinding>inflateInternal(inflater, R.layout.community_view_community_type_icon, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
