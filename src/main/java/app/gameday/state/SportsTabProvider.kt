/*
 * Enum of eight entries, each callable as a no-argument function that returns a ViewEventVariants.
 * DEFAULT, SECOND, FIFTH and EIGHTH override resolveTab. THIRD, FOURTH, SIXTH and SEVENTH inherit
 * the base, which returns TabEvents.IDLE.
 */
package app.gameday.state

enum class SportsTabProvider : () -> ViewEventVariants {
    DEFAULT {
        override fun resolveTab(): ViewEventVariants {
            return TabEvents.PRIMARY
        }
    },

    SECOND {
        override fun resolveTab(): ViewEventVariants {
            return TabEvents.SECONDARY
        }
    },

    THIRD,
    FOURTH,

    FIFTH {
        override fun resolveTab(): ViewEventVariants {
            return TabEvents.SELECTED
        }
    },

    SIXTH,
    SEVENTH,
    EIGHTH {
        override fun resolveTab(): ViewEventVariants {
            return TabEvents.FALLBACK
        }
    };

    open fun resolveTab(): ViewEventVariants {
        return TabEvents.IDLE
    }

    /**
     * invoke only delegates, so calling an entry equals calling its resolveTab.
     */
    override fun invoke(): ViewEventVariants {
        return resolveTab()
    }
}
