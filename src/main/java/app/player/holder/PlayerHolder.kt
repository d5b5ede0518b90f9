package app.player.holder

import com.bitmovin.player.api.Player

/**
 * Holds a Bitmovin [Player] instance.
 */
class PlayerHolder(val player: Player)
