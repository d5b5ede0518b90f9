// Stand-in for Twitter Kit's SearchTimeline (tweets matching a query).
package com.twitter.sdk.android.tweetui;

public class SearchTimeline extends UnavailableTimeline {
    final String query;

    SearchTimeline(String query) {
        this.query = query;
    }

    @Override
    String describe() {
        return "search " + query;
    }

    public static class Builder {
        private String query;

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public SearchTimeline build() {
            if (query == null) {
                throw new IllegalStateException("query must not be null");
            }
            return new SearchTimeline(query);
        }
    }
}
