package result

import data.result.DataResult
import data.result.Success

/** The data of a Success, else null. */
fun <T> DataResult<T>.dataOrNull(): T? = (this as? Success<T>)?.data
