/*
 * Runs the wrapped zero-argument action and adapts its result according to kind. Most kinds return
 * the action's result. Kind 2 returns true. Kind 7 requires a File with the preferences_pb
 * extension. Kind 18 and any unlisted kind return Unit.
 */
package app.inline.text

import java.io.File
import kotlin.jvm.internal.Lambda

class ActionLambda(
    private val action: (() -> Any?)?,
    private val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (this.kind) {
            // The !! throws NullPointerException when the action is null; only kind 18 tolerates a
            // null action.
            0, 1, 3, 4, 5, 6, 8 -> return this.action!!.invoke()
            2 -> {
                this.action!!.invoke()
                return true
            }
            7 -> {
                val file = this.action!!.invoke() as File
                // Preferences files must carry the "preferences_pb" extension
                if (file.name.substringAfterLast('.', "") != "preferences_pb") {
                    throw IllegalStateException(
                        "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                    )
                }
                return file
            }
            18 -> this.action?.invoke()
            else -> this.action!!.invoke()
        }
        return Unit
    }
}
