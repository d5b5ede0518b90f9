package com.symetia.nrl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symetia.nrl.R;

/**
 * Concrete binding for match_centre_activity. It declares no variables and observes nothing, so
 * its only work is resolving views and tracking a pending-rebind flag.
 */
public class GarreMexActivityBindingImpl extends GarreMexActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 holds the root RelativeLayout
    // (rootLayout), which is found by its layout tag rather than by id, so ids start at slot 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.match_centre_video_player_frame, 2);
    sViewsWithIds.put(R.id.player_fragment_container, 3);
    sViewsWithIds.put(R.id.controls_overlay, 4);
    sViewsWithIds.put(R.id.match_centre_video_player_minimised, 5);
    sViewsWithIds.put(R.id.match_centre_subscribe_to_live_pass, 6);
    sViewsWithIds.put(R.id.watch_button, 7);
    sViewsWithIds.put(R.id.sportsbet_button, 8);
    sViewsWithIds.put(R.id.match_centre_tabs, 9);
    sViewsWithIds.put(R.id.tab_segmented_viewpager, 10);
    sViewsWithIds.put(R.id.player_card_tint, 11);
    sViewsWithIds.put(R.id.player_card_recycler_view, 12);
  }

  public GarreMexActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the array size, covering slots 0 through 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private GarreMexActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[6]
        , (com.google.android.material.tabs.TabLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.view.View) bindings[5]
        , (com.belravel.nrl.live.team.view.TeamCardRecyclerView) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.view.View) bindings[8]
        , (androidx.viewpager.widget.ViewPager) bindings[10]
        , (android.view.View) bindings[7]
        );
    // Clears the tag the layout used to locate the root, leaving it free for app code.
    this.rootLayout.setTag(null);
    // Lets this binding be found again from the root view.
    setRootTag(root);
    // Replaces the all-ones initial value with 1, so one rebind is pending.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id is reported as handled, although nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 local fields there is no observable to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound here. Clearing under the same lock invalidateAll uses makes
    // hasPendingBindings false after the rebind.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
