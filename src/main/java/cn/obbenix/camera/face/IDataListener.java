/*
 * Receives detection output wrapped in DetectorData, carrying the payload type T.
 */
package cn.obbenix.camera.face;

/**
 * 数据回调类
 */
public interface IDataListener<T> {
    void onDetectorData(DetectorData<T> data);
}
