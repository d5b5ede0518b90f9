/*
 * Turns any ad load failure into one call of the given callback, and the error details are
 * discarded.
 */
package app.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdFailureListener(val onFailure: () -> Unit) : AdListener() { override fun onAdFailedToLoad(error: LoadAdError) { onFailure() } }
