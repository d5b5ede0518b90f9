// Stand-in for Google's AdMobAdapter (the mediation adapter whose class names a request's extras bundle).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
