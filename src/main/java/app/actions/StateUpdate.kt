/*
 * Defines MoreState reducers that copy the state with isLoading set to false or true, two
 * semantics lambdas that make the same call on their receiver, and a no-op ContentEntity handler.
 */
package app.actions

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.model.ContentEntity

// Reducers passed to MoreViewModel.setScreenState
typealias StateUpdate = MoreState.() -> MoreState

/**
 * Each reducer returns a new copy and leaves its receiver unchanged, so reducers with the same
 * effect are interchangeable.
 */
val clearLoading: StateUpdate = { copy(isLoading = false) }

val clearLoadingAlt: StateUpdate = { copy(isLoading = false) }

val clearLoadingDelayed: StateUpdate = { copy(isLoading = false) }

val clearLoadingFlag: StateUpdate = { copy(isLoading = false) }

val setLoading: StateUpdate = { copy(isLoading = true) }

val setLoadingAlt: StateUpdate =  { copy(isLoading = true) }

val setLoadingFlag: StateUpdate =  { copy(isLoading = true) }

val applySemantics: SemanticsPropertyReceiver.() -> Unit = { b2.u_2.a(this) }

val ignoreContent: (ContentEntity) -> Unit = {}

val applySemanticsAlt: SemanticsPropertyReceiver.() -> Unit = { b2.u_2.a(this) }
