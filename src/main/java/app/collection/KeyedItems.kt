/*
 * Member-less marker interface parameterised by a non-null key type.
 */
package app.collection

interface KeyedItems<K: Any>
