/*
 * Builds an accessibility content description for a ladder team stat. Variant 0 gives the
 * nickname, label and formatted stat; variant 1 gives only the label and stat.
 */
package app.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.model.LadderTeam
import app.stats.display.StatType
import app.stats.display.StatDisplay

class SemanticsDescriptionSetter private constructor(
    private val variant: Int,
    private val label: String?,
    private val item: LadderTeam,
    private val config: StatType,
    private val enabled: Boolean
) : Function1<SemanticsPropertyReceiver, Unit> {

    /**
     * The two constructors differ only in argument order: putting the team first selects the
     * nickname-prefixed form, and putting the label first selects the label-only form.
     */
    constructor(item: LadderTeam, label: String?, config: StatType, enabled: Boolean) :
        this(0, label, item, config, enabled)

    constructor(label: String?, item: LadderTeam, config: StatType, enabled: Boolean) :
        this(1, label, item, config, enabled)

    override fun invoke(p0: SemanticsPropertyReceiver) {
        when (variant) {
            // Example: nickname Storm, label Tries and a formatted stat of 12 give Storm Tries 12.
            0 -> p0.contentDescription = "${item.nickName} $label ${StatDisplay.formatStat(item, config, enabled)}"
            else -> p0.contentDescription = "$label ${StatDisplay.formatStat(item, config, enabled)}"
        }
    }
}
