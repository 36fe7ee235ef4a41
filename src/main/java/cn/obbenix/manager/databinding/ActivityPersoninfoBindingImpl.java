package cn.obbenix.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import cn.obbenix.manager.R;
import cn.obbenix.manager.model.pojo.ProjectDept;
import com.zenletor.core.widget.TitleBar;

public class ActivityPersoninfoBindingImpl extends ActivityPersoninfoBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.titleBar, 5);
  }

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final TextView mboundView3;

  private long mDirtyFlags = -1;

  public ActivityPersoninfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityPersoninfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TitleBar) bindings[5], (Button) bindings[4]);
    ((View) bindings[0]).setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.tvSend.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  public void setShowBtn(@Nullable Boolean ShowBtn) {
    this.mShowBtn = ShowBtn;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  public void setUser(@Nullable ProjectDept.User User) {
    this.mUser = User;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    ProjectDept.User user = mUser;
    TextViewBindingAdapter.setText(this.mboundView1, user != null ? user.getUserName() : null);
    TextViewBindingAdapter.setText(this.mboundView2, user != null ? user.getDeptName() + " " + user.getPosition() : null);
    TextViewBindingAdapter.setText(this.mboundView3, user != null ? String.valueOf(user.getPhone()) : null);
    this.tvSend.setVisibility(Boolean.TRUE.equals(mShowBtn) ? View.VISIBLE : View.GONE);
  }
}
