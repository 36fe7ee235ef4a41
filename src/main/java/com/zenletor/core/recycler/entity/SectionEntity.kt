package com.zenletor.core.recycler.entity

/**
 * An item of a sectioned list: either a section header or a row under one.
 */
interface SectionEntity {
    fun isHeader(): Boolean
}
