/*
 * Shows the square, cube and fourth roots of one typed number, and recomputes them on every edit.
 * onViewCreated binds the input and three result views, sends text changes and editor actions to
 * editTextDidChange, and gives each result a copy button. editTextDidChange parses the input,
 * takes the three roots with Math and formats each one through Util.numberStringForDouble.
 */
package com.welbetor.mathcalculator.items;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbetor.mathcalculator.R;
import com.welbetor.mathcalculator.utils.Util;

public class RootingFragment extends UnitFragment {

    public int itemIndex = 0;

    EditText xEditText;
    TextView rooting2TextView;
    TextView rooting3TextView;
    TextView rooting4TextView;


    public RootingFragment(){

    }

    public RootingFragment(int item, boolean bPad){
        super();
        itemIndex = item;
        isPad = bPad;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rooting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        xEditText = view.findViewById(R.id.x_editText);
        rooting2TextView = view.findViewById(R.id.rooting2_textView);
        rooting3TextView = view.findViewById(R.id.rooting3_textView);
        rooting4TextView = view.findViewById(R.id.rooting4_textView);

        // Returning false leaves the action unconsumed, so the default keyboard handling still
        // runs after the recompute.
        xEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                editTextDidChange();
                return false;
            }
        });

        xEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on each keystroke, so the roots follow partial input as it is typed.
                editTextDidChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //for copy operation in square root result
        ImageView rooting2CopyImageView = view.findViewById(R.id.rooting2_copy_imageView);
        rooting2CopyImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyText(rooting2TextView.getText().toString().trim());
            }
        });
        //for copy operation in cube root result
        ImageView rooting3CopyImageView = view.findViewById(R.id.rooting3_copy_imageView);
        rooting3CopyImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyText(rooting3TextView.getText().toString().trim());
            }
        });
        //for copy operation in fourth root result
        ImageView rooting4CopyImageView = view.findViewById(R.id.rooting4_copy_imageView);
        rooting4CopyImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyText(rooting4TextView.getText().toString().trim());
            }
        });

        showSoftKeyboardFromEditText(xEditText);
    }

    public void editTextDidChange(){
        // An empty field blanks all three results rather than showing the roots of the default 0.
        if(xEditText.getText().toString().isEmpty()){
            rooting2TextView.setText("");
            rooting3TextView.setText("");
            rooting4TextView.setText("");
            return;
        }
        double value = 0;
        try {
            // Text that is not yet a number, such as "-", leaves value at 0, so every root shows
            // as the root of 0.
            value = Double.parseDouble(xEditText.getText().toString());
        } catch (Exception e){

        }
        // Math.sqrt returns NaN for negative input, while Math.cbrt keeps the sign. For -8 the
        // square root result is NaN and the cube root result is -2.
        double sqrtRes = Math.sqrt(value);
        double cbrtRes = Math.cbrt(value);
        // The fourth root is taken as the square root of the square root: 16 gives 4, then 2. Like
        // the square root, it gives NaN for negative input.
        double sqrtSqrtRes = Math.sqrt(Math.sqrt(value));
        rooting2TextView.setText(Util.numberStringForDouble(sqrtRes));
        rooting3TextView.setText(Util.numberStringForDouble(cbrtRes));
        rooting4TextView.setText(Util.numberStringForDouble(sqrtSqrtRes));
    }
}
