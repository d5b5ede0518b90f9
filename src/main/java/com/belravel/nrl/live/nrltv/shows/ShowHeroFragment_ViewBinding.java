/*
 * Connects ShowHeroFragment's four view fields to views found by id in an inflated layout, and
 * clears them again. The constructor assigns each field from the source view, and unbind nulls the
 * same fields so the fragment no longer holds the views; each binding is released once.
 */
package com.belravel.nrl.live.nrltv.shows;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symetia.nrl.R;

public class ShowHeroFragment_ViewBinding implements Unbinder
{
	private ShowHeroFragment target;

	@UiThread
	public ShowHeroFragment_ViewBinding(ShowHeroFragment target, View source)
	{
		this.target = target;

		// Each lookup throws, naming the field, if the id is missing or the view has the wrong
		// type.
		target.showTitle = Utils.findRequiredViewAsType(source, R.id.show_title, "field 'showTitle'", TextView.class);
		target.showDescription = Utils.findRequiredViewAsType(source, R.id.show_description, "field 'showDescription'", TextView.class);
		target.watchLatestButton = Utils.findRequiredViewAsType(source, R.id.watch_latest_button, "field 'watchLatestButton'", TextView.class);
		target.showImage = Utils.findRequiredViewAsType(source, R.id.show_image, "field 'showImage'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		ShowHeroFragment target = this.target;
		// A second unbind throws, because the first call clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.showTitle = null;
		target.showDescription = null;
		target.watchLatestButton = null;
		target.showImage = null;
	}
}
