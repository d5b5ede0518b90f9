/*
 * Singleton navigation destination whose only override returns the fixed path ladder_root.
 */
package app.navigation.ladder;

import navigation.Destination;

public final class LadderRootRoute extends Destination {

    public static final LadderRootRoute instance = new LadderRootRoute();

    @Override
    public final String path() {
        return "ladder_root";
    }
}
