/*
 * Shows the inverse sine, cosine and tangent of one typed number as angles in degrees, and
 * recomputes them on every edit. onViewCreated binds the input and three result views, and sends
 * both text changes and editor actions to editTextDidChange. It also gives each result a copy
 * button that copies that result's current text. editTextDidChange reads the field, turns each
 * radian result into degrees and passes it through AngleFormat, so the shown angles follow the
 * latest input.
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

import com.welbetor.mathcalculator.AngleFormat;
import com.welbetor.mathcalculator.R;

public class InverseTrigonometricFunctionFragment extends UnitFragment {

    public int itemIndex = 0;
    EditText xEditText;
    TextView sinTextView;
    TextView cosTextView;
    TextView tanTextView;


    /**
     * Kept public and argument-free because the framework re-creates fragments through it; on that
     * path itemIndex stays 0 and isPad keeps its inherited value.
     */
    public InverseTrigonometricFunctionFragment(){

    }

    public InverseTrigonometricFunctionFragment(int item, boolean bPad){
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
        // attachToRoot is false because the fragment host attaches the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_inverse_trigonometric_function, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        xEditText = view.findViewById(R.id.x_editText);
        sinTextView = view.findViewById(R.id.sin_textView);
        cosTextView = view.findViewById(R.id.cos_textView);
        tanTextView = view.findViewById(R.id.tan_textView);

        xEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs after the recompute.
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
                // Fires on every keystroke, so the results track partial input such as "0." while
                // it is typed.
                editTextDidChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //for copy operation in sin result
        ImageView sinCopyImageView = view.findViewById(R.id.sin_copy_imageView);
        sinCopyImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyText(sinTextView.getText().toString().trim());
            }
        });

        //for copy operation in cos result
        ImageView cosCopyImageView = view.findViewById(R.id.cos_copy_imageView);
        cosCopyImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyText(cosTextView.getText().toString().trim());
            }
        });

        //for copy operation in tan result
        ImageView tanCopyImageView = view.findViewById(R.id.tan_copy_imageView);
        tanCopyImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyText(tanTextView.getText().toString().trim());
            }
        });

        showSoftKeyboardFromEditText(xEditText);
    }

    public void editTextDidChange(){
        // A cleared field blanks all three results rather than showing the angles for the default
        // 0.
        if(xEditText.getText().toString().isEmpty()){
            sinTextView.setText("");
            cosTextView.setText("");
            tanTextView.setText("");
            return;
        }
        double value = 0;
        // Text that is not yet a number, such as "-" or ".", leaves value at 0, so the results
        // show the angles for 0.
        try {
            value = Double.parseDouble(xEditText.getText().toString());
        } catch(Exception e){

        }
        // Math.asin and Math.acos return NaN outside [-1, 1], while Math.atan accepts any value;
        // for x = 2 only the tangent result is a finite angle.
        double resSin = Math.asin(value);
        double resCos = Math.acos(value);
        double resTan = Math.atan(value);
        // Radians become degrees by dividing by π and multiplying by 180. For x = 0.5, asin gives
        // π/6, which is 30, and acos gives π/3, which is 60. For x = 1, atan gives π/4, which is
        // 45.
        sinTextView.setText(AngleFormat.stringForAngleInfo(AngleFormat.angleInfoForAngle(resSin/Math.PI * 180)));
        cosTextView.setText(AngleFormat.stringForAngleInfo(AngleFormat.angleInfoForAngle(resCos/Math.PI * 180)));
        tanTextView.setText(AngleFormat.stringForAngleInfo(AngleFormat.angleInfoForAngle(resTan/Math.PI * 180)));
    }
}
