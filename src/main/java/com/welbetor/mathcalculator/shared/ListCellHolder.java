/*
 * RecyclerView view holder for list rows whose layouts may lack some of the looked-up views.
 * findViewById returns null for a missing id, so the setters for the label, image, accessory and
 * separator check for null first. Text goes to the label, or to the switch when there is no label.
 * The accessory icon is chosen by type, tinted and given a fixed dp size. The separator is hidden
 * on the last row. setIsOn, isOn and setOnCheckListener use the switch without a check, so they
 * need a layout containing state_switch.
 */
package com.welbetor.mathcalculator.shared;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.mathcalculator.R;

public class ListCellHolder extends RecyclerView.ViewHolder {

    /**
     * Each view is looked up once in the constructor and may be null when the inflated layout
     * lacks its id.
     */
    private final TextView textLabel;
    private final ImageView imageView;
    private final Switch aSwitch;
    private final ImageView accessoryImageView;

    public ListCellHolder(View itemView) {
        super(itemView);
        textLabel = itemView.findViewById(R.id.text_label);
        imageView = itemView.findViewById(R.id.imageView);
        aSwitch = itemView.findViewById(R.id.state_switch);
        accessoryImageView = itemView.findViewById(R.id.accessory_image_view);
    }

    public void setImage(Drawable image) {
        if (imageView != null) {
            imageView.setImageDrawable(image);
        }
    }

    /**
     * The label takes priority; the switch's own text is used only for layouts that have no
     * separate label.
     */
    public void setText(String text) {
        if (textLabel != null) {
            textLabel.setText(text);
        } else if (aSwitch != null) {
            aSwitch.setText(text);
        }
    }

    public void setIsOn(boolean on) {
        aSwitch.setChecked(on);
    }

    public boolean isOn() {
        return aSwitch.isChecked();
    }

    /**
     * A click listener fires on user taps but not on setChecked, so setIsOn during binding does
     * not trigger it.
     */
    public void setOnCheckListener(View.OnClickListener listener) {

        aSwitch.setOnClickListener(listener);
    }

    /**
     * Checkmark is 20 dp and tinted systemBlue; copy is 24 dp and systemBlue; indicator is 16 dp
     * and tinted secondary. Does nothing when the layout has no accessory view.
     */
    public void setAccessoryType(Context context, ListCellAccessoryType type) {
        if (accessoryImageView != null) {
            if (type == ListCellAccessoryType.checkmark) {
                Drawable icon = AppCompatResources.getDrawable(context, R.drawable.icon_checkmark);
                icon = EEUtil.tintDrawable(icon, ContextCompat.getColor(context, R.color.systemBlue));
                accessoryImageView.setImageDrawable(icon);

                // Set width and height dip to px
                ViewGroup.LayoutParams params = accessoryImageView.getLayoutParams();
                params.width = EEUtil.dip2px(context, 20); // Set desired width in pixel
                params.height = EEUtil.dip2px(context, 20); // Set desired height in pixel
                accessoryImageView.setLayoutParams(params);
            } else if (type == ListCellAccessoryType.copy) {
                Drawable icon = AppCompatResources.getDrawable(context, R.drawable.icon_square_on_square);
                icon = EEUtil.tintDrawable(icon, ContextCompat.getColor(context, R.color.systemBlue));
                accessoryImageView.setImageDrawable(icon);

                // Set width and height dip to px
                ViewGroup.LayoutParams params = accessoryImageView.getLayoutParams();
                params.width = EEUtil.dip2px(context, 24); // Set desired width in pixel
                params.height = EEUtil.dip2px(context, 24); // Set desired height in pixel
                accessoryImageView.setLayoutParams(params);
            } else if (type == ListCellAccessoryType.indicator) {
                Drawable icon = AppCompatResources.getDrawable(context, R.drawable.icon_chevron_right);
                icon = EEUtil.tintDrawable(icon, ContextCompat.getColor(context, R.color.secondary));
                accessoryImageView.setImageDrawable(icon);

                // Set width and height dip to px
                ViewGroup.LayoutParams params = accessoryImageView.getLayoutParams();
                params.width = EEUtil.dip2px(context, 16); // Set desired width in pixel
                params.height = EEUtil.dip2px(context, 16); // Set desired height in pixel
                accessoryImageView.setLayoutParams(params);
            } else {
                // Reached for none and also for a null type, since every comparison above fails.
                // The image is cleared, but a 16 dp slot is kept so text alignment matches
                // indicator rows.
                accessoryImageView.setImageDrawable(null);

                // Set width and height dip to px
                ViewGroup.LayoutParams params = accessoryImageView.getLayoutParams();
                params.width = EEUtil.dip2px(context, 16); // Set desired width in pixel
                params.height = EEUtil.dip2px(context, 16); // Set desired height in pixel
                accessoryImageView.setLayoutParams(params);
            }
        }
    }

    public void setIsLastCell(boolean isLast) {
        // The separator is looked up on each call. INVISIBLE keeps its height, so the last row is
        // as tall as the others.
        if (itemView.findViewById(R.id.separator) != null) {
            View separatorView = itemView.findViewById(R.id.separator);
            if (isLast) {
                separatorView.setVisibility(View.INVISIBLE);
            } else {
                separatorView.setVisibility(View.VISIBLE);
            }
        }
    }
}
