/*
 * Robolectric tests of the twelve tools, each reached as on a phone by tapping list row 0 to 11,
 * then driven through App.type, App.tap and App.clipboard. App.type replaces a field's whole text
 * in one step, and the assertions read the other fields right after it with no idle in between.
 * The calculator tests trace the display after each key sequence; the tool tests check results for
 * chosen inputs, including empty and invalid entries, and that each copy button puts the shown
 * text on the clipboard. After each test the copy HUD is waited out, so its timer cannot close a
 * dialog in the next test.
 */
package com.welbetor.mathcalculator;

import static com.welbetor.mathcalculator.App.tap;
import static com.welbetor.mathcalculator.App.text;
import static com.welbetor.mathcalculator.App.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Each tool as a phone user reaches it: launch, tap its row, type, read and copy the results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ToolsTest {

    @After
    public void closeHud() throws InterruptedException {
        App.awaitHudClosed();
    }

    /**
     * The display holds the entry together with any pending operator, as in "15×".
     */
    private static String display(ItemDetailActivity calculator) {
        return text(calculator, R.id.result_textView);
    }

    @Test
    public void calculatorChainsOperatorsAndCopiesDisplay() {
        ItemDetailActivity calc = App.openTool(0);
        // Pressing × after 12 + 3 works out the pending addition first, so 15 shows with the new
        // operator; 15 × 2 = then gives 30.
        tap(calc, R.id.button_1, R.id.button_2, R.id.button_add, R.id.button_3, R.id.button_multiply);
        assertEquals("15×", display(calc));
        tap(calc, R.id.button_2, R.id.button_equal);
        assertEquals("30", display(calc));
        // 30 − 4.5 gives 25.5 when ÷ is pressed; dividing by 0 gives the double Infinity, shown as
        // Java writes it.
        tap(calc, R.id.button_subtract, R.id.button_4, R.id.button_dot, R.id.button_5, R.id.button_divide);
        assertEquals("25.5÷", display(calc));
        tap(calc, R.id.button_0, R.id.button_equal);
        assertEquals("Infinity", display(calc));
        // Tapping the header copies the display text exactly, Infinity included.
        tap(calc, R.id.calculator_header);
        assertEquals("Infinity", App.clipboard());

        // A second operator key takes the place of the first; equals right after one drops it.
        tap(calc, R.id.button_clear, R.id.button_5, R.id.button_add, R.id.button_multiply);
        // After 5 + ×, the following 3 = multiplies: 5 × 3 = 15.
        assertEquals("5×", display(calc));
        tap(calc, R.id.button_3, R.id.button_equal);
        assertEquals("15", display(calc));
        tap(calc, R.id.button_subtract, R.id.button_equal);
        assertEquals("15", display(calc));
        // The sign key negates a shown result, and the next digit starts a new number.
        tap(calc, R.id.button_change_sign);
        assertEquals("-15", display(calc));
        // -15 + 2 = gives -13.
        tap(calc, R.id.button_add, R.id.button_2, R.id.button_equal);
        assertEquals("-13", display(calc));
        // The sign key turns the result -13 into 13, and typing 7 then replaces it, giving 7 and
        // not 137.
        tap(calc, R.id.button_change_sign, R.id.button_7);
        assertEquals("7", display(calc));
    }

    @Test
    public void calculatorEntryAndMemoryKeys() {
        ItemDetailActivity calc = App.openTool(0);
        // Leading zeros go, one dot per entry, zeros after the dot stay while typing.
        tap(calc, R.id.button_0, R.id.button_0, R.id.button_dot, R.id.button_dot, R.id.button_0, R.id.button_5);
        // From 0 0 . . 0 5, the second 0 and the second dot are dropped, giving 0.05.
        assertEquals("0.05", display(calc));
        tap(calc, R.id.button_change_sign);
        assertEquals("-0.05", display(calc));
        tap(calc, R.id.button_clear, R.id.button_8, R.id.button_change_sign);
        assertEquals("-8", display(calc));
        // M+ stores -8 and M− with 3 takes it to -11; MR shows the memory in double form with
        // ".0", unlike results.
        tap(calc, R.id.button_m_add, R.id.button_clear, R.id.button_3, R.id.button_m_subtract, R.id.button_clear, R.id.button_mr);
        assertEquals("-11.0", display(calc));
        // The recalled value is the left operand; the memory is empty after one recall.
        tap(calc, R.id.button_add, R.id.button_1, R.id.button_equal);
        // -11 + 1 = gives -10.
        assertEquals("-10", display(calc));
        tap(calc, R.id.button_mr);
        assertEquals("0.0", display(calc));
        // 9 M+ stores 9, but MC clears it, so MR shows 0.0 again.
        tap(calc, R.id.button_9, R.id.button_m_add, R.id.button_mc, R.id.button_mr);
        assertEquals("0.0", display(calc));
        // M+ and M− right after an operator key take the shown number.
        tap(calc, R.id.button_clear, R.id.button_4, R.id.button_add, R.id.button_m_add, R.id.button_m_add,
                R.id.button_multiply, R.id.button_m_subtract, R.id.button_mr);
        // From the shown 4 the memory goes to 4 + 4 − 4 = 4, so MR shows 4.0.
        assertEquals("4.0", display(calc));
        // Whole numbers past the int range show whole, as results and as typed and signed entries.
        tap(calc, R.id.button_clear, R.id.button_9, R.id.button_9, R.id.button_9, R.id.button_9, R.id.button_9,
                R.id.button_multiply, R.id.button_9, R.id.button_9, R.id.button_9, R.id.button_9, R.id.button_9, R.id.button_equal);
        // 99999 × 99999 = 9999800001, above int's 2147483647, yet it shows without ".0".
        assertEquals("9999800001", display(calc));
        tap(calc, R.id.button_clear, R.id.button_3, R.id.button_0, R.id.button_0, R.id.button_0, R.id.button_0, R.id.button_0,
                R.id.button_0, R.id.button_0, R.id.button_0, R.id.button_0, R.id.button_change_sign, R.id.button_1);
        // Here the sign acts on a typed entry and not on a result, so the 1 is appended:
        // 3000000000 becomes -3000000000 and then -30000000001.
        assertEquals("-30000000001", display(calc));
    }

    @Test
    public void copyPutsTextOnClipboardAndShowsHudBriefly() throws InterruptedException {
        ItemDetailActivity rooting = App.openTool(5);
        // With the field empty, copy leaves the clipboard empty and opens no HUD.
        tap(rooting, R.id.rooting2_copy_imageView);
        assertNull(App.clipboard());
        assertNull(ShadowDialog.getLatestDialog());

        type(rooting, R.id.x_editText, "9");
        // The square root of 9 is 3.
        tap(rooting, R.id.rooting2_copy_imageView);
        assertEquals("3", App.clipboard());
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        // The HUD's content holds a box whose first child is the icon and whose second is the
        // "Copied" label.
        ViewGroup box = (ViewGroup) ((ViewGroup) hud.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((ImageView) box.getChildAt(0)).getDrawable() != null);
        assertEquals("Copied", ((TextView) box.getChildAt(1)).getText().toString());
        // Still shown after 500 ms and closed by 900 ms, so the HUD's own timer falls between the
        // two.
        Thread.sleep(500);
        App.idle();
        assertTrue(hud.isShowing());
        Thread.sleep(400);
        App.idle();
        assertFalse(hud.isShowing());
    }

    @Test
    public void hexConverterShowsOneIntInAllBases() {
        ItemDetailActivity hex = App.openTool(1);
        // 255 is 11111111 in base 2, 377 in base 8, ff in base 16 and 7v in base 32 (7 × 32 + 31,
        // with v as 31).
        type(hex, R.id.decimal_editText, "255");
        assertEquals("11111111", text(hex, R.id.binary_editText));
        assertEquals("377", text(hex, R.id.octal_editText));
        assertEquals("ff", text(hex, R.id.hexadecimal_editText));
        assertEquals("7v", text(hex, R.id.bit32_editText));
        // -FF is -255; the hex field then rewrites itself as ffffff01, the 32-bit two's-complement
        // pattern.
        type(hex, R.id.hexadecimal_editText, "-FF");
        assertEquals("-255", text(hex, R.id.decimal_editText));
        assertEquals("ffffff01", text(hex, R.id.hexadecimal_editText));
        // 10 in base 32 is 32, which is 100000 in binary.
        type(hex, R.id.bit32_editText, "10");
        assertEquals("100000", text(hex, R.id.binary_editText));
        // Octal 17 is 15, so the hex field shows and copies f.
        type(hex, R.id.octal_editText, "17");
        assertEquals("15", text(hex, R.id.decimal_editText));
        tap(hex, R.id.hexadecimal_copy_imageView);
        assertEquals("f", App.clipboard());

        // Every 32-bit value reads back from the form each field shows it in.
        type(hex, R.id.binary_editText, "10000000000");
        // Binary 10000000000 is 2^10 = 1024; octal 10000000000 is 8^10 = 2^30 = 1073741824.
        assertEquals("1024", text(hex, R.id.decimal_editText));
        type(hex, R.id.octal_editText, "10000000000");
        assertEquals("1073741824", text(hex, R.id.decimal_editText));
        type(hex, R.id.hexadecimal_editText, "80000000");
        // Hex 80000000 sets only the sign bit and reads as -2147483648, the int minimum.
        assertEquals("-2147483648", text(hex, R.id.decimal_editText));
        // -5 is fffffffb in 32 bits; its binary, octal and hex forms each read back to -5.
        type(hex, R.id.decimal_editText, "-5");
        type(hex, R.id.binary_editText, "11111111111111111111111111111011");
        assertEquals("-5", text(hex, R.id.decimal_editText));
        type(hex, R.id.octal_editText, "37777777773");
        assertEquals("-5", text(hex, R.id.decimal_editText));
        type(hex, R.id.hexadecimal_editText, "fffffffb");
        assertEquals("-5", text(hex, R.id.decimal_editText));
        // A negative number typed in order, minus sign first.
        EditText decimal = hex.findViewById(R.id.decimal_editText);
        // setText("") and then appending - and 7 mimic key-by-key typing; the lone "-" must be
        // kept in between for -7 (fffffff9) to result.
        decimal.setText("");
        decimal.append("-");
        decimal.append("7");
        assertEquals("-7", text(hex, R.id.decimal_editText));
        assertEquals("fffffff9", text(hex, R.id.hexadecimal_editText));
    }

    @Test
    @Config(qualifiers = "ar-rEG-w360dp-h1000dp")
    public void hexConverterDecimalFieldTakesFurtherDigitsWhereLocaleDigitsDiffer() {
        ItemDetailActivity hex = App.openTool(1);
        EditText decimal = hex.findViewById(R.id.decimal_editText);
        // In an Arabic-Egypt locale, appending 3 after text set to 12 must still give 123, which
        // is 1111011 in binary (64 + 32 + 16 + 8 + 2 + 1).
        decimal.setText("12");
        decimal.append("3");
        assertEquals("123", text(hex, R.id.decimal_editText));
        assertEquals("1111011", text(hex, R.id.binary_editText));
    }

    @Test
    public void hexConverterEmptyClearsAndInvalidGivesZero() {
        ItemDetailActivity hex = App.openTool(1);
        type(hex, R.id.binary_editText, "101");
        assertEquals("5", text(hex, R.id.decimal_editText));
        // Emptying a field empties the other fields too, rather than showing 0.
        type(hex, R.id.binary_editText, "");
        assertEquals("", text(hex, R.id.decimal_editText));
        assertEquals("", text(hex, R.id.bit32_editText));
        // 102 is not binary, so every field shows 0, the typed field included.
        type(hex, R.id.binary_editText, "102");
        assertEquals("0", text(hex, R.id.binary_editText));
        assertEquals("0", text(hex, R.id.hexadecimal_editText));
    }

    @Test
    public void greatestCommonDivisorOfTwoOrThreeIntegers() {
        ItemDetailActivity gcd = App.openTool(2);
        // With one field filled the prompt keeps its placeholder; with two it shows the GCD of
        // those: gcd(18, 30) = 6, then gcd(8, 18, 30) = 2.
        type(gcd, R.id.b_editText, "18");
        assertEquals("(a, b, c) = GCD", text(gcd, R.id.prompt_label));
        type(gcd, R.id.c_editText, "30");
        assertEquals("(18, 30) = 6", text(gcd, R.id.prompt_label));
        type(gcd, R.id.a_editText, "8");
        assertEquals("(8, 18, 30) = 2", text(gcd, R.id.prompt_label));
        tap(gcd, R.id.gcd_copy_imageView);
        assertEquals("2", App.clipboard());
        // A non-number in b leaves it out: gcd(8, 30) = 2.
        type(gcd, R.id.b_editText, "x");
        assertEquals("(8, 30) = 2", text(gcd, R.id.prompt_label));
    }

    @Test
    public void leastCommonMultipleOfTwoOrThreeIntegers() {
        ItemDetailActivity lcm = App.openTool(3);
        type(lcm, R.id.a_editText, "4");
        type(lcm, R.id.b_editText, "6");
        assertEquals("[4, 6] = 12", text(lcm, R.id.prompt_label));
        // 10.9 counts as 10, its fraction dropped: lcm(4, 6, 10) = 60.
        type(lcm, R.id.c_editText, "10.9");
        assertEquals("60", text(lcm, R.id.lcm_textView));
        assertEquals("[4, 6, 10] = 60", text(lcm, R.id.prompt_label));
        tap(lcm, R.id.gcd_copy_imageView);
        assertEquals("60", App.clipboard());
        type(lcm, R.id.a_editText, "99999989");
        type(lcm, R.id.b_editText, "99999971");
        type(lcm, R.id.c_editText, "99999959");
        // The expected value has 24 digits, beyond a long's 19, so this result cannot come from
        // long arithmetic.
        assertEquals("999999190000195899986921", text(lcm, R.id.lcm_textView));
        type(lcm, R.id.c_editText, "");
        // With c empty, the LCM of the first two is shown: 9999996000000319.
        assertEquals("[99999989, 99999971] = 9999996000000319", text(lcm, R.id.prompt_label));
        type(lcm, R.id.a_editText, "");
        type(lcm, R.id.b_editText, "");
        // With every field empty the result is blank and the prompt returns to its placeholder.
        assertEquals("", text(lcm, R.id.lcm_textView));
        assertEquals("[a, b, c] = LCM", text(lcm, R.id.prompt_label));
    }

    @Test
    public void primeFactorizationListsFactors() {
        ItemDetailActivity pf = App.openTool(4);
        type(pf, R.id.m_editText, "60");
        // 60 = 2 × 2 × 3 × 5, each factor listed as often as it divides.
        assertEquals("2, 2, 3, 5", text(pf, R.id.pf_textView));
        tap(pf, R.id.gcd_copy_imageView);
        assertEquals("2, 2, 3, 5", App.clipboard());
        type(pf, R.id.m_editText, "97");
        // 97 is prime, so it lists itself; 1 has no prime factors, so the list is blank.
        assertEquals("97", text(pf, R.id.pf_textView));
        type(pf, R.id.m_editText, "1");
        assertEquals("", text(pf, R.id.pf_textView));
    }

    @Test
    public void rootingGivesThreeRootsEachCopied() {
        ItemDetailActivity root = App.openTool(5);
        type(root, R.id.x_editText, "16");
        // 16 has square root 4 and fourth root 2.
        assertEquals("4", text(root, R.id.rooting2_textView));
        assertEquals("2", text(root, R.id.rooting4_textView));
        tap(root, R.id.rooting4_copy_imageView);
        assertEquals("2", App.clipboard());
        type(root, R.id.x_editText, "-8");
        // -8 has no real square root, so it shows NaN, while its cube root keeps the sign: -2.
        assertEquals("NaN", text(root, R.id.rooting2_textView));
        assertEquals("-2", text(root, R.id.rooting3_textView));
        tap(root, R.id.rooting3_copy_imageView);
        assertEquals("-2", App.clipboard());
        type(root, R.id.x_editText, "");
        assertEquals("", text(root, R.id.rooting3_textView));
    }

    @Test
    public void exponentiationOfBaseAndExponent() {
        ItemDetailActivity exp = App.openTool(6);
        type(exp, R.id.a_editText, "3");
        // With the exponent empty nothing is shown; with 3 and 2 the rows are 3^2 = 9, 3 × 2^2 =
        // 12 and 3 × e^2, the last compared against the same double expression.
        assertEquals("", text(exp, R.id.an_textView));
        type(exp, R.id.n_editText, "2");
        assertEquals("9", text(exp, R.id.an_textView));
        assertEquals("12", text(exp, R.id.a2n_textView));
        assertEquals(String.valueOf(3 * Math.exp(2)), text(exp, R.id.aen_textView));
        tap(exp, R.id.a2n_copy_imageView);
        assertEquals("12", App.clipboard());
        // An empty base counts as 1.
        type(exp, R.id.a_editText, "");
        // With the base counted as 1, the 2^n row gives 2^2 = 4.
        assertEquals("4", text(exp, R.id.a2n_textView));
    }

    @Test
    public void logarithmInThreeBases() {
        ItemDetailActivity log = App.openTool(7);
        type(log, R.id.x_editText, "1000");
        // log2 of 1000 is compared with the same double expression; log10 of 1000 is exactly 3 and
        // shows whole.
        assertEquals(String.valueOf(Math.log(1000) / Math.log(2)), text(log, R.id.log2_textView));
        assertEquals("3", text(log, R.id.log10_textView));
        tap(log, R.id.log10_copy_imageView);
        assertEquals("3", App.clipboard());
        type(log, R.id.x_editText, "0");
        // The natural log of 0 is -Infinity.
        assertEquals("-Infinity", text(log, R.id.loge_textView));
    }

    @Test
    public void angularTransformationKeepsFieldsInStep() {
        ItemDetailActivity angle = App.openTool(8);
        type(angle, R.id.angle_editText, "30.5");
        // 30.5° is 30° 30′, the half degree becoming 30 minutes.
        assertEquals("30", text(angle, R.id.du_editText));
        assertEquals("30", text(angle, R.id.fen_editText));
        assertEquals("30°30′", text(angle, R.id.prompt_label));
        type(angle, R.id.radian_editText, "0.5");
        // The radian field counts in units of π: 0.5 gives 90°.
        assertEquals("90", text(angle, R.id.angle_editText));
        assertEquals("90°", text(angle, R.id.prompt_label));
        type(angle, R.id.miao_editText, "36");
        // 36″ is 36 / 3600 = 0.01°, so the angle becomes 90.01.
        assertEquals("90.01", text(angle, R.id.angle_editText));
        assertEquals("90°0′36″", text(angle, R.id.prompt_label));
        tap(angle, R.id.dufenmiao_copy_imageView);
        assertEquals("90°0′36″", App.clipboard());
        type(angle, R.id.angle_editText, "");
        // Emptying the angle empties the radian field and the prompt.
        assertEquals("", text(angle, R.id.radian_editText));
        assertEquals("", text(angle, R.id.prompt_label));
    }

    @Test
    public void trigonometricFunctionsOfDegrees() {
        ItemDetailActivity trig = App.openTool(9);
        type(trig, R.id.x_editText, "90");
        // sin 90° is exactly 1 and shows whole; cos 90° is the tiny nonzero double that Math.cos(π
        // / 2) gives, not 0.
        assertEquals("1", text(trig, R.id.sin_textView));
        assertEquals(String.valueOf(Math.cos(Math.PI / 2)), text(trig, R.id.cos_textView));
        tap(trig, R.id.sin_copy_imageView);
        assertEquals("1", App.clipboard());
    }

    @Test
    public void inverseTrigonometricFunctionsInDegreesMinutesSeconds() {
        ItemDetailActivity inverse = App.openTool(10);
        type(inverse, R.id.x_editText, "1");
        // asin 1 = 90°, acos 1 = 0° and atan 1 = 45°, shown in degree notation.
        assertEquals("90°", text(inverse, R.id.sin_textView));
        assertEquals("0°", text(inverse, R.id.cos_textView));
        assertEquals("45°", text(inverse, R.id.tan_textView));
        tap(inverse, R.id.tan_copy_imageView);
        assertEquals("45°", App.clipboard());
    }

    @Test
    public void hyperbolicFunctionsOfDegrees() {
        ItemDetailActivity hyperbolic = App.openTool(11);
        type(hyperbolic, R.id.x_editText, "180");
        // 180° becomes π radians before the hyperbolic functions, and the expected strings come
        // from the same Math calls.
        assertEquals(String.valueOf(Math.sinh(Math.PI)), text(hyperbolic, R.id.sin_textView));
        assertEquals(String.valueOf(Math.tanh(Math.PI)), text(hyperbolic, R.id.tan_textView));
        tap(hyperbolic, R.id.cos_copy_imageView);
        assertEquals(String.valueOf(Math.cosh(Math.PI)), App.clipboard());
    }
}
