/*
 * Suspending block that asks the view model's articleRepository to fetch the request's id, passing
 * forceRefreshFlag through. State 0 sets state to 1 before starting the fetch. A later resume in
 * state 1 only rethrows a failure or returns the fetched value, and any other state throws.
 */
package app.article.screen

import app.base.SuspendLambda
import app.coroutines.CoroutineSingletons
import app.model.Video
import app.ui3.ResultKt
import com.pl.nrl.article.ArticleViewModel
import kotlin.coroutines.Continuation

class ArticleRefreshCoroutine(
    private val model: ArticleViewModel,
    private val request: Video,
    private val forceRefreshFlag: Boolean,
    continuation: Continuation<*>,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    private var state = 0

    /**
     * Ignores value and copies request and the flag into a new instance bound to the given
     * continuation.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val scope = request as Any
        val force = forceRefreshFlag
        return ArticleRefreshCoroutine(model, scope as Video, force, continuation)
    }

    override fun invoke(p1: Any?, p2: Any?) =
        (create(p1, p2 as Continuation<*>) as ArticleRefreshCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val state = this.state
        if (state != 0) {
            if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            ResultKt.throwOnFailure(result)
            return result
        }
        ResultKt.throwOnFailure(result)
        val repo = model.articleRepository
        val assetId = request.id
        this.state = 1
        val value = repo.fetch(assetId, this, forceRefreshFlag)
        return if (value === suspended) suspended else value
    }
}
