package com.belravel.common.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Alert dialogs. Each call may come from any thread: the dialog is built on the activity's UI
 * thread, and nothing is shown for a null or finishing activity.
 */
public class Popup {

    private static final String DEFAULT_BUTTON = "OK";

    /**
     * A message with one OK button that just closes it.
     */
    public static void popup(Activity activity, String title, String message) {
        popup(activity, null, title, message);
    }

    /**
     * A message with one OK button; onOk runs when it is pressed (or the dialog is cancelled).
     */
    public static void popup(final Activity activity, final DialogInterface.OnClickListener onOk,
                             final String title, final String message) {
        if (activity == null || activity.isFinishing()) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) return;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(DEFAULT_BUTTON, onOk);
                if (onOk != null) {
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            onOk.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
                builder.show();
            }
        });
    }

    /**
     * A message whose OK button (or cancel) also finishes the activity, returning to the screen
     * before it.
     */
    public static void popupAndPop(final Activity activity, String title, String message) {
        popup(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        }, title, message);
    }

    /**
     * A message with one action button: action runs when it is pressed.
     */
    public static void actionPopup(Activity activity, String title, String message,
                                   Runnable action, String actionLabel) {
        actionPopup(activity, title, message, action, actionLabel, null, null, null, null);
    }

    /**
     * A message with a positive and a negative button, each running its own action (either may
     * be null).
     */
    public static void actionPopup(Activity activity, String title, String message,
                                   Runnable positive, String positiveLabel,
                                   Runnable negative, String negativeLabel) {
        actionPopup(activity, title, message, positive, positiveLabel, negative, negativeLabel, null, null);
    }

    /**
     * A message with positive, negative and neutral buttons. A button whose label is null is left
     * out.
     */
    public static void actionPopup(final Activity activity, final String title, final String message,
                                   final Runnable positive, final String positiveLabel,
                                   final Runnable negative, final String negativeLabel,
                                   final Runnable neutral, final String neutralLabel) {
        if (activity == null || activity.isFinishing()) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) return;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(negativeLabel != null);
                if (positiveLabel != null) builder.setPositiveButton(positiveLabel, listener(positive));
                if (negativeLabel != null) builder.setNegativeButton(negativeLabel, listener(negative));
                if (neutralLabel != null) builder.setNeutralButton(neutralLabel, listener(neutral));
                builder.show();
            }
        });
    }

    private static DialogInterface.OnClickListener listener(final Runnable action) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (action != null) action.run();
            }
        };
    }
}
