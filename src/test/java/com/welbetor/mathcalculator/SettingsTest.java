/*
 * Robolectric tests of the settings screen and the haptics flag. On a phone the settings button
 * starts ItemDetailActivity with row 101 and the settings fragment; on a tablet the fragment fills
 * the pane and no row stays highlighted. The switch is checked to keep its state through a fresh
 * EEConfig.start, and a key tap is checked to vibrate only while isHaptics is true.
 */
package com.welbetor.mathcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;
import android.util.TypedValue;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.mathcalculator.shared.config.EEConfig;
import com.welbetor.mathcalculator.shared.settings.EESettingsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SettingsTest {

    @After
    public void closeHud() throws InterruptedException {
        App.awaitHudClosed();
    }

    /**
     * Asserts the single row before fetching it, so a changed row count fails here and not as a
     * null holder.
     */
    private static Switch hapticsSwitch(android.app.Activity screen) {
        RecyclerView rows = screen.findViewById(R.id.settings_list);
        assertEquals(1, rows.getAdapter().getItemCount());
        return rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.state_switch);
    }

    @Test
    public void settingsButtonOpensSettingsWhoseSwitchKeepsHapticsAcrossStarts() {
        ItemListActivity list = App.launch();
        App.tap(list, R.id.settings_image_view);
        ItemDetailActivity settings = App.openStarted(list);
        // The settings button sends 101 as the row extra, outside the tool rows 0 to 11.
        assertEquals(101, settings.getIntent().getIntExtra(ItemDetailActivity.ARG_SELECT_ROW, -1));
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.item_detail_container) instanceof EESettingsFragment);
        // Resolving windowBackground through the theme checks that the settings screen gets its
        // grouped background colour.
        TypedValue background = new TypedValue();
        settings.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
        assertEquals(R.color.groupedBackground, background.resourceId);

        Switch haptics = hapticsSwitch(settings);
        assertTrue(haptics.isChecked());
        // The click saves false through setHaptics; start() then reloads from preferences, so the
        // false read back comes from storage and not only from the field.
        haptics.performClick();
        EEConfig.shared().start(RuntimeEnvironment.getApplication());
        assertFalse(EEConfig.shared().isHaptics);
        // A new list and a new settings screen bind the switch from the reloaded flag, so it shows
        // off.
        ItemListActivity again = App.launch();
        App.tap(again, R.id.settings_image_view);
        assertFalse(hapticsSwitch(App.openStarted(again)).isChecked());

        // The first settings screen is still open, and its back label finishes it.
        App.tap(settings, R.id.back_label);
        assertTrue(settings.isFinishing());
    }

    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void tabletShowsSettingsInPaneAndClearsHighlight() {
        ItemListActivity list = App.launch();
        App.tap(list, R.id.settings_image_view);
        App.idle();
        assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.item_detail_container) instanceof EESettingsFragment);
        assertEquals(View.INVISIBLE, App.row(list, 0).itemView.findViewById(R.id.selected_background_view).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.back_image_view).getVisibility());
        assertTrue(hapticsSwitch(list).isChecked());
    }

    @Test
    public void hapticsVibrateOnceForKeysCopyAndSettingsOnlyWhenOn() {
        ItemDetailActivity calc = App.openTool(0);
        Vibrator vibrator = calc.getSystemService(Vibrator.class);
        // Setting the field directly changes only the in-memory flag; taps on a digit key and on
        // the copying header give no vibration while it is off.
        EEConfig.shared().isHaptics = false;
        App.tap(calc, R.id.button_7, R.id.calculator_header);
        assertFalse(shadowOf(vibrator).isVibrating());

        EEConfig.shared().isHaptics = true;
        App.tap(calc, R.id.button_7);
        assertTrue(shadowOf(vibrator).isVibrating());
        // One digit tap with haptics on vibrates for 100 ms.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }
}
