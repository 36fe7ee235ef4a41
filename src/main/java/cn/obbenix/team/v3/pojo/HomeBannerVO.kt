/*
 * Holds one home banner item read from JSON and derives display decisions from it: the banner
 * kind, whether entry is allowed, and the title text. For entry-permission banners, the title
 * joins the status and workspace name, tinting the status when entry is not allowed.
 */
package cn.obbenix.team.v3.pojo

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeBannerVO(
    val type: String? = null,
    val displayText: String? = null,
    val icon: String? = null,
    val route: String? = null,
    val tagValueCode: String? = null,
    val entryPermissionStatus: Int? = null,
    val statusText: String? = null,
    val workspaceName: String? = null,
) {
    fun isEntryPermission(): Boolean = type == BANNER_TYPE_ENTRY_PERMISSION

    /**
     * isCarouselEntry and isStandaloneTagEntry are exact complements: a tag banner with a null or
     * empty tagValueCode is standalone, and everything else is carousel.
     */
    fun isCarouselEntry(): Boolean = type != BANNER_TYPE_TAG || !tagValueCode.isNullOrEmpty()

    fun isStandaloneTagEntry(): Boolean = type == BANNER_TYPE_TAG && tagValueCode.isNullOrEmpty()

    /**
     * Only status 1 counts as allowed; null or any other number does not.
     */
    fun isEntryAllowed(): Boolean = entryPermissionStatus == 1

    fun getEntryPermissionStatusText(): String {
        return if (isEntryAllowed()) "可进场" else "不可进场"
    }

    fun titleText(): CharSequence {
        if (!isEntryPermission()) {
            return displayText.orEmpty()
        }

        val status = statusText.orEmpty()
        val workspace = workspaceName.orEmpty()
        // With neither part present, falls back to displayText, as for other banner types.
        if (status.isEmpty() && workspace.isEmpty()) {
            return displayText.orEmpty()
        }

        // The builder is copied into an immutable SpannedString before returning.
        return SpannableStringBuilder().apply {
            if (status.isNotEmpty()) {
                if (isEntryAllowed()) {
                    append(status)
                } else {
                    // Entry not allowed: show the status in the warning color
                    val span = ForegroundColorSpan(WARNING_COLOR)
                    val start = length
                    append(status)
                    // INCLUSIVE_EXCLUSIVE keeps the color off text appended at the span's end, so
                    // the workspace name that follows stays uncolored.
                    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            // Status and workspace are joined without a separator, so status A and workspace B
            // give AB.
            append(workspace)
        }.let { SpannedString(it) }
    }

    /**
     * The match on tagValueCode is case-sensitive, and a non-tag banner never uses the gradient.
     */
    fun getUsesOrangeGradient(): Boolean = type == BANNER_TYPE_TAG && tagValueCode == DELAY_DISTRIBUTE

    companion object {
        private const val BANNER_TYPE_TAG = "tag"
        private const val BANNER_TYPE_ENTRY_PERMISSION = "entryPermission"
        private const val DELAY_DISTRIBUTE = "delaydistribute"
        /**
         * Parsed once when the companion loads, not on every titleText call.
         */
        private val WARNING_COLOR = Color.parseColor("#FF9A26")
    }
}
