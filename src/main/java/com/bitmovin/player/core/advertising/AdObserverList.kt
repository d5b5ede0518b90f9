/*
 * Holds ad schedulers; adding one builds a new list instead of changing the old one.
 */
package com.bitmovin.player.core.advertising

internal interface AdObserverList {

    var observers: List<AdItemScheduler>

    fun addObserver(observer: AdItemScheduler) {
        observers = observers + observer
    }
}
