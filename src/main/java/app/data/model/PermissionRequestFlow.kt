/*
 * Sends every action from onActionPermission through an ActionFlowCollector bound to the given
 * scope, so the permission check happens per item. collect suspends until that flow ends or the
 * collecting coroutine is cancelled.
 */
package app.data.model

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import paging.ActionWithPlayer

class PermissionRequestFlow(
    private val onActionPermission: Flow<ActionWithPlayer>,
    private val onAction: CoroutineScope.(ActionWithPlayer, Boolean) -> Unit,
    private val context: Context,
    private val permissionLauncher: ActivityResultLauncher<String>,
    private val pendingAction: MutableState<ActionWithPlayer?>
){
    /**
     * Each call builds a new collector, but all of them share the same pendingAction state.
     */
    suspend fun collect(scope: CoroutineScope) {
        onActionPermission.collect(
            ActionFlowCollector(onAction, scope, context, permissionLauncher, pendingAction)
        )
    }
}
