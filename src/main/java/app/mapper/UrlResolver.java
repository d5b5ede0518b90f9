/*
 * Resolves a possibly relative URL string against the base URL supplied by the injected
 * ApiUrlProvider. map casts its argument to String and delegates to resolveUrl.
 */
package app.mapper;

import app.network.ApiUrlProvider;
import kotlin.text.StringsKt;

public final class UrlResolver extends Mapper {
    public final ApiUrlProvider baseUrlProvider;

    public UrlResolver(ApiUrlProvider baseUrlProvider) {
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public final Object map(Object value) {
        return resolveUrl((String) value);
    }

    /**
     * Absolute URLs pass through; relative paths get the base URL prepended.
     */
    public final String resolveUrl(String url) {
        if (url == null) {
            url = "";
        } else if (!StringsKt.startsWith(url, "http", false)) {
            boolean isRemote = StringsKt.startsWith(url, "/remote.axd?", false);
            if (isRemote) {
                url = this.baseUrlProvider.baseUrl().concat(url);
            } else if (StringsKt.startsWith(url, "/", false)) {
                url = this.baseUrlProvider.baseUrl().concat(url);
            }
        }
        return url;
    }
}
