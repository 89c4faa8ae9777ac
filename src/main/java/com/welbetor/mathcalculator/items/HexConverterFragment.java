/*
 * Keeps five text fields in step, showing one 32-bit int in binary, octal, decimal, hexadecimal
 * and base 32. An edit in any field parses that field's text into an int and rewrites all five
 * fields from it, the edited field included. Each field has an editor-action listener and a text
 * watcher, and both call that field's action method only while the field's flag is set. An action
 * method clears all five flags, rewrites the fields, and then sets the flags again, so its own
 * setText calls do not start further conversions. Empty text blanks every field, and text that
 * cannot be parsed becomes 0.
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

import java.math.BigDecimal;

public class HexConverterFragment extends UnitFragment {

	/**
	 * The framework re-creates a fragment through this public no-argument constructor, and in that
	 * case itemIndex keeps its default of 0.
	 */
	public HexConverterFragment() {

	}

	/**
	 * Stores the index and the isPad flag before any view exists; none of this class's own methods
	 * read either value.
	 */
	public HexConverterFragment(int index, boolean isPad) {
		super();
		this.itemIndex = index;
		this.isPad = isPad;
	}

	/**
	 * All five fields are assigned in onViewCreated, so no action method may run before the view
	 * has been created.
	 */
	EditText binaryEditText;
	EditText octalEditText;
	EditText decimalEditText;
	EditText hexadecimalEditText;
	EditText bit32EditText;

	public int itemIndex = 0;

	// Guards against re-entrant updates while the fields are being rewritten
	boolean isBinaryEditTextEnable = true;
	boolean isOctalEditTextEnable = true;
	boolean isDecimalEditTextEnable = true;
	boolean isHexadecimalEditTextEnable = true;
	boolean isBit32EditTextEnable = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates the layout without attaching it, because the fragment manager adds the returned
		// view to container itself.
		return inflater
				.inflate(R.layout.fragment_hex_converter, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binaryEditText = view.findViewById(R.id.binary_editText);
		// A single edit can reach the action twice, once from the editor action and once from the
		// watcher; the second run rewrites the fields with the same text. Returning false leaves
		// the editor action to its default handling.
		binaryEditText
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (isBinaryEditTextEnable) {
							binaryEditTextAction();
						}

						return false;
					}
				});
		binaryEditText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// This fires for the user's typing and for every setText call alike, and the flag
				// is the only thing that tells the two apart.
				if (isBinaryEditTextEnable) {
					binaryEditTextAction();
				}
			}
		});

		ImageView binaryCopyImageView = view
				.findViewById(R.id.binary_copy_imageView);
		binaryCopyImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				copyText(binaryEditText.getText().toString().trim());
			}
		});

		// The octal, decimal, hexadecimal and base-32 fields below are wired the same way: both
		// listeners call the field's action behind its own flag, and a copy icon passes the
		// trimmed text to copyText.
		octalEditText = view.findViewById(R.id.octal_editText);
		octalEditText
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (isOctalEditTextEnable) {
							octalEditTextAction();
						}

						return false;
					}
				});
		octalEditText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (isOctalEditTextEnable) {
					octalEditTextAction();
				}
			}
		});

		ImageView octalCopyImageView = view
				.findViewById(R.id.octal_copy_imageView);
		octalCopyImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				copyText(octalEditText.getText().toString().trim());
			}
		});

		decimalEditText = view.findViewById(R.id.decimal_editText);
		decimalEditText
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (isDecimalEditTextEnable) {
							decimalEditTextAction();
						}

						return false;
					}
				});
		decimalEditText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (isDecimalEditTextEnable) {
					decimalEditTextAction();
				}
			}
		});

		ImageView decimalCopyImageView = view
				.findViewById(R.id.decimal_copy_imageView);
		decimalCopyImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				copyText(decimalEditText.getText().toString().trim());
			}
		});

		hexadecimalEditText = view
				.findViewById(R.id.hexadecimal_editText);
		hexadecimalEditText
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (isHexadecimalEditTextEnable) {
							hexadecimalEditTextAction();
						}

						return false;
					}
				});
		hexadecimalEditText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (isHexadecimalEditTextEnable) {
					hexadecimalEditTextAction();
				}
			}
		});

		ImageView hexadecimalCopyImageView = view
				.findViewById(R.id.hexadecimal_copy_imageView);
		hexadecimalCopyImageView
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						copyText(hexadecimalEditText.getText().toString().trim());
					}
				});

		bit32EditText = view.findViewById(R.id.bit32_editText);
		bit32EditText
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (isBit32EditTextEnable) {
							bit32EditTextAction();
						}

						return false;
					}
				});
		bit32EditText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (isBit32EditTextEnable) {
					bit32EditTextAction();
				}
			}
		});

		ImageView bit32CopyImageView = view
				.findViewById(R.id.bit32_copy_imageView);
		bit32CopyImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				copyText(bit32EditText.getText().toString().trim());
			}
		});

		// Opens the keyboard on the decimal field, so entry starts in base 10.
		showSoftKeyboardFromEditText(decimalEditText);
	}

	/**
	 * All five flags are cleared before the first setText and set again only after the last one.
	 * Otherwise each write would fire that field's watcher and start a nested conversion from
	 * fields that are only half updated.
	 */
	public void binaryEditTextAction() {
		// A lone minus sign waits for the digits that follow it.
		if (binaryEditText.getText().toString().equals("-")) {
			return;
		}

		isBinaryEditTextEnable = false;
		isOctalEditTextEnable = false;
		isDecimalEditTextEnable = false;
		isHexadecimalEditTextEnable = false;
		isBit32EditTextEnable = false;

		// Deleting the last character blanks all five fields rather than showing 0. The flags must
		// be set again before the return, because the normal reset further down is skipped.
		if (binaryEditText.getText().toString().isEmpty()) {
			binaryEditText.setText("");
			octalEditText.setText("");
			decimalEditText.setText("");
			hexadecimalEditText.setText("");
			bit32EditText.setText("");
			isBinaryEditTextEnable = true;
			isOctalEditTextEnable = true;
			isDecimalEditTextEnable = true;
			isHexadecimalEditTextEnable = true;
			isBit32EditTextEnable = true;
			return;
		}

		int value = 0;
		// The text is first read as a decimal number and truncated to a whole number, and those
		// decimal digits are then parsed in base 2: "101.7" → 101 → "101" → 5. Up to 32 digits are
		// read as 32 bits, so the field's own two's complement form of a negative value reads back.
		// A digit other than 0 or 1 makes the base-2 parse throw, and every field, this one
		// included, is then rewritten to 0.
		try {
			value = (int) Long.parseLong(
					new BigDecimal(binaryEditText.getText().toString())
							.toBigInteger().toString(), 2);

		} catch (Exception e) {
			// Invalid input falls back to 0
		}

		// The source field is rewritten in canonical form, so "0101" becomes "101". A negative
		// value shows as 32-bit two's complement in binary, octal and hex, but with a sign in base
		// 32: -5 gives "fffffffb" in hex and "-5" in base 32.
		binaryEditText.setText(Integer.toBinaryString(value));
		octalEditText.setText(Integer.toOctalString(value));
		decimalEditText.setText(String.valueOf(value));
		hexadecimalEditText.setText(Integer.toHexString(value));
		bit32EditText.setText(Integer.toString(value, 32));
		isBinaryEditTextEnable = true;
		isOctalEditTextEnable = true;
		isDecimalEditTextEnable = true;
		isHexadecimalEditTextEnable = true;
		isBit32EditTextEnable = true;
		// After the rewrite, the cursor is put at the end of whichever field has focus, so that
		// further typing appends to the new text.
		if (binaryEditText.isFocused()) {
			binaryEditText.setSelection(binaryEditText.getText().length());
		} else if (octalEditText.isFocused()) {
			octalEditText.setSelection(octalEditText.getText().length());
		} else if (decimalEditText.isFocused()) {
			decimalEditText.setSelection(decimalEditText.getText().length());
		} else if (hexadecimalEditText.isFocused()) {
			hexadecimalEditText.setSelection(hexadecimalEditText.getText()
					.length());
		} else if (bit32EditText.isFocused()) {
			bit32EditText.setSelection(bit32EditText.getText().length());
		}
	}

	/**
	 * Converts from base 8 by the same decimal-then-radix path: "17" → 17 → 15, and eleven digits
	 * such as "37777777773" (-5) are read as 32 bits. The digits 8 and 9 make the parse throw, which
	 * resets all fields to 0.
	 */
	public void octalEditTextAction() {
		// A lone minus sign waits for the digits that follow it.
		if (octalEditText.getText().toString().equals("-")) {
			return;
		}

		isBinaryEditTextEnable = false;
		isOctalEditTextEnable = false;
		isDecimalEditTextEnable = false;
		isHexadecimalEditTextEnable = false;
		isBit32EditTextEnable = false;

		if (octalEditText.getText().toString().isEmpty()) {
			binaryEditText.setText("");
			octalEditText.setText("");
			decimalEditText.setText("");
			hexadecimalEditText.setText("");
			bit32EditText.setText("");
			isBinaryEditTextEnable = true;
			isOctalEditTextEnable = true;
			isDecimalEditTextEnable = true;
			isHexadecimalEditTextEnable = true;
			isBit32EditTextEnable = true;
			return;
		}

		int value = 0;
		try {
			// The cast keeps only the low 32 bits, so "40000000000", which is 2^32, becomes 0.
			value = (int) Long.parseLong(
					new BigDecimal(octalEditText.getText().toString())
							.toBigInteger().toString(), 8);

		} catch (Exception e) {
			// Invalid input falls back to 0
		}

		binaryEditText.setText(Integer.toBinaryString(value));
		octalEditText.setText(Integer.toOctalString(value));
		decimalEditText.setText(String.valueOf(value));
		hexadecimalEditText.setText(Integer.toHexString(value));
		bit32EditText.setText(Integer.toString(value, 32));
		isBinaryEditTextEnable = true;
		isOctalEditTextEnable = true;
		isDecimalEditTextEnable = true;
		isHexadecimalEditTextEnable = true;
		isBit32EditTextEnable = true;
		if (binaryEditText.isFocused()) {
			binaryEditText.setSelection(binaryEditText.getText().length());
		} else if (octalEditText.isFocused()) {
			octalEditText.setSelection(octalEditText.getText().length());
		} else if (decimalEditText.isFocused()) {
			decimalEditText.setSelection(decimalEditText.getText().length());
		} else if (hexadecimalEditText.isFocused()) {
			hexadecimalEditText.setSelection(hexadecimalEditText.getText()
					.length());
		} else if (bit32EditText.isFocused()) {
			bit32EditText.setSelection(bit32EditText.getText().length());
		}
	}

	/**
	 * Parses base 10 as a double and truncates toward zero: "12.9" gives 12 and "-7.5" gives -7.
	 * The field is then rewritten as a whole number, so typing "12." turns the field straight back
	 * into "12".
	 */
	public void decimalEditTextAction() {
		// A lone minus sign waits for the digits that follow it.
		if (decimalEditText.getText().toString().equals("-")) {
			return;
		}

		isBinaryEditTextEnable = false;
		isOctalEditTextEnable = false;
		isDecimalEditTextEnable = false;
		isHexadecimalEditTextEnable = false;
		isBit32EditTextEnable = false;

		if (decimalEditText.getText().toString().isEmpty()) {
			binaryEditText.setText("");
			octalEditText.setText("");
			decimalEditText.setText("");
			hexadecimalEditText.setText("");
			bit32EditText.setText("");
			isBinaryEditTextEnable = true;
			isOctalEditTextEnable = true;
			isDecimalEditTextEnable = true;
			isHexadecimalEditTextEnable = true;
			isBit32EditTextEnable = true;
			return;
		}

		int value = 0;
		try {
			// Values outside the int range clamp in the cast, so "3000000000" becomes 2147483647.
			// A lone "." fails to parse and becomes 0.
			value = (int) Double.parseDouble(decimalEditText.getText()
					.toString());

		} catch (Exception e) {
			// Invalid input falls back to 0
		}

		binaryEditText.setText(Integer.toBinaryString(value));
		octalEditText.setText(Integer.toOctalString(value));
		decimalEditText.setText(String.valueOf(value));
		hexadecimalEditText.setText(Integer.toHexString(value));
		bit32EditText.setText(Integer.toString(value, 32));
		isBinaryEditTextEnable = true;
		isOctalEditTextEnable = true;
		isDecimalEditTextEnable = true;
		isHexadecimalEditTextEnable = true;
		isBit32EditTextEnable = true;
		if (binaryEditText.isFocused()) {
			binaryEditText.setSelection(binaryEditText.getText().length());
		} else if (octalEditText.isFocused()) {
			octalEditText.setSelection(octalEditText.getText().length());
		} else if (decimalEditText.isFocused()) {
			decimalEditText.setSelection(decimalEditText.getText().length());
		} else if (hexadecimalEditText.isFocused()) {
			hexadecimalEditText.setSelection(hexadecimalEditText.getText()
					.length());
		} else if (bit32EditText.isFocused()) {
			bit32EditText.setSelection(bit32EditText.getText().length());
		}
	}

	/**
	 * Converts from base 16. Either letter case is accepted, but the field is rewritten in lower
	 * case ("FF" → "ff", 255). A leading "-" parses ("-ff" → -255). Eight digits are read as 32
	 * bits, so ffffffff, as the field shows -1, reads back as -1.
	 */
	public void hexadecimalEditTextAction() {
		// A lone minus sign waits for the digits that follow it.
		if (hexadecimalEditText.getText().toString().equals("-")) {
			return;
		}

		isBinaryEditTextEnable = false;
		isOctalEditTextEnable = false;
		isDecimalEditTextEnable = false;
		isHexadecimalEditTextEnable = false;
		isBit32EditTextEnable = false;

		if (hexadecimalEditText.getText().toString().isEmpty()) {
			binaryEditText.setText("");
			octalEditText.setText("");
			decimalEditText.setText("");
			hexadecimalEditText.setText("");
			bit32EditText.setText("");
			isBinaryEditTextEnable = true;
			isOctalEditTextEnable = true;
			isDecimalEditTextEnable = true;
			isHexadecimalEditTextEnable = true;
			isBit32EditTextEnable = true;
			return;
		}

		int value = 0;
		try {
			// Nine or more digits wrap through the cast: "100000000" is 2^32 and becomes 0. Past
			// the long range, as with "8000000000000000", the parse throws and the value is 0. A
			// "0x" prefix also throws.
			value = (int) Long.parseLong(hexadecimalEditText.getText()
					.toString(), 16);

		} catch (Exception e) {
			// Invalid input falls back to 0
		}

		binaryEditText.setText(Integer.toBinaryString(value));
		octalEditText.setText(Integer.toOctalString(value));
		decimalEditText.setText(String.valueOf(value));
		hexadecimalEditText.setText(Integer.toHexString(value));
		bit32EditText.setText(Integer.toString(value, 32));
		isBinaryEditTextEnable = true;
		isOctalEditTextEnable = true;
		isDecimalEditTextEnable = true;
		isHexadecimalEditTextEnable = true;
		isBit32EditTextEnable = true;
		if (binaryEditText.isFocused()) {
			binaryEditText.setSelection(binaryEditText.getText().length());
		} else if (octalEditText.isFocused()) {
			octalEditText.setSelection(octalEditText.getText().length());
		} else if (decimalEditText.isFocused()) {
			decimalEditText.setSelection(decimalEditText.getText().length());
		} else if (hexadecimalEditText.isFocused()) {
			hexadecimalEditText.setSelection(hexadecimalEditText.getText()
					.length());
		} else if (bit32EditText.isFocused()) {
			bit32EditText.setSelection(bit32EditText.getText().length());
		}
	}

	/**
	 * Reads base 32 as a signed int, using the digits 0-9 and a-v in either case, and unlike the
	 * other bases it does not wrap. "10" gives 32, "-5" gives -5, and "2000000", which is 2^31, is
	 * past the int range, so it throws and gives 0. Integer.toString writes lower case, so "V" is
	 * rewritten as "v".
	 */
	public void bit32EditTextAction() {
		// A lone minus sign waits for the digits that follow it.
		if (bit32EditText.getText().toString().equals("-")) {
			return;
		}

		isBinaryEditTextEnable = false;
		isOctalEditTextEnable = false;
		isDecimalEditTextEnable = false;
		isHexadecimalEditTextEnable = false;
		isBit32EditTextEnable = false;

		if (bit32EditText.getText().toString().isEmpty()) {
			binaryEditText.setText("");
			octalEditText.setText("");
			decimalEditText.setText("");
			hexadecimalEditText.setText("");
			bit32EditText.setText("");
			isBinaryEditTextEnable = true;
			isOctalEditTextEnable = true;
			isDecimalEditTextEnable = true;
			isHexadecimalEditTextEnable = true;
			isBit32EditTextEnable = true;
			return;
		}

		int value = 0;
		try {
			value = Integer.parseInt(bit32EditText.getText().toString(), 32);

		} catch (Exception e) {
			// Invalid input falls back to 0
		}

		binaryEditText.setText(Integer.toBinaryString(value));
		octalEditText.setText(Integer.toOctalString(value));
		decimalEditText.setText(String.valueOf(value));
		hexadecimalEditText.setText(Integer.toHexString(value));
		bit32EditText.setText(Integer.toString(value, 32));
		isBinaryEditTextEnable = true;
		isOctalEditTextEnable = true;
		isDecimalEditTextEnable = true;
		isHexadecimalEditTextEnable = true;
		isBit32EditTextEnable = true;
		if (binaryEditText.isFocused()) {
			binaryEditText.setSelection(binaryEditText.getText().length());
		} else if (octalEditText.isFocused()) {
			octalEditText.setSelection(octalEditText.getText().length());
		} else if (decimalEditText.isFocused()) {
			decimalEditText.setSelection(decimalEditText.getText().length());
		} else if (hexadecimalEditText.isFocused()) {
			hexadecimalEditText.setSelection(hexadecimalEditText.getText()
					.length());
		} else if (bit32EditText.isFocused()) {
			bit32EditText.setSelection(bit32EditText.getText().length());
		}
	}

}
