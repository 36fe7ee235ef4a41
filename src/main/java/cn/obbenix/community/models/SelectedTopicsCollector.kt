/*
 * Marks topics in each emitted list as selected before passing the list downstream; items are
 * mutated in place, and flags are only set, never cleared.
 */
package cn.obbenix.community.models

import cn.obbenix.community.pojo.TopicBean
import kotlinx.coroutines.flow.FlowCollector

class SelectedTopicsCollector(
    private val downstream: FlowCollector<List<TopicBean>?>,
    private val model: PublishCommunityViewModel,
    private val topics: List<TopicBean>?
) : FlowCollector<List<TopicBean>?> {

    override suspend fun emit(value: List<TopicBean>?) {
        // A zero topic id or a null list skips this pass; a null list still reaches downstream as
        // null.
        if (model.topicIdOf() != 0L && value != null) {
            for (i in value) {
                if (i.topicId == model.topicIdOf()) {
                    i.isSelect = true
                }
            }
        }

        // A topic counts as selected when its id or its name matches an already chosen topic.
        value?.map { i ->
            topics?.map { j ->
                if (j.topicId == i.topicId || j.topicName == i.topicName) {
                    i.isSelect = true
                }
            }
        }

        downstream.emit(value)
    }
}
