// Part of the Realm Kotlin stand-in (see io.realm.kotlin.Realm): the type of a stored model.
package io.realm.kotlin.types

interface RealmObject
