/*
 * Draws a row of page indicators. In Round style they are bitmaps placed side by side; in
 * Rectangle style they are drawables stretched across the view's width with gaps between them.
 * Each marks the current page or, in inclusive mode, every page up to it. Callers set the count
 * with setNumberOfDots and the current page with setSelected; each stores its value at once and
 * posts the relayout or redraw through a Handler created on the constructing thread. onMeasure and
 * onDraw branch on the same style field, and isSelected decides per index which image to use.
 */
package com.belravel.nrl.live.activity.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.UiUtils;

public class PageControl extends View {

	/**
	 * When true, isSelected treats every index from 0 up to and including the selected one as
	 * selected.
	 */
	public void setInclusiveSelecting(boolean isInclusiveSelecting) {
		this.isInclusiveSelecting = isInclusiveSelecting;
	}

	public enum Style {
		Round,
		Rectangle
	}

	private Style style;

	private Drawable drawable;
	private Drawable drawable_selected;

	private Bitmap dot;
	private Bitmap dot_selected;

	private int n_dots;
	private int selected;

	private Handler handler;

	private Paint paint;

	private static final int RECT_HEIGHT_DIPS = 4;

	boolean isInclusiveSelecting;

	public PageControl(Context context) {
		super(context);
		init();
	}

	public PageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PageControl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private int spacingDips = 100;
	/**
	 * -1 marks the pixel spacing as not yet computed; onDraw converts spacingDips on first use
	 * unless setSpacingDips already did.
	 */
	private int spacingPx = -1;

	public void setSpacingDips(final int spacingDips) {
		this.spacingDips = spacingDips;
		this.spacingPx = UiUtils.pixelsFromDips(this.spacingDips, getContext());
	}

	private void init() {
		this.n_dots = 0;
		this.selected = 0;
		this.handler = new Handler();

		paint = new Paint();

		setDotStyle(Style.Round);
	}

	/**
	 * Round loads the two dot bitmaps that onMeasure and onDraw read; Rectangle loads only the two
	 * drawables, leaving any bitmaps loaded earlier in place.
	 */
	public void setDotStyle(Style style) {
		this.style = style;

		Resources res = this.getContext().getResources();

		if (style == Style.Round) {
			this.dot = BitmapFactory.decodeResource(res, R.drawable.headline_game_dot_empty_gray);
			this.dot_selected = BitmapFactory.decodeResource(res, R.drawable.headline_game_dot_white);
		}
		else {
			this.drawable = res.getDrawable(R.drawable.page_control_rect);
			this.drawable_selected = res.getDrawable(R.drawable.page_control_rect_selected);
		}
	}

	/**
	 * Replaces the Round-style bitmaps, with the selected image as the second argument; it
	 * requests no relayout or redraw itself.
	 */
	public void setDotBitmapResources(Context context, int selectedResId, int dotResId) {
		dot = BitmapFactory.decodeResource(context.getResources(), dotResId);
		dot_selected = BitmapFactory.decodeResource(context.getResources(), selectedResId);
	}

	public void setSelected(int selected) {
		if (selected == this.selected) {
			return;
		}

		// The range check uses the current dot count, so setNumberOfDots must come first; with 3
		// dots, setSelected(5) resets the selection to 0.
		if (selected < 0 || selected >= n_dots) {
			this.selected = 0;
		}
		else {
			this.selected = selected;
		}
		handler.post(new Runnable() { public void run() {
			invalidate();
		} });
	}

	public void setNumberOfDots(int n_dots) {
		if (n_dots == this.n_dots) {
			return;
		}

		if (this.n_dots < 0) {
			this.n_dots = 0;
		}

		this.n_dots = n_dots;
		handler.post(new Runnable() { public void run() {
			requestLayout();
			invalidate();
		} });
	}

	public int getNumberOfDots() {
		return n_dots;
	}

	@Override
	public void onMeasure (int widthMeasureSpec, int heightMeasureSpec){
		int w, h;
		if (this.style == Style.Round) {
			// Round size ignores the measure specs: 5 dots of a 12 px bitmap give 60 x 12, and
			// zero dots still reserve one dot's width.
			w = dot.getWidth() * Math.max(1, n_dots);
			h = dot.getHeight();
			this.setMeasuredDimension(w, h);
		}
		else {
			// Rectangle style takes whatever size the parent offers, since onDraw derives the
			// segments from getWidth.
			w = MeasureSpec.getSize(widthMeasureSpec);
			h = MeasureSpec.getSize(heightMeasureSpec);

			super.setMeasuredDimension(w, h);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (this.style == Style.Round) {
			float width = dot.getWidth();
			for (int i = 0; i < n_dots; i++) {
				if (isSelected(i)) {
					canvas.drawBitmap(dot_selected, i * width, 0, paint);
				}
				else {
					canvas.drawBitmap(dot, i * width, 0, paint);
				}
			}
		}
		else {
			if (this.spacingPx == -1) {
				this.spacingPx = UiUtils.pixelsFromDips(this.spacingDips, getContext());
			}
			// Each segment gets an equal integer share, so any remainder stays empty at the right
			// edge; max avoids dividing by zero when there are no dots.
			int width = getWidth()/Math.max(1, n_dots);
			for (int i = 0; i < n_dots; i++) {
				int start = width*i;
				Rect r = createRectWithSpacing(width, i, start);

				if (isSelected(i)) {
					drawable_selected.setBounds(r);
					drawable_selected.draw(canvas);
				}
				else {
					drawable.setBounds(r);
					drawable.draw(canvas);
				}
			}
		}
	}

	private boolean isSelected(int selectedIndex) {
		boolean selected = false;
		// Example: with selected 2 and inclusive mode, dots 0, 1 and 2 use the selected image;
		// otherwise only dot 2 does.
		if(isInclusiveSelecting) {
			if(this.selected >= selectedIndex) {
				selected = true;
			}
		}
		else {
			if(this.selected == selectedIndex) {
				selected = true;
			}
		}

		return selected;
	}

	/**
	 * Trims half the spacing from each inner edge so neighbours sit a full spacing apart: 3 dots
	 * in 300 px with 20 px spacing give 0-90, 110-190 and 210-300. A single dot is trimmed only on
	 * its right.
	 */
	private Rect createRectWithSpacing(int width, int i, int start) {

		int end = start+width;
		if(i == 0) {
			end -= this.spacingPx / 2;
		}
		else{
			if(i == n_dots - 1) {
				start += this.spacingPx / 2;
			}
			else {
				end -= this.spacingPx / 2;
				start += this.spacingPx / 2;
			}
		}

		int top = 0;
		int bottom = getHeight();
		return new Rect(start, top, end, bottom);
	}
}
