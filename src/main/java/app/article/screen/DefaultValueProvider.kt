/*
 * Singleton supplier whose value is always HandleSignupContinuation.
 */
package app.article.screen

object DefaultValueProvider : () -> Any? {
    override fun invoke(): Any? = HandleSignupContinuation
}
