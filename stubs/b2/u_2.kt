// Stand-in for the obfuscated SemanticsPropertiesKt (androidx.compose.ui.semantics): only the setters that the code calls.
package b2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser

object u_2 {
    @JvmStatic fun a(receiver: SemanticsPropertyReceiver) = receiver.heading()
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @JvmStatic fun b(receiver: SemanticsPropertyReceiver) = receiver.invisibleToUser()
    @JvmStatic fun c(receiver: SemanticsPropertyReceiver, label: String) { receiver.contentDescription = label }
}
