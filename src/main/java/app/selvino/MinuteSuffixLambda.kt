/*
 * Passes a string through n_2.r3 and appends the word minute.
 */
package app.selvino

import kotlin.jvm.internal.Lambda
import lk.n_2

internal object MinuteSuffixLambda :
    Lambda<String>(1),
    (String) -> String {
    override fun invoke(it: String): String = n_2.r3(it) + " minute"
}
