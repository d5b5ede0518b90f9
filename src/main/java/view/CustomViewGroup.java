/*
 * Abstract ViewGroup base whose only constructor passes a null Context to ViewGroup. Subclasses
 * still have to implement ViewGroup's abstract onLayout.
 */
package view;

import android.view.ViewGroup;

public abstract class CustomViewGroup extends ViewGroup {
    protected CustomViewGroup() {
        super(null);
    }
}
