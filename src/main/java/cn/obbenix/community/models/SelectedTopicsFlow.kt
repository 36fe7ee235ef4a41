/*
 * Wraps an upstream flow so every list it emits passes through a SelectedTopicsCollector, which
 * marks selections before handing the list to the collector. Each collect call starts a fresh
 * upstream collection.
 */
package cn.obbenix.community.models

import cn.obbenix.community.pojo.TopicBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedTopicsFlow(
    private val upstream: Flow<List<TopicBean>?>,
    private val model: PublishCommunityViewModel,
    private val topics: List<TopicBean>?
) : Flow<List<TopicBean>?> {
    override suspend fun collect(collector: FlowCollector<List<TopicBean>?>) {
        upstream.collect(
            SelectedTopicsCollector(
                downstream = collector,
                model = model,
                topics = topics
            )
        )
    }
}
