// Stand-in for Twitter Kit's CollectionTimeline (the tweets of a collection).
package com.twitter.sdk.android.tweetui;

public class CollectionTimeline extends UnavailableTimeline {
    final Long id;

    CollectionTimeline(Long id) {
        this.id = id;
    }

    @Override
    String describe() {
        return "collection " + id;
    }

    public static class Builder {
        private Long id;

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public CollectionTimeline build() {
            if (id == null) {
                throw new IllegalStateException("collection id must not be null");
            }
            return new CollectionTimeline(id);
        }
    }
}
