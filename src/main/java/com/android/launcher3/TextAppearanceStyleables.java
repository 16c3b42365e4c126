/*
 * Lists, in order, the attribute ids whose values are read from a styled TypedArray by index. It
 * mixes platform attributes with AppCompat ones.
 */
package com.android.launcher3;

/**
 * The attributes that TextAppearance reads, at the indexes it reads them.
 */
public final class TextAppearanceStyleables {
    private TextAppearanceStyleables() {}

    /**
     * Entry i of this array is read at index i of the TypedArray. Inserting or reordering entries
     * therefore shifts what every later index returns, for example shadowColor at 6.
     */
    public static final int[] TEXT_APPEARANCE = {
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.textColorHint,
            android.R.attr.textColorLink,
            android.R.attr.shadowColor,
            android.R.attr.shadowDx,
            android.R.attr.shadowDy,
            android.R.attr.shadowRadius,
            android.R.attr.fontFamily,
            android.R.attr.textFontWeight,
            androidx.appcompat.R.attr.fontFamily,
            androidx.appcompat.R.attr.fontVariationSettings,
            androidx.appcompat.R.attr.textAllCaps,
    };

    /**
     * A separate one-entry array, so letterSpacing is read at index 0 of its own TypedArray.
     */
    public static final int[] TEXT_PAINT = {android.R.attr.letterSpacing};
}
