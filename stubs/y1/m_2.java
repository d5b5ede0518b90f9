// Stand-in for the obfuscated ComposeUiNode.Companion (androidx.compose.ui.node.ComposeUiNode): the node constructor
// and the setters that a Layout node's update block applies.
package y1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import t0.ComposeInternals;

public final class m_2 {
    private m_2() {}

    public static final Function0<?> b = ComposeInternals.NODE_CONSTRUCTOR;
    public static final Function2<?, ?, ?> d = ComposeInternals.SET_MODIFIER;
    public static final Function2<?, ?, ?> e = ComposeInternals.SET_LOCALS;
    public static final Function2<?, ?, ?> f = ComposeInternals.SET_MEASURE_POLICY;
    public static final Function2<?, ?, ?> i = ComposeInternals.SET_KEY_HASH;
}
