/*
 * Singleton semantics lambda that calls the imported b extension on its receiver.
 */
package app.splash

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import b2.b

object SemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
	override operator fun invoke(semantics: SemanticsPropertyReceiver) {
		semantics.b()
	}
}
