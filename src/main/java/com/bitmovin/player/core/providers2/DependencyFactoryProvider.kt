/*
 * Each call returns a new DependencyFactory, and no instance is cached.
 */
package com.bitmovin.player.core.providers2

internal object DependencyFactoryProvider {

    @JvmStatic
    fun createDependencyFactory() = DependencyFactory()

}
