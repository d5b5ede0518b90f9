package app.screens2

import app.stats.display.StatType
import app.model.StatsMetaEntity
import c1.u_2

class ListToggleAction(private val items: u_2<Any>, private val mode: Int) : (Any) -> Unit {
    // Adds the value when no entry with the same key is in the list, otherwise removes it.
    override fun invoke(stat: Any) {
        // Mode 0 treats every list item as a StatsMetaEntity and matches by id. Any other mode
        // treats items as StatType and matches by name.
        when (mode) {
            0 -> {
                val entry = stat as StatsMetaEntity
                // The cast inside the lambda throws if the list holds an item of another type.
                val existing = items.firstOrNull { (it as StatsMetaEntity).id == entry.id }
                if (existing == null) {
                    items.add(entry)
                } else {
                    // remove is given the matched entry, not the incoming value.
                    items.remove(existing)
                }
            }

            else -> {
                val type = stat as StatType
                val existing = items.firstOrNull { (it as StatType).name == type.name } as StatType?
                if (existing != null) {
                    items.remove(type)
                } else {
                    items.add(type)
                }
            }
        }
    }
}
