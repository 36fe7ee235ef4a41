/*
 * Extends the face liveness screen so a passed check leaves its best-scoring crop and full images
 * as JPEG files, and the caller gets their paths back. onLivenessCompletion hands success to
 * saveBestFaces, which ranks each map by score, writes the top Base64 image into a photo folder in
 * the cache and opens a preview of the crop. A timeout instead starts CameraActivity under request
 * 160. onActivityResult builds a mode 1 or mode 2 result and finishes, and onCreate styles the
 * status bar and notifies LivenessSession.
 */
package cn.obbenix.camera.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.Nullable;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import liveness.LivenessSession;
import statusbar.StatusBarHelper;

@NBSInstrumented
public class FaceLivenessExpActivity extends FaceLivenessActivity {

    /**
     * Both fields stay null until saveBestFaces gets the matching non-empty map; the mode 1 result
     * needs both.
     */
    public File cropFile;
    public File originalFile;

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * The superclass runs first and errorType is only passed up to it. Only status OK with the
     * inherited completion flag set leads to saving.
     */
    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap,
                                     int errorType) {
        super.onLivenessCompletion(status, message, base64ImageCropMap, base64ImageSrcMap, errorType);
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            saveBestFaces(base64ImageCropMap, base64ImageSrcMap);
        } else if(status == FaceStatusNewEnum.DetectRemindCodeTimeout){
            // On timeout the fallback camera starts with type 160 and source extras;
            // onActivityResult matches request code 160 to forward that camera's paths as mode 2.
            final Intent intent = new Intent(FaceLivenessExpActivity.this, CameraActivity.class);
            intent.putExtra("type",160);
            intent.putExtra("from","baidu");
            startActivityForResult(intent, 160);
        }

    }

    /**
     * 从所有的图片中选择评分最高的图片进行存储
     */
    private void saveBestFaces(HashMap<String, ImageInfo> base64ImageCropMap,
                               HashMap<String, ImageInfo> base64ImageSrcMap) {
        // Crop and source maps are processed independently; a null or empty map leaves its field
        // unassigned.
        if (base64ImageCropMap != null && base64ImageCropMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> listCrop = new ArrayList<>(base64ImageCropMap.entrySet());
            // Sorts descending by the float in the third underscore-separated key part, so index 0
            // is the top score: with 0.72 and 0.85 the 0.85 entry comes first. A key with fewer
            // than three parts or a non-numeric third part makes the sort throw.
            Collections.sort(listCrop, new Comparator<Map.Entry<String, ImageInfo>>() {
                @Override
                public int compare(Map.Entry<String, ImageInfo> entry1, Map.Entry<String, ImageInfo> entity2) {
                    String[] key1 = entry1.getKey().split("_");
                    String[] key2 = entity2.getKey().split("_");
                    return Float.valueOf(key2[2]).compareTo(Float.valueOf(key1[2]));
                }
            });
            // 获取到评分最高的一个
            ImageInfo cropImageInfo = listCrop.get(0).getValue();
            // 将base64转换成bitmap对象进行流存储
            String crop = cropImageInfo.getBase64();
            // A fixed name means every successful run replaces the previous crop.jpg.
            cropFile = createPhotoFile(this, "photo", "crop.jpg");
            saveBase64Image(crop,cropFile);
        }

        if (base64ImageSrcMap != null && base64ImageSrcMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> listSrc = new ArrayList<>(base64ImageSrcMap.entrySet());
            Collections.sort(listSrc, new Comparator<Map.Entry<String, ImageInfo>>() {
                @Override
                public int compare(Map.Entry<String, ImageInfo> entry1, Map.Entry<String, ImageInfo> entity2) {
                    String[] key1 = entry1.getKey().split("_");
                    String[] key2 = entity2.getKey().split("_");
                    return Float.valueOf(key2[2]).compareTo(Float.valueOf(key1[2]));
                }
            });
            // 获取到评分最高的一个
            ImageInfo srcImageInfo = listSrc.get(0).getValue();
            // 将base64转换成bitmap对象进行流存储
            String src = srcImageInfo.getBase64();
            originalFile = createPhotoFile(this, "photo", "original.jpg");
            saveBase64Image(src,originalFile);
        }
        // The preview is opened with the crop path, so it is opened only when a crop file is set.
        if (cropFile != null) {
            CameraPreviewActivity.start(this, cropFile.getAbsolutePath());
        }

    }

    /**
     * 获取系统照片存储路径
     *
     * @param context     上下文対象
     * @param libraryName 模块名称
     * @return absolutePath 根路径
     */
    private String getPhotoDirectory(Context context, String libraryName) {
        // Prefers the external cache when storage is mounted or built in and the context supplies
        // one, and falls back to the internal cache. The module name is then appended, so /b/cache
        // with photo gives /b/cache/photo.
        String absolutePath = "";
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            if (context != null && context.getExternalCacheDir() != null) {
                absolutePath = context.getExternalCacheDir().getPath();
            } else {
                if (context != null && context.getCacheDir() != null) {
                    absolutePath = context.getCacheDir().getPath();
                }
            }
        } else {
            if (context != null && context.getCacheDir() != null) {
                absolutePath = context.getCacheDir().getPath();
            }
        }
        return (absolutePath + File.separator + libraryName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status bar style and white color are applied before super.onCreate, and the session
        // is told of the page only after it.
        StatusBarHelper.applyStatusBarStyle(this);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        super.onCreate(savedInstanceState);

        LivenessSession.INSTANCE.onPageCreated();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Mode 1 returns the paths of the files saved here, only when both fields are set.
        if (resultCode == RESULT_OK && requestCode == 176 && originalFile != null && cropFile != null) {
            Intent intent = new Intent();
            intent.putExtra("originalPath",originalFile.getAbsolutePath());
            intent.putExtra("cropPath",cropFile.getAbsolutePath());
            intent.putExtra("mode",1);
            setResult(RESULT_OK, intent);
        }

        // Mode 2 copies the originalPath and cropPath extras from the returned intent.
        if (resultCode == RESULT_OK && requestCode == 160) {
            Intent intent = new Intent();
            intent.putExtra("originalPath",data.getStringExtra("originalPath"));
            intent.putExtra("cropPath",data.getStringExtra("cropPath"));
            intent.putExtra("mode",2);
            setResult(RESULT_OK, intent);
        }
        // Called after every result, whatever its codes, so this screen never stays open once a
        // child activity returns.
        finish();
    }

    /**
     * Creates the folder when it is absent and returns null if that fails. The returned File is
     * only a path until saveBase64Image opens a stream on it.
     */
    private File createPhotoFile(Context context, String libraryName, String photoName) {
        String newLibraryName = libraryName;
        String photoFileDirectory = getPhotoDirectory(context, newLibraryName);
        File photoFileDir = new File(photoFileDirectory);
        if (!photoFileDir.exists()) {
            boolean isSuccess = photoFileDir.mkdirs();
            if (!isSuccess) {
                Log.i(TAG, "failed to create directory");
                return null;
            }
        }
        File photoFile = null;
        String path = photoFileDir.getPath() + File.separator + photoName;
        photoFile = new File(path);
        return photoFile;
    }


    /**
     * 将base64转换成bitmap图片
     *
     * @param base64String base64字符串
     * @return bitmap图片
     */
    private Bitmap base64ToBitmap(String base64String) {
        // Decodes with flag 2 of the face library's Base64 helper, then builds a Bitmap from the
        // whole byte array.
        byte[] decode = Base64Utils.decode(base64String, 2);
        return NBSBitmapFactoryInstrumentation.decodeByteArray(decode, 0, decode.length);
    }

    /**
     * 保存bitmap图片到sd卡
     *
     * @param base64Data base64字符串
     * @param file 地址
     */
    private void saveBase64Image(String base64Data,File file) {
        Bitmap bitmap = null;

        FileOutputStream outStream = null;

        bitmap = base64ToBitmap(base64Data);

        try {
            outStream = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

        } catch (Exception e) {
            Log.e(TAG, e.toString() + "Exception accessing file: " + e.getMessage());
        } finally {
            // Cleanup runs whether or not the write succeeded: the stream is flushed and closed
            // and the bitmap is recycled. Errors are only logged, so the caller is not told of a
            // failed save.
            try {
                if (outStream != null) {
                    outStream.flush();
                    outStream.close();
                }
                bitmap.recycle();
            } catch (IOException e) {
                Log.e(TAG, "IOException accessing file: " + e.getMessage());
            }
        }

    }
}
