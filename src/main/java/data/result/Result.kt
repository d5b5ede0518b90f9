package data.result

/**
 * The outcome of a request: [Success] with its data or [Failure] with why it failed. Callers that
 * do not care for the data's type hold it as a plain Result.
 */
sealed interface Result

/** A typed [Result]. */
sealed class DataResult<out T> : Result

data class Success<out T>(@JvmField val data: T) : DataResult<T>()

data class Failure(@JvmField val error: StatsError) : DataResult<Nothing>()
