/*
 * Keeps text input state for an AndroidComposeView: an empty TextFieldValue, the default
 * InputState, a pending-call list and a lazily created value.
 */
package text.input

import android.view.Choreographer
import android.view.View
import androidx.compose.ui.platform.AndroidComposeView
import callbacks.HandleSignupContinuation
import text.SelectionRange
import java.util.ArrayList

class AndroidTextInput(view: AndroidComposeView) {

    init {
        InputMethodBridge(view)
        Choreographer.getInstance()
    }

    val view: View = view

    val keyboardCallback: LeaderboardFilterMapper = LeaderboardFilterMapper.ON_EDIT_COMMAND

    val imeCallback: LeaderboardFilterMapper = LeaderboardFilterMapper.ON_IME_ACTION

    val value: TextFieldValue = TextFieldValue("", SelectionRange.ZERO)

    val state: InputState = InputState.DEFAULT

    val pendingCalls: ArrayList<Any?> = ArrayList()

    /**
     * LazyThreadSafetyMode.NONE uses no locking, so this value must be first read from a single
     * thread.
     */
    val lazyDelegate: Lazy<*> = lazy(LazyThreadSafetyMode.NONE, HandleSignupContinuation(this, 26))
}
