/*
 * Binds the subscription purchase layout's views to typed fields. The static map gives each view
 * id a slot in the 13-entry bindings array, which mapBindings fills from the inflated tree. The
 * private constructor hands slots 2 to 12 to the superclass and keeps the root ScrollView (slot 0)
 * and inner LinearLayout (slot 1) itself. The layout has no variables or expressions, so the
 * dirty-flag methods only set, report and clear one pending flag.
 */
package com.symetia.nrl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symetia.nrl.R;

public class SubscriptionPurchaseFragmentBindingImpl extends SubscriptionPurchaseFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 are not listed here because those two views are found by their binding
        // tags, not by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.or_kayo_separator_view, 2);
        sViewsWithIds.put(R.id.web_view, 3);
        sViewsWithIds.put(R.id.symetia_button, 4);
        sViewsWithIds.put(R.id.text_not_symetia, 5);
        sViewsWithIds.put(R.id.subscription_weekly, 6);
        sViewsWithIds.put(R.id.subscription_monthly, 7);
        sViewsWithIds.put(R.id.subscription_yearly, 8);
        sViewsWithIds.put(R.id.restore_button, 9);
        sViewsWithIds.put(R.id.nrl_live_pass_terms, 10);
        sViewsWithIds.put(R.id.kayo_web_view, 11);
        sViewsWithIds.put(R.id.skip_button, 12);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public SubscriptionPurchaseFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: the two tagged views plus the eleven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SubscriptionPurchaseFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields. The casts follow the superclass constructor's
        // parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[11]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[10]
            , (android.view.View) bindings[2]
            , (android.widget.Button) bindings[9]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[12]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[5]
            , (android.webkit.WebView) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that was used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x1, the only flag this layout
                // defines.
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
        // Returns true for any variableId, since the layout has no variable to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only takes and resets the flags, so afterwards hasPendingBindings returns false. No
        // bound expressions exist, so no view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
