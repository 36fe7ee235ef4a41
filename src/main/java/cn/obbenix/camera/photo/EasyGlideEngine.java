/*
 * Adapts Glide to the photo picker's ImageEngine interface so the picker can show photos and GIFs
 * and fetch bitmaps. One shared instance is handed out; it keeps no state, and each method builds
 * a new Glide request bound to the given Context.
 */
package cn.obbenix.camera.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyGlideEngine implements ImageEngine {

    private static EasyGlideEngine instance;

    private EasyGlideEngine() {
    }

    /**
     * Builds the instance on first call; the second null check inside the class lock stops two
     * racing threads from each creating one.
     */
    public static EasyGlideEngine getInstance() {
        if (instance == null) {
            synchronized (EasyGlideEngine.class) {
                if (instance == null) {
                    instance = new EasyGlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, String photoPath, ImageView imageView) {
        Glide.with(context)
                .load(photoPath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, String gifPath, ImageView imageView) {
        // asBitmap makes Glide decode a still image, so a GIF shows only its first frame.
        Glide.with(context)
                .asBitmap()
                .load(gifPath)
                .into(imageView);
    }

    @Override
    public void loadGif(Context context, String gifPath, ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(gifPath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(Context context, String imagePath, int maxWidth, int maxHeight) throws Exception {
        // get() blocks until the decode finishes or fails, and Glide rejects it on the main
        // thread, so call this from a background thread.
        return Glide.with(context)
                .asBitmap()
                .load(imagePath)
                .submit(maxWidth, maxHeight)
                .get();
    }
}
