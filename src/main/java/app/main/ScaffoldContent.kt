/*
 * Scaffold content lambda that fills the space, anchors content top-start, and insets the scaffold
 * body by the padding it is given.
 */
package app.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.ScaffoldBody

val ScaffoldContent: @Composable (PaddingValues) -> Unit = { innerPadding ->
	Box(Modifier.fillMaxSize(), Alignment.TopStart) {
		ScaffoldBody(Modifier.padding(innerPadding))
	}
}
