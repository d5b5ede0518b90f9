// Stand-in for the Bitmovin Player SDK 3.x com.bitmovin.player.api.advertising.ima types (ImaAdBreak, ImaAdData;
// SDK not served by any registry).
package com.bitmovin.player.api.advertising.ima

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.AdTag

interface ImaAdBreak : AdBreak {
    val position: String
    val currentFallbackIndex: Int?
    val tag: AdTag
}

interface ImaAdData : AdData {
    val dealId: String?
}
