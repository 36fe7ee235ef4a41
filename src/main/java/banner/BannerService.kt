package banner

import android.content.Context

/** Opens where a banner leads. */
interface BannerService {
    fun act(jumpType: String?, jumpUrl: String?, extras: Map<String, Any?>?, context: Context)
}
