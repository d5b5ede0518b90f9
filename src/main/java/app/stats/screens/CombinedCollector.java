/*
 * Adapts one upstream source into a Flow whose collect behaviour is picked by kind when the object
 * is built. Kinds 0 to 3 read upstream as a single Flow and collect it through a wrapper that
 * pairs the downstream collector with a view model taken from argument. Higher kinds read upstream
 * as a Flow array and hand it to qk.j1_2.m, with argument wrapped in m0.k_2. Each branch returns
 * the suspension marker when the delegate suspends and Unit otherwise, so the caller's
 * continuation resumes it later.
 */
package app.stats.screens;

import app.flows.MappingCollector;
import com.pl.nrl.stats.screens.StatsPlayerDetailsViewModel;
import com.pl.nrl.stats.screens.StatsPlayersViewModel;
import com.pl.nrl.stats.screens.StatsTeamDetailsViewModel;
import com.pl.nrl.stats.screens.StatsTeamsViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
public final class CombinedCollector implements Flow {

    /**
     * Either a Flow or a Flow array depending on kind; the cast in collect throws
     * ClassCastException if the shape does not match.
     */
    public final Object upstream;
    /**
     * Its required type also follows kind: kind 0 needs a StatsPlayerDetailsViewModel, kind 3 a
     * StatsTeamsViewModel and kind 4 a Function4.
     */
    public final Object argument;
    public final int kind;

    public CombinedCollector(int kind, Object upstream, Object argument) {
        this.kind = kind;
        this.upstream = upstream;
        this.argument = argument;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                Object collect =
                        ((Flow) this.upstream).
                                collect(new MappingCollector(2, collector, (StatsPlayerDetailsViewModel) this.argument), completion);
                // Written with != where the other branches use ==, but the outcome is the same:
                // the suspension marker passes through untouched and any finished result becomes
                // Unit.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return collect;
            case 1:
                Object collect2 =
                        ((Flow) this.upstream).
                                collect(new StatsFlow(collector, (StatsPlayersViewModel) this.argument), completion);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED
                        ? collect2
                        : unit;
            case 2:
                Object collect3 =
                        ((Flow) this.upstream).
                                collect(new MappingCollector(3, collector, (StatsTeamDetailsViewModel) this.argument), completion);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED
                        ? collect3
                        : unit;
            case 3:
                Object collect4 =
                        ((Flow) this.upstream).
                                collect(new TeamsStateCollector(collector, (StatsTeamsViewModel) this.argument), completion);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED
                        ? collect4
                        : unit;
            // Kinds 4 and 5, and every other kind, treat upstream as a Flow array. The m0.k_2 tag
            // 7, 8 or 9 goes with the cast of argument to kotlin.jvm.functions.Function4, kotlin.jvm.functions.Function5 or kotlin.jvm.functions.Function6.
            case 4:
                Flow[] flows = (Flow[]) this.upstream;
                Object combined =
                        qk.j1_2.m(
                                completion,
                                qk.z0_2.h,
                                new m0.k_2(null, (kotlin.jvm.functions.Function4) this.argument, 7),
                                collector,
                                flows);
                return (combined == CoroutineSingletons.COROUTINE_SUSPENDED)
                        ? combined
                        : unit;
            case 5:
                Flow[] flows2 = (Flow[]) this.upstream;
                Object combined2 =
                        qk.j1_2.m(
                                completion,
                                qk.z0_2.h,
                                new m0.k_2(null, (kotlin.jvm.functions.Function5) this.argument, 8),
                                collector,
                                flows2);
                return (combined2 == CoroutineSingletons.COROUTINE_SUSPENDED)
                        ? combined2
                        : unit;
            // Any kind outside 0 to 5, negative values included, lands here, so a mistyped kind
            // only fails at the Function6 cast, not at construction.
            default:
                Flow[] flows3 = (Flow[]) this.upstream;
                Object combined3 =
                        qk.j1_2.m(
                                completion,
                                qk.z0_2.h,
                                new m0.k_2(null, (kotlin.jvm.functions.Function6) this.argument, 9),
                                collector,
                                flows3);
                return combined3 == CoroutineSingletons.COROUTINE_SUSPENDED
                        ? combined3
                        : unit;
        }
    }
}
