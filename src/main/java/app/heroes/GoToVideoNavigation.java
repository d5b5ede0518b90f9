/*
 * Navigation event carrying a video id. It is equal only to another GoToVideoNavigation with the
 * same id, so it never equals a GoToVideoEvent. Its text matches GoToVideoEvent's for the same id,
 * so only the type tells the two apart.
 */
package app.heroes;

import text.JoinHelper;

public final class GoToVideoNavigation extends NavigationEvent {

    public final long videoId;

    public GoToVideoNavigation(long videoId) {
        this.videoId = videoId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoToVideoNavigation)) {
            return false;
        }
        return this.videoId == ((GoToVideoNavigation) obj).videoId;
    }

    public final int hashCode() {
        // A videoId of 7 hashes to 7, since the upper 32 bits are zero.
        return Long.hashCode(this.videoId);
    }

    public final String toString() {
        return JoinHelper.appendAndClose(new StringBuilder("GoToVideo(videoId="), this.videoId, ")");
    }
}
