package paging

/** An action that view models of the player and match-up screens handle. */
interface ActionWithPlayer : Action
