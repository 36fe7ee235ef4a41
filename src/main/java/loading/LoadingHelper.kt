package loading

import androidx.annotation.Keep

/** A loading indicator held for a page, released with it. */
@Keep
interface LoadingHelper {
    fun release()
}
