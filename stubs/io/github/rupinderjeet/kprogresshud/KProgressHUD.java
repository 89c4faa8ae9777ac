/*
 * Builds a dark rounded box holding the optional custom view above an optional white label, sizes
 * its dialog window from the dp values times screen density, and shows it; dismiss posts the close
 * to the main looper, so it runs after work already queued there.
 */
package io.github.rupinderjeet.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement for the KProgressHUD library, which no registry here serves: a small dialog that
 * shows a custom view above a label, in a dark rounded box of the size asked for. Only the members
 * the app calls are here.
 */
public class KProgressHUD {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int widthDp;
    private int heightDp;
    private View customView;
    private String label;
    private Dialog dialog;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** The box's width and height, in dp. */
    public KProgressHUD setSize(int width, int height) {
        widthDp = width;
        heightDp = height;
        return this;
    }

    public KProgressHUD setCustomView(View view) {
        customView = view;
        return this;
    }

    public KProgressHUD setLabel(String label) {
        this.label = label;
        return this;
    }

    public KProgressHUD show() {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(204, 0, 0, 0));
        background.setCornerRadius(10 * density);
        box.setBackground(background);
        if (customView != null) {
            box.addView(customView);
        }
        if (label != null) {
            TextView labelView = new TextView(context);
            labelView.setText(label);
            labelView.setTextColor(Color.WHITE);
            labelView.setGravity(Gravity.CENTER);
            box.addView(labelView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(Math.round(widthDp * density), Math.round(heightDp * density));
        dialog.show();
        return this;
    }

    /** Closes the dialog; safe to call from any thread. */
    public void dismiss() {
        mainHandler.post(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }
}
