package app.network

/** A URL built by string concatenation, made safe to request: spaces in it are percent-encoded. */
fun formatUrl(url: String): String = url.trim().replace(" ", "%20")
