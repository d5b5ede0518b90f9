/*
 * A singleton function with no arguments whose invoke does nothing and returns Unit.
 */
package app.compose.lambdas

object EmptyLambdaA : Function0<Unit> {
    override fun invoke() {}
}
