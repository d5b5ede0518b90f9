package shared

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import androidx.browser.customtabs.CustomTabsIntent

object ComposableLambdas {
    /** A custom tab on url (the intent's data), sending headers (Browser.EXTRA_HEADERS) when given. */
    fun createCustomTabsIntent(context: Context, url: String, headers: Bundle?): CustomTabsIntent =
        CustomTabsIntent.Builder().build().apply {
            intent.data = Uri.parse(url)
            // added to the headers that the builder sets (Accept-Language)
            if (headers != null) intent.putExtra(Browser.EXTRA_HEADERS, (intent.getBundleExtra(Browser.EXTRA_HEADERS) ?: Bundle()).apply { putAll(headers) })
        }
}
