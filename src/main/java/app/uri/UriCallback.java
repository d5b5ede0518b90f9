package app.uri;

import android.net.Uri;

import app.navigation.DeepLinkNavigator;

/**
 * Callback that handles a Uri.
 */
public interface UriCallback {

    /**
     * @return The name of the callback
     */
    String getName();

    /**
     * Handles the given Uri.
     *
     * @param uri         The uri itself
     * @param deepLinkNav navigator passed along with the uri
     */
    void onUriResult(Uri uri, DeepLinkNavigator deepLinkNav);
}
