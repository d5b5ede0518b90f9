package com.belravel.common.android.loading.autoupdate;

/**
 * A screen that AutoupdateManager refreshes periodically while shouldAutoupdate() is true.
 */
public interface Autoupdatable
{
    boolean shouldAutoupdate();

    void autoupdate();
}
