package cn.obbenix.camera.face;

/**
 * 检测相机分辨率的回调
 */
public interface ICameraCheckListener {

    //是否够某一分辨率的色素
    void checkPixels(long pixels, boolean enough);

    //检测相机权限
    void checkPermission(boolean isAccept);
}
