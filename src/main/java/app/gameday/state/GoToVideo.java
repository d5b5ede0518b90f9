/*
 * A view event holding one video id; instances are equal exactly when their ids match.
 */
package app.gameday.state;

import text.JoinHelper;

public final class GoToVideo extends ViewEvent {
    public final long videoId;

    public GoToVideo(long videoId) {
        this.videoId = videoId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GoToVideo)) {
            return false;
        }
        GoToVideo goToVideo = (GoToVideo) other;
        return this.videoId == goToVideo.videoId;
    }

    /**
     * Long.hashCode XORs the high and low 32 bits: videoId 5 hashes to 5, and 1L << 32 hashes to
     * 1.
     */
    public final int hashCode() {
        return Long.hashCode(this.videoId);
    }

    public final String toString() {
        return JoinHelper.joinLong(new StringBuilder("GoToVideo(videoId="), this.videoId, ")");
    }
}
