package cn.obbenix.services.locator

/** The same locator under the package some modules import it from. */
typealias ServiceLocator = cn.obbenix.services.ServiceLocator
