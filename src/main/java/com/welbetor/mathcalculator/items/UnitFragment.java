/*
 * Base class for calculator item screens, built on an ad-banner fragment. onViewCreated either
 * hides the back image and label when isPad is set, or makes both hide the keyboard and finish the
 * activity; it then calls initRootViews. Subclasses call showSoftKeyboardFromEditText to focus an
 * input. They call copyText to put a result on the clipboard. That plays a haptic, sets the clip
 * and shows a HUD with a copy icon, which a Timer dismisses after 750 ms. isPad is read only in
 * onViewCreated, so it must be set before the view is created.
 */
package com.welbetor.mathcalculator.items;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.welbetor.mathcalculator.R;
import com.welbetor.mathcalculator.shared.EESoundHaptics;
import com.welbetor.mathcalculator.shared.EEUtil;
import com.welbetor.mathcalculator.shared.ads.EERootAdBannerFragment;

import io.github.rupinderjeet.kprogresshud.KProgressHUD;

import java.util.Timer;
import java.util.TimerTask;

class UnitFragment extends EERootAdBannerFragment {

    /**
     * True leaves the back controls inert and invisible; false wires them to close the activity.
     */
    public boolean isPad = false;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView backImageView = view.findViewById(R.id.back_image_view);
        final TextView backLabel = view.findViewById(R.id.back_label);
        if (isPad) {
            // INVISIBLE rather than GONE keeps the space of the back controls, so the header
            // layout does not shift.
            backImageView.setVisibility(View.INVISIBLE);
            backLabel.setVisibility(View.INVISIBLE);
        } else {
            backImageView.setOnClickListener(v -> {
                // The keyboard is hidden only when a view holds focus and the input service
                // exists; the activity is then finished either way. The back label below repeats
                // the same steps.
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocusedView = getActivity().getCurrentFocus();
                if (currentFocusedView != null && inputManager != null) {
                    inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
                }
                getActivity().finish();
            });

            backLabel.setOnClickListener(v -> {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocusedView = getActivity().getCurrentFocus();
                if (currentFocusedView != null && inputManager != null) {
                    inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
                }
                getActivity().finish();
            });
        }
        initRootViews(view);
    }

    public void showSoftKeyboardFromEditText(EditText editText) {
        // The field is made focusable first, because requestFocus has no effect on a view that
        // cannot take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);

        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // toggleSoftInput flips the keyboard's state; SHOW_FORCED asks for it to open even
            // without explicit user interaction.
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public void copyText(String text) {

        // An empty string returns before any haptic, clipboard change or HUD.
        if (text.isEmpty()) return;

        EESoundHaptics.shared().playHaptics(getActivity());

        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // "Label" is only the clip's description; the copied content is the text.
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);

        showCopy();
    }

    private void showCopy() {
        ImageView iconImageView = new ImageView(getActivity());
        Drawable icon = AppCompatResources.getDrawable(getActivity(), R.drawable.icon_square_on_square);
        icon = EEUtil.tintDrawable(icon, Color.WHITE);
        iconImageView.setImageDrawable(icon);
        // The icon is sized to 50 dp square, converted to pixels for this device by EEUtil.dip2px.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(EEUtil.dip2px(getActivity(), 50), EEUtil.dip2px(getActivity(), 50));
        iconImageView.setLayoutParams(params);

        KProgressHUD hud = KProgressHUD.create(getActivity())
                .setSize(120,120)
                .setCustomView(iconImageView)
                .setLabel(getString(R.string.k_copied))
                .show();

        // The HUD is dismissed 750 ms after it is shown. Each copy creates its own Timer, which
        // is cancelled then so that its thread ends.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                hud.dismiss();
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 750);
    }

}
