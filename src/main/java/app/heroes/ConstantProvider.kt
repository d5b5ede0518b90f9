/*
 * Returns a fixed value chosen by variant each time it is invoked. This lets the companion's
 * shared instances be handed out as no-argument factories. Variant 0 yields DefaultRouteEvent, 1
 * to 3 yield card sizes, 4 yields the integer 2 and 5 yields grid layout. Any variant of 6 or
 * higher falls through to list layout.
 */
package app.heroes

class ConstantProvider(private val variant: Int) : () -> Any {

    override fun invoke(): Any {
        return when (variant) {
            0 -> DefaultRouteEvent
            1 -> CardSize.MEDIUM
            2 -> CardSize.LARGE
            3 -> CardSize.SMALL
            4 -> 2
            5 -> LayoutMode.GRID
            else -> LayoutMode.LIST
        }
    }

    companion object {
        @JvmField
        val defaultRoute = ConstantProvider(0)

        @JvmField
        val mediumSize = ConstantProvider(1)

        @JvmField
        val largeSize = ConstantProvider(2)

        @JvmField
        val smallSize = ConstantProvider(3)

        @JvmField
        val valueTwo = ConstantProvider(4)

        @JvmField
        val gridMode = ConstantProvider(5)

        @JvmField
        val listMode = ConstantProvider(6)
    }
}
