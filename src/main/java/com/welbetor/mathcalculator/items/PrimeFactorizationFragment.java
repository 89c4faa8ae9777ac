/*
 * Breaks one typed whole number into its prime factors and shows them as a comma-separated list,
 * recomputing on every edit. onViewCreated binds the field and result view, sends text changes and
 * editor actions to editTextDidChange, and gives the result a copy button. editTextDidChange
 * parses the number and calls primeFactorizationWith. That method gets the factors from
 * findFactors by trial division and joins them for display.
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

import java.util.ArrayList;
import java.util.List;

public class PrimeFactorizationFragment extends UnitFragment{

    public int itemIndex = 0;

    EditText mEditText;
    TextView pfTextView;
    TextView promptLabel;

    public PrimeFactorizationFragment(){

    }

    public PrimeFactorizationFragment(int item, boolean bPad){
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
        return inflater.inflate(R.layout.fragment_prime_factorization, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEditText = view.findViewById(R.id.m_editText);
        pfTextView = view.findViewById(R.id.pf_textView);
        promptLabel = view.findViewById(R.id.prompt_label);

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                editTextDidChange();
                return false;
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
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
                copyText(pfTextView.getText().toString().trim());
            }
        });

        showSoftKeyboardFromEditText(mEditText);
    }

    public void editTextDidChange(){
        // An empty field clears the result before any parsing. Unreadable text becomes 0, which
        // also gives an empty result.
        if(mEditText.getText().toString().isEmpty()){
            pfTextView.setText("");
            return;
        }
        int m = 0;
        try {
            // Parsing as a double and then casting truncates "12.9" to 12 and saturates
            // out-of-range values at the int limits.
            m = (int)Double.parseDouble(mEditText.getText().toString());
        } catch(Exception e){

        }

        pfTextView.setText(primeFactorizationWith(m));
    }

    public String primeFactorizationWith(int n){
        List<Long> factors = this.findFactors(n);
        StringBuilder result = new StringBuilder();
        int i = 0;
        // The separator goes only between entries, so a single factor prints as "7" with no
        // trailing comma.
        while(i < factors.size()) {
            result.append(factors.get(i));
            if(i < factors.size() - 1)
                result.append(", ");
            i++;
        }
        return result.toString();
    }

    public List<Long> findFactors(long n)
    {
        List<Long> factors = new ArrayList<Long>();

        // Trial division from 2 upward divides each divisor out fully before i moves on, so only
        // primes ever divide the shrinking n. For 60, i = 2 takes 2 and 2, leaving 15. i = 3 takes
        // 3, leaving 5. i = 4 fails, and i = 5 takes 5, leaving 1, which ends the loop. An n below
        // 2, including 0 and negatives, skips the loop and returns an empty list.
        for (long i = 2; i <= n; i++)
        {
            while (n % i == 0)
            {
                factors.add(i);
                n /= i;
            }
        }

        return factors;
    }
}
