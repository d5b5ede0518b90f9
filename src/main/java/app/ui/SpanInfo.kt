/*
 * Pairs an index with a list of span values.
 */
package app.ui

class SpanInfo(val index: Int, val spans: List<Any?>)
