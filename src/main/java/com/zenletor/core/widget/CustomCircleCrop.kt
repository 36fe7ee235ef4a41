/*
 * A Glide transformation that cuts an image into a circle and strokes a border ring inside its
 * edge. circleCrop center-crops the source to a square and fills a circle with it through a
 * BitmapShader on a pooled ARGB_8888 bitmap. It then draws the ring with the shared stroke paint,
 * whose dp width also shrinks the circle.
 */
package com.zenletor.core.widget

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

import java.security.MessageDigest

/**
 * 在 Glide 的 [CircleCrop] 基础上绘制边框 详情见 [CircleCrop]
 * @property mBorderWidth Float
 * @property mBorderPaint Paint
 */
class CustomCircleCrop(
    borderWidth: Int,
    borderColor: Int
) : BitmapTransformation() {

    companion object {
        private var VERSION = 1
        private var ID = "com.bumptech.glide.load.resource.bitmap.CircleCrop.$VERSION"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }

    /**
     * The dp width is turned into pixels with the system display density, so 2 at density 3 gives
     * 6f; the same value is the stroke width below.
     */
    private val mBorderWidth: Float = borderWidth * Resources.getSystem().displayMetrics.density
    private val mBorderPaint: Paint = Paint().apply {
        isDither = true
        isAntiAlias = true
        color = borderColor
        style = Paint.Style.STROKE
        strokeWidth = mBorderWidth
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        return circleCrop(pool, toTransform, outWidth, outHeight)
    }

    private fun circleCrop(pool: BitmapPool, toTransform: Bitmap?, destWidth: Int, destHeight: Int): Bitmap? {
        val destMinEdge = destWidth.coerceAtMost(destHeight)
        val result = toTransform ?: return null
        // Half the border width comes off the shorter output side. A 200x300 target with a 6px
        // border gives destMinEdge 200 and diameter (200 - 3).toInt() = 197, so the result is a
        // 197px square.
        val diameter = (destMinEdge - mBorderWidth / 2).toInt()
        // This is a centred square crop. The source is first scaled to cover diameter on each side,
        // so the offsets stay within its bounds.
        val scaled = TransformationUtils.centerCrop(pool, result, diameter, diameter)
        val source = Bitmap.createBitmap(
            scaled,
            (scaled.width - diameter) / 2,
            (scaled.height - diameter) / 2,
            diameter,
            diameter
        )
        // The output square is requested from Glide's pool, and a new bitmap is allocated when the
        // pool returns null.
        val toReuse = pool[diameter, diameter, Bitmap.Config.ARGB_8888]
        val reuseResult = toReuse ?: Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(reuseResult)
        val paint = Paint().apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            isAntiAlias = true
        }
        val radius = diameter / 2f
        canvas.drawCircle(radius, radius, radius, paint)
        mBorderPaint.takeIf { it != null }?.run {
            // A stroke is centred on its path, so insetting the radius by half the width keeps the
            // ring inside the bitmap. With diameter 197 and a 6px border, radius 98.5 becomes 95.5
            // and the ring spans 92.5 to 98.5.
            canvas.drawCircle(radius, radius, radius - mBorderWidth / 2, this)
        }
        return reuseResult
    }

    override fun equals(other: Any?) = other is CircleCrop
    override fun hashCode() = ID.hashCode()
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }
}
