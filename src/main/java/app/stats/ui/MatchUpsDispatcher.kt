/*
 * Bundles many small actions into one function object: the integer id fixed at construction
 * selects which type target is cast to and what is done with it. invoke is the entry point and
 * sends groups of ids to dispatch, count, iteratorOf, resolve or initialState, which switch on id
 * again to pick their branch. A target whose type does not match its id fails with
 * ClassCastException at the cast. Ids that only cause side effects return Unit from invoke.
 */
package app.stats.ui

import app.stats.matchups.MatchUpsListState
import app.stats.matchups.MatchUpsSelectedState
import app.stats.matchups.MatchUpsStateHolder
import app.stats.matchups.MatchUpsUiState
import app.stats.matchups.PlayerComparisonHolder
import app.stats.matchups.PlayerComparisonState
import app.stats.matchups.PlayerSearchHolder
import app.stats.matchups.PlayerSearchState
import app.stats.matchups.PlayerStatsTabs
import app.stats.matchups.PlayersRetryEvent
import app.stats.screens.StatsMatchUpsState
import app.stats.matchups.TeamComparisonHolder
import app.stats.matchups.TeamComparisonState
import app.stats.matchups.TeamSearchHolder
import app.stats.matchups.TeamSearchState
import app.stats.matchups.TeamStatsTabs
import app.videos.events.VideosRetryEvent
import app.videos.player.FullscreenCloseEvent
import com.pl.nrl.stats.MatchUpsActivity
import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel
import com.pl.nrl.stats.screens.StatsMatchUpsViewModel
import com.pl.nrl.videos.screens.VideosMatchesViewModel
import com.pl.nrl.videos.screens.videoplayer.fullscreen.VideoPlayerFullscreenViewModel

/**
 * Runs one of several captured actions on [target], chosen by [id].
 */
class MatchUpsDispatcher(private val target: Any?, private val id: Int) : () -> Any? {

  /**
   * Ids 0, 1 and 10 are matched explicitly, and every other id falls through to the fullscreen
   * close event, which invoke reaches only with id 11. MatchUpsScreenContent calls this method
   * directly with id 0 to finish the activity.
   */
  fun dispatch() {
    when (id) {
      0 -> (target as MatchUpsActivity).finish()
      1 -> (target as MatchUpsPlayersViewModel).onEvent(PlayersRetryEvent)
      10 -> (target as VideosMatchesViewModel).onEvent(VideosRetryEvent)
      else -> (target as VideoPlayerFullscreenViewModel).onEvent(FullscreenCloseEvent)
    }
  }

  fun count(): Int =
    when (id) {
      5 -> (target as PlayerStatsTabs).tabs.size
      8 -> (target as TeamStatsTabs).tabs.size
      else -> {
        // Hash code of an annotation's values, as java.lang.annotation.Annotation defines it.
        var hash = 0
        for ((key, value) in target as Map<String, Any>) {
          val valueHash = when (value) {
            is BooleanArray -> value.contentHashCode()
            is CharArray -> value.contentHashCode()
            is ByteArray -> value.contentHashCode()
            is ShortArray -> value.contentHashCode()
            is IntArray -> value.contentHashCode()
            is FloatArray -> value.contentHashCode()
            is LongArray -> value.contentHashCode()
            is DoubleArray -> value.contentHashCode()
            is Array<*> -> value.contentHashCode()
            else -> value.hashCode()
          }
          // Each entry adds its value hash xor the key hash times 127. Int addition wraps and
          // commutes, so the order of the map does not matter. For example, key "x" (hash 120)
          // with IntArray [1] (hash 32) gives 32 xor 15240 = 15272.
          hash += valueHash xor (key.hashCode() * 127)
        }
        hash
      }
    }

  /**
   * Id 17 reaches the else branch, so its target must be an Iterable.
   */
  fun iteratorOf(): Iterator<*> =
    when (id) {
      16 -> pm.f_2.W0(target as Array<Any?>)
      else -> (target as Iterable<*>).iterator()
    }

  fun resolve(): uj.n_2 =
    when (id) {
      24 -> ((target as mi.b0_2).J(ji.p_2.i) as pi.a0_2).n
      else -> {
        val lazyValue = target as mi.s0_2
        lazyValue.b.invoke(lazyValue.c) as uj.n_2
      }
    }

  override fun invoke(): Any? {
    when (id) {
      // Returning Unit keeps the result of side-effect ids non-null under the Any? return type.
      0, 1, 10, 11 -> {
        dispatch()
        return Unit
      }
      2, 3 -> return initialState()
      4 -> return PlayerComparisonState(di.i0_2.q1((target as PlayerComparisonHolder).data.items))
      5, 8, 23 -> return count()
      6 -> return TeamComparisonState(di.i0_2.q1((target as TeamComparisonHolder).data.items))
      7 -> return PlayerSearchState(di.i0_2.q1((target as PlayerSearchHolder).data.items))
      9 -> return TeamSearchState(di.i0_2.q1((target as TeamSearchHolder).data.items))
      // Yields null when no item passes the offset test, including when the list is empty.
      12 -> {
        val layoutInfo = target as cg.b_2
        // The last visible item whose offset has not passed its snap offset.
        return (layoutInfo.a_3.b().d() as Iterable<*>).asSequence()
          .map(cg.a.h)
          .lastOrNull { item ->
            val itemInfo = item as cg.c_2
            (itemInfo.a as c0.z_2).n <= (layoutInfo.b.invoke(layoutInfo, itemInfo) as Number).toInt()
          } as cg.c_2?
      }
      // In a plus chain, later contexts replace earlier elements that have the same key, so the
      // name added last wins over any name in the earlier parts.
      13 -> {
        val engine = target as hg.d_2
        return nh.a.v1(nk.y1_2(null), i2.x_2(1))
          .plus(engine.i)
          .plus(kotlinx.coroutines.CoroutineName("${engine.h}-context"))
      }
      14 -> return (target as ug.e_2).e()
      15 -> return (target as jg.t_2).c
      16, 17 -> return iteratorOf()
      18 -> return gi.v1_2.a((target as gi.i0_2).e())
      19 -> return gi.l0_2(target as gi.m0_2)
      20 -> return gi.n0(target as gi.o0)
      21 -> return gi.p0_2(target as gi.q0_2)
      22 -> return (target as gi.t1_2).h.upperBounds.map { gi.s1_2(it as bk.a0_2, null) }
      24, 26 -> return resolve()
      // The stored computation runs at most once because it is cleared after use, so a second call
      // with id 25 throws the AssertionError.
      25 -> {
        val builtIns = target as li.j_2
        val computation = builtIns.f
          ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
        val settings = computation.invoke() as li.i_2
        builtIns.f = null
        return settings
      }
      27 -> {
        val descriptor = target as ni.k_2
        return descriptor.a_3.i(descriptor.b).i()
      }
      // The array starts with one entry and adds an under-migration entry only when one is set. It
      // then adds one "@key:value" string per map entry, in iteration order.
      28 -> {
        val settings = target as ui.a0_2
        return buildList<String> {
          add(settings.a_3.h)
          val migration = settings.b
          if (migration != null) {
            add("under-migration:" + migration.h)
          }
          for (entry in settings.c.entries) {
            add("@" + entry.key + ":" + (entry.value as ui.h0_2).h)
          }
        }.toTypedArray()
      }
      else -> {
        val argument = (target as vi.k_2).d
        // The as? cast turns a non-matching argument into null instead of throwing, and any null
        // step below ends in the fallback value on the return line.
        val retention = argument as? bj.k_2
        val kotlinRetention = if (retention != null) {
          vi.e_2.b[kj.f_2.e((retention as si.w_2).b.name).b()] as ni.n_2?
        } else {
          null
        }
        val enumValue = if (kotlinRetention != null) {
          pj.i_2(kj.b_2.j(ji.o_2.v), kj.f_2.e(kotlinRetention.name))
        } else {
          null
        }
        val arguments = if (enumValue != null) x7.n_2.G1(Pair(vi.c_2.c, enumValue)) else null
        return arguments ?: lh.w_2.h
      }
    }
  }

  /**
   * Id 2 prefers the view model's current selection and falls back to its default selection when
   * that is null. Id 3 reaches the else branch and lists the holder's items.
   */
  fun initialState(): MatchUpsUiState =
    when (id) {
      2 -> {
        val viewModel = target as StatsMatchUpsViewModel
        MatchUpsSelectedState(
          (viewModel.currentState() as StatsMatchUpsState).selection
            ?: (viewModel.currentState() as StatsMatchUpsState).defaultSelection
        )
      }
      else -> MatchUpsListState(di.i0_2.q1((target as MatchUpsStateHolder).data.items))
    }
}
