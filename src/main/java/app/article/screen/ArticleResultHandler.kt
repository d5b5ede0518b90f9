/*
 * Suspending block run once per Result<Article>. The create method stores that result in label,
 * which holds it across the suspension while embedFetcher resolves the article's embeds. After
 * resume in state 1, the embed map is the resume value. A null map, or a result with no article
 * data, becomes an empty map. A Success publishes a ScreenLambda state with the article and map
 * and tracks two analytics events. A Failure publishes ButtonContent carrying the error.
 */
package app.article.screen

import app.layout.ButtonContent
import app.analytics.ArticleScreenView
import app.analytics.events.ShowArticle
import app.base.SuspendLambda
import app.coroutines.CoroutineSingletons
import data.result.Failure
import app.data.Result
import data.result.Success
import app.model.Article
import app.callbacks.ScreenLambda
import app.results.ResultUtils
import app.ui3.ResultKt
import com.pl.nrl.article.ArticleViewModel
import kotlin.coroutines.Continuation

/**
 * Resolves the article's embeds and then publishes the screen state and records
 * analytics, or publishes the error.
 */
class ArticleResultHandler(
    private val model: ArticleViewModel,
    continuation: Continuation<*>,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    private var state = 0
    private var label: Any? = null

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val handler = ArticleResultHandler(model, continuation)
        handler.label = value
        return handler
    }

    override fun invoke(p1: Any?, p2: Any?) =
        (create(p1 as Result<Article>, p2 as Continuation<*>) as ArticleResultHandler).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val state = this.state
        val vm = model
        val res: Result<Article>
        var map: Map<*, *>?
        if (state != 0) {
            if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            res = this.label as Result<Article>
            ResultKt.throwOnFailure(result)
            map = result as Map<*, *>?
        } else {
            ResultKt.throwOnFailure(result)
            res = this.label as Result<Article>
            val article = ResultUtils.dataOrNull(res) as Article?
            if (article == null) {
                map = null
            } else {
                val embeds = vm.embedFetcher
                // Label is set again before suspending so the state 1 branch reads the same result
                // back.
                this.label = res
                this.state = 1
                val fetched = embeds.resolveEmbeds(article, this)
                if (fetched === suspended) return suspended
                map = fetched as Map<*, *>?
            }
        }
        // When dataOrNull gave null, no embeds were fetched, yet the state is still updated below
        // using an empty map.
        if (map == null) map = emptyMap<Any?, Any?>()
        if (res is Success<*>) {
            val article = (res as Success<Article>).data
            vm.updateState(ScreenLambda(vm, 17, article, map))
            vm.analyticsProvider.track(ArticleScreenView(article.name), ShowArticle(article))
        } else if (res is Failure) {
            val error = (res as Failure).error
            vm.updateState(ButtonContent(28, vm, error))
        } else {
            // Any Result that is neither Success nor Failure ends in NoWhenBranchMatchedException.
            throw NoWhenBranchMatchedException()
        }
        return Unit
    }
}
