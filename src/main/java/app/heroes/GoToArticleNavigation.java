/*
 * Navigation event carrying an article id. It equals another only when both are
 * GoToArticleNavigation objects with the same id, so it never equals a GoToArticleEvent. Its text
 * matches GoToArticleEvent's for the same id, so only the type tells them apart.
 */
package app.heroes;

import text.JoinHelper;

public final class GoToArticleNavigation extends NavigationEvent {

    public final long articleId;

    public GoToArticleNavigation(long articleId) {
        this.articleId = articleId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoToArticleNavigation)) {
            return false;
        }
        return this.articleId == ((GoToArticleNavigation) obj).articleId;
    }

    public final int hashCode() {
        // Negative ids fold both halves: for -1 the hash is 0, because the high and low words are
        // all ones and cancel under xor.
        return Long.hashCode(this.articleId);
    }

    public final String toString() {
        return JoinHelper.appendAndClose(new StringBuilder("GoToArticle(articleId="), this.articleId, ")");
    }
}
