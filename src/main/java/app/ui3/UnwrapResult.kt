package app.ui3

import data.result.DataResult
import data.result.Success

/** A Success's data; null for a Failure. */
fun <T> DataResult<T>.unwrapResult(): T? = (this as? Success<T>)?.data
