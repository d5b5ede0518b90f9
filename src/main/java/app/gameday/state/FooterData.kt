package app.gameday.state

/** The footer of a game day page: its title and icon. */
data class FooterData(val title: String, val iconRes: Int)
