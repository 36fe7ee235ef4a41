/*
 * Bridges a PixelCopy callback into a suspended coroutine, resuming it with the target bitmap on
 * success and with null on any other result.
 */
package cn.obbenix.community.models

import android.graphics.Bitmap
import android.view.PixelCopy
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BitmapCopyListener(
    private val continuation: Continuation<Bitmap?>,
    private val bitmap: Bitmap
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        if (copyResult == PixelCopy.SUCCESS) {
            continuation.resume(bitmap)
        } else {
            continuation.resume(null)
        }
    }
}
