/*
 * Reads a base a and an exponent n from two text fields and, on each text change or editor action,
 * shows a raised to n, a times 2 to the n, and a times e to the n. An empty a counts as 1, so with
 * only n entered the three results are plain powers of 1, 2 and e. An empty n clears all three
 * results, and text that fails to parse counts as 0. Each copy icon copies its result text.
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

public class ExponentiationFragment extends UnitFragment {
	public int itemIndex = 0;

	public ExponentiationFragment() {
	}

	public ExponentiationFragment(int index, boolean ispad) {
		itemIndex = index;
		isPad = ispad;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_exponentiation, container, false);
	}

	EditText aEditText;
	EditText nEditText;
	TextView anTextView;
	TextView a2nTextView;
	TextView aenTextView;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		aEditText = view.findViewById(R.id.a_editText);
		nEditText = view.findViewById(R.id.n_editText);
		anTextView = view.findViewById(R.id.an_textView);
		a2nTextView = view.findViewById(R.id.a2n_textView);
		aenTextView = view.findViewById(R.id.aen_textView);

		// Returning false leaves the action unconsumed, so the keyboard's default handling still
		// runs.
		aEditText.setOnEditorActionListener((v, actionId, event) -> {
			editTextDidChange();
			return false;
		});
		// onTextChanged fires on every keystroke, so the results follow the input as it is typed.
		aEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				editTextDidChange();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		nEditText.setOnEditorActionListener((v, actionId, event) -> {
			editTextDidChange();
			return false;
		});
		nEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				editTextDidChange();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		ImageView anCopyImageView = view.findViewById(R.id.an_copy_imageView);
		anCopyImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				copyText(anTextView.getText().toString().trim());
			}
		});
		
		ImageView a2nCopyImageView = view.findViewById(R.id.a2n_copy_imageView);
		a2nCopyImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				copyText(a2nTextView.getText().toString().trim());
			}
		});
		
		ImageView aenCopyImageView = view.findViewById(R.id.aen_copy_imageView);
		aenCopyImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				copyText(aenTextView.getText().toString().trim());
			}
		});
		
		showSoftKeyboardFromEditText(aEditText);
	}

	public void editTextDidChange() {
		double a;
		if (aEditText.getText().toString().isEmpty()) {
			a = 1;
		} else {
			// Text that does not parse, such as a lone "-", leaves a at 0.
			a = 0;
			try {
				a = Double.parseDouble(aEditText.getText().toString());
			} catch (Exception e) {}
		}
		double n;
		if (nEditText.getText().toString().isEmpty()) {
			anTextView.setText("");
			a2nTextView.setText("");
			aenTextView.setText("");
			return;
		} else {
			// A lone "-" or "." leaves n at 0, so the results become 1, a and a.
			n = 0;
			try {
				n = Double.parseDouble(nEditText.getText().toString());
			} catch (Exception e) {}
		}
		
		// For example a = 2 and n = 3 give 8, 16 and about 40.17; Math.pow returns NaN for a
		// negative a with a fractional n.
		double an = Math.pow(a, n);
		double a2n = a * Math.pow(2, n);
		double aen = a * Math.exp(n);
		anTextView.setText(Util.numberStringForDouble(an));
		a2nTextView.setText(Util.numberStringForDouble(a2n));
		aenTextView.setText(Util.numberStringForDouble(aen));
	}
}
