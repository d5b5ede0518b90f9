package screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.Article

/** The article screen's top bar: its back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArticleTopBar(onBack: () -> Unit) {
    TopAppBar(title = {}, navigationIcon = {
        IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = "Back") }
    })
}

/** The article: loading, its title, date and summary, or a retry when it could not be loaded. */
@Composable
fun ArticleContent(
    padding: PaddingValues,
    state: ArticleState,
    onAction: (ArticleAction) -> Unit,
    article: Article?,
    activity: ComponentActivity,
) {
    Column(Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        when {
            state.isLoading -> CircularProgressIndicator()
            article == null -> {
                Text("The article could not be loaded.")
                Button(onClick = { onAction(ArticleAction.Retry) }) { Text("Retry") }
            }
            else -> {
                Text(article.name, style = MaterialTheme.typography.headlineSmall)
                Text(article.publishedRelative, style = MaterialTheme.typography.labelMedium)
                Text(article.summary, Modifier.padding(top = 8.dp))
            }
        }
    }
}
