package share

import androidx.fragment.app.FragmentManager

/** The app's share service: shares [params] (WeChat mini program or web page) from a bottom sheet. */
interface SessionRepository {
    fun share(fragmentManager: FragmentManager, params: Map<String, Any>)
}
