package app.screens

/** An action of the teams and competitions screens, which their view models handle. */
abstract class Action : paging.Action
