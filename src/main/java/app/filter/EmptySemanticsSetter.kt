package app.filter

class EmptySemanticsSetter : Function1<b2.w_2, Unit> {

    // Adds no semantics properties.
    override operator fun invoke(p: b2.w_2) {
    }

    companion object {
        /**
         * One shared instance, so callers can reuse it instead of allocating a fresh no-op lambda
         * per use.
         */
        val DEFAULT: EmptySemanticsSetter = EmptySemanticsSetter()
    }
}
