// Stand-in for LoadSir (com.kingja.loadsir, which no registry serves): a page's load status. No
// screen of the app has one here, so only the type is needed.
package com.kingja.loadsir.core;

/** The load status (loading, empty, error, success) of the page it wraps. */
public class LoadService<T> {
}
