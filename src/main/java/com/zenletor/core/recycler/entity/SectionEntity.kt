package com.zenletor.core.recycler.entity

/**
 * An item of a sectioned list: a header row starts a section, the others belong to it.
 */
interface SectionEntity {
    fun isHeader(): Boolean
}
