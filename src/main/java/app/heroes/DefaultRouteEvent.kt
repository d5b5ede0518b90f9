package app.heroes

/** The event of the default route, as ConstantProvider hands it out. */
object DefaultRouteEvent
