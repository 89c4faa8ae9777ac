/*
 * Kinds of accessory icon that ListCellHolder.setAccessoryType draws; none clears the icon.
 */
package com.welbetor.mathcalculator.shared;

public enum ListCellAccessoryType {
    indicator,
    checkmark,
    copy,
    none
}
