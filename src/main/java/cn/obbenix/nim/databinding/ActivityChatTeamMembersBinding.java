package cn.obbenix.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.obbenix.nim.R;

public abstract class ActivityChatTeamMembersBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final android.widget.TextView nickname;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycler;

  protected ActivityChatTeamMembersBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView avatar, android.widget.LinearLayout container, android.widget.TextView nickname, androidx.recyclerview.widget.RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.container = container;
    this.nickname = nickname;
    this.recycler = recycler;
  }

  @NonNull
  public static ActivityChatTeamMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityChatTeamMembersBinding>inflateInternal(inflater, R.layout.activity_chat_team_members, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChatTeamMembersBinding bind(@NonNull View view) {
    return (ActivityChatTeamMembersBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_chat_team_members);
  }
}
