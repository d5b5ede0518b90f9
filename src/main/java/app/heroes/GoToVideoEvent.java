/*
 * Route event carrying a video id; equality and hash depend only on videoId.
 */
package app.heroes;

import text.JoinHelper;

public final class GoToVideoEvent extends RouteEvent {

    public final long videoId;

    public GoToVideoEvent(long videoId) {
        this.videoId = videoId;
    }

    @Override
    public final boolean equals(Object obj) {
       if (this == obj) {
           return true;
       }
       if (!(obj instanceof GoToVideoEvent)) {
           return false;
       }
       return this.videoId == ((GoToVideoEvent) obj).videoId;
    }

    public final int hashCode() {
        return Long.hashCode(this.videoId);
    }

    public final String toString() {
        // Passes the GoToVideo(videoId= prefix, the id and a closing parenthesis to
        // JoinHelper.appendAndClose and returns its result.
        return JoinHelper.appendAndClose(new StringBuilder("GoToVideo(videoId="), this.videoId, ")");
    }
}
