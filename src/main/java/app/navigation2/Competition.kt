package app.navigation2

/** An entry of the main screen's bottom navigation: the graph route it opens, its title (a string resource) and icon (a drawable resource). */
open class Competition(@JvmField val route: String, @JvmField val title: Int, @JvmField val icon: Int)
