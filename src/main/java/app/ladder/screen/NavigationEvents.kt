package app.ladder.screen

// The ladder screen's navigation events that carry no data.

object ShowLadder : NavigationEvent()

object ShowFinals : NavigationEvent()

object ShowStats : NavigationEvent()

object ShowTeams : NavigationEvent()

object ShowLogin : NavigationEvent()

object NavigateBack : NavigationEvent()
