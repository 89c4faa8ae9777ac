/*
 * Shows the sine, cosine and tangent of an angle typed in degrees. The results are recomputed on
 * every text change and on every editor action. onViewCreated binds the views and wires the
 * listeners, then opens the keyboard. Each copy button passes its trimmed result text to the
 * inherited copyText. editTextDidChange converts degrees to radians and formats each result
 * through Util.numberStringForDouble. The views are assigned only in onViewCreated, so
 * editTextDidChange must not run before that.
 */
package com.welbetor.mathcalculator.items;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbetor.mathcalculator.R;
import com.welbetor.mathcalculator.utils.Util;

public class TrigonometricFunctionFragment extends UnitFragment {

    /**
     * Bound in onViewCreated and read by editTextDidChange on every change, so any listener firing
     * earlier would meet a null field.
     */
    EditText xEditText;

    TextView sinTextView;
    TextView cosTextView;
    TextView tanTextView;

    public int itemIndex = 0;

    /**
     * When the framework recreates the fragment it uses this constructor, so itemIndex stays 0 and
     * isPad stays false.
     */
    public TrigonometricFunctionFragment() {

    }
    /**
     * Both values are stored before any view exists. UnitFragment.onViewCreated reads isPad to
     * decide whether the back controls are hidden or wired.
     */
    public TrigonometricFunctionFragment(int index,boolean isPad) {

        itemIndex = index;
        this.isPad = isPad;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_trigonometric_function, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass sets up the back controls and root views before the fields of this class
        // are bound.
        super.onViewCreated(view, savedInstanceState);

        xEditText = view.findViewById(R.id.x_editText);

        sinTextView = view.findViewById(R.id.sin_textView);
        cosTextView = view.findViewById(R.id.cos_textView);
        tanTextView = view.findViewById(R.id.tan_textView);



        // Recomputes on editor actions such as Done. Returning false leaves the action unconsumed,
        // so the default handling still runs.
        xEditText.setOnEditorActionListener((v, actionId, event) -> {
            editTextDidChange();
            return false;
        });

        xEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on each keystroke, so the three results track the input live rather than
                // waiting for confirmation.
                editTextDidChange();

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ImageView sinCopyButton = view.findViewById(R.id.sin_copy_imageView);
        sinCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty result trims to "", which copyText ignores, so tapping copy before any
                // input does nothing.
                copyText(sinTextView.getText().toString().trim());
            }
        });

        ImageView cosCopyButton = view.findViewById(R.id.cos_copy_imageView);
        cosCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(cosTextView.getText().toString().trim());
            }
        });

        ImageView tanCopyButton = view.findViewById(R.id.tan_copy_imageView);
        tanCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(tanTextView.getText().toString().trim());
            }
        });

        // Show keyboard.
        showSoftKeyboardFromEditText(xEditText);
    }

    public void editTextDidChange() {
        // Empty input blanks all three results and returns before any parsing.
        if (xEditText.getText().toString().isEmpty()) {
            sinTextView.setText("");
            cosTextView.setText("");
            tanTextView.setText("");

            return;
        }

        // Text that fails to parse, such as "-" or ".", leaves numX at 0. The fields then show the
        // values for 0 degrees: sin 0, cos 1, tan 0.
        double numX = 0;

        try {
            numX = Double.parseDouble(xEditText.getText().toString());
        } catch(Exception ignored) { }

        // Degrees to radians
        double x = (numX * Math.PI) / 180;
        // For example, 30 degrees becomes about 0.5236 rad, and sin gives approximately 0.5. At 90
        // degrees, π/2 is not exact in double, so tan returns a very large finite number rather
        // than infinity.
        double sinX = Math.sin(x);
        double cosX = Math.cos(x);
        double tanX = Math.tan(x);

        sinTextView.setText(Util.numberStringForDouble(sinX));
        cosTextView.setText(Util.numberStringForDouble(cosX));
        tanTextView.setText(Util.numberStringForDouble(tanX));
    }
}
