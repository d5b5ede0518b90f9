package app.model

/**
 * The sponsor may be null; the theme maps each logo key to its URL.
 */
data class Promo(
    val headline: String,
    val subtitle: String,
    val imageUrl: String,
    val logoUrl: String,
    val callToAction: LinkEntity,
    val sponsor: SponsorEntity?,
    val theme: Map<String, String>,
) : MarkerBase()
