package s

/**
 * Several one-argument lambdas merged into one class: [h] selects the body to run
 * and [i] holds the value that body captured.
 */
class f_2(value: Any?, kind: Int) : Function1<Any?, Any?> {
    @JvmField
    val h: Int = kind

    @JvmField
    val i: Any? = value

    /**
     * Every h other than 0 requires a Number argument, which it otherwise ignores, and returns the
     * captured i.
     */
    override fun invoke(p1: Any?): Any? {
        when (h) {
            // True only when the argument equals i.
            0 -> return p1 == i
            1 -> {
                (p1 as Number).toInt()
                return i
            }
            2 -> {
                (p1 as Number).toInt()
                return i
            }
            3 -> {
                (p1 as Number).toInt()
                return i
            }
            else -> {
                (p1 as Number).toInt()
                return i
            }
        }
    }
}
