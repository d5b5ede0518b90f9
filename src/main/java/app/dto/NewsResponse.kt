package app.dto

import kotlinx.serialization.Serializable

/**
 * Both lists may be absent, and single entries in them may be null.
 */
@Serializable
internal data class NewsResponse(
    val featured: List<ItemRenderLambda?>? = null,
    val items: List<ItemRenderLambda?>? = null,
)
