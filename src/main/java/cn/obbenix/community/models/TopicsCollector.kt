/*
 * Writes each emitted topic list into the Orbit state through a reduce on the given intent,
 * replacing the previous topics; a null list is stored too.
 */
package cn.obbenix.community.models

import cn.obbenix.community.pojo.TopicBean
import publish.PublishAction
import publish.PublishState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

class TopicsCollector(
    private val intent: Syntax<PublishState, PublishAction>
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
