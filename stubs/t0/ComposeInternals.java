// Helper of the Compose stand-ins (no obfuscated counterpart): the Compose classes and functions that Kotlin source
// can't name (internal or @PublishedApi in the libraries) but that the compiled-form code reached through inlining.
package t0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeInternals {
    private ComposeInternals() {}

    public static final Function0<?> NODE_CONSTRUCTOR = ComposeUiNode.Companion.getConstructor();
    public static final Function2<?, ?, ?> SET_MODIFIER = ComposeUiNode.Companion.getSetModifier();
    public static final Function2<?, ?, ?> SET_MEASURE_POLICY = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<?, ?, ?> SET_LOCALS = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<?, ?, ?> SET_KEY_HASH = ComposeUiNode.Companion.getSetCompositeKeyHash();

    public static final RowScope ROW_SCOPE = RowScopeInstance.INSTANCE;
    public static final ColumnScope COLUMN_SCOPE = ColumnScopeInstance.INSTANCE;
    public static final BoxScope BOX_SCOPE = BoxScopeInstance.INSTANCE;

    public static final androidx.compose.runtime.CompositionLocal<?> LOCAL_COLOR_SCHEME = androidx.compose.material3.ColorSchemeKt.getLocalColorScheme();
    public static final androidx.compose.runtime.CompositionLocal<?> LOCAL_TYPOGRAPHY = androidx.compose.material3.TypographyKt.getLocalTypography();

    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, 0);
    }

    public static MeasurePolicy boxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints, Composer composer) {
        return BoxKt.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer, 0);
    }
}
