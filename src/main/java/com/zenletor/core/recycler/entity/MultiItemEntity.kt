package com.zenletor.core.recycler.entity

/**
 * An item that names its own view type in a multi-type list.
 */
interface MultiItemEntity {
    val itemType: Int
}
