package media

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia

/** Picks photos or videos on the device (a service; null where none is built). */
interface MediaSelector {
    fun pickMultiple(context: Context, onResult: (List<LocalMedia>?) -> Unit, onCancel: () -> Unit)

    fun pickMedia(context: Context, maxCount: Int, withVideo: Boolean, onResult: (List<LocalMedia>?) -> Unit, onCancel: () -> Unit)

    /** Picks videos (null when none was picked). */
    fun selectVideo(context: Context, onResult: (List<LocalMedia?>?) -> Unit, onCancel: () -> Unit)
}
