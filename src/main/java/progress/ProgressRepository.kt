package progress

/** Where the game day screen resumes: the page it was left on (kept while the process lives). */
class ProgressRepository {
    val state = ProgressState

    object ProgressState {
        var lastPage: Int = 0
    }
}
