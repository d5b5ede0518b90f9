/*
 * Draws one fixed piece of app bar content per instance, chosen by the integer id that each shared
 * companion instance carries. invoke first decides whether to skip, then dispatches on id. Most
 * branches pass a drawable resource, an optional content-description string and an optional
 * modifier to c1_2.a. Ids 5 to 8, 10 and 11 instead call AbstractEncoder composables wired to
 * no-op CallbackAction callbacks.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.e_2
import androidx.compose.material3.c1_2
import app.ui3.AbstractEncoder
import com.symetia.nrl.R
import di.i0_2
import jb.i_2
import kotlin.jvm.internal.Lambda
import app.article.ui.Composer
import app.article.ui.ComposerImpl

/**
 * Arity 2 matches the (Composer, changed flags) signature; any id outside 0 to 17 falls to the
 * else branch, which gives the same output as id 18.
 */
class AppBarIcons(val id: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Several instances draw the same thing: ids 1, 2, 13 and 17 all draw ic_logo_nrl identically,
     * as do backIcon and backIcon2, moreIcon and moreIcon2, and symetiaLogo and symetiaLogo2.
     */
    companion object {
        @JvmField
        val emptyContent = AppBarIcons(0)
        @JvmField
        val nrlLogo = AppBarIcons(1)
        @JvmField
        val nrlLogo2 = AppBarIcons(2)
        @JvmField
        val backIcon = AppBarIcons(3)
        @JvmField
        val backIcon2 = AppBarIcons(4)
        @JvmField
        val iconContent = AppBarIcons(5)
        @JvmField
        val footerContent = AppBarIcons(6)
        @JvmField
        val buttonsContent = AppBarIcons(7)
        @JvmField
        val titledSectionContent = AppBarIcons(8)
        @JvmField
        val symetiaLogo = AppBarIcons(9)
        @JvmField
        val showTitledSectionContent = AppBarIcons(10)
        @JvmField
        val headerContent = AppBarIcons(11)
        @JvmField
        val moreIcon = AppBarIcons(12)
        @JvmField
        val nrlLogo3 = AppBarIcons(13)
        @JvmField
        val symetiaLogo2 = AppBarIcons(14)
        @JvmField
        val browseIcon = AppBarIcons(15)
        @JvmField
        val moreIcon2 = AppBarIcons(16)
        @JvmField
        val nrlLogo4 = AppBarIcons(17)
        @JvmField
        val backIcon3 = AppBarIcons(18)
    }

    override fun invoke(composer: Composer, changed: Int) {
        // The back, more, browse and Symetia branches wrap this base modifier, while the NRL logo
        // branches pass null instead.
        val modifier = e1.m_2.c
        // Skip when nothing changed since the last composition.
        if ((changed and 0xb) == 2) {
            val impl = composer as ComposerImpl
            if (impl.C()) {
                impl.V()
                return
            }
        }
        when (id) {
            // Id 0 emits nothing.
            0 -> {
            }
            1 -> c1_2.a(i_2.V0(R.drawable.ic_logo_nrl, composer), null, null, 0L, composer, 56, 12)
            2 -> c1_2.a(i_2.V0(R.drawable.ic_logo_nrl, composer), null, null, 0L, composer, 56, 12)
            // Branches with a description pass a cd_ string resource and the modifier wrapped by
            // e_2.i with 24f, using flags 392 and 8 rather than the 56 and 12 of the logo
            // branches.
            3 -> c1_2.a(
                i_2.V0(R.drawable.ic_back, composer), i0_2.N2(R.string.cd_back, composer),
                e_2.i(modifier, 24f), 0L, composer, 392, 8
            )
            4 -> c1_2.a(
                i_2.V0(R.drawable.ic_back, composer), i0_2.N2(R.string.cd_back, composer),
                e_2.i(modifier, 24f), 0L, composer, 392, 8
            )
            5 -> AbstractEncoder.Icon(CallbackAction.iconAction, composer, 6, 0)
            6 -> AbstractEncoder.Footer(CallbackAction.footerAction, composer, 6, 0)
            7 -> AbstractEncoder.Buttons(
                CallbackAction.buttonsFirstAction, CallbackAction.buttonsSecondAction,
                composer, 54, 0
            )
            // The title is the literal "Title" passed through jb.g_2.J1, followed by three null
            // arguments.
            8 -> AbstractEncoder.TitledSection(
                jb.g_2.J1("Title"), null, null, null,
                CallbackAction.titledSectionAction, composer, 24582, 14
            )
            // The Symetia logo has no description; its modifier first goes through a.u with 12f
            // and mask 14, then through e_2.i with 24f.
            9 -> c1_2.a(
                i_2.V0(R.drawable.ic_logo_symetia, composer), null,
                e_2.i(
                    androidx.compose.foundation.layout.a.u(modifier, 12f, 0.0f, 0.0f, 0.0f, 14),
                    24f
                ), 0L, composer, 440, 8
            )
            10 -> AbstractEncoder.showTitledSection(
                jb.g_2.J1("Title"), null, null, CallbackAction.showTitledSectionAction,
                composer, 3078, 6
            )
            11 -> AbstractEncoder.Header(CallbackAction.headerAction, composer, 6, 0)
            12 -> c1_2.a(
                i_2.V0(R.drawable.ic_more, composer), i0_2.N2(R.string.cd_more, composer),
                e_2.i(modifier, 24f), 0L, composer, 392, 8
            )
            13 -> c1_2.a(i_2.V0(R.drawable.ic_logo_nrl, composer), null, null, 0L, composer, 56, 12)
            14 -> c1_2.a(
                i_2.V0(R.drawable.ic_logo_symetia, composer), null,
                e_2.i(
                    androidx.compose.foundation.layout.a.u(modifier, 12f, 0.0f, 0.0f, 0.0f, 14),
                    24f
                ), 0L, composer, 440, 8
            )
            15 -> c1_2.a(
                i_2.V0(R.drawable.ic_browse, composer), i0_2.N2(R.string.cd_browse_topics, composer),
                e_2.i(modifier, 24f), 0L, composer, 392, 8
            )
            16 -> c1_2.a(
                i_2.V0(R.drawable.ic_more, composer), i0_2.N2(R.string.cd_more, composer),
                e_2.i(modifier, 24f), 0L, composer, 392, 8
            )
            17 -> c1_2.a(i_2.V0(R.drawable.ic_logo_nrl, composer), null, null, 0L, composer, 56, 12)
            else -> c1_2.a(
                i_2.V0(R.drawable.ic_back, composer), i0_2.N2(R.string.cd_back, composer),
                e_2.i(modifier, 24f), 0L, composer, 392, 8
            )
        }
    }
}
