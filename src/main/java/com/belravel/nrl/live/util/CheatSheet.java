/*
 * Attaches listeners that show a short Toast with a view's hint text next to that view: a
 * long-click listener reading the content description, or click listeners with a string resource
 * or fixed text. showCheatSheet centers the Toast horizontally on the view and places it above the
 * view, or below when the view's top is closer to the screen top than the estimated Toast height.
 */
package com.belravel.nrl.live.util;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class CheatSheet {

	private static final int ESTIMATED_TOAST_HEIGHT_DIPS = 48;

	/**
	 * Returning the result of showCheatSheet lets a long click on a view without a description
	 * fall through to other handling.
	 */
	public static void setup(final View view) {
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override public boolean onLongClick(View v) {
				return showCheatSheet(v, v.getContentDescription());
			}
		});
	}

	public static void setup(final View view, final int textResourceId) {
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CheatSheet.showCheatSheet(v, v.getContext().getString(textResourceId));
			}
		});
	}

	public static void setup(final View view, final CharSequence text) {
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CheatSheet.showCheatSheet(v, text);
			}
		});
	}

	/**
	 * Removes only the long-click listener; click listeners from the other setup methods stay.
	 */
	public static void remove(View view) {
		view.setOnLongClickListener(null);
	}

	private static boolean showCheatSheet(View view, CharSequence text) {
		// Empty or null text shows nothing and returns false.
		if (TextUtils.isEmpty(text)) {
			return false;
		}

		final int[] screenPos = new int[2]; // origin is device display
		final Rect displayFrame = new Rect(); // includes decorations (e.g. status bar)
		view.getLocationOnScreen(screenPos);
		view.getWindowVisibleDisplayFrame(displayFrame);

        final Context context = view.getContext();
        final int viewWidth = view.getWidth();
        final int viewHeight = view.getHeight();
        final int viewCenterX = screenPos[0] + viewWidth / 2;
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // At density 2 this gives 96 px; a view whose top is at 50 px then gets the Toast below
        // it.
        final int estimatedToastHeight = (int) (ESTIMATED_TOAST_HEIGHT_DIPS
                                                * context.getResources().getDisplayMetrics().density);

        final Toast cheatSheet = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        boolean showBelow = screenPos[1] < estimatedToastHeight;
        if (showBelow) {
            // Show below
            // Offsets are after decorations (e.g. status bar) are factored in
            cheatSheet.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                                  viewCenterX - screenWidth / 2,
                                  screenPos[1] - displayFrame.top + viewHeight);
        } else {
            // Show above
            // Offsets are after decorations (e.g. status bar) are factored in
            cheatSheet.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                                  viewCenterX - screenWidth / 2,
                                  screenPos[1] - displayFrame.top - estimatedToastHeight);
        }

		cheatSheet.show();
		return true;
	}
}
