package com.pl.nrl.stats

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.base.hilt.BaseHiltActivity
import app.stats.screens.MatchUpsPlayersState
import app.stats.screens.Search
import app.stats.screens.SelectCompetition
import app.stats.ui.IconContent
import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel
import com.symetia.nrl.R
import common.SharedService
import dagger.hilt.android.ActivityRetainedLifecycle
import theme.AppTheme
import ui.ScreenParts
import kotlinx.coroutines.launch

/**
 * The stats match-ups screen. BaseHiltActivity variant 7 injects it: the activity binding, its retained lifecycle and
 * the shared service.
 */
class MatchUpsActivity : BaseHiltActivity(7) {
    @JvmField var activityDependency: android.app.Activity? = null
    @JvmField var activityHelper: ActivityRetainedLifecycle? = null
    @JvmField var sharedService: SharedService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppTheme { MatchUpsScreen() } }
    }

    /**
     * Written for the activity (its given screen, MatchUpsScreenContent, needs MatchUpsDispatcher, which stays out):
     * the close button, the competitions, the player search, then the search results or the trending players.
     */
    @Composable
    private fun MatchUpsScreen(viewModel: MatchUpsPlayersViewModel = hiltViewModel()) {
        val state = viewModel.getStateFlow().collectAsStateWithLifecycle().value as MatchUpsPlayersState
        var query by remember { mutableStateOf("") }
        val scope = rememberCoroutineScope()
        Column(Modifier.fillMaxSize()) {
            IconButton(onClick = ::finish, content = IconContent.content)
            Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
                for (competition in state.competitions) {
                    FilterChip(competition == state.selectedCompetition, { viewModel.dispatch(SelectCompetition(competition)) },
                        { Text(competition.name) }, Modifier.padding(end = 8.dp))
                }
            }
            // Each keystroke's query goes straight to the model's handler, which cancels the search before it (dispatch
            // would drop the keystrokes typed within 300 ms of the last one, and with them the query shown).
            OutlinedTextField(query, { query = it; scope.launch { viewModel.handleAction(Search(it)) } }, Modifier.fillMaxWidth().padding(16.dp),
                placeholder = { Text(stringResource(R.string.match_ups_players_search_hint)) })
            if (!state.showSearchResults) Text(stringResource(R.string.match_ups_players_trending), Modifier.padding(horizontal = 16.dp))
            Column(Modifier.verticalScroll(rememberScrollState())) {
                for (player in if (state.showSearchResults) state.searchResult else state.trending) {
                    ScreenParts.PlayerSummaryItem(player, {}, androidx.compose.runtime.currentComposer, 0)
                }
            }
        }
    }
}
