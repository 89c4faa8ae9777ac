/*
 * Shows the settings screen as a one-row list whose switch reads EEConfig's haptics flag and saves
 * each change through setHaptics, so the choice holds across starts. The isPad constructor stores
 * the pane mode in the arguments, and onViewCreated reads it back: on a phone the back image and
 * label finish the hosting activity, and in the two-pane layout both are hidden. The base class's
 * initRootViews runs last, once the list is set up.
 */
package com.welbetor.mathcalculator.shared.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.mathcalculator.R;
import com.welbetor.mathcalculator.shared.ListCellAccessoryType;
import com.welbetor.mathcalculator.shared.ListCellHolder;
import com.welbetor.mathcalculator.shared.ads.EERootAdBannerFragment;
import com.welbetor.mathcalculator.shared.config.EEConfig;

/**
 * The settings screen: one switch row that turns haptic feedback on and off. On a phone its back
 * controls close it; in the two-pane layout they are hidden.
 */
public class EESettingsFragment extends EERootAdBannerFragment {

    /**
     * Leaves the arguments null, which onViewCreated treats the same as isPad false, so both back
     * controls finish the activity.
     */
    public EESettingsFragment() {
    }

    /** isPad is kept in the arguments, which Android hands back when it recreates the fragment. */
    public EESettingsFragment(boolean isPad) {
        // A Bundle argument rather than a field, because a field set here would be lost when
        // Android rebuilds the fragment through the no-argument constructor.
        Bundle arguments = new Bundle();
        arguments.putBoolean("isPad", isPad);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View backImageView = view.findViewById(R.id.back_image_view);
        View backLabel = view.findViewById(R.id.back_label);
        // The null check comes first because getBoolean cannot be called on missing arguments;
        // either back control calls finish() on whatever activity hosts the fragment.
        if (getArguments() != null && getArguments().getBoolean("isPad")) {
            // INVISIBLE keeps the controls' space in the header, so the layout does not shift in
            // the two-pane mode.
            backImageView.setVisibility(View.INVISIBLE);
            backLabel.setVisibility(View.INVISIBLE);
        } else {
            backImageView.setOnClickListener(v -> requireActivity().finish());
            backLabel.setOnClickListener(v -> requireActivity().finish());
        }

        RecyclerView settingsList = view.findViewById(R.id.settings_list);
        settingsList.setAdapter(new RecyclerView.Adapter<ListCellHolder>() {
            @NonNull
            @Override
            public ListCellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ListCellHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_cell_switch, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ListCellHolder holder, int position) {
                holder.setText(getString(R.string.k_haptics));
                // Each bind rereads the singleton, so a rebuilt row shows the saved state and not
                // a stale copy.
                holder.setIsOn(EEConfig.shared().isHaptics);
                holder.setAccessoryType(requireContext(), ListCellAccessoryType.none);
                holder.setIsLastCell(true);
                // The listener reads holder.isOn() when the click happens and saves that value,
                // which writes it to preferences at once.
                holder.setOnCheckListener(v -> EEConfig.shared().setHaptics(holder.isOn()));
            }

            @Override
            public int getItemCount() {
                // Exactly one row; onBindViewHolder ignores position, so raising this count would
                // only repeat the haptics row.
                return 1;
            }
        });
        initRootViews(view);
    }
}
