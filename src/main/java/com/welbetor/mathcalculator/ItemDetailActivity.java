/*
 * Shows one screen of the app full-size on narrow devices. It reads a row code from the launching
 * intent and picks a theme from it, then inflates the layout and reports the display to EEConfig.
 * Only on a fresh start does it place the matching fragment in item_detail_container. Codes 0 to
 * 11 select the tool fragments in the same order ItemListActivity lists them, and 101 selects
 * settings. Every fragment here is built with false, where ItemListActivity's two-pane mode passes
 * true.
 */
package com.welbetor.mathcalculator;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welbetor.mathcalculator.items.AngularTransformationFragment;
import com.welbetor.mathcalculator.items.CalculatorFragment;
import com.welbetor.mathcalculator.items.ExponentiationFragment;
import com.welbetor.mathcalculator.items.GreatestCommonDivisorFragment;
import com.welbetor.mathcalculator.items.HexConverterFragment;
import com.welbetor.mathcalculator.items.HyperbolicFunctionFragment;
import com.welbetor.mathcalculator.items.InverseTrigonometricFunctionFragment;
import com.welbetor.mathcalculator.items.LeastCommonMultipleFragment;
import com.welbetor.mathcalculator.items.LogarithmFragment;
import com.welbetor.mathcalculator.items.PrimeFactorizationFragment;
import com.welbetor.mathcalculator.items.RootingFragment;
import com.welbetor.mathcalculator.items.TrigonometricFunctionFragment;
import com.welbetor.mathcalculator.shared.config.EEConfig;
import com.welbetor.mathcalculator.shared.settings.EESettingsFragment;

/**
 * An activity representing a single Item detail screen. This
 * activity is only used on narrow width devices. On tablet-size devices,
 * user interactions are presented in a two-pane user interface.
 */
public class ItemDetailActivity extends AppCompatActivity {

    /**
     * Intent extra key for the row code. ItemListActivity also uses it as the Bundle key under
     * which it saves its selected row.
     */
    public static final String ARG_SELECT_ROW = "select_row";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing extra defaults to 0, which shows the calculator.
        int selectRow = getIntent().getIntExtra(ItemDetailActivity.ARG_SELECT_ROW, 0);
        // setTheme has to run before super.onCreate and setContentView so the inflated views pick
        // it up. Only the settings code 101 gets SecondaryTheme.
        if (selectRow == 101) {
            setTheme(R.style.SecondaryTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        // This runs on every creation, including recreation after a rotation, because it sits
        // outside the savedInstanceState check.
        EEConfig.shared().detailViewDidShow();

        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape).
        // In this case, the fragment will automatically be re-added
        // to its container so we don't need to manually add it.
        if (savedInstanceState == null) {
            // Each branch replaces the container's content with a new fragment that gets its own
            // row code. A code that matches no branch, such as 12 or a negative value, leaves the
            // container empty with no error.
            if (selectRow == 0) {
                // 在Activity中显示Fragment
                getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new CalculatorFragment(0, false))
                        .commit();
            } else if (selectRow == 1) {
                // 在Activity中显示Fragment
                getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new HexConverterFragment(1, false))
                        .commit();
            } else if (selectRow == 2) {
                // 在Activity中显示Fragment
                getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new GreatestCommonDivisorFragment(2, false))
                        .commit();
            } else if (selectRow == 3) {
                // 在Activity中显示Fragment
                getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new LeastCommonMultipleFragment(3, false))
                        .commit();
            } else if (selectRow == 4) {
                // 在Activity中显示Fragment
                getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new PrimeFactorizationFragment(4, false))
                        .commit();
            } else if (selectRow == 5) {
                // 在Activity中显示Fragment
                getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new RootingFragment(5, false))
                        .commit();
            } else if (selectRow == 6) {
                // 在Activity中显示Fragment
                getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new ExponentiationFragment(6, false))
                        .commit();
            } else if (selectRow == 7) {
                // 在Activity中显示Fragment
                getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new LogarithmFragment(7, false))
                        .commit();
            } else if (selectRow == 8) {
                // 在Activity中显示Fragment
                getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new AngularTransformationFragment(8, false))
                        .commit();
            } else if (selectRow == 9) {
                // 在Activity中显示Fragment
                getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new TrigonometricFunctionFragment(9, false))
                        .commit();
            } else if (selectRow == 10) {
                // 在Activity中显示Fragment
                getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new InverseTrigonometricFunctionFragment(10, false))
                        .commit();
            } else if (selectRow == 11) {
                // 在Activity中显示Fragment
                getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new HyperbolicFunctionFragment(11, false))
                        .commit();
            } else if (selectRow == 101) {
                // 在Activity中显示Fragment
                getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new EESettingsFragment(false))
                        .commit();
            }
        }
    }
}
