/*
 * Turns a no-argument click into an event for onResult. The kind value picks which ArticleSummary
 * subtype item is cast to and which field is sent, so a mismatched item throws ClassCastException.
 */
package app.article.screen

import app.model.ArticleSummary
import app.model.Competition2
import app.model.InformationSummary
import app.model.MatchTeams
import app.model.Poll
import kotlin.jvm.internal.Lambda

class ArticleActionCallback(
    private val kind: Int,
    private val item: ArticleSummary,
    private val onResult: (Any?) -> Unit,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> onResult(InformationSummaryPressed((item as InformationSummary).url))
            1 -> onResult(PollPressed((item as Poll).id))
            2 -> onResult(CallbackTarget((item as Competition2).id))
            else -> onResult(CallbackTarget((item as MatchTeams).summary.id))
        }
    }
}
