package cn.obbenix.job_hunting.contract

import android.graphics.Bitmap
import cn.obbenix.job_hunting.items.CardItem
import cn.obbenix.job_hunting.pojo.WorkerCardDetailWrapper

/** The worker card page: its sections, what the page shows around them, when it last changed. */
object WorkerCardContractV3 {
    data class State(val items: List<CardItem> = emptyList(), val wrapper: WorkerCardDetailWrapper? = null, val updateTime: Long = 0L)

    sealed class Effect {
        class Loading : Effect()
        /** 0 loaded, 2 failed. */
        class Dismiss(val state: Int = 0) : Effect()
        /** The answer to switching the hunting status: 200 switched, else the back-end's code. */
        class HuntStatusResult(val code: Int, val huntStatus: String?, val huntStatusName: String?) : Effect()
    }
}

/** The video editor: the picked video's uploaded URL and its first frame. */
data class VideoOperationState(val url: String? = null, val thumbnailBitmap: Bitmap? = null, val version: Long = 0L)

sealed class VideoOperationEffect {
    /** "loading", "load_completed" or "load_failure". */
    class LoadState(val status: String) : VideoOperationEffect()
    class ShowLoading : VideoOperationEffect()
    class HideLoading : VideoOperationEffect()
    class ThumbnailLoaded(val bitmap: Bitmap?) : VideoOperationEffect()
    class PersonInfoSaved : VideoOperationEffect()
    class VideoInfoSaved : VideoOperationEffect()
}
