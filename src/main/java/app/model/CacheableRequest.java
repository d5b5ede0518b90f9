/*
 * Abstract request description holding a path, a raw parameter map and a cacheable flag, each set
 * once in the constructor; subclasses supply the age limit, names, id and logos.
 */
package app.model;

import app.ui3.ParamsEncoder;
import java.util.Map;

public abstract class CacheableRequest {
    public final String path;
    public final Map params;
    public final boolean cacheable;

    public CacheableRequest(String path, Map params, boolean cacheable) {
        this.path = path;
        this.params = params;
        this.cacheable = cacheable;
    }

    public abstract long getMaxAgeMillis();

    public abstract String getName();

    public abstract long getId();

    public abstract String getNickName();

    public abstract Map getLogos();

    public abstract String getShortName();

    public Map getParams() {
        return this.params;
    }

    public String getPath() {
        return this.path;
    }

    /**
     * Final, and it reads parameters through getParams, so an override of getParams changes the
     * URL; path takes no part.
     */
    public final String buildUrl(boolean appendQuery) {
        return ParamsEncoder.pickBadgeUrl(getParams(), appendQuery);
    }
}
