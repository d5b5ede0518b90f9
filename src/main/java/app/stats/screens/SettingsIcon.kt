package app.stats.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector

/** The settings icon that the search's pieces draw (SearchContentLambda, id 3): material's. */
val SettingsIcon: ImageVector get() = Icons.Filled.Settings
