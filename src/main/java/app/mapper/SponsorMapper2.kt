/*
 * Maps a countdown DTO to a CountdownEntity. The sponsor is delegated to the injected
 * SponsorMapper, and text and time default to empty strings.
 */
package app.mapper

import app.dto.CountdownDto
import app.model.CountdownEntity

class SponsorMapper2(private val sponsorMapper: SponsorMapper) : Mapper<CountdownDto?, CountdownEntity>() {
    override fun mapFrom(from: CountdownDto?): CountdownEntity {
        return CountdownEntity(
            sponsor = sponsorMapper.mapFrom(from?.sponsor),
            text = from?.text.orEmpty(),
            time = from?.time.orEmpty()
        )
    }
}
