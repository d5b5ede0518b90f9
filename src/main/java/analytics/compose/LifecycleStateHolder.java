/*
 * Holds one static u0_2 value, built once from NoLocalAnalyticsProvider.INSTANCE when the class
 * loads.
 */
package analytics.compose;

import app.article.ui.u0_2;

public abstract class LifecycleStateHolder {
    public static final u0_2 state = jb.i_2.p0(NoLocalAnalyticsProvider.INSTANCE);
}
