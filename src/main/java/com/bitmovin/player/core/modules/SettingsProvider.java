/*
 * Provider that returns the CastSettings given by getProfile() on the ItemRenderLambda passed in
 * at construction, read again on each get() call.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.core.cast.CastSettings;

public final class SettingsProvider implements bg.b_2 {
    private final ItemRenderLambda source;

    public SettingsProvider(ItemRenderLambda itemRenderLambda) {
        this.source = itemRenderLambda;
    }

    public static SettingsProvider create(ItemRenderLambda itemRenderLambda) {
        return new SettingsProvider(itemRenderLambda);
    }

    /**
     * Static, so the lookup works without a provider instance.
     */
    public static CastSettings extractProfile(ItemRenderLambda itemRenderLambda) {
        return itemRenderLambda.getProfile();
    }

    @Override // jh.a
    public CastSettings get() {
        return extractProfile(this.source);
    }
}
