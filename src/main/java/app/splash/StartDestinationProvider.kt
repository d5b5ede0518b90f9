/*
 * Supplies a competition mapper chosen by kind: 0 yields Default and any other value yields
 * Alternative, so DEFAULT and ALTERNATIVE each map to one.
 */
package app.splash

class StartDestinationProvider(
	private val kind: Int,
) : Function0<CompetitionMapper?> {

	override fun invoke(): CompetitionMapper = when (kind) {
		KIND_DEFAULT -> CompetitionMapper.Default
		else -> CompetitionMapper.Alternative
	}

	companion object {
		private const val KIND_DEFAULT = 0
		private const val KIND_ALTERNATIVE = 1

		val DEFAULT: StartDestinationProvider = StartDestinationProvider(KIND_DEFAULT)
		val ALTERNATIVE: StartDestinationProvider = StartDestinationProvider(KIND_ALTERNATIVE)
	}
}
