/*
 * Takes over Toast.makeText(Context, int, int) in tests that list this class in @Config shadows.
 * It builds the toast through ShadowToast, so the text stays readable through ShadowToast's
 * getters.
 */
package com.draleria;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Gives a text toast the LinearLayout view that a device gives an app targeting SDK 29, which
 * Robolectric's ShadowToast leaves null.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, int resId, int duration) {
        Toast toast = ShadowToast.makeText(context, context.getText(resId), duration);
        // The TextView shows the same resource as the toast's text.
        TextView text = new TextView(context);
        text.setText(resId);
        LinearLayout layout = new LinearLayout(context);
        layout.addView(text);
        toast.setView(layout);
        return toast;
    }
}
