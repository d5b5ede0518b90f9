// Stand-in for Twitter Kit's TwitterListTimeline (the tweets of a list, by slug and owner).
package com.twitter.sdk.android.tweetui;

public class TwitterListTimeline extends UnavailableTimeline {
    final String slug;
    final String ownerScreenName;

    TwitterListTimeline(String slug, String ownerScreenName) {
        this.slug = slug;
        this.ownerScreenName = ownerScreenName;
    }

    @Override
    String describe() {
        return "list " + ownerScreenName + "/" + slug;
    }

    public static class Builder {
        private String slug;
        private String ownerScreenName;

        public Builder slugWithOwnerScreenName(String slug, String ownerScreenName) {
            this.slug = slug;
            this.ownerScreenName = ownerScreenName;
            return this;
        }

        public TwitterListTimeline build() {
            if (slug == null || ownerScreenName == null) {
                throw new IllegalStateException("list slug and owner must not be null");
            }
            return new TwitterListTimeline(slug, ownerScreenName);
        }
    }
}
