package paging

/** An action that view models of the team and competition screens handle. */
interface ActionWithTeam : Action
