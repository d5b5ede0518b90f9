/*
 * Routes each emitted player action by the permission it needs. Actions with no permission go
 * straight to onAction with false. Actions whose permission is already granted go to onAction with
 * true. Any other action is stored in pendingAction and the system permission request is launched.
 */
package app.data.model

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import paging.ActionWithPlayer
import paging.PermissionAction

class ActionFlowCollector(
    private val onAction: CoroutineScope.(ActionWithPlayer, Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val context: Context,
    private val permissionLauncher: ActivityResultLauncher<String>,
    private val pendingAction: MutableState<ActionWithPlayer?>
) : FlowCollector<ActionWithPlayer> {
    override suspend fun emit(value: ActionWithPlayer) {
        // Values that are not a PermissionAction, and PermissionActions whose permission is null,
        // both end up on the no-permission branch.
        val permission = (value as? PermissionAction)?.permission
        if (permission != null) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                scope.onAction(value, true)
            } else {
                // The action is stored before the launch, and a later action that also needs
                // permission overwrites it.
                pendingAction.value = value
                permissionLauncher.launch(permission)
            }
        } else {
            scope.onAction(value, false)
        }
    }
}
