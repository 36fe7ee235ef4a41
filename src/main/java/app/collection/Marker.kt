package app.collection

/**
 * zero parameter.
 *
 */
interface Marker
