/*
 * A no-op callback that accepts any Boolean and discards it.
 */
package playback.analytics

internal object IgnoredBooleanHandler : kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    override fun invoke(aBoolean: Boolean) {}
}
