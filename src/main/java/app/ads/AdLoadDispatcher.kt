/*
 * Each call launches one of four coroutine jobs in the given scope, chosen by mode, and passes the
 * loader and index to it. The call does not wait for the job to finish.
 */
package app.ads

import app.stats.screens.LoadCompetitionCoroutine
import app.stats.screens.RefreshSuspendLambda
import app.stats.screens.VideoProvider
import f0.i0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Mode 0 calls i0_2.b directly, and modes 1 and 2 use their own coroutine blocks. Every other
 * mode, including negative values, runs RefreshSuspendLambda.
 */
class AdLoadDispatcher(private val scope: CoroutineScope, private val loader: i0_2, val index: Int, private val mode: Int) : () -> Unit { override fun invoke() { when (mode) { 0 -> scope.launch { i0_2.b(loader, index) }; 1 -> scope.launch(block = LoadCompetitionCoroutine(loader, index, null)); 2 -> scope.launch(block = VideoProvider(loader, index, null)); else -> scope.launch(block = RefreshSuspendLambda(loader, index, null)) } } }
