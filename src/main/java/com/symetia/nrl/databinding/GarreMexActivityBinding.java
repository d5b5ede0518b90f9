/*
 * Declares the typed view fields of the match_centre_activity layout and the static ways to get a
 * binding for it. The inflate overloads inflate R.layout.match_centre_activity through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already inflated, using
 * the same layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The mapper picks a concrete subclass from the root tag,
 * and that subclass fills the final fields once through the protected constructor, after which
 * they are only read.
 */
package com.symetia.nrl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.symetia.nrl.R;
import com.belravel.nrl.live.team.view.TeamCardRecyclerView;

public abstract class GarreMexActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  /**
   * controlsOverlay, garreMexSubscribeToLivePass, garreMexVideoPlayerMinimised,
   * sportsbetButton and watchButton are plain View, so callers must cast for anything more
   * specific.
   */
  @NonNull
  public final View controlsOverlay;

  @NonNull
  public final View garreMexSubscribeToLivePass;

  @NonNull
  public final TabLayout garreMexTabs;

  @NonNull
  public final ConstraintLayout garreMexVideoPlayerFrame;

  @NonNull
  public final View garreMexVideoPlayerMinimised;

  @NonNull
  public final TeamCardRecyclerView playerCardRecyclerView;

  @NonNull
  public final ImageView playerCardTint;

  @NonNull
  public final FrameLayout playerFragmentContainer;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View sportsbetButton;

  @NonNull
  public final ViewPager tabSegmentedViewpager;

  @NonNull
  public final View watchButton;

  /**
   * Parameters follow alphabetical field order and are filled by position. container and
   * garreMexVideoPlayerFrame share a type, as do the five View parameters, so a reordering
   * among them compiles and only swaps which view each field holds.
   */
  protected GarreMexActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View controlsOverlay, View garreMexSubscribeToLivePass,
      TabLayout garreMexTabs, ConstraintLayout garreMexVideoPlayerFrame,
      View garreMexVideoPlayerMinimised, TeamCardRecyclerView playerCardRecyclerView,
      ImageView playerCardTint, FrameLayout playerFragmentContainer, RelativeLayout rootLayout,
      View sportsbetButton, ViewPager tabSegmentedViewpager, View watchButton) {
    // The ViewDataBinding constructor must run before any field is assigned. _localFieldCount
    // tells it how many observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.controlsOverlay = controlsOverlay;
    this.garreMexSubscribeToLivePass = garreMexSubscribeToLivePass;
    this.garreMexTabs = garreMexTabs;
    this.garreMexVideoPlayerFrame = garreMexVideoPlayerFrame;
    this.garreMexVideoPlayerMinimised = garreMexVideoPlayerMinimised;
    this.playerCardRecyclerView = playerCardRecyclerView;
    this.playerCardTint = playerCardTint;
    this.playerFragmentContainer = playerFragmentContainer;
    this.rootLayout = rootLayout;
    this.sportsbetButton = sportsbetButton;
    this.tabSegmentedViewpager = tabSegmentedViewpager;
    this.watchButton = watchButton;
  }

  @NonNull
  public static GarreMexActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarreMexActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflater. With attachToRoot false and a non-null
    // root, the root only supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<GarreMexActivityBinding>inflateInternal(inflater, R.layout.match_centre_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GarreMexActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarreMexActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root gets no layout parameters from a container and
    // must be attached by the caller.
    return ViewDataBinding.<GarreMexActivityBinding>inflateInternal(inflater, R.layout.match_centre_activity, null, false, component);
  }

  public static GarreMexActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the mapper returns a GarreMexActivityBinding subclass for
   * R.layout.match_centre_activity. A view with the wrong root tag makes the mapper throw
   * IllegalArgumentException, and a view with no tag makes it throw RuntimeException.
   */
  @Deprecated
  public static GarreMexActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (GarreMexActivityBinding)bind(component, view, R.layout.match_centre_activity);
  }
}
