// Part of the Realm Kotlin stand-in (see io.realm.kotlin.Realm): a query runs when it is found.
package io.realm.kotlin.query

import io.realm.kotlin.Deleteable

class RealmResults<T> internal constructor(list: List<T>) : List<T> by list, Deleteable

class RealmSingleQuery<T> internal constructor(private val result: () -> T?) {
    fun find(): T? = result()
}

class RealmScalarQuery<T> internal constructor(private val result: () -> T) {
    fun find(): T = result()
}

class RealmQuery<T> internal constructor(private val rows: () -> List<T>) {
    fun find() = RealmResults(rows())
    fun first() = RealmSingleQuery { rows().firstOrNull() }
    fun count() = RealmScalarQuery { rows().size.toLong() }
}
