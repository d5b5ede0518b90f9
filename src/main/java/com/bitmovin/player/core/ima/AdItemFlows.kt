/*
 * Groups a status flow and an event flow for one ad item.
 */
package com.bitmovin.player.core.ima

internal interface AdItemFlows {
    val statusFlow: qk.f1_2
    val eventFlow: qk.f1_2
}
