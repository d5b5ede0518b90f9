package app.navigation.ladder;

import java.util.Map;

import kotlin.collections.MapsKt;

import navigation.Destination;

/**
 * Singleton destination with no state; arguments() returns the shared empty map on every call.
 */
public final class LadderRoute extends Destination {

    public static final LadderRoute instance = new LadderRoute();

    @Override
    public final Map arguments() {
        return MapsKt.emptyMap();
    }

    @Override
    public final String uriPattern() {
        // Keep the deep-link pattern and path() pointing at the same ladder segment.
        return "example://ladder";
    }

    @Override
    public final String path() {
        return "ladder";
    }
}
