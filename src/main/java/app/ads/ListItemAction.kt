package app.ads

/**
 * The round picker's previous (kind 1) and next (kind 2) taps (app.filter.RoundFilterCard): [onChange] gets the
 * index before or after [selected] in [items]; the card enables each tap only where that index is in the list.
 */
class ListItemAction(
    private val selected: Int,
    private val kind: Int,
    private val items: List<*>,
    private val onChange: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() = onChange(if (kind == 1) selected - 1 else selected + 1)
}
