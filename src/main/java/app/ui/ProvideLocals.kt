package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue

/** Provides [values] to [content]. */
@Composable
fun ProvideLocals(values: Array<ProvidedValue<*>>, content: @Composable () -> Unit) =
    CompositionLocalProvider(*values, content = content)
