package com.pl.nrl.ladder.screens

import app.auth.AuthSessionManager
import app.entity.UserEntity
import app.settings.PreferencesStore
import app.settings2.ScoreVisibilityPrefs

// LadderViewModel's names for what the app's services hold.

val ScoreVisibilityPrefs.store: PreferencesStore get() = prefs

fun PreferencesStore.putBoolean(key: String, value: Boolean) = putBoolean2(key, value)

val AuthSessionManager.userFlow get() = stateFlow

fun AuthSessionManager.currentUser(): UserEntity? = stateFlow.value

fun AuthSessionManager.isLoggedIn(): Boolean = stateFlow.value != null

// The signed-in user's details that the ladder reports; the user entity has no membership or postcode.
val UserEntity.membershipType: String? get() = null
val UserEntity.postcode: String? get() = null
val UserEntity.favouriteTeam get() = nrlTeam
