/*
 * Builds AdEventSender objects. Each get() casts the result of the first constructor argument to
 * MainContent and the second to SourceProvider, then creates a new AdEventSender through
 * newInstance. create and newInstance offer the same steps as static calls.
 */
package com.bitmovin.player.core.trackselection;

import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.content.MainContent;

public final class LoaderFactory implements bg.b_2 {
    public LoaderFactory(jh.a mainContentProvider, jh.a sourceProviderProvider) {
        this.sourceProvider = mainContentProvider;
        this.configProvider = sourceProviderProvider;
    }

    @Override
    public AdEventSender get() {
        return newInstance((MainContent) sourceProvider.get(), (SourceProvider) configProvider.get());
    }

    public static LoaderFactory create(jh.a mainContentProvider,
            jh.a sourceProviderProvider) {
        return new LoaderFactory(mainContentProvider, sourceProviderProvider);
    }

    public static AdEventSender newInstance(MainContent mainContent,
            SourceProvider sourceProvider) {
        return new AdEventSender(mainContent, sourceProvider);
    }
    /**
     * Holds the first constructor argument, whose result get() casts to MainContent.
     */
    private final jh.a sourceProvider;
    private final jh.a configProvider;
}
