package cn.obbenix.app.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the team category sheet: the category, its scopes, businesses and projects, and close / cancel / confirm; it declares no bindable variables.
 */
public abstract class LoginDialogTeamCategoryDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvCategoryName;

  @NonNull
  public final android.widget.TextView tvTitleScope;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewScope;

  @NonNull
  public final android.widget.TextView tvTitleBusiness;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewBusiness;

  @NonNull
  public final android.widget.TextView tvTitleScopeAndBusiness;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewScopeAndBusiness;

  @NonNull
  public final android.widget.TextView tvTitleProject;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewProject;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvSure;

  public LoginDialogTeamCategoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose, android.widget.TextView tvCategoryName, android.widget.TextView tvTitleScope, androidx.recyclerview.widget.RecyclerView recyclerViewScope, android.widget.TextView tvTitleBusiness, androidx.recyclerview.widget.RecyclerView recyclerViewBusiness, android.widget.TextView tvTitleScopeAndBusiness, androidx.recyclerview.widget.RecyclerView recyclerViewScopeAndBusiness, android.widget.TextView tvTitleProject, androidx.recyclerview.widget.RecyclerView recyclerViewProject, android.widget.TextView tvCancel, android.widget.TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvCategoryName = tvCategoryName;
    this.tvTitleScope = tvTitleScope;
    this.recyclerViewScope = recyclerViewScope;
    this.tvTitleBusiness = tvTitleBusiness;
    this.recyclerViewBusiness = recyclerViewBusiness;
    this.tvTitleScopeAndBusiness = tvTitleScopeAndBusiness;
    this.recyclerViewScopeAndBusiness = recyclerViewScopeAndBusiness;
    this.tvTitleProject = tvTitleProject;
    this.recyclerViewProject = recyclerViewProject;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }
}
