/*
 * Checks three Util helpers against fixed cases: which doubles count as integers, how a typed
 * number string is trimmed of zeros, and how a double result becomes display text.
 */
package com.welbetor.mathcalculator.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilTest {

    @Test
    public void integerForDoubleOnlyWhereALongHoldsIt() {
        assertTrue(Util.isIntegerForDouble(-5.0));
        // 99999 squared is 9999800001, past the int range but held exactly by both a double and a
        // long.
        assertTrue(Util.isIntegerForDouble(99999.0 * 99999.0));
        assertTrue(Util.isIntegerForDouble(Long.MIN_VALUE));
        assertFalse(Util.isIntegerForDouble(2.5));
        // 2^63 is one past Long.MAX_VALUE, so a whole double still fails when no long can hold it.
        assertFalse(Util.isIntegerForDouble(Math.pow(2, 63)));
        assertFalse(Util.isIntegerForDouble(Double.NaN));
        assertFalse(Util.isIntegerForDouble(Double.POSITIVE_INFINITY));
    }

    @Test
    public void typedEntryLosesLeadingAndTrailingFractionZerosOnly() {
        assertEquals("5", Util.numberStringForString("05"));
        assertEquals("0", Util.numberStringForString("00"));
        assertEquals("-7", Util.numberStringForString("-07"));
        assertEquals("100", Util.numberStringForString("100"));
        assertEquals("0.5", Util.numberStringForString("0.50"));
        // The digits come back unchanged, which a round trip through double would not give, since
        // that rounds to 0.1.
        assertEquals("0.1000000000000000000001", Util.numberStringForString("0.1000000000000000000001"));
        assertEquals("Infinity3", Util.numberStringForString("Infinity3"));
    }

    @Test
    public void resultShowsWholeValuesWithoutFraction() {
        assertEquals("3", Util.numberStringForDouble(3.0));
        assertEquals("10000000000", Util.numberStringForDouble(1e10));
        assertEquals("0.5", Util.numberStringForDouble(0.5));
        assertEquals("6.123233995736766E-17", Util.numberStringForDouble(6.123233995736766E-17));
        // 1e20 is whole but beyond the long range, so it keeps the exponent form instead of all
        // its digits.
        assertEquals("1.0E20", Util.numberStringForDouble(1e20));
        // 2^63 is past the long range, so it is not shown as Long.MAX_VALUE.
        assertEquals("9.223372036854776E18", Util.numberStringForDouble(Math.pow(2, 63)));
        assertEquals("NaN", Util.numberStringForDouble(Double.NaN));
        assertEquals("-Infinity", Util.numberStringForDouble(Double.NEGATIVE_INFINITY));
    }
}
