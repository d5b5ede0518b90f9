/*
 * Zero-argument providers that each return one fixed action singleton chosen by variant: 0 GoBack,
 * 1 GoToCompetitionFilter, 2 GoToSeasonFilter, 3 GoToCompetitionFilterTab, 4 GoToSeasonFilterTab,
 * 5 ApplyFiltersAction, and 6 or any other value ClearFiltersAction. The companion holds one
 * shared instance for each variant from 0 to 6.
 */
package app.stats.screens

import kotlin.jvm.internal.Lambda

class StateProviderLambda(val variant: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        var competitionTarget: Any = GoToCompetitionFilter.INSTANCE
        val seasonTarget = GoToSeasonFilter.INSTANCE
        var seasonTabTarget: Any = GoToSeasonFilterTab.INSTANCE
        val applyTarget = ApplyFiltersAction.INSTANCE
        return when (variant) {
            0 -> GoBack.INSTANCE
            1 -> {
                // At variant 1 the inner check keeps GoToCompetitionFilter. At variant 2 it falls
                // to else and returns GoToSeasonFilter.
                when (variant) {
                    1 -> {}
                    else -> competitionTarget = seasonTarget
                }
                competitionTarget
            }

            2 -> {
                when (variant) {
                    1 -> {}
                    else -> competitionTarget = seasonTarget
                }
                competitionTarget
            }

            3 -> GoToCompetitionFilterTab.INSTANCE
            4 -> {
                // Likewise, variant 4 keeps GoToSeasonFilterTab and variant 5 swaps in
                // ApplyFiltersAction.
                when (variant) {
                    4 -> {}
                    else -> seasonTabTarget = applyTarget
                }
                seasonTabTarget
            }

            5 -> {
                when (variant) {
                    4 -> {}
                    else -> seasonTabTarget = applyTarget
                }
                seasonTabTarget
            }

            else -> ClearFiltersAction.INSTANCE
        }
    }

    /**
     * Each field's result follows only from its variant. For example, COMP_ACTION_HANDLER is
     * variant 0 and returns GoBack, and PREDICATE_SEASON is variant 6 and returns
     * ClearFiltersAction.
     */
    companion object {
        @JvmField
        val COMP_ACTION_HANDLER = StateProviderLambda(0)

        @JvmField
        val SEASON_ACTION_HANDLER = StateProviderLambda(1)

        @JvmField
        val COMP_SELECTED_HANDLER = StateProviderLambda(2)

        @JvmField
        val SEASON_SELECTED_HANDLER = StateProviderLambda(3)

        @JvmField
        val BACK_INPUT_HANDLER = StateProviderLambda(4)

        @JvmField
        val PREDICATE_COMP = StateProviderLambda(5)

        @JvmField
        val PREDICATE_SEASON = StateProviderLambda(6)
    }
}
