package cn.obbenix.job_hunting.pojo

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * A worker's hunting card as the job lists show it.
 */
data class WorkerCard(
    val realNameCertificationInfo: RealNameCertificationInfo? = null,
    val professions: List<String>? = null,
    val cityName: String? = null,
    val workAge: Int? = null,
    val expectJobs: List<RecruitJobProfession>? = null,
    val huntStatus: Boolean? = null,
    val huntStatusStr: String? = null,
)

data class RealNameCertificationInfo(val name: String? = null, val faceUrl: String? = null, val axzoScore: Double? = null, val personId: Long? = null, val isAuthed: Boolean? = null) {
    /** The name as shown, with the searched keyword highlighted. */
    @Transient
    var showName: CharSequence? = null

    fun highlightSearchResult(keyword: String): CharSequence {
        val text = SpannableString(name.orEmpty())
        var at = if (keyword.isEmpty()) -1 else text.indexOf(keyword)
        while (at >= 0) {
            text.setSpan(ForegroundColorSpan(Color.parseColor("#08A86D")), at, at + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            at = text.indexOf(keyword, at + keyword.length)
        }
        return text
    }
}

/** One page of a search answer. */
data class FindJobWrapper<T>(val list: List<T>? = null, val total: Int = 0, val pageNum: Int = 1)

/** A search keyword kept in the history. */
data class SearchBean(val searchContent: String? = null, val time: Long = 0)

/** Where the user last was, as the job screens pass it on: the city and, once located, the place. */
data class RequestLocation(val cityCode: String? = null, val city: String? = null, val lat: Double? = null, val lng: Double? = null) {
    /** Whether a change of city is still to be told to the user. */
    var needToastChange: Boolean = true
}

/** A published recruitment as the job lists show it. */
data class Recruit(val title: String? = null, val address: String? = null) {
    /** The title as shown, with the searched keyword highlighted. */
    @Transient
    var showTitle: CharSequence? = null

    fun highlightSearchResult(keyword: String) = RealNameCertificationInfo(title).highlightSearchResult(keyword)
}
