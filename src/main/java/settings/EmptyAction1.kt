/*
 * Shared do-nothing Function0, usable wherever a callback is required.
 */
package settings

internal object EmptyAction1 : Function0<Unit> {
    override fun invoke() {
    }
}
