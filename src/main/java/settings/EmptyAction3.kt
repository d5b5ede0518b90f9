/*
 * Placeholder callback object that performs no work when invoked.
 */
package settings

internal object EmptyAction3 : Function0<Unit> {
    override fun invoke() {
    }
}
