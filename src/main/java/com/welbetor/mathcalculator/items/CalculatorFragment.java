/*
 * Wires each keypad button to a click handler that first plays a haptic and then edits the shared
 * text state and the result label. Digit and point keys append to resultText and show it. Operator
 * and equals keys call doOperator, which folds the pending operator into lastOperand, and only
 * then record the new operator and append its symbol to the label. shownNumber strips that symbol
 * wherever the label is read as a number. The memory keys work on a separate double that Clear
 * leaves alone, and tapping the header copies the label.
 */
package com.welbetor.mathcalculator.items;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetor.mathcalculator.R;
import com.welbetor.mathcalculator.shared.EESoundHaptics;
import com.welbetor.mathcalculator.utils.Util;

/**
 * Hosts a four-function calculator. lastOperand holds the left operand as text, lastMark the
 * pending operation, resultText the digits being typed, and resultLabel what is shown.
 */
public class CalculatorFragment extends UnitFragment {
	public int itemIndex = 0;

	/**
	 * Android re-creates fragments through a public no-argument constructor; on that path
	 * itemIndex stays 0 and isPad keeps its default.
	 */
	public CalculatorFragment() {
	}

	public CalculatorFragment(int index, boolean ispad) {
		itemIndex = index;
		isPad = ispad;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_calculator, container, false);
	}

	/**
	 * The value "0" marks that no digit has been typed since the last operator, equals or recall;
	 * the change-sign key relies on this.
	 */
	private String resultText = "0";
	private TextView resultLabel;
	private String lastOperand;
	private CalMark lastMark;
	/**
	 * Changed by the M+ and M- keys and set to zero by MC and MR; Clear does not touch it.
	 */
	private double memory = 0;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LinearLayout calculatorHeaderView =  view.findViewById(R.id.calculator_header);
		calculatorHeaderView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// trim removes only whitespace, so a trailing operator symbol such as "8+" is
				// copied as shown.
				copyText(resultLabel.getText().toString().trim());
			}
		});
		resultLabel = view.findViewById(R.id.result_textView);
		LinearLayout button_mcLayout = view.findViewById(R.id.button_mc);
		button_mcLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EESoundHaptics.shared().playHaptics(getActivity());
				memory = 0.0;
			}
		});

		LinearLayout button_m_addLayout = view.findViewById(R.id.button_m_add);
		button_m_addLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EESoundHaptics.shared().playHaptics(getActivity());
				// Parsing shownNumber rather than the raw label lets M+ work right after an
				// operator key, so "8+" adds 8.
				memory += Double.parseDouble(shownNumber());
			}
		});

		LinearLayout button_m_subtractLayout = view.findViewById(R.id.button_m_subtract);
		button_m_subtractLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EESoundHaptics.shared().playHaptics(getActivity());
				memory -= Double.parseDouble(shownNumber());
			}
		});

		LinearLayout button_mrLayout = view.findViewById(R.id.button_mr);
		button_mrLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EESoundHaptics.shared().playHaptics(getActivity());
				// Formatting the double directly shows whole values with a fraction, so a memory
				// of 5 appears as "5.0", unlike operator results.
				resultText = String.format("%s", memory);
				resultLabel.setText(resultText);
				// A non-null lastOperand with the equal mark makes the next operator key take the
				// doOperator branch that keeps the displayed value as the left side.
				lastOperand = resultText;
				lastMark = CalMark.equal;
				// Recall also empties the memory, so a second MR shows 0.0.
				memory = 0.0;
			}
		});
		
		LinearLayout button_clearLayout = view.findViewById(R.id.button_clear);
		button_clearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EESoundHaptics.shared().playHaptics(getActivity());
				// lastMark is left as it was; with lastOperand null the next operator key stores
				// the typed number as a fresh left operand.
				lastOperand = null;
				resultText = "0";
				resultLabel.setText(resultText);
			}
		});

		LinearLayout button_change_signLayout = view.findViewById(R.id.button_change_sign);
		button_change_signLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EESoundHaptics.shared().playHaptics(getActivity());
				// Stays 0 if parsing fails, and 0 negated as a long still shows "0".
				double value = 0;
				// Until a digit follows an operator or equals, resultText is 0 and the key negates the
				// shown result; resultText then stays 0 so that the next digit starts a new number.
				boolean isResultShown = resultText.equals("0");
				try {
					value = Double.parseDouble(isResultShown ? shownNumber() : resultText);
				} catch (Exception e) {
				}
				// Whole values go through long so that 5 shows "-5" rather than "-5.0".
				if (Util.isIntegerForDouble(value)) {
					resultText = String.format("%s", ((long)value) * -1);
				} else {
					// For example, 2.5 becomes "-2.5".
					resultText = String.format("%s", value * -1.0);
				}
				resultLabel.setText(resultText);
				if (isResultShown) {
					resultText = "0";
				}
			}
		});

		LinearLayout button_divideLayout = view.findViewById(R.id.button_divide);
		button_divideLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EESoundHaptics.shared().playHaptics(getActivity());
				// doOperator must run before lastMark is overwritten, because it applies the
				// operator still pending from the previous key.
				doOperator();
				lastMark = CalMark.divide;
				// Pressing two operators in a row ends with one symbol: doOperator strips the old
				// one, so "8+" followed by ÷ shows "8÷".
				if (!resultLabel.getText().toString().isEmpty()) {
					resultLabel.setText(String.format("%s÷", resultLabel.getText().toString()));
				}
			}
		});

		LinearLayout button_multiplyLayout = view.findViewById(R.id.button_multiply);
		button_multiplyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EESoundHaptics.shared().playHaptics(getActivity());
				doOperator();
				lastMark = CalMark.multiply;
				if (!resultLabel.getText().toString().isEmpty()) {
					resultLabel.setText(String.format("%s×", resultLabel.getText().toString()));
				}
			}
		});

		LinearLayout button_subtractLayout = view.findViewById(R.id.button_subtract);
		button_subtractLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EESoundHaptics.shared().playHaptics(getActivity());
				doOperator();
				lastMark = CalMark.subtract;
				if (!resultLabel.getText().toString().isEmpty()) {
					resultLabel.setText(String.format("%s-", resultLabel.getText().toString()));
				}
			}
		});

		LinearLayout button_addLayout = view.findViewById(R.id.button_add);
		button_addLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EESoundHaptics.shared().playHaptics(getActivity());
				doOperator();
				lastMark = CalMark.add;
				if (!resultLabel.getText().toString().isEmpty()) {
					resultLabel.setText(String.format("%s+", resultLabel.getText().toString()));
				}
			}
		});

		LinearLayout button_equalLayout = view.findViewById(R.id.button_equal);
		button_equalLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EESoundHaptics.shared().playHaptics(getActivity());
				// After equals the label holds the result and lastMark is equal, so a following
				// operator key carries that result forward unchanged as the left operand.
				doOperator();
				lastMark = CalMark.equal;
			}
		});

		LinearLayout button_0Layout = view.findViewById(R.id.button_0);
		button_0Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EESoundHaptics.shared().playHaptics(getActivity());
				// Right after an operator resultText is "0", so this key first yields "00".
				resultText += "0";
				// The Util.numberStringForString pass is skipped once the text has a point, so
				// zeros typed after it show as typed, as in "1.00".
				if (!resultText.contains(".")) {
					resultText = Util.numberStringForString(resultText);
				}
				resultLabel.setText(resultText);
			}
		});

		LinearLayout button_1Layout = view.findViewById(R.id.button_1);
		button_1Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EESoundHaptics.shared().playHaptics(getActivity());
				// Unlike the zero key, digits 1 to 9 always go through Util.numberStringForString,
				// even after a point.
				resultText += "1";
				resultText = Util.numberStringForString(resultText);
				resultLabel.setText(resultText);
			}
		});

		LinearLayout button_2Layout = view.findViewById(R.id.button_2);
		button_2Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EESoundHaptics.shared().playHaptics(getActivity());
				resultText += "2";
				resultText = Util.numberStringForString(resultText);
				resultLabel.setText(resultText);
			}
		});

		LinearLayout button_3Layout = view.findViewById(R.id.button_3);
		button_3Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EESoundHaptics.shared().playHaptics(getActivity());
				resultText += "3";
				resultText = Util.numberStringForString(resultText);
				resultLabel.setText(resultText);
			}
		});

		LinearLayout button_4Layout = view.findViewById(R.id.button_4);
		button_4Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EESoundHaptics.shared().playHaptics(getActivity());
				resultText += "4";
				resultText = Util.numberStringForString(resultText);
				resultLabel.setText(resultText);
			}
		});

		LinearLayout button_5Layout = view.findViewById(R.id.button_5);
		button_5Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EESoundHaptics.shared().playHaptics(getActivity());
				resultText += "5";
				resultText = Util.numberStringForString(resultText);
				resultLabel.setText(resultText);
			}
		});

		LinearLayout button_6Layout = view.findViewById(R.id.button_6);
		button_6Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EESoundHaptics.shared().playHaptics(getActivity());
				resultText += "6";
				resultText = Util.numberStringForString(resultText);
				resultLabel.setText(resultText);
			}
		});

		LinearLayout button_7Layout = view.findViewById(R.id.button_7);
		button_7Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EESoundHaptics.shared().playHaptics(getActivity());
				resultText += "7";
				resultText = Util.numberStringForString(resultText);
				resultLabel.setText(resultText);
			}
		});

		LinearLayout button_8Layout = view.findViewById(R.id.button_8);
		button_8Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EESoundHaptics.shared().playHaptics(getActivity());
				resultText += "8";
				resultText = Util.numberStringForString(resultText);
				resultLabel.setText(resultText);
			}
		});

		LinearLayout button_9Layout = view.findViewById(R.id.button_9);
		button_9Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EESoundHaptics.shared().playHaptics(getActivity());
				resultText += "9";
				resultText = Util.numberStringForString(resultText);
				resultLabel.setText(resultText);
			}
		});

		LinearLayout button_dotLayout = view.findViewById(R.id.button_dot);
		button_dotLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EESoundHaptics.shared().playHaptics(getActivity());
				// Keeps at most one point per number; from the reset value "0" a press gives "0.".
				if (!resultText.contains(".")) {
					resultText += ".";
					resultLabel.setText(resultText);
				}
			}
		});

	}

	/**
	 * With no left operand yet, the typed text becomes the left operand, and resultText is reset
	 * so the next digit starts a new number. After that, each call combines the stored left
	 * operand with the displayed value and stores the result as the new left operand. An operator
	 * or equals key right after an operator key only takes the place of the pending operator.
	 */
	public void doOperator() {
		double value;
		if (lastOperand == null) {
			lastOperand = resultText;
			resultText = "0";
			return;
		}
		// The label ends with an operator symbol only when the key before this one was an
		// operator; stripping it here lets the caller append the new symbol instead of computing.
		if (!shownNumber().equals(resultLabel.getText().toString())) {
			resultLabel.setText(shownNumber());
			return;
		}

		// Traced for 8 + 3 =: the plus key stored "8" as lastOperand and set lastMark to add;
		// equals parses the shown 3, adds 8 and shows 11.
		value = Double.parseDouble(resultLabel.getText().toString());
		if (lastMark == CalMark.equal) {
			// keep the displayed value
		} else if (lastMark == CalMark.add) {
			value += Double.parseDouble(lastOperand);
		} else if (lastMark == CalMark.subtract) {
			// Order matters here and for divide, because lastOperand is the left side: with 8
			// stored and 3 shown, 8 - 3 gives 5.
			value = Double.parseDouble(lastOperand) - value;
		} else if (lastMark == CalMark.multiply) {
			value *= Double.parseDouble(lastOperand);
		} else if (lastMark == CalMark.divide) {
			// Division by zero does not throw: double arithmetic gives Infinity or NaN.
			value = Double.parseDouble(lastOperand) / value;
		} else {
			// Any other lastMark, including null, gives 0.
			value = 0.0;
		}
		
		// Whole results show without a fraction (5, not 5.0). lastOperand still gets the double
		// form "5.0", which parses back the same way.
		if (Util.isIntegerForDouble(value)) {
			resultLabel.setText(String.format("%s", (long)value));
		} else {
			resultLabel.setText(String.format("%s", value));
		}
		lastOperand = String.format("%s", value);
		// Resetting resultText makes the next digit start a new number instead of extending the
		// result.
		resultText = "0";
	}

	/** The shown number without the operator symbol that an operator key appends to it. */
	private String shownNumber() {
		// The minus sits last in the character class, so it is a literal and not a range; only one
		// trailing symbol is removed.
		return resultLabel.getText().toString().replaceAll("[÷×+-]$", "");
	}
}
