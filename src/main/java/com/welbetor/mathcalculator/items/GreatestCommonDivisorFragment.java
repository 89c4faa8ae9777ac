/*
 * Computes the greatest common divisor of up to three integers typed into three fields and shows
 * it as they are typed. onViewCreated looks up the views and wires each field's text changes and
 * editor actions to editTextDidChange. That method re-reads all three fields, picks which nonzero
 * values to combine, and calls a GCDWith overload, and both overloads reduce to the Euclidean gcd.
 * The view fields are set only in onViewCreated, so editTextDidChange depends on it having run
 * first.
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

import java.util.Locale;

public class GreatestCommonDivisorFragment extends UnitFragment {
    EditText aEditText;
    EditText bEditText;
    EditText cEditText;

    TextView gcdTextView;
    TextView promptLabel;
    public int itemIndex;

    /**
     * Argument-free form, which the Android fragment machinery uses when it recreates a fragment;
     * it leaves itemIndex at 0.
     */
    public GreatestCommonDivisorFragment() {
        itemIndex = 0;
    }

    public GreatestCommonDivisorFragment(int itemIndex, boolean isPad) {
        this.itemIndex = itemIndex;
        // isPad is a field inherited from UnitFragment.
        this.isPad = isPad;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_greatest_common_divisor, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These lookups must finish before any listener below can fire, because editTextDidChange
        // reads all three fields and writes both text views.
        aEditText = view.findViewById(R.id.a_editText);
        bEditText = view.findViewById(R.id.b_editText);
        cEditText = view.findViewById(R.id.c_editText);

        gcdTextView = view.findViewById(R.id.gcd_textView);
        promptLabel = view.findViewById(R.id.prompt_label);

        // Returning false leaves the editor action unconsumed, so the platform's default handling
        // still runs after the recompute.
        aEditText.setOnEditorActionListener((v, actionId, event) -> {
            editTextDidChange();
            return false;
        });
        aEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This fires on every keystroke, so the result tracks the field while typing, not
                // only when editing ends.
                editTextDidChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        bEditText.setOnEditorActionListener((v, actionId, event) -> {
            editTextDidChange();
            return false;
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

        cEditText.setOnEditorActionListener((v, actionId, event) -> {
            editTextDidChange();
            return false;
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

        ImageView gcdCopyImageView = view.findViewById(R.id.gcd_copy_imageView);
        gcdCopyImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The text is trimmed so copied text carries no surrounding whitespace. When no
                // result is shown, this passes an empty string.
                copyText(gcdTextView.getText().toString().trim());
            }
        });

        showSoftKeyboardFromEditText(aEditText);
    }

    public void editTextDidChange() {
        // Parsing as a double and then casting truncates toward zero, so "7.9" gives 7 and "-2.5"
        // gives -2. Blank or unparsable text throws, which leaves 0.
        int a = 0;
        try {
            a = (int) Double.parseDouble(aEditText.getText().toString());
        } catch (Exception e) {
        }
        int b = 0;
        try {
            b = (int) Double.parseDouble(bEditText.getText().toString());
        } catch (Exception e) {
        }
        int c = 0;
        try {
            c = (int) Double.parseDouble(cEditText.getText().toString());
        } catch (Exception e) {
        }

        // Zero means the value is absent, so "0" or "0.4" counts the same as a blank field. The
        // branches try all three values first, then the pairs a,b, then b,c, then a,c. For
        // example, a=12, b=0, c=8 skips to the last pair and shows "(12, 8) = 4". With only one
        // nonzero value, the else clears the result.
        if (a != 0 && b != 0 && c != 0) {
            int gcd = GCDWith(a, b, c);
            // Formatting with the default locale renders digits in the user's numbering system.
            gcdTextView.setText(String.format(Locale.getDefault(), "%d", gcd));
            promptLabel.setText(String.format(Locale.getDefault(), "(%d, %d, %d) = %d", a, b, c, gcd));
        } else if (a != 0 && b != 0) {
            int gcd = GCDWith(a, b);
            gcdTextView.setText(String.format(Locale.getDefault(), "%d", gcd));
            promptLabel.setText(String.format(Locale.getDefault(), "(%d, %d) = %d", a, b, gcd));
        } else if (b != 0 && c != 0) {
            int gcd = GCDWith(b, c);
            gcdTextView.setText(String.format(Locale.getDefault(), "%d", gcd));
            promptLabel.setText(String.format(Locale.getDefault(), "(%d, %d) = %d", b, c, gcd));
        } else if (a != 0 && c != 0) {
            int gcd = GCDWith(a, c);
            gcdTextView.setText(String.format(Locale.getDefault(), "%d", gcd));
            promptLabel.setText(String.format(Locale.getDefault(), "(%d, %d) = %d", a, c, gcd));
        } else {
            // Shows the generic template again when fewer than two fields hold usable values.
            gcdTextView.setText("");
            promptLabel.setText("(a, b, c) = GCD");
        }
    }

    public int GCDWith(int a, int b, int c) {
        // Folds pairwise, since gcd is associative. For (12, 18, 8), gcd(18, 8) is 2 and gcd(12,
        // 2) is 2.
        return gcd(a, gcd(b, c));
    }

    public int GCDWith(int a, int b) {
        return gcd(a, b);
    }

    // Euclidean algorithm
    public int gcd(int number1, int number2) {
        int temp;
        // Example: (12, 18) → (18, 12) → (12, 6) → (6, 0) gives 6. When number1 < number2, the
        // first pass only swaps them. Java's % keeps the dividend's sign, so the loop can end
        // negative, e.g. at -2 for (4, -6); the divisor given is its absolute value.
        while (number2 != 0) {
            temp = number1;
            number1 = number2;
            number2 = temp % number2;
        }
        // If number2 starts at 0, the loop is skipped, so gcd(x, 0) returns the absolute value of
        // x.
        return Math.abs(number1);
    }

}
