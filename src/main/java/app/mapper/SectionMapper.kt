package app.mapper

import app.dto.Section
import app.model.GroupEntity

class SectionMapper(
    mapper: Mapper<*, *>
): Mapper<Section?, GroupEntity>() {
    /** The element mapper, whatever its types: the section's items reach it untyped. */
    @Suppress("UNCHECKED_CAST")
    val mapper: Mapper<Any?, Any?> = mapper as Mapper<Any?, Any?>

    /**
     * The item type depends entirely on the injected mapper. A missing title becomes "".
     */
    override fun map(dto: Section?): GroupEntity {
        return GroupEntity(
            dto?.title ?: "",
            mapper.mapList(dto?.items)
        )
    }
}
