/*
 * Stand-in for Realm Kotlin (io.realm.kotlin), whose model classes need Realm's compiler plugin
 * (which this Kotlin 2.2 build can't run) and whose store is a native library. An in-memory object
 * store per configuration name, with the members the app calls; queries take the forms it uses:
 * `TRUEPREDICATE`, or `field = $n` conditions joined by AND.
 */
package io.realm.kotlin

import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

interface Deleteable

enum class UpdatePolicy { ERROR, ALL }

class RealmConfiguration private constructor(val name: String) {
    class Builder(val schema: Set<KClass<out RealmObject>>) {
        private var name = "default.realm"
        private var schemaVersion = 0L
        fun name(name: String) = apply { this.name = name }
        fun schemaVersion(version: Long) = apply { schemaVersion = version }
        fun build() = RealmConfiguration(name)
    }
}

open class TypedRealm internal constructor(internal val objects: MutableList<RealmObject>) {

    @Suppress("UNCHECKED_CAST")
    fun <T : RealmObject> query(clazz: KClass<T>, query: String = "TRUEPREDICATE", vararg args: Any?): RealmQuery<T> =
        RealmQuery {
            synchronized(objects) { objects.filter { clazz.isInstance(it) && matches(it, query, args) } } as List<T>
        }

    private fun matches(o: Any, query: String, args: Array<out Any?>) = query == "TRUEPREDICATE" ||
        query.split(Regex("\\s+and\\s+", RegexOption.IGNORE_CASE)).all { condition ->
            val (field, arg) = condition.split("=").map { it.trim() }
            o.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(o) == args[arg.drop(1).toInt()]
        }
}

class MutableRealm internal constructor(objects: MutableList<RealmObject>) : TypedRealm(objects) {

    /** The object becomes the stored one; one already stored is kept as it is (its changes stand). */
    fun <T : RealmObject> copyToRealm(instance: T, updatePolicy: UpdatePolicy = UpdatePolicy.ERROR): T {
        if (objects.none { it === instance }) objects.add(instance)
        return instance
    }

    fun delete(deleteable: Deleteable) {
        objects.removeAll { o -> (deleteable as RealmResults<*>).any { it === o } }
    }
}

class Realm private constructor(objects: MutableList<RealmObject>) : TypedRealm(objects) {

    /** Runs [block] as one write transaction; transactions run one at a time. */
    suspend fun <R> write(block: MutableRealm.() -> R): R = synchronized(objects) { MutableRealm(objects).block() }

    companion object {
        private val stores = HashMap<String, MutableList<RealmObject>>()

        fun open(configuration: RealmConfiguration): Realm =
            synchronized(stores) { Realm(stores.getOrPut(configuration.name) { ArrayList() }) }
    }
}
