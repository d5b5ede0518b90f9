/*
 * Route event that carries an entity, title and source string.
 */
package app.heroes

data class GoToTopicList(val entity: String, val title: String, val source: String) : RouteEvent()
