/*
 * Stateless empty action; each call returns immediately with Unit.
 */
package settings

internal object EmptyAction2 : Function0<Unit> {
    override fun invoke() {
    }
}
