/*
 * Computes the least common multiple of up to three whole numbers typed into fields a, b and c,
 * and recomputes after an edit to any of them. Every field sends its edits to editTextDidChange,
 * which reads all three fields. It treats 0 or unreadable input as an empty field and picks which
 * two or three values to combine. LCMWith lifts the ints to BigInteger and folds them in pairs
 * through lcm, which uses gcd. The result goes to lcmTextView for copying, and a bracketed
 * equation goes to promptLabel.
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

import java.math.BigInteger;
import java.util.Locale;

public class LeastCommonMultipleFragment extends UnitFragment {

    public int itemIndex = 0;

    EditText aEditText;
    EditText bEditText;
    EditText cEditText;
    TextView lcmTextView;
    /**
     * Shows the equation being solved, or the "[a, b, c] = LCM" placeholder when fewer than two
     * values are present.
     */
    TextView promptLabel;

    public LeastCommonMultipleFragment(){

    }

    public LeastCommonMultipleFragment(int item, boolean bPad){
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
        return inflater.inflate(R.layout.fragment_least_common_multiple, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        aEditText = view.findViewById(R.id.a_editText);
        bEditText = view.findViewById(R.id.b_editText);
        cEditText = view.findViewById(R.id.c_editText);
        lcmTextView = view.findViewById(R.id.lcm_textView);
        promptLabel = view.findViewById(R.id.prompt_label);

        // All three fields get the same pair of listeners, so an edit in any one of them
        // recomputes from all three.
        aEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                editTextDidChange();
                return false;
            }
        });

        aEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                editTextDidChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        bEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                editTextDidChange();
                return false;
            }
        });

        bEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                editTextDidChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        cEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                editTextDidChange();
                return false;
            }
        });

        cEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                editTextDidChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //for copy operation
        ImageView copyImageView = view.findViewById(R.id.gcd_copy_imageView);
        copyImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyText(lcmTextView.getText().toString().trim());
            }
        });

        showSoftKeyboardFromEditText(aEditText);
    }

    public void editTextDidChange(){
        int a = 0;
        try {
            // Parsed as a double and then cast, so "4.7" truncates to 4 and out-of-range values
            // saturate at the int limits. An empty or unreadable field stays 0.
            a = (int)Double.parseDouble(aEditText.getText().toString());
        } catch(Exception e){

        }
        int b = 0;
        try {
            b = (int)Double.parseDouble(bEditText.getText().toString());
        } catch(Exception e){

        }
        int c = 0;
        try {
            c = (int)Double.parseDouble(cEditText.getText().toString());
        } catch(Exception e){

        }

        // 0 marks a field as absent, so zero is never an operand and gcd(0, 0) is never reached.
        // Branch order decides which values are used, and the triple wins when all three are
        // nonzero. For a = 4, b = 6, c = 0 the second branch runs and shows "[4, 6] = 12".
        if(a != 0 && b != 0 && c != 0){
            BigInteger res = LCMWith(a, b, c);
            // %d formats a BigInteger directly, so the result is shown without narrowing to int or
            // long.
            lcmTextView.setText(String.format(Locale.getDefault(), "%d", res));
            promptLabel.setText(String.format(Locale.getDefault(), "[%d, %d, %d] = %d", a, b, c, res));
        } else if(a != 0 && b != 0){
            BigInteger res = LCMWith(a, b);
            lcmTextView.setText(String.format(Locale.getDefault(), "%d", res));
            promptLabel.setText(String.format(Locale.getDefault(), "[%d, %d] = %d", a, b, res));
        } else if(b != 0 && c != 0) {
            BigInteger res = LCMWith(b, c);
            lcmTextView.setText(String.format(Locale.getDefault(), "%d", res));
            promptLabel.setText(String.format(Locale.getDefault(), "[%d, %d] = %d", b, c, res));
        } else if(a != 0 && c != 0){
            BigInteger res = LCMWith(a, c);
            lcmTextView.setText(String.format(Locale.getDefault(), "%d", res));
            promptLabel.setText(String.format(Locale.getDefault(), "[%d, %d] = %d", a, c, res));
        } else {
            lcmTextView.setText("");
            promptLabel.setText("[a, b, c] = LCM");
        }
    }

    public BigInteger LCMWith(int a, int b, int c){
        // Nests pairwise LCMs, since lcm(a, b, c) = lcm(a, lcm(b, c)). For 4, 6 and 10, lcm(6, 10)
        // = 30 and lcm(4, 30) = 60.
        return lcm(BigInteger.valueOf(a), lcm(BigInteger.valueOf(b), BigInteger.valueOf(c)));
    }

    public BigInteger LCMWith(int a, int b){
        return lcm(BigInteger.valueOf(a), BigInteger.valueOf(b));
    }

    /**
     * Divides before multiplying so the intermediate never exceeds the result: lcm(4, 6) = (4 / 2)
     * * 6 = 12. a and b must not both be 0, since gcd(0, 0) is 0; the callers pass only nonzero
     * values. Worked in BigInteger, as the LCM of ints can pass any int or long range, and never
     * negative.
     */
    public BigInteger lcm(BigInteger a, BigInteger b)
    {
        return a.divide(gcd(a, b)).multiply(b).abs();
    }

    /**
     * Euclid's algorithm replaces (a, b) with (b, a mod b) until b is 0. gcd(12, 18) runs (12, 18)
     * → (18, 12) → (12, 6) → (6, 0) and returns 6. remainder keeps the sign of a, so with a
     * negative input the result can be negative; the abs in lcm makes its own result positive
     * anyway.
     */
    public BigInteger gcd(BigInteger a, BigInteger b)
    {
        // Everything divides 0
        while (b.signum() != 0)
        {
            BigInteger temp = b;
            b = a.remainder(b); // remainder as %
            a = temp;
        }
        // When b reaches 0, a holds the last nonzero remainder, which divides both inputs.
        return a;
    }
}
