package com.symetia.nrl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symetia.nrl.R;

/**
 * Concrete binding for the tablet (sw600dp) player layout. It declares no variables and observes nothing, so its
 * only work is resolving views and tracking a pending-rebind flag.
 */
public class VelmenixPlayerActivityBindingSw600dpImpl extends VelmenixPlayerActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slots 0 and 1 hold the root FrameLayout
    // and rootLayout, which are found by tag rather than id, so ids start at slot 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.locked_overlay, 2);
    sViewsWithIds.put(R.id.scrollView, 3);
    sViewsWithIds.put(R.id.player_fragment_container, 4);
    sViewsWithIds.put(R.id.adContainer1, 5);
    sViewsWithIds.put(R.id.video_top_left_image, 6);
    sViewsWithIds.put(R.id.insidePassRibbon, 7);
    sViewsWithIds.put(R.id.insidePassBottom, 8);
    sViewsWithIds.put(R.id.related_container, 9);
    sViewsWithIds.put(R.id.related_text_container, 10);
    sViewsWithIds.put(R.id.related_textview, 11);
    sViewsWithIds.put(R.id.related_slash, 12);
    sViewsWithIds.put(R.id.velmenix_player_recommended_group, 13);
    sViewsWithIds.put(R.id.velmenix_video_category, 14);
    sViewsWithIds.put(R.id.velmenix_video_title, 15);
    sViewsWithIds.put(R.id.velmenix_video_description, 16);
    sViewsWithIds.put(R.id.velmenix_video_timestamp, 17);
    sViewsWithIds.put(R.id.velmenix_video_up_next_label, 18);
    sViewsWithIds.put(R.id.spacer1, 19);
    sViewsWithIds.put(R.id.spacer2, 20);
    sViewsWithIds.put(R.id.velmenix_video_up_text_recycler_view, 21);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public VelmenixPlayerActivityBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 22 is the array size, covering slots 0 through 21. A new view needs the next free slot and
    // this count raised to match.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private VelmenixPlayerActivityBindingSw600dpImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.view.View) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[18]
        , (androidx.recyclerview.widget.RecyclerView) bindings[21]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.TextView) bindings[12]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ScrollView) bindings[3]
        , (android.view.View) bindings[19]
        , (android.view.View) bindings[20]
        , (android.widget.ImageView) bindings[6]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tags the layout used to locate these views, leaving them free for app code.
    this.mboundView0.setTag(null);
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
