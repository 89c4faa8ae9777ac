/*
 * View holder for sidebar rows that exposes its views as public fields for the adapter to fill
 * directly. indicatorImageView stays null when the layout has no indicator. selectedBackgroundView
 * stays null until setSelectedBackgroundViewVisibility finds that view.
 */
package com.welbetor.mathcalculator.shared;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.mathcalculator.R;

public class SidebarListCellHolder extends RecyclerView.ViewHolder {

    public TextView textLabel;
    public ImageView imageView;
    public ImageView indicatorImageView;
    public View selectedBackgroundView;

    public SidebarListCellHolder(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.imageView);
        textLabel = itemView.findViewById(R.id.text_label);
        if (itemView.findViewById(R.id.indicator) != null) {
            indicatorImageView = itemView.findViewById(R.id.indicator);
        }

    }

    public void setSelectedBackgroundViewVisibility(int visibility) {
        // The view is looked up on every call and reassigned. The call is a no-op for layouts
        // without a selected_background_view.
        if (itemView.findViewById(R.id.selected_background_view) != null) {
            selectedBackgroundView = itemView.findViewById(R.id.selected_background_view);
            selectedBackgroundView.setVisibility(visibility);
        }
    }
}
