/*
 * Maps a fixed index to a navigation event, and the companion object keeps one shared provider per
 * index from 0 through 8.
 */
package app.actions

class MoreEventProvider(val index: Int) : () -> Any {
    override fun invoke(): Any {
        when (index) {
            // Index 0 yields GoBackCommand, which is not a NavigationAction, so invoke returns
            // Any.
            0 -> return GoBackCommand.instance
            else -> return createEvent()
        }
    }

    fun createEvent(): NavigationAction {
        // createEvent never sees 0 from invoke, and any index above 7 or below 0 falls through to
        // GoToEditFavourites.
        when (index) {
            1 -> return GoToLogout.instance
            2 -> return GoToNotifications.instance
            3 -> return GoToHideScores.instance
            // Index 4 gives the GoBack action that the effect handler answers by finishing the
            // activity, unlike the command from index 0.
            4 -> return app.actions.GoBack.instance
            5 -> return GoToLogin.instance
            6 -> return GoToRegister.instance
            7 -> return GoToEditAccount.instance
            else -> return GoToEditFavourites.instance
        }
    }

    companion object {
        val PROVIDER_0 = MoreEventProvider(0)
        val PROVIDER_1 = MoreEventProvider(1)
        val PROVIDER_2 = MoreEventProvider(2)
        val PROVIDER_3 = MoreEventProvider(3)
        val PROVIDER_4 = MoreEventProvider(4)
        val PROVIDER_5 = MoreEventProvider(5)
        val PROVIDER_6 = MoreEventProvider(6)
        val PROVIDER_7 = MoreEventProvider(7)
        val PROVIDER_8 = MoreEventProvider(8)
    }
}
