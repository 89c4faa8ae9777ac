/*
 * Robolectric tests of the tool list, by default at a 360dp-wide phone size whose layout has no
 * item_detail_container, and in some tests at a 1024dp tablet size where the chosen tool fills a
 * pane beside the list. They check the twelve row titles and icons, that a row tap starts
 * ItemDetailActivity with the row index, the selected-row highlight, that the chosen tool or
 * settings survives recreation, and that the calculator reopens by itself only once, on a later
 * start. After each test the copy HUD is waited out, so its timer cannot fire during the next
 * test.
 */
package com.welbetor.mathcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.mathcalculator.items.CalculatorFragment;
import com.welbetor.mathcalculator.items.GreatestCommonDivisorFragment;
import com.welbetor.mathcalculator.items.RootingFragment;
import com.welbetor.mathcalculator.shared.SidebarListCellHolder;
import com.welbetor.mathcalculator.shared.config.EEConfig;
import com.welbetor.mathcalculator.shared.settings.EESettingsFragment;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The tall 1000dp screen keeps all twelve rows laid out; findViewHolderForAdapterPosition returns
 * null for a row that is not, and App.row would then give null.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ItemListActivityTest {

    @After
    public void closeHud() throws InterruptedException {
        App.awaitHudClosed();
    }

    @Test
    public void phoneListShowsTwelveTitledRowsWithIconsAndSettingsButton() {
        ItemListActivity list = App.launch();
        // No detail container in the phone layout; the phone tests here rely on a row tap starting
        // a separate ItemDetailActivity.
        assertNull(list.findViewById(R.id.item_detail_container));
        RecyclerView items = list.findViewById(R.id.item_list);
        assertEquals(12, items.getAdapter().getItemCount());
        String[] titles = {"Calculator", "Hex Converter", "Greatest Common Divisor", "Least Common Multiple",
                "Prime Factorization", "Rooting", "Exponentiation", "Logarithm", "Angular Transformation",
                "Trigonometric Functions", "Inverse Trigonometric Functions", "Hyperbolic Functions"};
        for (int i = 0; i < 12; i++) {
            SidebarListCellHolder row = (SidebarListCellHolder) App.row(list, i);
            assertEquals(titles[i], row.textLabel.getText().toString());
            assertNotNull(row.imageView.getDrawable());
        }
        assertEquals(View.VISIBLE, list.findViewById(R.id.settings_image_view).getVisibility());
    }

    @Test
    public void tapOnRowOpensThatToolAndBackClosesIt() {
        ItemDetailActivity detail = App.openTool(2);
        // The default of -1 makes a missing ARG_SELECT_ROW extra fail the check rather than read
        // as row 0.
        assertEquals(2, detail.getIntent().getIntExtra(ItemDetailActivity.ARG_SELECT_ROW, -1));
        Fragment shown = detail.getSupportFragmentManager().findFragmentById(R.id.item_detail_container);
        assertTrue(shown instanceof GreatestCommonDivisorFragment);
        // Each back control is tried on its own freshly opened detail, because the first tap has
        // already finished the first activity.
        App.tap(detail, R.id.back_label);
        assertTrue(detail.isFinishing());

        detail = App.openTool(2);
        App.tap(detail, R.id.back_image_view);
        assertTrue(detail.isFinishing());
    }

    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void tabletShowsListBesideToolAndMovesHighlight() {
        ItemListActivity list = App.launch();
        assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.item_detail_container) instanceof CalculatorFragment);
        // At launch the calculator, row 0, fills the pane and its row carries the highlight, while
        // the pane's back controls are hidden.
        assertEquals(View.VISIBLE, App.row(list, 0).itemView.findViewById(R.id.selected_background_view).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.back_image_view).getVisibility());

        // idle() lets the fragment transaction started by the tap run before the pane and
        // highlights are inspected.
        App.row(list, 5).itemView.performClick();
        App.idle();
        assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.item_detail_container) instanceof RootingFragment);
        assertEquals(View.INVISIBLE, App.row(list, 0).itemView.findViewById(R.id.selected_background_view).getVisibility());
        assertEquals(View.VISIBLE, App.row(list, 5).itemView.findViewById(R.id.selected_background_view).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.back_label).getVisibility());

        // The same row again gives a new tool whose copy buttons are its own.
        App.row(list, 5).itemView.performClick();
        App.idle();
        // The cube root of 27 is 3; the clipboard holds it only if the copy tap reached the
        // fragment now in the pane.
        App.type(list, R.id.x_editText, "27");
        App.tap(list, R.id.rooting3_copy_imageView);
        assertEquals("3", App.clipboard());
    }

    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void tabletKeepsChosenToolOrSettingsWhenRotated() {
        // recreate() destroys and rebuilds the activity as a rotation does, so the chosen tool and
        // its highlight have to come back from saved state.
        ActivityController<ItemListActivity> rotated = Robolectric.buildActivity(ItemListActivity.class).setup();
        App.row(rotated.get(), 2).itemView.performClick();
        App.idle();
        rotated.recreate();
        App.idle();
        ItemListActivity list = rotated.get();
        assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.item_detail_container) instanceof GreatestCommonDivisorFragment);
        assertEquals(View.VISIBLE, App.row(list, 2).itemView.findViewById(R.id.selected_background_view).getVisibility());
        assertEquals(View.INVISIBLE, App.row(list, 0).itemView.findViewById(R.id.selected_background_view).getVisibility());

        // Settings has no row, so after it is chosen and the activity recreated no row is
        // highlighted, not even row 0, which launch otherwise highlights.
        App.tap(list, R.id.settings_image_view);
        App.idle();
        rotated.recreate();
        App.idle();
        list = rotated.get();
        assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.item_detail_container) instanceof EESettingsFragment);
        assertEquals(View.INVISIBLE, App.row(list, 0).itemView.findViewById(R.id.selected_background_view).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.back_label).getVisibility());
    }

    @Test
    public void laterStartOnPhoneReopensCalculatorOnce() throws InterruptedException {
        // First-ever start: showing a tool is counted, nothing opens by itself.
        ItemListActivity list = App.launch();
        // Opening a detail makes the saved show count nonzero for the later start.
        App.tapRow(list, 3);
        // The one-second wait gives a delayed start time to fall due, as the second launch below
        // shows; on this first start none may appear.
        Thread.sleep(1000);
        assertNull(shadowOf(list).getNextStartedActivity());

        // A new start of the process, as MainApplication makes it.
        EEConfig.shared().start(RuntimeEnvironment.getApplication());
        // start() sets isFirstStart again and reloads a show count above zero, so this launch
        // reopens the calculator, but only after a delay: nothing is started at once.
        list = App.launch();
        assertNull(shadowOf(list).getNextStartedActivity());
        Thread.sleep(1000);
        // The delayed start targets ItemDetailActivity with row 0, the calculator.
        Intent reopened = shadowOf(list).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(0, reopened.getIntExtra(ItemDetailActivity.ARG_SELECT_ROW, -1));

        // With no new start() call, isFirstStart is already spent, so a further launch in the same
        // process reopens nothing.
        list = App.launch();
        Thread.sleep(1000);
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
