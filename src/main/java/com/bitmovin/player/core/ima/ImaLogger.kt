/*
 * Internal logger created from the ScheduledAdItem class.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.core.advertising.ScheduledAdItem

internal val imaLogger: nm.a = nm.b_2.d(ScheduledAdItem::class.java)
