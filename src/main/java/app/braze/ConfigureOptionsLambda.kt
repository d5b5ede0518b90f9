package app.braze

import ml.a0_2
import ml.b0_2

// Kind 0 configures a builder; any other kind accepts a built client and does nothing
class ConfigureOptionsLambda(val kind: Int) : Function1<Any?, Unit> {

	override operator fun invoke(options: Any?) {
		// A failed cast throws ClassCastException, so the argument type must match the kind.
		when (kind) {
			0 -> {
				val options0: a0_2 = options as a0_2
				options0.h = false
				options0.i = false
				options0.f = true
			}
			else -> options as b0_2
		}
		return Unit
	}

	companion object {
		@JvmField
		val NO_OP = ConfigureOptionsLambda(1)
	}

}
