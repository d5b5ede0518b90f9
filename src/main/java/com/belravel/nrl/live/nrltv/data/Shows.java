/*
 * Holds the shows parsed from a feed node, keeping only those with at least one episode. split
 * moves the leading shows into a new instance, and getMostRecent copies a leading slice sorted
 * newest first.
 */
package com.belravel.nrl.live.nrltv.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Shows implements Serializable {

    private static final long serialVersionUID = -5238252246546280847L;

    private List<Show> shows = new ArrayList<>();

    private Shows() {}

    public Shows(Node node) {
        List<Node> nodes = node.getChildrenWithName("Show");
        for (Node item : nodes) {
            Show show = new Show(item);
            // Dropping shows with no episodes keeps Show.compareTo from throwing when
            // getMostRecent sorts a list built here.
            if (!show.getEpisodes().isEmpty()) {
                shows.add(new Show(item));
            }
        }
    }

    public Shows split(int numToRemoveFromList) {
        Shows items = new Shows();
        for (int i = 0; i < numToRemoveFromList && i < shows.size(); i++) {
            items.shows.add(shows.get(i));
        }
        // Show does not override equals here, so the moved objects themselves are removed. For
        // example, split(2) on five shows returns the first two and leaves three.
        shows.removeAll(items.shows);
        return items;
    }

    public Shows getMostRecent(int limit) {
        Shows items = new Shows();
        // Copies the first limit shows, at most all of them; this instance's order is left
        // unchanged.
        ArrayList<Show> shows = new ArrayList<>(this.shows.subList(0, Math.min(limit, this.shows.size())));
        Collections.sort(shows);
        items.shows = shows;
        return items;
    }

    public List<Show> getShows() {
        return shows;
    }
}
