package app.model

data class SponsorEntity(
    val id: Long, val isOver18Sponsor: Boolean, val name: String, val hasWideLogo: Boolean,
    val logoUrl: String, val alternateLogo: String, val url: String
) {
    /** Returns the alternate logo when not primary and it is not blank, otherwise the main logo. */
    fun pickLogo(isPrimary: Boolean): String {
        // logoUrl is returned as is, even blank, whenever the alternate logo is not chosen.
        var img = logoUrl
        if (!isPrimary && !alternateLogo.isBlank()) {
            img = alternateLogo
        }
        return img
    }
}
