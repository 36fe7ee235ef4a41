package rnhost

/**
 * The app's React Native host, which its React screens run on: the engine that App builds.
 */
typealias RnHost = rnengine.ReactEngine
