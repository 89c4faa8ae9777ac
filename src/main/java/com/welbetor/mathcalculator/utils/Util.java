package com.welbetor.mathcalculator.utils;

import java.math.BigDecimal;

/**
 * Number formatting shared by the calculator and the tool screens.
 */
public class Util {

    /**
     * True for a whole value that a long holds, since the callers cast to long right after.
     */
    public static boolean isIntegerForDouble(double value) {
        return value == Math.rint(value) && value >= Long.MIN_VALUE && value < Long.MAX_VALUE;
    }

    /**
     * The calculator's typed entry without leading zeros and without trailing zeros of a fraction
     * ("05" gives "5", "0.50" gives "0.5"), the value kept exactly. Text that is not a number is
     * returned as it is.
     */
    public static String numberStringForString(String text) {
        try {
            return new BigDecimal(text).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return text;
        }
    }

    /**
     * A result for display: a whole value that a long holds without ".0" (3, not 3.0), any other
     * value as Java writes the double.
     */
    public static String numberStringForDouble(double value) {
        if (isIntegerForDouble(value)) {
            return Long.toString((long) value);
        }
        return Double.toString(value);
    }
}
