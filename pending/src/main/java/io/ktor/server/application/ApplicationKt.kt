/*
 * Builds a ServerConfig by running the caller's block on a ServerConfigBuilder over the given
 * environment, and exposes an Application's logger through its environment.
 */
@file:JvmName("ApplicationKt")

package io.ktor.server.application

import logging.Logger

import io.ktor.server.engine.applicationEnvironment

public fun serverConfig(environment: ApplicationEnvironment = applicationEnvironment { },
                        block: ServerConfigBuilder.() -> Unit = {}): ServerConfig {
    val builder = ServerConfigBuilder(environment)
    // The block has to run before build() so that its settings reach the returned config.
    builder.block()
    return builder.build()
}

public val Application.log: Logger
    get() = environment.log
