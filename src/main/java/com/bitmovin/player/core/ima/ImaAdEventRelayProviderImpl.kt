/*
 * Keeps one AdTimer session per ad item, created lazily on the first registration or flow lookup,
 * all sharing one scope from the scope provider. Disposal disposes every session, empties the map
 * and cancels that scope.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.google.ads.interactivemedia.v3.api.AdsManager

internal class ImaAdEventRelayProviderImpl(
    scopeProvider: ScopeProvider,
) : ImaAdEventRelayProvider {
    private val scope = scopeProvider.createMainScope()
    private val adItemSessions = mutableMapOf<AdItem, AdTimer>()

    @Synchronized
    private fun getOrCreateSession(adItem: AdItem): AdTimer {
        return adItemSessions.getOrPut(adItem) {
            AdTimer(scope)
        }
    }

    @Synchronized
    override fun registerAdsManager(adItem: AdItem, adsManager: AdsManager) {
        getOrCreateSession(adItem).setAdsManager(adsManager)
    }

    /**
     * The session itself is returned as the flows. A lookup before registration creates the
     * session, so a manager registered later attaches to that same object.
     */
    override fun getStatusFlows(adItem: AdItem): AdItemFlows {
        return getOrCreateSession(adItem)
    }

    @Synchronized
    override fun dispose() {
        adItemSessions.forEach { (_, session) ->
            session.dispose()
        }
        adItemSessions.clear()
        // cancel the main scope
        di.i0_2.E0(scope, null)
    }
}
