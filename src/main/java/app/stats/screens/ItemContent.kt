/*
 * Shared list-item bodies picked by kind. The companion holds one instance for each kind from 0 to
 * 8, and invoke unpacks scope, composer and flags. renderItem then either skips or draws: kinds 0,
 * 1 and 2 draw their own content, kinds 5 and 7 draw nothing, and the rest go to one fallback
 * call.
 */
package app.stats.screens

import com.symetia.nrl.R
import java.util.Locale
import kotlin.jvm.internal.Lambda

class ItemContent(val kind: Int) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Every kind except 5 and 7 requires the third argument to be a Number, and its Int value
        // becomes the flags for renderItem.
        when (kind) {
            // These slots receive a list and draw nothing
            5, 7 -> Unit
            else -> renderItem(p1 as androidx.compose.foundation.lazy.a, p2 as t0.l_2, (p3 as Number).toInt())
        }
    }

    fun renderItem(scope: androidx.compose.foundation.lazy.a, composer: t0.l_2, flags: Int) {
        val modifier = e1.m_2.c

        // Skip when the inputs are unchanged and the composer allows it
        if ((flags and 0x51) == 16) {
            // Reached only when flags and 0x51 equal 16: flags 16 passes and flags 17 does not.
            // Even then the item is drawn unless C() returns true.
            val composerImpl = composer as t0.z_2
            if (composerImpl.C()) {
                composerImpl.V()
                return
            }
        }

        when (kind) {
            0 -> {
                // Kind 0 applies 4 and then 24 to the base modifier and takes its colour from the
                // theme value's i().
                val sizedModifier = androidx.compose.foundation.layout.e_2.i(androidx.compose.foundation.layout.a.q(modifier, 4f), 24f)
                val surfaceVariant = ((composer as t0.z_2).l(androidx.compose.material3.d0_2.a_3) as androidx.compose.material3.b0_2).i()
                androidx.compose.material3.b2_2.b(2f, 0, 390, 24, surfaceVariant, 0L, composer, sizedModifier)
            }

            // Text(stringResource(R.string.match_ups_players_no_found_players))
            1 -> {
                val noPlayersText = di.i0_2.N2(R.string.match_ups_players_no_found_players, composer)
                val textModifier = androidx.compose.foundation.layout.a.q(modifier, 12f)
                val secondaryColor = ((composer as t0.z_2).l(androidx.compose.material3.d0_2.a_3) as androidx.compose.material3.b0_2).d()
                androidx.compose.material3.p4_2.b(
                    noPlayersText,
                    textModifier,
                    secondaryColor,
                    0L, null, null, null, 0L,
                    null, o2.k_2(3), 0L, 0, false, 0, 0, null, null,
                    composer, 48, 0, 130552
                )
            }

            // Text(stringResource(R.string.match_ups_players_trending)) in upper case
            2 -> {
                // Locale.ROOT keeps the upper-casing independent of the device language, so
                // letters such as i are not turned into locale-specific forms.
                val trendingText = di.i0_2.N2(R.string.match_ups_players_trending, composer).uppercase(Locale.ROOT)
                val trendingTextModifier = androidx.compose.foundation.layout.e_2.d(modifier, 1.0f)
                val trendingModifier = androidx.compose.foundation.layout.a.r(trendingTextModifier, 16f, 12f)
                val composerImpl = composer as t0.z_2
                // This is the same d() colour that kind 1 uses, combined here with 0.7, so both
                // texts start from one base colour.
                val trendingColor = j1.q_2.b((composerImpl.l(androidx.compose.material3.d0_2.a_3) as androidx.compose.material3.b0_2).d(), 0.7f)
                // Field o of the value read from x4_2.a becomes the text style through jb.g_2.Z3,
                // and 1.25 is passed through e2.m_2.Q.
                val overline = (composerImpl.l(androidx.compose.material3.x4_2.a) as androidx.compose.material3.w4_2).o
                androidx.compose.material3.p4_2.b(
                    trendingText,
                    trendingModifier,
                    trendingColor,
                    0L, null, null, null,
                    e2.m_2.Q(1.25),
                    null, null, 0L, 0, false, 0, 0, null,
                    jb.g_2.Z3(overline),
                    composer, 12582960, 0, 65400
                )
            }

            else -> x7.n_2.D(composer, 0)
        }
    }

    /**
     * Callers reuse one instance per kind instead of creating new ones. ITEM_3, ITEM_4, ITEM_6 and
     * ITEM_8 all reach the fallback branch.
     */
    companion object {
        val ITEM_0 = ItemContent(0)
        val ITEM_1 = ItemContent(1)
        val ITEM_2 = ItemContent(2)
        val ITEM_3 = ItemContent(3)
        val ITEM_4 = ItemContent(4)
        val ITEM_5 = ItemContent(5)
        val ITEM_6 = ItemContent(6)
        val ITEM_7 = ItemContent(7)
        val ITEM_8 = ItemContent(8)
    }
}
