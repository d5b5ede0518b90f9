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
        // Throws ClassCastException for a non-String value; null is passed on to resolveUrl.
        return resolveUrl((String) value);
    }

    /**
     * Absolute URLs pass through; relative paths get the base URL prepended.
     */
    public final String resolveUrl(String str2) {
        // Null becomes an empty string, so the result is never null.
        if (str2 == null) {
            str2 = "";
        } else if (!StringsKt.startsWith(str2, "http", false)) {
            // Paths starting with "/remote.axd?" also start with "/", so both branches give the
            // same result.
            boolean isRemote = StringsKt.startsWith(str2, "/remote.axd?", false);
            if (isRemote) {
                str2 = this.baseUrlProvider.baseUrl().concat(str2);
            } else if (StringsKt.startsWith(str2, "/", false)) {
                str2 = this.baseUrlProvider.baseUrl().concat(str2);
            }
        }
        return str2;
    }
}
