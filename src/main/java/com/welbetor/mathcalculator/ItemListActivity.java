/*
 * Main screen that lists twelve tools and opens the chosen one. The titles and icons arrays are
 * parallel, indexed by row, and the RecyclerView adapter reads both. Two-pane mode is detected by
 * the presence of item_detail_container. In that mode a tap swaps the tool's fragment into the
 * pane through showDetailWithPosition; otherwise it starts ItemDetailActivity with the row as
 * ARG_SELECT_ROW. selectedRow is shared by the adapter's binding and click handlers, the settings
 * button and the saved state. onResume may reopen the calculator on a phone at first start.
 */
package com.welbetor.mathcalculator;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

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
import com.welbetor.mathcalculator.shared.EESoundHaptics;
import com.welbetor.mathcalculator.shared.SidebarListCellHolder;
import com.welbetor.mathcalculator.shared.ads.EERootActivity;
import com.welbetor.mathcalculator.shared.config.EEConfig;
import com.welbetor.mathcalculator.shared.settings.EESettingsFragment;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * An activity representing a list of Items. This activity
 * has different presentations for handset and tablet-size devices. On
 * handsets, the activity presents a list of items, which when touched,
 * lead to a {@link ItemDetailActivity} representing
 * item details. On tablets, the activity presents the list of items and
 * item details side-by-side using two vertical panes.
 */
public class ItemListActivity extends EERootActivity {

    /**
     * Whether or not the activity is in two-pane mode, i.e. running on a tablet
     * device.
     */
    private boolean isPad;

    /**
     * Row order in titles and icons must match the row numbers used by showDetailWithPosition and
     * ItemDetailActivity. getItemCount uses titles.length, so icons needs at least as many
     * entries.
     */
    private RecyclerView recyclerView;
    private String[] titles;
    private Drawable[] icons;

    /**
     * View types returned by getItemViewType. LARGE_CELL selects the pad cell layout.
     */
    private final int NORMAL_CELL = 1;
    private final int LARGE_CELL = 2;
    /**
     * Row that is highlighted. It is set to -1 while the settings pane is shown, so no row
     * matches.
     */
    private int selectedRow = 0;

    @Override
    protected void onResume() {
        super.onResume();

        // on first start, reopen the calculator if a detail view has been shown before
        if (EEConfig.shared().isFirstStart) {
            EEConfig.shared().isFirstStart = false;

            int showTimes = EEConfig.shared().detailViewShowTimes;
            // Only on phones, and only if showTimes is above 0. In two-pane mode the calculator is
            // already in the pane from onCreate.
            if (showTimes > 0 && !isPad) {
                // Fires once on a Timer thread after 750 ms and opens the calculator (row 0), as a
                // phone tap on row 0 would.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(ItemListActivity.this, ItemDetailActivity.class);
                        intent.putExtra(ItemDetailActivity.ARG_SELECT_ROW, 0);
                        startActivity(intent);
                    }
                }, 750);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list);
        prepareForAds();

        if (findViewById(R.id.item_detail_container) != null) {
            // The detail container view will be present only in the
            // large-screen layouts.
            // If this view is present, then the
            // activity should be in two-pane mode.
            isPad = true;
        }

        // The array order fixes the row index of each tool, from 0 for the calculator to 11 for
        // hyperbolic functions.
        titles = new String[] {
                getString(R.string.k_calculator), getString(R.string.k_hex_converter), getString(R.string.k_greatest_common_divisor), getString(R.string.k_least_common_multiple),
                getString(R.string.k_prime_factorization), getString(R.string.k_rooting), getString(R.string.k_exponentiation), getString(R.string.k_logarithm),
                getString(R.string.k_angular_transformation), getString(R.string.k_trigonometric_function), getString(R.string.k_inverse_trigonometric_function), getString(R.string.k_hyperbolic_function)
        };

        icons = new Drawable[] {
                AppCompatResources.getDrawable(this, R.drawable.i_jisuanqi), AppCompatResources.getDrawable(this, R.drawable.i_jinzhizhuanhuan), AppCompatResources.getDrawable(this, R.drawable.i_zuidagongyueshu),
                AppCompatResources.getDrawable(this, R.drawable.i_zuixiaogongbeishu), AppCompatResources.getDrawable(this, R.drawable.i_zhiyinshufenjie), AppCompatResources.getDrawable(this, R.drawable.i_kaifang),
                AppCompatResources.getDrawable(this, R.drawable.i_miyunsuan), AppCompatResources.getDrawable(this, R.drawable.i_duishu), AppCompatResources.getDrawable(this, R.drawable.i_jiaoduzhuanhuan),
                AppCompatResources.getDrawable(this, R.drawable.i_sanjiaohanshu), AppCompatResources.getDrawable(this, R.drawable.i_fansanjiaohanshu), AppCompatResources.getDrawable(this, R.drawable.i_shuangquhanshu)
        };

        ImageView settingsBtn = findViewById(R.id.settings_image_view);
        settingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EESoundHaptics.shared().playHaptics(ItemListActivity.this);
                if (isPad) {
                    // The rebind happens on the next layout pass, when selectedRow is already -1,
                    // so the old row loses its highlight.
                    recyclerView.getAdapter().notifyItemRangeChanged(selectedRow, 1);
                    selectedRow = -1;
                    findViewById(R.id.item_detail_container).clearFocus();

                    // 在Activity中显示Fragment
                    getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new EESettingsFragment(true))
                            .commit();
                } else {
                    Intent intent = new Intent(ItemListActivity.this, ItemDetailActivity.class);
                    // 101 is the settings code. ItemDetailActivity shows EESettingsFragment for it
                    // and switches to SecondaryTheme.
                    intent.putExtra(ItemDetailActivity.ARG_SELECT_ROW, 101);
                    startActivity(intent);
                }
            }
        });

        recyclerView = findViewById(R.id.item_list);
        // Two-pane mode starts with row 0 highlighted and its calculator already in the detail
        // pane, before the adapter exists. Recreated, as after a rotation, it shows the row that was
        // selected; the restored settings pane (-1) stays.
        if (isPad) {
            selectedRow = savedInstanceState == null ? 0 : savedInstanceState.getInt(ItemDetailActivity.ARG_SELECT_ROW);
            // Each call replaces the pane with a new fragment, so a restored tool fragment is
            // replaced by a fresh one for the same row. A value of -1 matches no branch and leaves
            // the pane as it is.
            showDetailWithPosition(selectedRow);
        }
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View cellView;
                // viewType comes from getItemViewType, which depends only on isPad, so every cell
                // in one list uses the same layout.
                if (viewType == LARGE_CELL) {
                    cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sidebar_list_cell_pad, parent, false);
                } else {
                    cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sidebar_list_cell, parent, false);
                }
                return new SidebarListCellHolder(cellView);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The cast holds because onCreateViewHolder only ever creates
                // SidebarListCellHolder.
                SidebarListCellHolder cellHolder = ((SidebarListCellHolder)holder);
                cellHolder.textLabel.setText(titles[position]);
                cellHolder.imageView.setImageDrawable(icons[position]);
                // Rebinding is what moves the highlight. Both click paths only change selectedRow
                // and notify the adapter.
                if (selectedRow == position) {
                    cellHolder.setSelectedBackgroundViewVisibility(View.VISIBLE);
                } else {
                    cellHolder.setSelectedBackgroundViewVisibility(View.INVISIBLE);
                }

                // The listener is set again on every bind. It reads the position when the click
                // happens rather than capturing the bound position.
                cellHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int row = cellHolder.getAbsoluteAdapterPosition();
                        selectedRow = row;
                        if (isPad) {
                            // Rebinding every row clears the old highlight and shows the new one,
                            // since more than one row may change.
                            Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
                            showDetailWithPosition(row);
                        } else {
                            Intent intent = new Intent(ItemListActivity.this, ItemDetailActivity.class);
                            intent.putExtra(ItemDetailActivity.ARG_SELECT_ROW, row);
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public int getItemViewType(int position) {
                // Two-pane mode uses layout_sidebar_list_cell_pad for every row.
                if (isPad) {
                    return LARGE_CELL;
                } else {
                    return NORMAL_CELL;
                }
            }

            @Override
            public int getItemCount() {
                // Twelve rows, one for each title.
                return titles.length;
            }
        });
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves selectedRow, including -1 for settings. onCreate reads it back only in two-pane
        // mode.
        outState.putInt(ItemDetailActivity.ARG_SELECT_ROW, selectedRow);
    }

    /**
     * Puts the fragment for rows 0 to 11 into the detail pane, built with true for two-pane mode.
     * It creates a new instance on every call. Any other row, including -1, changes nothing.
     */
    public void showDetailWithPosition(int row) {
        if (row == 0) {
            // 在Activity中显示Fragment
            getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new CalculatorFragment(0, true))
                    .commit();
        } else if (row == 1) {
            // 在Activity中显示Fragment
            getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new HexConverterFragment(1, true))
                    .commit();
        } else if (row == 2) {
            // 在Activity中显示Fragment
            getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new GreatestCommonDivisorFragment(2, true))
                    .commit();
        } else if (row == 3) {
            // 在Activity中显示Fragment
            getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new LeastCommonMultipleFragment(3, true))
                    .commit();
        } else if (row == 4) {
            // 在Activity中显示Fragment
            getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new PrimeFactorizationFragment(4, true))
                    .commit();
        } else if (row == 5) {
            // 在Activity中显示Fragment
            getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new RootingFragment(5, true))
                    .commit();
        } else if (row == 6) {
            // 在Activity中显示Fragment
            getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new ExponentiationFragment(6, true))
                    .commit();
        } else if (row == 7) {
            // 在Activity中显示Fragment
            getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new LogarithmFragment(7, true))
                    .commit();
        } else if (row == 8) {
            // 在Activity中显示Fragment
            getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new AngularTransformationFragment(8, true))
                    .commit();
        } else if (row == 9) {
            // 在Activity中显示Fragment
            getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new TrigonometricFunctionFragment(9, true))
                    .commit();
        } else if (row == 10) {
            // 在Activity中显示Fragment
            getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new InverseTrigonometricFunctionFragment(10, true))
                    .commit();
        } else if (row == 11) {
            // 在Activity中显示Fragment
            getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, new HyperbolicFunctionFragment(11, true))
                    .commit();
        }
    }

    @Override
    public boolean getIsRootViewController() {
        return true;
    }
}
