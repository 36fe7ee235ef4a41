/*
 * Member-less marker interface carrying one unconstrained type parameter.
 */
package app.collection

interface TypedHolder<T>
