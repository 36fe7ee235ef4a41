package cn.obbenix.base

/**
 * The app's base Application is the core one.
 */
typealias BaseApp = com.zenletor.core.BaseApp
