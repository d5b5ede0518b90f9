/*
 * Each supplier returns one fixed navigation event: ladder, finals, stats, teams, login or back.
 * Callers invoke a supplier instead of naming the event directly.
 */
package app.ladder.screen

/**
 * Suppliers of the ladder navigation events.
 */
internal val showLadderEvent: () -> NavigationEvent = { ShowLadder }

internal val showFinalsEvent: () -> NavigationEvent = { ShowFinals }

internal val showStatsEvent: () -> NavigationEvent = { ShowStats }

internal val showTeamsEvent: () -> NavigationEvent = { ShowTeams }

internal val showLoginEvent: () -> NavigationEvent = { ShowLogin }

internal val navigateBackEvent: () -> NavigationEvent = { NavigateBack }
