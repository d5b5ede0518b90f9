package app.article.ui

import androidx.navigation.NavGraphBuilder
import navigation.Destination

/** A nested graph's own destination: the deep link that opens the graph, if it has one. */
fun NavGraphBuilder.graphEntry(graph: Destination) {
    graph.uriPattern()?.let { deepLink(it) }
}
