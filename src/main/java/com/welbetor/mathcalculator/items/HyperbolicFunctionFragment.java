/*
 * Shows the hyperbolic sine, cosine and tangent of the number in one input field, treating that
 * number as degrees. The results are recomputed on every text change and on every editor action.
 * Empty input blanks the three results, and each result has a copy icon that passes its trimmed
 * text to copyText.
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

public class HyperbolicFunctionFragment extends UnitFragment {

	/**
	 * The framework re-creates a fragment through this public no-argument constructor, and in that
	 * case itemIndex stays 0.
	 */
	public HyperbolicFunctionFragment() {

	}

	public HyperbolicFunctionFragment(int index, boolean isPad) {
		super();
		this.itemIndex = index;
		this.isPad = isPad;
	}

	EditText xEditText;
	TextView sinTextView;
	TextView cosTextView;
	TextView tanTextView;

	public int itemIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_hyperbolic_function,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		xEditText = view.findViewById(R.id.x_editText);
		sinTextView = view.findViewById(R.id.sin_textView);
		cosTextView = view.findViewById(R.id.cos_textView);
		tanTextView = view.findViewById(R.id.tan_textView);

		xEditText
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						editTextDidChange();

						return false;
					}
				});
		xEditText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				editTextDidChange();
			}
		});

		ImageView sinCopyImageView = view
				.findViewById(R.id.sin_copy_imageView);
		sinCopyImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				copyText(sinTextView.getText().toString().trim());
			}
		});

		ImageView cosCopyImageView = view
				.findViewById(R.id.cos_copy_imageView);
		cosCopyImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				copyText(cosTextView.getText().toString().trim());
			}
		});

		ImageView tanCopyImageView = view
				.findViewById(R.id.tan_copy_imageView);
		tanCopyImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				copyText(tanTextView.getText().toString().trim());
			}
		});

		showSoftKeyboardFromEditText(xEditText);
	}

	/**
	 * No re-entry guard is needed here, because this method writes only to the three TextViews,
	 * which have no watchers, and never to the input field.
	 */
	public void editTextDidChange() {

		if (xEditText.getText().toString().isEmpty()) {
			sinTextView.setText("");
			cosTextView.setText("");
			tanTextView.setText("");
			return;
		}

		double input = 0.0;
		try {
			// Partial input such as "-" or "." fails to parse and becomes 0, so the results then
			// read sinh 0 = 0, cosh 0 = 1 and tanh 0 = 0.
			input = Double.parseDouble(xEditText.getText().toString());

		} catch (Exception e) {
			// Invalid input falls back to 0
		}

		// Input is taken in degrees
		double x = input * Math.PI / 180;

		// For an input of 180 the argument is π, giving sinh ≈ 11.549, cosh ≈ 11.592 and tanh ≈
		// 0.996. Beyond about 710.5 radians, near 40,700 degrees, sinh and cosh overflow to
		// infinity while tanh approaches 1.
		double sinh = Math.sinh(x);
		double cosh = Math.cosh(x);
		double tanh = Math.tanh(x);

		sinTextView.setText(Util.numberStringForDouble(sinh));
		cosTextView.setText(Util.numberStringForDouble(cosh));
		tanTextView.setText(Util.numberStringForDouble(tanh));
	}

}
