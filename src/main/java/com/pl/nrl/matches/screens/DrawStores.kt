package com.pl.nrl.matches.screens

import app.coroutine.calls.ConfigRepository
import app.coroutine.calls.SeasonMappers
import app.coroutine.calls.fetchContent
import app.model.Competition
import app.model.Config
import app.model.Round
import app.model.SeasonEntity
import app.request.safeRequest
import data.result.DataResult
import data.result.Failure
import data.result.Success
import store.StoreHolder

// The draw's two stores: the competitions of the app's config, and a competition's season (its rounds).

suspend fun StoreHolder.fetch(forceRefresh: Boolean): DataResult<List<Competition>> =
    when (val result = (store as ConfigRepository).loadConfig("app", forceRefresh)) {
        is Success<*> -> Success((result.data as Config).competitions.filterIsInstance<Competition>())
        else -> result as Failure
    }

val StoreHolder.repository: SeasonMappers get() = store as SeasonMappers

suspend fun SeasonMappers.fetchSeason(competitionId: Long, refresh: Boolean): DataResult<SeasonEntity> =
    safeRequest { fetchContent(this, competitionId, refresh) }

val Round.name: String get() = title
val Round.isCurrent: Boolean get() = isCurrentWeek
val Round.items get() = byes
