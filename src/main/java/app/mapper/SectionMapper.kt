package app.mapper

import app.dto.Section
import app.model.GroupEntity

class SectionMapper(
    val mapper: Mapper<Any?, Any?>
): Mapper<Section?, GroupEntity>() {

    /**
     * The item type depends entirely on the injected mapper. A missing title becomes "".
     */
    override fun map(input: Section?): GroupEntity {
        val dto = input as Section?
        return GroupEntity(
            dto?.title ?: "",
            mapper.mapList(dto?.items)
        )
    }
}
