/*
 * Route event carrying an article id. Two events are equal exactly when their ids match, and the
 * hash is Long.hashCode of the id.
 */
package app.heroes;

import text.JoinHelper;

public final class GoToArticleEvent extends RouteEvent {

    public final long articleId;

    public GoToArticleEvent(long articleId) {
        this.articleId = articleId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoToArticleEvent)) {
            return false;
        }
        return this.articleId == ((GoToArticleEvent) obj).articleId;
    }

    public final int hashCode() {
        // For articleId 42 the hash is 42, since the high 32 bits are zero and xor leaves the low
        // word unchanged.
        return Long.hashCode(this.articleId);
    }

    public final String toString() {
        // Passes the GoToArticle(articleId= prefix, the id and a closing parenthesis to
        // JoinHelper.appendAndClose and returns its result.
        return JoinHelper.appendAndClose(new StringBuilder("GoToArticle(articleId="), this.articleId, ")");
    }
}
