package app.collection

/*
 * Key，Value
 */
interface KeyValueStore<K: Any, V: Any>
