package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions.BackClick
import app.actions.EditAccountClick
import app.actions.EditFavouritesClick
import app.actions.HideScoresClick
import app.actions.LoginClick
import app.actions.LogoutClick
import app.actions.MoreState
import app.actions.NavigateToClick
import app.actions.NotificationsClick
import app.actions.RegisterClick
import app.model.GroupEntity
import app.model.NavigationEntity
import com.symetia.nrl.R
import t0.compose
import t0.l_2

/** Composables that the merged restart lambdas (app/ladder/ComposableLambda) call with the composer and changed mask by hand. */
object Components {
    /**
     * The More menu, in the order of its given list (app/ads/ScreenStateLambda's kind 26): a back button (BackClick), the
     * user's rows (signed out: log in and sign up; signed in: the user's name, edit account, edit favourites, log out), the
     * Notifications and Hide scores rows, then the config's "more" link groups (a title, then a row per link:
     * NavigateToClick). Each tap sends its event (MoreMenuClickAction's) to [onAction]. The debug-only environment
     * switcher, the label row and the footer (DebugOnly, MoreState's label, Footer) are nowhere and left out.
     */
    @JvmStatic
    fun MoreScreen(state: MoreState, onAction: (Any?) -> Unit, composer: Any, changed: Int) = l_2.any(composer).compose {
        @Suppress("UNCHECKED_CAST")
        val groups = state.config?.navigation?.get("more") as List<GroupEntity>?
        LazyColumn(Modifier.fillMaxSize()) {
            item {
                IconButton({ onAction(BackClick.instance) }) { Icon(Icons.Default.ArrowBack, stringResource(R.string.cd_back)) }
            }
            val user = state.user
            if (user == null) {
                item { MenuRow(stringResource(R.string.more_log_in)) { onAction(LoginClick.instance) } }
                item { MenuRow(stringResource(R.string.more_sign_up)) { onAction(RegisterClick.instance) } }
            } else {
                item { Text(user.name, Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium) }
                item { MenuRow(stringResource(R.string.more_edit_account)) { onAction(EditAccountClick.instance) } }
                item { MenuRow(stringResource(R.string.more_edit_favourites)) { onAction(EditFavouritesClick.instance) } }
                item { MenuRow(stringResource(R.string.more_log_out)) { onAction(LogoutClick.instance) } }
            }
            item { MenuRow(stringResource(R.string.more_notifications)) { onAction(NotificationsClick.instance) } }
            item { MenuRow(stringResource(R.string.more_hide_score)) { onAction(HideScoresClick.instance) } }
            groups?.forEach { group ->
                item { Text(group.title, Modifier.padding(start = 16.dp, top = 24.dp, bottom = 8.dp), style = MaterialTheme.typography.bodyLarge) }
                items(group.items) { link -> MenuRow((link as NavigationEntity).text) { onAction(NavigateToClick(link)) } }
            }
        }
    }

    @Composable
    private fun MenuRow(text: String, onClick: () -> Unit) {
        Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), style = MaterialTheme.typography.bodyLarge)
        HorizontalDivider()
    }
}
