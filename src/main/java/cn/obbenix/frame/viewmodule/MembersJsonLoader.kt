/*
 * Parses a JSON array of `MemberItem` and emits the result exactly once to the given collector.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.MemberItem
import com.squareup.moshi.Types
import json.GsonHolder
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loads [MemberItem] list from JSON string.
 */
class MembersJsonLoader(private val json: String?) {
    suspend operator fun invoke(collector: FlowCollector<List<MemberItem>?>) {
        val memberList = try {
            // A null `json` skips parsing and emits null rather than an empty list, so callers can
            // tell absent input from an empty array.
            json?.let {
                GsonHolder.getInstance()
                    .adapter<List<MemberItem>>(Types.newParameterizedType(List::class.java, MemberItem::class.java))
                    .lenient()
                    .fromJson(it)
            }
        } catch (e: Exception) {
            // Malformed JSON falls back to an empty list
            emptyList<MemberItem>()
        }
        collector.emit(memberList)
    }
}
