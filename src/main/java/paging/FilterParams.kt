package paging

/**
 * What a view model's loading state asks for: a load from the start ([isLoad]) or a refresh of
 * what is shown ([needRefresh]).
 */
data class FilterParams(val isLoad: Boolean, val needRefresh: Boolean)
