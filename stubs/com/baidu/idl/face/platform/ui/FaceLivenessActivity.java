// Stand-in for Baidu's face SDK (com.baidu.idl.face, not served by any registry; its detector is a
// native library that needs its maker's licence). The liveness page: it looks for a face in the
// camera's frames, and with no face seen before the SDK's timeout it reports
// DetectRemindCodeTimeout, as the SDK does, and shows its timeout dialog (TimeoutDialogNew: collect
// again, or go back). No camera frames reach it here, so that is its answer.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.widget.TimeoutDialogNew;

import java.util.HashMap;

public class FaceLivenessActivity extends Activity {
    public static final String TAG = "FaceLivenessActivity";
    /** The SDK's detection timeout. */
    public static final long TIME_DETECT = 15_000L;
    protected boolean mIsCompletion = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> {
        mIsCompletion = true;
        showTimeoutDialog();
        onLivenessCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout, "检测超时", null, null, 0);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tip = new TextView(this);
        tip.setText("请将脸移入取景框");
        setContentView(tip);
        handler.postDelayed(timeout, TIME_DETECT);
    }

    private void showTimeoutDialog() {
        TimeoutDialogNew dialog = new TimeoutDialogNew(this);
        dialog.setDialogListener(new TimeoutDialogNew.OnTimeoutDialogClickListener() {
            @Override
            public void onRecollect() {
                dialog.dismiss();
                mIsCompletion = false;
                handler.postDelayed(timeout, TIME_DETECT);
            }

            @Override
            public void onReturn() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap, int currentLivenessCount) {
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(timeout);
        super.onDestroy();
    }
}
