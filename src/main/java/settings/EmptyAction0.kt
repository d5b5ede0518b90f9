/*
 * Singleton no-op callback; invoking it does nothing and returns Unit.
 */
package settings

internal object EmptyAction0 : Function0<Unit> {
    override fun invoke() {
    }
}
