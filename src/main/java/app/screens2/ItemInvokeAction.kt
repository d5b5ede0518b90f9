/*
 * Binds a click handler to one leaderboard filter item as a no-argument action. Both factories
 * behave the same.
 */
package app.screens2

import app.model.LeaderboardFilterEntity

typealias ItemInvokeAction = () -> Unit

fun ItemInvokeAction1(onClick: (LeaderboardFilterEntity) -> Unit, item: LeaderboardFilterEntity): ItemInvokeAction =
    { onClick(item) }

fun ItemInvokeAction2(onClick: (LeaderboardFilterEntity) -> Unit, item: LeaderboardFilterEntity): ItemInvokeAction =
    { onClick(item) }
