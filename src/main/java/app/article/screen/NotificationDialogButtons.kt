/*
 * Provides composable slot lambdas for app bar icon buttons and for the two notification dialog
 * buttons. Each factory captures a click handler and returns content that a scaffold or dialog can
 * place without knowing the handler. The dialog buttons use shared styling from AppButton and the
 * app theme.
 */
package app.article.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.button.ButtonStyle
import app.ui.theme.AppColors
import app.ui.widget.AppButton
import app.ui.widget.resourceText
import com.symetia.nrl.R

/**
 * Close has no extra padding, unlike the menu and back buttons below.
 */
internal fun closeButton(onClick: () -> Unit): @Composable () -> Unit = {
    IconButton(onClick = onClick) {
        Icon(Icons.Default.Close, contentDescription = null)
    }
}

/**
 * The 12dp start padding insets this navigation icon from the bar's leading edge. The back button
 * uses the same inset.
 */
internal fun menuButton(onClick: () -> Unit): @Composable () -> Unit = {
    IconButton(
        onClick = { onClick() },
        modifier = Modifier.padding(start = 12.dp),
    ) {
        Icon(Icons.Default.Menu, contentDescription = null)
    }
}

internal fun backButton(onClick: () -> Unit): @Composable () -> Unit = {
    IconButton(
        onClick = { onClick() },
        modifier = Modifier.padding(start = 12.dp),
    ) {
        Icon(Icons.Default.ArrowBack, contentDescription = null)
    }
}

/**
 * Share and settings sit in the actions area, so they get no start padding.
 */
internal fun shareButton(onClick: () -> Unit): @Composable () -> Unit = {
    IconButton(onClick = { onClick() }) {
        Icon(Icons.Default.Share, contentDescription = null)
    }
}

internal fun settingsButton(onClick: () -> Unit): @Composable () -> Unit = {
    IconButton(onClick = { onClick() }) {
        Icon(Icons.Default.Settings, contentDescription = null)
    }
}

/**
 * The positive and negative buttons differ only in their string resource. Both are outlined with
 * white text and fill the dialog's width, so they stack as equals.
 */
internal fun notificationDialogPositiveButton(onClick: () -> Unit): @Composable () -> Unit = {
    AppButton(
        text = resourceText(R.string.notifications_dialog_positive_button),
        fillMaxWidth = true,
        textColor = AppColors.White,
        style = ButtonStyle.Outlined,
        onClick = { onClick() },
    )
}

internal fun notificationDialogNegativeButton(onClick: () -> Unit): @Composable () -> Unit = {
    AppButton(
        text = resourceText(R.string.notifications_dialog_negative_button),
        fillMaxWidth = true,
        textColor = AppColors.White,
        style = ButtonStyle.Outlined,
        onClick = { onClick() },
    )
}
