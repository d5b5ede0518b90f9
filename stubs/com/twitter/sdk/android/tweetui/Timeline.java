// Stand-in for Twitter Kit's Timeline (a source of tweets, page by page).
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.Callback;

public interface Timeline<T> {
    void next(Long sinceId, Callback<TimelineResult<T>> callback);

    void previous(Long maxId, Callback<TimelineResult<T>> callback);
}
