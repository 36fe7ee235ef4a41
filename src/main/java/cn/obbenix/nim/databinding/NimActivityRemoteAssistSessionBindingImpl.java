package cn.obbenix.nim.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import cn.obbenix.nim.R;

public class NimActivityRemoteAssistSessionBindingImpl extends NimActivityRemoteAssistSessionBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCallingHangup, 1);
        sViewsWithIds.put(R.id.btnHangup, 2);
        sViewsWithIds.put(R.id.btnPip, 3);
        sViewsWithIds.put(R.id.ivAvatar, 4);
        sViewsWithIds.put(R.id.ivMicIcon, 5);
        sViewsWithIds.put(R.id.ivPipAvatar, 6);
        sViewsWithIds.put(cn.obbenix.manager.R.id.layoutBottomBar, 7);
        sViewsWithIds.put(cn.obbenix.manager.R.id.layoutCallingActions, 8);
        sViewsWithIds.put(cn.obbenix.manager.R.id.layoutHangupAction, 9);
        sViewsWithIds.put(cn.obbenix.manager.R.id.layoutMicAction, 10);
        sViewsWithIds.put(R.id.layoutPipWaiting, 11);
        sViewsWithIds.put(cn.obbenix.manager.R.id.layoutTopBar, 12);
        sViewsWithIds.put(cn.obbenix.manager.R.id.layoutWaitingContent, 13);
        sViewsWithIds.put(R.id.progressLoading, 14);
        sViewsWithIds.put(cn.obbenix.manager.R.id.tvAvatarInitial, 15);
        sViewsWithIds.put(cn.obbenix.manager.R.id.tvCallStatus, 16);
        sViewsWithIds.put(R.id.tvMicLabel, 17);
        sViewsWithIds.put(R.id.tvName, 18);
        sViewsWithIds.put(cn.obbenix.manager.R.id.tvPipAvatarInitial, 19);
        sViewsWithIds.put(cn.obbenix.manager.R.id.tvPipStatus, 20);
        sViewsWithIds.put(cn.obbenix.manager.R.id.tvTimer, 21);
        sViewsWithIds.put(R.id.tvWaitingHint, 22);
        sViewsWithIds.put(cn.obbenix.manager.R.id.videoRemoteScreen, 23);
        sViewsWithIds.put(cn.obbenix.manager.R.id.viewBottomMask, 24);
        sViewsWithIds.put(cn.obbenix.manager.R.id.viewTopMask, 25);
        sViewsWithIds.put(cn.obbenix.manager.R.id.waitingContainer, 26);
    }

    public NimActivityRemoteAssistSessionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }

    private NimActivityRemoteAssistSessionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[6], (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[10], (android.widget.LinearLayout) bindings[11], (android.widget.FrameLayout) bindings[0], (android.widget.LinearLayout) bindings[12], (android.widget.LinearLayout) bindings[13], (android.widget.ProgressBar) bindings[14], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[21], (android.widget.TextView) bindings[22], (com.netease.lava.nertc.sdk.video.NERtcVideoView) bindings[23], (android.view.View) bindings[24], (android.view.View) bindings[25], (android.widget.FrameLayout) bindings[26]);
        this.layoutSessionRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
