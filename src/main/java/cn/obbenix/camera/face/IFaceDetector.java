/*
 * Contract for a face detector fed raw preview frames from the android.hardware.Camera API. Its
 * setters describe the camera and preview geometry, results reach the registered IDataListener as
 * DetectorData, and release frees what the implementation holds.
 */
package cn.obbenix.camera.face;

import android.hardware.Camera;

/**
 * 识别人脸的接口
 *
 * @param <T> 识别到人脸后，需要返回的数据类
 */
public interface IFaceDetector<T> {
    //要不要开启摄像头
    void setOpenCamera(boolean isOpen);

    //视角的变化值
    void setZoomRatio(float zoomRatio);

    //设置预览数据,从而拿到preview进行处理
    void setCameraPreviewData(byte[] data, Camera camera);

    //旋转角度
    void setOrientionOfCamera(int orientionOfCamera);

    //预览的宽高
    void setPreviewWidth(int previewWidth);

    void setPreviewHeight(int previewHeight);

    //设置初识化的宽高
    void setCameraWidth(int width);

    void setCameraHeight(int height);

    //最大检测人脸数量
    void setMaxFacesCount(int facesCount);

    //设置使用后置还是前置摄像头
    void setCameraId(int cameraId);

    //释放资源
    void release();

    //人脸检测开始
    void detector();

    //数据回调
    void setDataListener(IDataListener<T> listener);
}
