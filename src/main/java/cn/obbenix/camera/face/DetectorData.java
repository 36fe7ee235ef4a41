package cn.obbenix.camera.face;

/**
 * 识别到人脸后回调的数据（IDataListener 收到的），T 为检测器返回的数据类；调用方尚未读取其中成员
 */
public class DetectorData<T> {
}
