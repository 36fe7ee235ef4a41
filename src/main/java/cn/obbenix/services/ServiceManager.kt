package cn.obbenix.services

/** The startup tasks' name for [ServiceLocator]. */
typealias ServiceManager = ServiceLocator
