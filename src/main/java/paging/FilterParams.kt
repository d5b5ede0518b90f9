package paging

/**
 * What a view model's loading state asks for: a load from the start ([isLoad]) or a refresh of
 * what is shown ([needRefresh]).
 */
data class FilterParams(val isLoad: Boolean, val needRefresh: Boolean) {
    /** [isLoad], under the name that the screens' reducers read it by. */
    val isLoading: Boolean get() = isLoad

    /** [needRefresh], as the video loader reads it. */
    val forceRefresh: Boolean get() = needRefresh
}

/** The loading state, as the screens' reducers name it. */
typealias LoadingStatus = FilterParams

/** The loading state, as the loaders name it. */
typealias RefreshRequest = FilterParams
