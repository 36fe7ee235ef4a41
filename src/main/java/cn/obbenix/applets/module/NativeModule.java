/*
 * Exposes native Android features to a Weex page through @JSMethod calls that run on the UI
 * thread. Most methods act on the hosting Activity: camera capture, toast, confirm dialog,
 * one-shot location and the dialer. logout and toNativeWeb instead forward a typed message to a
 * service in another package. init has to come first, because checkIsInit binds that service and
 * sendMessage reaches it only after onServiceConnected has stored the Messenger; onActivityDestroy
 * releases the binding. takePhoto keeps its callback in a field that onActivityResult answers
 * later, so only the latest takePhoto caller gets the photo paths.
 */
package cn.obbenix.applets.module;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import cn.obbenix.applets.module.dialog.UniAppDialog;
import cn.obbenix.camera.camera.CameraActivity;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.obbenix.map.SyncLocationUtils;
import utils.ToastUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.ArrayList;
import java.util.List;

public class NativeModule extends WXModule {
    /**
     * Null until onServiceConnected sets it from the bound service's binder; sendMessage depends
     * on it being set.
     */
    private Messenger messenger;

    /**
     * Overwritten by each takePhoto call and read in onActivityResult, since the camera result
     * arrives through the Activity rather than as a return value.
     */
    private JSCallback takePhotoCallback = null;

    private void loge(String msg) {
        Log.e("NativeModule", msg);
    }
    private void logd(String msg) {
    }

    /**
     * Returns the Weex instance's context only when it really is an Activity, and null otherwise;
     * the UI-facing methods below skip their work on null.
     */
    private Activity getActivity() {
        if (mWXSDKInstance != null) {
            Context context = mWXSDKInstance.getContext();
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }
        return null;
    }

    /**
     * 根据注入的options，获取type，直接通过type和option，给管理器app发送消息
     * @param options
     */
    private void sendMessage(JSONObject options) {
        // The options object supplies both the message type, under its "type" key, and the
        // payload.
        sendMessage(options.getString("type"), options);
    }
    /**
     *
     * @param targetType 消息类型，根据此类型和 options点击相关操作。
     * @param options
     */
    private void sendMessage(String targetType, JSONObject options) {
        // Message.obtain takes a message from Android's pool. The service receives the type string
        // and the whole options object as a Serializable under "options". If the send throws, for
        // example a RemoteException when the service process has died, the error is only logged,
        // and the JS caller is not told.
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("type", targetType);
        bundle.putSerializable("options", options);
        message.setData(bundle);
        try {
            loge("sendMessage 333");
            messenger.send(message);
        } catch (Exception e) {
            loge(e.getMessage());
            e.printStackTrace();
        }
    }

    /** True from an accepted bindService until onActivityDestroy unbinds it. */
    private boolean bound = false;

    /** The inits waiting for onServiceConnected, which reports their success. */
    private final List<SimpleCallback> pendingInits = new ArrayList<>();

    /**
     * Once the bind completes, every init queued in pendingInits gets its success callback. The
     * list is then cleared so that no callback fires twice.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            messenger = new Messenger(service);
            for (SimpleCallback pending : pendingInits) {
                pending.onSuccess();
            }
            pendingInits.clear();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Reports success once onServiceConnected has set messenger, so a message sent right after
     * init reaches the service.
     */
    private void checkIsInit(SimpleCallback callback) {
        // Trace: the first init with no messenger binds and queues its callback. A second init
        // before the connection arrives binds again and queues too, and both succeed in
        // onServiceConnected. Any init after that takes the else branch and succeeds at once. When
        // bindService returns false, onFail runs, and for init that is the empty default, so the
        // JS callback is not invoked.
        if (messenger == null) {
            Intent intent = new Intent();
            intent.setClassName("cn.obbenix.manager", "cn.obbenix.manager.service.AppletsService");
            if (mWXSDKInstance.getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                bound = true;
                pendingInits.add(callback);
            } else {
                callback.onFail();
            }
        } else {
            callback.onSuccess();
        }
    }

    @JSMethod(uiThread = true)
    public void init(JSONObject options, final JSCallback callback) {
        logd("init NativeModule" + options);

        // The JS callback may be null; when it is present it receives {"code":"200"} only after
        // the service is connected.
        checkIsInit(new SimpleCallback() {
            @Override
            void onSuccess() {
                if (callback != null) {
                    JSONObject object = new JSONObject();
                    object.put("code", "200");
                    callback.invoke(object);
                }
            }
        });
    }




    /**
     * JS-facing overloads of the private String loggers; if serialising msg throws, the error is
     * logged instead of reaching the bridge.
     */
    @JSMethod(uiThread = true)
    public void logd(JSONObject msg) {
        try {
            logd(msg.toJSONString());
        } catch (Exception e) {
            loge(e.getMessage());
        }
    }
    @JSMethod(uiThread = true)
    public void loge(JSONObject msg) {
        try {
            loge(msg.toJSONString());
        } catch (Exception e) {
            loge(e.getMessage());
        }
    }


    /**
     * @param options type = 1 人物拍摄，2=身份证反面，3=身份证正面
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void takePhoto(JSONObject options, final JSCallback callback) {
        try {
            // The callback is stored before the type is checked, so an unknown type or a missing
            // Activity still replaces the previous callback.
            takePhotoCallback = callback;
            String type = options.getString("type");
            if (getActivity() != null) {
                // Any type other than "1", "2" or "3" starts no camera. A null type makes the
                // string switch throw a NullPointerException, which the catch below logs.
                switch (type) {
                    case "1":
                        CameraActivity.takeFace(getActivity());
                        break;
                    case "2":
                        CameraActivity.takeIDCardBack(getActivity());
                        break;
                    case "3":
                        CameraActivity.takeIDCardFront(getActivity());
                        break;
                }
            }
        } catch (Exception e) {
            loge(e.getMessage());
        }
    }

    @JSMethod(uiThread = true)
    public void toast(JSONObject options) {
        try {
            Activity activity = getActivity();
            if (activity != null) {
                String msg = options.getString("msg");
                ToastUtils.INSTANCE.show(activity, msg);
            }
        } catch (Exception e) {
            loge(e.getMessage());
        }
    }

    /**
     * options 需要传递，title, message，yes，no
     * @param options
     */
    @JSMethod(uiThread = true)
    public void alertCommon(JSONObject options, final JSCallback callback) {
        logd("alertCommon alertCommon");
        try {
            String title = options.getString("title");
            String message = options.getString("message");
            String no = options.getString("no");
            // Missing or empty labels fall back here because whatever is passed to setTextYes or
            // setTextNo overrides the Builder's own defaults, so a null would otherwise reach the
            // buttons.
            if (no == null || no.isEmpty()) {
                no = "取消";
            }
            String yes = options.getString("yes");
            if (yes == null || yes.isEmpty()) {
                yes = "确认";
            }
            Activity activity = getActivity();
            if (activity != null) {
                UniAppDialog.Builder builder = new UniAppDialog.Builder(activity);
                builder.setTitle(title)
                        .setDescription(message)
                        .setTextYes(yes)
                        .setTextNo(no)
                        .setClickListener(new UniAppDialog.DialogInterface() {
                            @Override
                            public void onCancel() {
                                JSONObject object = new JSONObject();
                                object.put("type", "cancel");
                                callback.invokeAndKeepAlive(object);
                            }

                            @Override
                            public void onClick() {
                                JSONObject object = new JSONObject();
                                object.put("type", "confirm");
                                callback.invokeAndKeepAlive(object);
                            }
                        }).show();
            }
        } catch (Exception e) {
            loge(e.getMessage());
        }
    }

    @JSMethod(uiThread = true)
    public void requestOnceLocation(JSONObject options, final JSCallback success, final JSCallback fail) {
        Activity activity = getActivity();
        // getBoolean returns null when the key is absent; in that case normal accuracy (false) is
        // requested.
        Boolean isHighAccuracy = options.getBoolean("isHighAccuracy");
        if (isHighAccuracy == null) {
            isHighAccuracy = false;
        }
        if (activity != null) {
            // success receives {latitude, longitude} and fail receives {errorCode}; when there is
            // no Activity, neither callback is invoked.
            SyncLocationUtils.INSTANCE.requestOnceLocation(new SyncLocationUtils.OnceLocationListener() {
                @Override
                public void onSuccess(AMapLocation location) {
                    JSONObject object = new JSONObject();
                    object.put("latitude", location.getLatitude());
                    object.put("longitude", location.getLongitude());
                    success.invoke(object);
                }

                @Override
                public void onFail(int errorCode) {
                    JSONObject object = new JSONObject();
                    object.put("errorCode", errorCode);
                    fail.invoke(object);
                }
            },isHighAccuracy);
        }
    }


    /**
     * 打开拨号页面，使用ACTION_DIAL
     * @param options
     */
    @JSMethod(uiThread = true)
    public void callPhone(JSONObject options) {
        try {
            String tel = options.getString("tel");
            Activity activity = getActivity();
            if (activity != null) {
                // ACTION_DIAL only opens the dialer with the number filled in, for example tel
                // "12345" becomes "tel:12345", so no call is placed and no call permission is
                // needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            loge(e.getMessage());
        }
    }


    @JSMethod(uiThread = true)
    public void logout(JSONObject options) {
        logd("logout " + options);
        // The type is fixed to "logout" whatever options holds, and delivery needs a service
        // already connected by init.
        sendMessage("logout", options);
    }


    /**
     * 前往自定义的h5页面
     * @param options
     */
    @JSMethod(uiThread = true)
    public void toNativeWeb(JSONObject options) {
        logd("toNativeWeb");
        Activity activity = getActivity();
        if (activity != null) {
            // Forwarded only while an Activity hosts the page.
            sendMessage("toNativeWeb", options);
        }
    }

    @Override
    public void onActivityDestroy() {
        // Releases the binding made in checkIsInit, if one was made.
        if (bound) {
            // unbindService throws IllegalArgumentException for a connection that is not bound, so
            // the flag guards it.
            mWXSDKInstance.getContext().unbindService(connection);
            bound = false;
        }
        super.onActivityDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode and data are checked. Any successful result carrying data therefore
        // answers the stored callback, and the crop path comes from the "cropPath" extra but is
        // reported to JS as "cropFilePath".
        if (resultCode == Activity.RESULT_OK && data != null) {
            String originalPath = data.getStringExtra("originalPath");
            String cropPath = data.getStringExtra("cropPath");
            JSONObject callbackData = new JSONObject();
            callbackData.put("originalPath", originalPath);
            callbackData.put("cropFilePath", cropPath);
            logd("到了这里");
            if (takePhotoCallback != null) {
                takePhotoCallback.invoke(callbackData);
            }
        }
    }
}
