package cn.obbenix.community.models

import cn.obbenix.community.pojo.TopicBean
import contract.PublishAction
import contract.PublishState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * Each emitted list replaces state.topics wholesale; a null emission clears topics rather than
 * keeping the previous list.
 */
class TopicsCollector(
    private val intent: SimpleSyntax<PublishState, PublishAction>
) : FlowCollector<List<TopicBean>?> {

    suspend fun updateTopics(response: List<TopicBean>?) {
        intent.reduce {
            state.copy(topics = response)
        }
    }

    override suspend fun emit(value: List<TopicBean>?) {
        updateTopics(value)
    }
}
