/*
 * Keeps several angle inputs in step inside an Android fragment: a plain angle field, a radian
 * field, three integer fields named du, fen and miao, and a label that joins those three with °, ′
 * and ″ marks. Each field has both an editor-action listener and a TextWatcher, and these route
 * edits to one of three DidChange methods. Each of those methods parses the edited field, gets an
 * AngleInfo from AngleFormat, and writes the derived values into the other fields. The five enable
 * flags are shared state: every DidChange method clears all five before its setText calls and sets
 * them back afterwards, so its own writes do not re-enter the listeners. Copy icons pass the angle
 * text, the radian text or the label text to the inherited copyText.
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

import com.welbetor.mathcalculator.AngleFormat;
import com.welbetor.mathcalculator.AngleInfo;
import com.welbetor.mathcalculator.R;
import com.welbetor.mathcalculator.utils.Util;

import java.util.Locale;

public class AngularTransformationFragment extends UnitFragment {
    TextView dufenmiaoLabel;
    EditText angleEditText;
    EditText radianEditText;
    EditText duEditText;
    EditText fenEditText;
    EditText miaoEditText;
    public int itemIndex = 0;

    /**
     * Listener gates, one per field. While a flag is false, that field's listeners ignore both
     * text changes and editor actions. The DidChange methods turn all five off around their own
     * setText calls, because setText on an EditText notifies its TextWatchers at once and would
     * otherwise bounce updates back and forth between fields.
     */
    boolean isAngleEditTextEnable = true;
    boolean isRadianEditTextEnable = true;
    boolean isDuEditTextEnable = true;
    boolean isFenEditTextEnable = true;
    boolean isMiaoEditTextEnable = true;

    /**
     * Android recreates fragments through a public no-argument constructor; in that case itemIndex
     * stays 0 and isPad keeps its default.
     */
    public AngularTransformationFragment() {

    }

    public AngularTransformationFragment(int _itemIndex, boolean _isPad) {
        itemIndex = _itemIndex;
        isPad = _isPad;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater
                .inflate(R.layout.fragment_angular_transformation, container,
                        false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        angleEditText = view.findViewById(R.id.angle_editText);
        radianEditText = view.findViewById(R.id.radian_editText);
        duEditText = view.findViewById(R.id.du_editText);
        fenEditText = view.findViewById(R.id.fen_editText);
        miaoEditText = view.findViewById(R.id.miao_editText);
        dufenmiaoLabel = view.findViewById(R.id.prompt_label);

        // Pressing the keyboard action key also recomputes from this field. Returning false leaves
        // the action unconsumed, so the default action handling still runs.
        angleEditText.setOnEditorActionListener((textView, actionId, event) -> {
            if (isAngleEditTextEnable) angleEditTextDidChange();
            return false;
        });
        angleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on every keystroke, so the other fields follow the typing live.
                if (isAngleEditTextEnable) angleEditTextDidChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        radianEditText.setOnEditorActionListener((textView, actionId, event) -> {
            if (isRadianEditTextEnable) radianEditTextDidChange();
            return false;
        });
        radianEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (isRadianEditTextEnable) radianEditTextDidChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        duEditText.setOnEditorActionListener((textView, actionId, event) -> {
            // The du, fen and miao fields share one handler. The sender tells it which field the
            // user is editing, so that field is not rewritten.
            if (isDuEditTextEnable) dufenmiaoEditTextDidChange(duEditText);
            return false;
        });
        duEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (isDuEditTextEnable) dufenmiaoEditTextDidChange(duEditText);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        fenEditText.setOnEditorActionListener((textView, actionId, event) -> {
            if (isFenEditTextEnable) dufenmiaoEditTextDidChange(fenEditText);
            return false;
        });
        fenEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (isFenEditTextEnable) dufenmiaoEditTextDidChange(fenEditText);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        miaoEditText.setOnEditorActionListener((textView, actionId, event) -> {
            if (isMiaoEditTextEnable) dufenmiaoEditTextDidChange(miaoEditText);
            return false;
        });
        miaoEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (isMiaoEditTextEnable) dufenmiaoEditTextDidChange(miaoEditText);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ImageView angleImageView = view.findViewById(R.id.angle_copy_imageView);
        angleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the trimmed text, which is either what the user typed or what a DidChange
                // method last wrote.
                copyText(angleEditText.getText().toString().trim());
            }
        });
        ImageView radianImageView = view.findViewById(R.id.radian_copy_imageView);
        radianImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyText(radianEditText.getText().toString().trim());
            }
        });
        ImageView dufenmiaoImageView = view.findViewById(R.id.dufenmiao_copy_imageView);
        dufenmiaoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The du/fen/miao copy button takes the joined label text, not the three separate
                // fields.
                copyText(dufenmiaoLabel.getText().toString().trim());
            }
        });
        // Opens the keyboard on the angle field so that input starts there.
        showSoftKeyboardFromEditText(angleEditText);
    }

    /**
     * Recomputes radian, du, fen, miao and the label from the angle field. The angle field itself
     * is never rewritten here, so the user's text stays as typed.
     */
    public void angleEditTextDidChange() {
        isAngleEditTextEnable = false;
        isRadianEditTextEnable = false;
        isDuEditTextEnable = false;
        isFenEditTextEnable = false;
        isMiaoEditTextEnable = false;
        // Clearing the angle clears every other output. The flags must be restored before the
        // early return, or all listeners would stay disabled.
        if (angleEditText.getText().toString().isEmpty()) {
            radianEditText.setText("");
            duEditText.setText("");
            fenEditText.setText("");
            miaoEditText.setText("");
            dufenmiaoLabel.setText("");

            isAngleEditTextEnable = true;
            isRadianEditTextEnable = true;
            isDuEditTextEnable = true;
            isFenEditTextEnable = true;
            isMiaoEditTextEnable = true;
            return;
        }

        double angle = 0;
        // Text that is not a number, such as a lone "-" or ".", leaves angle at 0, and the outputs
        // are filled from angleInfoForAngle(0).
        try {
            angle = Double.parseDouble(angleEditText.getText().toString());
        } catch (Exception ignored) {

        }

        AngleInfo info = AngleFormat.angleInfoForAngle(angle);
        radianEditText.setText(Util.numberStringForDouble(info.radian));
        duEditText.setText(String.format(Locale.getDefault(), "%d", info.du));
        fenEditText.setText(String.format(Locale.getDefault(), "%d", info.fen));
        miaoEditText.setText(String.format(Locale.getDefault(), "%d", info.miao));
        // Unlike the other two handlers, this one gets its label text from
        // AngleFormat.stringForAngleInfo instead of formatting it locally.
        dufenmiaoLabel.setText(AngleFormat.stringForAngleInfo(info));

        // The flags are restored only after all setText calls have run, since each call reaches
        // the watchers synchronously.
        isAngleEditTextEnable = true;
        isRadianEditTextEnable = true;
        isDuEditTextEnable = true;
        isFenEditTextEnable = true;
        isMiaoEditTextEnable = true;

        // Only the first focused field in this order gets its cursor moved to the end of its text,
        // so further typing appends after any rewrite of that field.
        if (angleEditText.isFocused()) {
            angleEditText.setSelection(angleEditText.getText().length());
        } else if (radianEditText.isFocused()) {
            radianEditText.setSelection(radianEditText.getText().length());
        } else if (duEditText.isFocused()) {
            duEditText.setSelection(duEditText.getText().length());
        } else if (fenEditText.isFocused()) {
            fenEditText.setSelection(fenEditText.getText().length());
        } else if (miaoEditText.isFocused()) {
            miaoEditText.setSelection(miaoEditText.getText().length());
        }
    }

    /**
     * Recomputes the angle, du, fen, miao and the label from the radian field, leaving the radian
     * field as typed.
     */
    public void radianEditTextDidChange() {
        isAngleEditTextEnable = false;
        isRadianEditTextEnable = false;
        isDuEditTextEnable = false;
        isFenEditTextEnable = false;
        isMiaoEditTextEnable = false;
        // An empty radian field clears the other outputs and restores the flags before returning,
        // just as in the angle handler.
        if (radianEditText.getText().toString().isEmpty()) {
            angleEditText.setText("");
            duEditText.setText("");
            fenEditText.setText("");
            miaoEditText.setText("");
            dufenmiaoLabel.setText("");

            isAngleEditTextEnable = true;
            isRadianEditTextEnable = true;
            isDuEditTextEnable = true;
            isFenEditTextEnable = true;
            isMiaoEditTextEnable = true;
            return;
        }

        double radian = 0;
        // Unparsable text such as "-" leaves radian at 0, so the lookup below receives 0 × 180 =
        // 0.
        try {
            radian = Double.parseDouble(radianEditText.getText().toString());
        } catch (Exception ignored) {

        }

        // the radian value is entered as a multiple of π
        AngleInfo info = AngleFormat.angleInfoForAngle(radian * 180);
        // The angle field shows the angle returned in info, not the raw product; with input 0.5
        // the lookup receives 0.5 × 180 = 90.
        angleEditText.setText(Util.numberStringForDouble(info.angle));
        duEditText.setText(String.format(Locale.getDefault(), "%d", info.du));
        fenEditText.setText(String.format(Locale.getDefault(), "%d", info.fen));
        miaoEditText.setText(String.format(Locale.getDefault(), "%d", info.miao));

        // The label drops trailing zero parts. du 30 with fen 0 and miao 0 gives 30°. fen 15 with
        // miao 0 gives 30°15′. Any nonzero miao shows all three parts, so fen 0 with miao 20 gives
        // 30°0′20″.
        if (info.miao == 0) {
            if (info.fen == 0) {
                dufenmiaoLabel.setText(String.format(Locale.getDefault(), "%d°", info.du));
            } else {
                dufenmiaoLabel.setText(String.format(Locale.getDefault(), "%d°%d′", info.du, info.fen));
            }
        } else {
            dufenmiaoLabel.setText(String.format(Locale.getDefault(), "%d°%d′%d″", info.du, info.fen, info.miao));
        }
        isAngleEditTextEnable = true;
        isRadianEditTextEnable = true;
        isDuEditTextEnable = true;
        isFenEditTextEnable = true;
        isMiaoEditTextEnable = true;

        if (angleEditText.isFocused()) {
            angleEditText.setSelection(angleEditText.getText().length());
        } else if (radianEditText.isFocused()) {
            radianEditText.setSelection(radianEditText.getText().length());
        } else if (duEditText.isFocused()) {
            duEditText.setSelection(duEditText.getText().length());
        } else if (fenEditText.isFocused()) {
            fenEditText.setSelection(fenEditText.getText().length());
        } else if (miaoEditText.isFocused()) {
            miaoEditText.setSelection(miaoEditText.getText().length());
        }
    }

    /**
     * Recomputes the angle, the radian, the label, and whichever of du, fen and miao the user is
     * not editing, all from the three integer fields.
     */
    public void dufenmiaoEditTextDidChange(EditText sender) {
        isAngleEditTextEnable = false;
        isRadianEditTextEnable = false;
        isDuEditTextEnable = false;
        isFenEditTextEnable = false;
        isMiaoEditTextEnable = false;
        // Outputs are cleared only when all three fields are empty. If only some are empty, those
        // fields parse as 0 below.
        if (duEditText.getText().toString().isEmpty() &&
                fenEditText.getText().toString().isEmpty() &&
                miaoEditText.getText().toString().isEmpty()) {
            angleEditText.setText("");
            radianEditText.setText("");
            dufenmiaoLabel.setText("");

            isAngleEditTextEnable = true;
            isRadianEditTextEnable = true;
            isDuEditTextEnable = true;
            isFenEditTextEnable = true;
            isMiaoEditTextEnable = true;
            return;
        }

        int du = 0;
        int fen = 0;
        int miao = 0;

        // Each field is parsed on its own and falls back to 0 on failure. So du 30 with fen and
        // miao empty calls angleInfoForDuFenMiao(30, 0, 0).
        try {
            du = Integer.parseInt(duEditText.getText().toString());
        } catch (Exception ignored) {

        }

        try {
            fen = Integer.parseInt(fenEditText.getText().toString());
        } catch (Exception ignored) {

        }

        try {
            miao = Integer.parseInt(miaoEditText.getText().toString());
        } catch (Exception ignored) {

        }

        AngleInfo info = AngleFormat.angleInfoForDuFenMiao(du, fen, miao);
        angleEditText.setText(Util.numberStringForDouble(info.angle));
        radianEditText.setText(Util.numberStringForDouble(info.radian));
        // The other two fields take their values from info. The sender is skipped so that the
        // field being typed into is not replaced under the cursor.
        if (sender != duEditText) {
            duEditText.setText(String.format(Locale.getDefault(), "%d", info.du));
        }
        if (sender != fenEditText) {
            fenEditText.setText(String.format(Locale.getDefault(), "%d", info.fen));
        }
        if (sender != miaoEditText) {
            miaoEditText.setText(String.format(Locale.getDefault(), "%d", info.miao));
        }

        // Same trimming of zero parts as in radianEditTextDidChange, applied to the values in info
        // rather than to the raw typed text.
        if (info.miao == 0) {
            if (info.fen == 0) {
                dufenmiaoLabel.setText(String.format(Locale.getDefault(), "%d°", info.du));
            } else {
                dufenmiaoLabel.setText(String.format(Locale.getDefault(), "%d°%d′", info.du, info.fen));
            }
        } else {
            dufenmiaoLabel.setText(String.format(Locale.getDefault(), "%d°%d′%d″", info.du, info.fen, info.miao));
        }

        // Restored last so that every setText call above ran while the watchers were gated.
        isAngleEditTextEnable = true;
        isRadianEditTextEnable = true;
        isDuEditTextEnable = true;
        isFenEditTextEnable = true;
        isMiaoEditTextEnable = true;

        // Same cursor placement as in the other handlers. Because the sender was skipped above, a
        // focused sender's text is unchanged and only its cursor moves.
        if (angleEditText.isFocused()) {
            angleEditText.setSelection(angleEditText.getText().length());
        } else if (radianEditText.isFocused()) {
            radianEditText.setSelection(radianEditText.getText().length());
        } else if (duEditText.isFocused()) {
            duEditText.setSelection(duEditText.getText().length());
        } else if (fenEditText.isFocused()) {
            fenEditText.setSelection(fenEditText.getText().length());
        } else if (miaoEditText.isFocused()) {
            miaoEditText.setSelection(miaoEditText.getText().length());
        }
    }
}
