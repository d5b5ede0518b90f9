package com.bitmovin.player.core.collections

/**
 * Builds a list from the items that [block] hands to the add function it receives.
 */
internal fun <T> buildList2(block: ((T) -> Unit) -> Unit): List<T> = buildList<T> {
    // Items are appended in call order and duplicates are kept.
    block { item -> addItem(item) }
}

private fun <T> MutableList<T>.addItem(item: T) {
    add(item)
}
