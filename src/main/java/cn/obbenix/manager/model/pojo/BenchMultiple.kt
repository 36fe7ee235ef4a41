package cn.obbenix.manager.model.pojo

import com.zenletor.core.recycler.entity.MultiItemEntity

class BenchMultiple(override var itemType: Int) : MultiItemEntity {
    companion object {
        const val TITLE = 1
        const val APP = 2
        const val PROJECT = 3
        const val IMG = 4
    }

    var title: String = ""
    var imageUrl: String = ""
    var appItem: Bench.App.AppItem? = null
    var project: WorkerProject? = null
}
