// Part of the Twitter Kit stand-in: the timelines of this build cannot reach Twitter, so each page request fails.
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

abstract class UnavailableTimeline implements Timeline<Tweet> {
    @Override
    public void next(Long sinceId, Callback<TimelineResult<Tweet>> callback) {
        fail(callback);
    }

    @Override
    public void previous(Long maxId, Callback<TimelineResult<Tweet>> callback) {
        fail(callback);
    }

    private void fail(Callback<TimelineResult<Tweet>> callback) {
        if (callback != null) {
            callback.failure(new TwitterException("Twitter is not available: " + describe()));
        }
    }

    abstract String describe();
}
