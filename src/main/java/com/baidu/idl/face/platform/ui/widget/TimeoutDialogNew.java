/*
 * Shows a horizontally centred timeout dialog with two buttons. onCreate builds the layout and
 * window size through initView, so nothing is inflated until the dialog is first created. Button
 * clicks go to onClick, which matches the view id and forwards to the listener given through
 * setDialogListener. The listener is read at click time, so it can be set before or after the
 * dialog is shown. If it is never set, clicks only pass through the instrumentation calls.
 */
package com.baidu.idl.face.platform.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.baidu.idl.face.platform.ui.R;
import com.baidu.idl.face.platform.utils.DensityUtils;
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 超时弹框
 */
@NBSInstrumented
public class TimeoutDialogNew extends Dialog implements View.OnClickListener {
    /**
     * May be null; onClick checks it before every callback.
     */
    private OnTimeoutDialogClickListener mOnTimeoutDialogClickListener;
    private Context mContext;

    public TimeoutDialogNew(@NonNull Context context) {
        super(context, R.style.DefaultDialog);
        mContext = context;
    }

    /**
     * 初始化界面控件的显示数据
     */
    private void initView() {
        // Inflated with a null parent, so the window settings below, not a parent, decide the
        // dialog's size.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_time_out_new, null);
        setContentView(dialogView);
        Window dialogWindow = getWindow();
        // getWindow can return null; sizing is skipped in that case but the buttons are still
        // wired.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            int displayWidth = DensityUtils.getDisplayWidth(getContext());
            // Converts the display width to dp, takes away 85 dp and converts back to pixels.
            // Assuming the helpers scale by density, a 1080 px screen at density 3 gives 360 − 85
            // = 275 dp, about 825 px.
            params.width = DensityUtils.dip2px(getContext(),
                    DensityUtils.px2dip(getContext(), displayWidth) - 85);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(params);
        }

        // Both ids must exist in dialog_time_out_new, or the setOnClickListener calls below throw.
        Button btnAgain = dialogView.findViewById(R.id.btn_again);
        Button btnExit = dialogView.findViewById(R.id.btn_exit);
        btnAgain.setOnClickListener(this);
        btnExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ViewClickInjector.viewOnClick(this, view);
        // The enter call here is paired with the exit call at the end, so every return path from
        // the dispatch must reach it.
        NBSActionInstrumentation.onClickEventEnter(view);
        int viewId = view.getId();
        if (viewId == R.id.btn_again) {
            if (null != mOnTimeoutDialogClickListener) {
                mOnTimeoutDialogClickListener.onRecollect();
            }
        } else if (viewId == R.id.btn_exit) {
            if (null != mOnTimeoutDialogClickListener) {
                mOnTimeoutDialogClickListener.onReturn();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the window exists when initView adjusts its attributes.
        initView();
    }

    /**
     * 设置监听器
     */
    public void setDialogListener(OnTimeoutDialogClickListener listener) {
        this.mOnTimeoutDialogClickListener = listener;
    }

    /**
     * 弹框按钮点击对外接口
     */
    public interface OnTimeoutDialogClickListener {

        /**
         * 再次采集
         */
        void onRecollect();

        /**
         * 返回
         */
        void onReturn();
    }

}
