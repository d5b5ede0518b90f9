package app.model

/**
 * The sponsor may be null; the theme maps each Colorz to a ColorType.
 */
data class Promo(
    val headline: String,
    val subtitle: String,
    val imageUrl: String,
    val logoUrl: String,
    val callToAction: LinkEntity,
    val sponsor: SponsorEntity?,
    val theme: Map<Colorz, ColorType>,
) : MarkerBase()
