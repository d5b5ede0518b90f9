/*
 * Exposes the player screen's views as typed fields and offers static inflate and bind entry
 * points that turn R.layout.velmenix_player_activity into a binding. Each entry point ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The overloads without a component first
 * fetch DataBindingUtil.getDefaultComponent and then call the deprecated forms. The fields include
 * two FrameLayouts, two RecyclerViews, a ScrollView, a ConstraintLayout, several TextViews, two
 * spacer Views and an ImageView.
 */
package com.symetia.nrl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;

/**
 * Holds a direct reference to each view with an id in R.layout.velmenix_player_activity, so callers
 * skip findViewById. Every field is final and assigned once, in the constructor.
 */
public abstract class VelmenixPlayerActivityBinding extends ViewDataBinding {
  /**
   * As a FrameLayout it is a ViewGroup, so content can be added to it at runtime with addView.
   */
  @NonNull
  public final FrameLayout adContainer1;

  @NonNull
  public final TextView insidePassBottom;

  @NonNull
  public final RelativeLayout insidePassRibbon;

  /**
   * Plain View, so only View-level operations such as visibility or click listeners apply without
   * a cast.
   */
  @NonNull
  public final View lockedOverlay;

  /**
   * Like velmenixVideoUpTextRecyclerView, this RecyclerView lays out nothing until a caller sets a
   * layout manager and an adapter on it.
   */
  @NonNull
  public final RecyclerView velmenixPlayerRecommendedGroup;

  @NonNull
  public final TextView velmenixVideoCategory;

  @NonNull
  public final TextView velmenixVideoDescription;

  @NonNull
  public final TextView velmenixVideoTimestamp;

  @NonNull
  public final TextView velmenixVideoTitle;

  @NonNull
  public final TextView velmenixVideoUpNextLabel;

  @NonNull
  public final RecyclerView velmenixVideoUpTextRecyclerView;

  /**
   * Being a FrameLayout with an id, it can serve as the container a FragmentManager transaction
   * places a fragment into.
   */
  @NonNull
  public final FrameLayout playerFragmentContainer;

  @NonNull
  public final RelativeLayout relatedContainer;

  @NonNull
  public final TextView relatedSlash;

  @NonNull
  public final LinearLayout relatedTextContainer;

  @NonNull
  public final TextView relatedTextview;

  /**
   * This is not the tree's top view. The subclass takes it from slot 1, while slot 0, a
   * FrameLayout, is the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A ScrollView accepts only one direct child, so any content added here must go inside that
   * child.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View spacer1;

  @NonNull
  public final View spacer2;

  @NonNull
  public final ImageView videoTopLeftImage;

  protected VelmenixPlayerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer1, TextView insidePassBottom, RelativeLayout insidePassRibbon,
      View lockedOverlay, RecyclerView velmenixPlayerRecommendedGroup, TextView velmenixVideoCategory,
      TextView velmenixVideoDescription, TextView velmenixVideoTimestamp, TextView velmenixVideoTitle,
      TextView velmenixVideoUpNextLabel, RecyclerView velmenixVideoUpTextRecyclerView,
      FrameLayout playerFragmentContainer, RelativeLayout relatedContainer, TextView relatedSlash,
      LinearLayout relatedTextContainer, TextView relatedTextview, ConstraintLayout rootLayout,
      ScrollView scrollView, View spacer1, View spacer2, ImageView videoTopLeftImage) {
    // Runs first, so the root and the local field count are stored before the twenty-one view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer1 = adContainer1;
    this.insidePassBottom = insidePassBottom;
    this.insidePassRibbon = insidePassRibbon;
    this.lockedOverlay = lockedOverlay;
    this.velmenixPlayerRecommendedGroup = velmenixPlayerRecommendedGroup;
    this.velmenixVideoCategory = velmenixVideoCategory;
    this.velmenixVideoDescription = velmenixVideoDescription;
    this.velmenixVideoTimestamp = velmenixVideoTimestamp;
    this.velmenixVideoTitle = velmenixVideoTitle;
    this.velmenixVideoUpNextLabel = velmenixVideoUpNextLabel;
    this.velmenixVideoUpTextRecyclerView = velmenixVideoUpTextRecyclerView;
    this.playerFragmentContainer = playerFragmentContainer;
    this.relatedContainer = relatedContainer;
    this.relatedSlash = relatedSlash;
    this.relatedTextContainer = relatedTextContainer;
    this.relatedTextview = relatedTextview;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.spacer1 = spacer1;
    this.spacer2 = spacer2;
    this.videoTopLeftImage = videoTopLeftImage;
  }

  @NonNull
  public static VelmenixPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With the default component and no parent, the returned root is not attached to any view
    // group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VelmenixPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false keeps it detached and uses root only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VelmenixPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument sets the return type, so no explicit cast is needed.
    return ViewDataBinding.<VelmenixPlayerActivityBinding>inflateInternal(inflater, R.layout.velmenix_player_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VelmenixPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<VelmenixPlayerActivityBinding>inflateInternal(inflater, R.layout.velmenix_player_activity, null, false, component);
  }

  /**
   * view must be the root of a view tree inflated from R.layout.velmenix_player_activity.
   */
  public static VelmenixPlayerActivityBinding bind(@NonNull View view) {
    // Uses the default DataBindingComponent, which is null unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VelmenixPlayerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind is typed to ViewDataBinding, hence the narrowing cast.
    return (VelmenixPlayerActivityBinding)bind(component, view, R.layout.velmenix_player_activity);
  }
}
