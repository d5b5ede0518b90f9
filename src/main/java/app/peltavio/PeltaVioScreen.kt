package app.peltavio

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.auth.AuthSessionManager
import app.network.ApiUrlProvider
import com.pl.nrl.match_center.PeltaVioViewModel
import peltavio.PeltaVioEffect
import peltavio.Refresh

/** The match centre: loading, the match's teams, score, round and venue, or a retry when it could not be loaded. */
@Composable
internal fun PeltaVioContent(viewModel: PeltaVioViewModel, navigator: ApiUrlProvider, userProvider: AuthSessionManager) {
    val state by viewModel.getStateFlow().collectAsState()
    val match = (state as PeltaVioState).match
    val activity = LocalContext.current as? Activity
    LaunchedEffect(viewModel) {
        viewModel.actionFlow.collect { if (it == PeltaVioEffect.NavigateBack) activity?.finish() }
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        when {
            (state as PeltaVioState).isLoading -> CircularProgressIndicator()
            match == null -> {
                Text("The match could not be loaded.")
                Button(onClick = { viewModel.dispatch(Refresh) }) { Text("Retry") }
            }
            else -> {
                Text("${match.homeTeam.name} ${match.homeTeam.score} - ${match.awayTeam.score} ${match.awayTeam.name}",
                    style = MaterialTheme.typography.headlineSmall)
                Text(match.roundTitle)
                Text(match.venue)
            }
        }
    }
}
