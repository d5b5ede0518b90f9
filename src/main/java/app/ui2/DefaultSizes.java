/*
 * Holds five fixed size constants and a composable helper that builds a text style.
 * themedTextStyle consumes two composition locals, takes a text style from the first, and adapts
 * it through ComposeSections. It then returns a copy of that style with its color replaced by a
 * value read from the second local.
 */
package app.ui2;

import androidx.compose.material3.b0_2;
import androidx.compose.material3.d0_2;
import androidx.compose.material3.w4_2;
import androidx.compose.material3.x4_2;

import app.article.ui.Composer;
import app.article.ui.ComposerImpl;

import style.TextStyleSpec;

import sections.ComposeSections;

public abstract class DefaultSizes {

    public static final float minWidth = 80;
    public static final float maxWidth = 172;
    public static final float gap = 8;
    public static final float iconPadding = 36;
    public static final float contentPadding = 16;

    /**
     * Resolves the theme's text style and applies the color taken from the current color scheme.
     */
    public static final TextStyleSpec themedTextStyle(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;

        // This startGroup must be matched by the endGroup below before returning, or the
        // composer's group nesting is left unbalanced.
        composerImpl.startGroup(-1574557744);

        w4_2 materialTheme = (w4_2) composerImpl.consume(x4_2.a);
        TextStyleSpec defaultTextStyle = materialTheme.k;
        TextStyleSpec returnedTextStyle = ComposeSections.adaptTextStyle(defaultTextStyle);
        b0_2 colors = (b0_2) composerImpl.consume(d0_2.a_3);

        long textColorA = colors.d();

        // The adapted style is the base of the copy, and the color read above is passed as the
        // override.
        TextStyleSpec mergedStyleB = TextStyleSpec.copyWithDefaults(16777214, textColorA, 0L, 0L, null, returnedTextStyle, null, null);
        composerImpl.endGroup(false);
        return mergedStyleB;
    }
}
