// Stand-in for the Bitmovin Player SDK 3.x com.bitmovin.player.api.source.Source and SourceConfig (SDK not served
// by any registry): a media URL that Media3Player hands to androidx.media3.
package com.bitmovin.player.api.source

data class SourceConfig(val url: String)

class Source(val config: SourceConfig) {
    companion object {
        @JvmStatic
        fun create(config: SourceConfig): Source = Source(config)
    }
}
