package cn.obbenix.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.obbenix.community.R;

public class ActivityCommuntiyUserHomePageBindingImpl extends ActivityCommuntiyUserHomePageBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.statusBarView, 1);
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.topBarLayout, 3);
        sViewsWithIds.put(R.id.defaultBack, 4);
        sViewsWithIds.put(R.id.collapsedInfo, 5);
        sViewsWithIds.put(R.id.topBack, 6);
        sViewsWithIds.put(R.id.topTitle, 7);
        sViewsWithIds.put(R.id.back, 8);
        sViewsWithIds.put(R.id.topAvatar, 9);
        sViewsWithIds.put(R.id.userHead, 10);
        sViewsWithIds.put(R.id.name, 11);
        sViewsWithIds.put(R.id.nickname, 12);
        sViewsWithIds.put(R.id.leftGender, 13);
        sViewsWithIds.put(R.id.rightGender, 14);
        sViewsWithIds.put(R.id.describe, 15);
        sViewsWithIds.put(R.id.tvEdit, 16);
        sViewsWithIds.put(R.id.magicIndicator, 17);
        sViewsWithIds.put(R.id.viewPager, 18);
    }

    public ActivityCommuntiyUserHomePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private ActivityCommuntiyUserHomePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (cn.obbenix.ui.weights.AxzUserHeadView) bindings[9]
            , (cn.obbenix.ui.weights.AxzUserHeadView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[17]
            , (androidx.viewpager2.widget.ViewPager2) bindings[18]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
