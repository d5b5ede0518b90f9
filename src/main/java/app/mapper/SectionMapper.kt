package app.mapper

import app.dto.Section
import app.model.GroupEntity
import di.ComposableLambdas

class SectionMapper(
    private val mapper: ComposableLambdas
): ComposableLambdas() {

    /**
     * The item type depends entirely on the injected mapper. A missing title becomes "".
     */
    override fun map(input: Any?): Any? {
        val dto = input as Section?
        return GroupEntity(
            dto?.title ?: "",
            mapper.mapList(dto?.items)
        )
    }
}
