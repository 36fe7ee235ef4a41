package cn.obbenix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obbenix.home.R;

public abstract class ActivitySearchEntBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatImageView contentClearTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final AppCompatTextView tvSearchResult;

  protected ActivitySearchEntBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView cancelTv, AppCompatImageView contentClearTv, RecyclerView recyclerView, ConstraintLayout rootLayout, EditText searchEt, AppCompatTextView tvSearchResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.contentClearTv = contentClearTv;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.searchEt = searchEt;
    this.tvSearchResult = tvSearchResult;
  }

  @NonNull
  public static ActivitySearchEntBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySearchEntBinding>inflateInternal(inflater, R.layout.activity_search_ent, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchEntBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySearchEntBinding bind(@NonNull View view) {
    return (ActivitySearchEntBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_search_ent);
  }
}
