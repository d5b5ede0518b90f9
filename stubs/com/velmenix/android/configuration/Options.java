// Stand-in for the Velmenix player SDK com.velmenix.android.configuration.Options (SDK not served by any registry).
package com.velmenix.android.configuration;

import com.velmenix.android.PlayerInfo;

import java.util.ArrayList;
import java.util.List;

public class Options {
    private final boolean useExoPlayer;
    private final boolean showAdsControls;
    private final boolean showPromoImage;
    private final boolean bypassPCodeMatching;
    private final PlayerInfo playerInfo;
    private final List<String> dynamicFilters;

    private Options(Builder builder) {
        this.useExoPlayer = builder.useExoPlayer;
        this.showAdsControls = builder.showAdsControls;
        this.showPromoImage = builder.showPromoImage;
        this.bypassPCodeMatching = builder.bypassPCodeMatching;
        this.playerInfo = builder.playerInfo;
        this.dynamicFilters = builder.dynamicFilters;
    }

    public PlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    public static class Builder {
        private boolean useExoPlayer = true;
        private boolean showAdsControls = true;
        private boolean showPromoImage = true;
        private boolean bypassPCodeMatching = false;
        private PlayerInfo playerInfo;
        private List<String> dynamicFilters = new ArrayList<>();

        public Builder setUseExoPlayer(boolean useExoPlayer) {
            this.useExoPlayer = useExoPlayer;
            return this;
        }

        public Builder setShowAdsControls(boolean showAdsControls) {
            this.showAdsControls = showAdsControls;
            return this;
        }

        public Builder setShowPromoImage(boolean showPromoImage) {
            this.showPromoImage = showPromoImage;
            return this;
        }

        public Builder setBypassPCodeMatching(boolean bypassPCodeMatching) {
            this.bypassPCodeMatching = bypassPCodeMatching;
            return this;
        }

        public Builder setPlayerInfo(PlayerInfo playerInfo) {
            this.playerInfo = playerInfo;
            return this;
        }

        public Builder setDynamicFilters(List<String> dynamicFilters) {
            this.dynamicFilters = dynamicFilters == null ? new ArrayList<String>() : dynamicFilters;
            return this;
        }

        public Options build() {
            return new Options(this);
        }
    }
}
