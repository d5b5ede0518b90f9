package app.util

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** Launches intent for its result; with no intent (nothing to open) nothing starts. */
fun ActivityResultLauncher<Intent>.startActivity(context: Context, intent: Intent?) {
    if (intent != null) launch(intent)
}
