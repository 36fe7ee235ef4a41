package transform

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.RoundedCornersTransformation
import coil.transform.Transformation

/** Rounds a picture's corners by [radius] pixels. */
class RadiusTransformation(private val radius: Int) : Transformation by RoundedCornersTransformation(radius.toFloat()) {
    override val cacheKey: String = "radius($radius)"
}

/** The retry with a picture's own address: the picture is shown as it came, unchanged. */
class FallbackTransformation : Transformation {
    override val cacheKey: String = "fallback"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap = input
}
