/*
 * Two shared, fixed lists of video tab labels in the order written; "Match Highlights" and
 * "Extended Highlights" appear in both lists.
 */
package app.model;

import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class VideoTabs {

    public static final List replayTabs = CollectionsKt.listOf(new String[]{"Match Replays", "Press Conference", "Match Highlights", "Extended Highlights"});
    public static final List highlightTabs = CollectionsKt.listOf(new String[]{"Match Highlights", "Extended Highlights", "Full Match Replays", "Press Conferences", "Match Preview"});

}
