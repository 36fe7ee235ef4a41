package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

// ── 通讯录搜索返回的对象结构体 ─────────────────────────────
@JsonClass(generateAdapter = true)
data class AddressBookSearchResp(
    val groups: List<AddressBookSearchGroup>? = null,
    /** 总条数 */
    val totalCount: Int? = null,
    /** 整体是否还有更多 */
    val hasMore: Boolean? = null,
)
