/*
 * Shows the base-2, natural and base-10 logarithms of one typed number, and recomputes them on
 * every edit. onViewCreated binds the input and three result views, sends text changes and editor
 * actions to editTextDidChange, and gives each result a copy button. editTextDidChange parses the
 * input, computes all three logarithms and formats each one with Util.numberStringForDouble.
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

public class LogarithmFragment extends UnitFragment {

    public int itemIndex = 0;

    EditText xEditText;
    TextView log2TextView;
    TextView logeTextView;
    TextView log10TextView;


    public LogarithmFragment(){

    }

    public LogarithmFragment(int item, boolean bPad){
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
        return inflater.inflate(R.layout.fragment_logarithm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        xEditText = view.findViewById(R.id.x_editText);
        log2TextView = view.findViewById(R.id.log2_textView);
        logeTextView = view.findViewById(R.id.loge_textView);
        log10TextView = view.findViewById(R.id.log10_textView);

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
                // Runs on each keystroke, so the three results follow partial input as it is
                // typed.
                editTextDidChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //for copy operation in log2 result
        ImageView log2CopyImageView = view.findViewById(R.id.log2_copy_imageView);
        log2CopyImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyText(log2TextView.getText().toString().trim());
            }
        });
        //for copy operation in loge result
        ImageView logeCopyImageView = view.findViewById(R.id.loge_copy_imageView);
        logeCopyImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyText(logeTextView.getText().toString().trim());
            }
        });
        //for copy operation in log10 result
        ImageView log10CopyImageView = view.findViewById(R.id.log10_copy_imageView);
        log10CopyImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyText(log10TextView.getText().toString().trim());
            }
        });

        showSoftKeyboardFromEditText(xEditText);
    }

    public void editTextDidChange(){
        // An empty field blanks the results rather than showing the logarithms of the default 0.
        if(xEditText.getText().toString().isEmpty()){
            log2TextView.setText("");
            logeTextView.setText("");
            log10TextView.setText("");
            return;
        }
        double value = 0;
        // Non-numeric text such as "-" leaves value at 0, for which Math.log and Math.log10 return
        // negative infinity. A negative number gives NaN in all three results.
        try {
            value = Double.parseDouble(xEditText.getText().toString());
        } catch(Exception e){

        }
        // Uses a change of base because Math has no base-2 log: for x = 8, ln 8 / ln 2 = 3.
        double log2Res = Math.log(value) / Math.log(2);
        double logeRes = Math.log(value);
        // Math.log10 is called directly rather than as a ratio, so an exact power of ten such as
        // 1000 gives exactly 3.
        double log10Res = Math.log10(value);
        log2TextView.setText(Util.numberStringForDouble(log2Res));
        logeTextView.setText(Util.numberStringForDouble(logeRes));
        log10TextView.setText(Util.numberStringForDouble(log10Res));
    }
}
