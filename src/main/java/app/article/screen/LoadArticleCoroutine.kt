/*
 * Suspending block taking FilterParams, run as a three-state machine. State 0 reads article_id
 * from savedStateHandle, saves params and the view model in fields, and suspends on
 * articleRepository.fetch with params.enabled. State 1 restores those fields after the fetch
 * resumes. The fetched Result is narrowed to Result<Article>, the fields are cleared, and
 * fetchArticle is called as state 2, whose resume value is returned unchanged.
 */
package app.article.screen

import app.base.SuspendLambda
import app.coroutines.CoroutineSingletons
import data.result.Failure
import app.data.Result
import data.result.StatsError
import data.result.Success
import paging.FilterParams
import app.model.Article
import app.ui3.ResultKt
import com.pl.nrl.article.ArticleViewModel
import kotlin.coroutines.Continuation

/** Loads an article by id, then hands the result to [ArticleViewModel.fetchArticle]. */
class LoadArticleCoroutine(
    private val model: ArticleViewModel,
    continuation: Continuation<*>,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    private var first: ArticleViewModel? = null
    private var second: ArticleViewModel? = null
    private var state = 0
    private var value: Any? = null

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val coroutine = LoadArticleCoroutine(model, continuation)
        coroutine.value = value
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?) =
        (create(p1 as FilterParams, p2 as Continuation<*>) as LoadArticleCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val state = this.state
        val params: FilterParams
        val vm: ArticleViewModel
        val first: ArticleViewModel
        var data: Any? = result
        when (state) {
            0 -> {
                ResultKt.throwOnFailure(result)
                params = this.value as FilterParams
                vm = model
                val repo = vm.articleRepository
                // A missing id falls back to -1.
                val id = (vm.savedStateHandle.get("article_id") as Long?) ?: -1L
                // Params and the view model are stored in fields before suspending because locals
                // do not survive the suspension; state 1 reads them back from here.
                this.value = params
                this.first = vm
                this.second = vm
                this.state = 1
                data = repo.fetch(id, this, params.enabled)
                if (data === suspended) return suspended
                first = vm
            }
            1 -> {
                vm = this.second!!
                first = this.first!!
                params = this.value as FilterParams
                ResultKt.throwOnFailure(result)
            }
            2 -> {
                ResultKt.throwOnFailure(result)
                return result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val outcome = data as Result<*>
        // A Success whose data is not an Article becomes Failure(StatsError.Unknown), and a
        // Failure keeps its own error. For example, a Success holding a String maps to
        // Failure(StatsError.Unknown).
        val mapped: Result<Article> = when (outcome) {
            is Success<*> ->
                outcome.data.let { if (it is Article) Success(it) else Failure(StatsError.Unknown) }
            is Failure -> Failure(outcome.error)
        }
        val enabled = params.enabled
        // The fields are nulled before the final call, so this block no longer holds params or the
        // view model while suspended in fetchArticle.
        val first2 = null
        this.value = first2
        this.first = first2
        this.second = first2
        this.state = 2
        val res = ArticleViewModel.fetchArticle(first, mapped, enabled, this)
        if (res === suspended) return suspended
        return res
    }
}
