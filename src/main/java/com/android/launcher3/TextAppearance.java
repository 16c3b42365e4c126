/*
 * Reads a text appearance style into size, color, style, font and shadow values and applies them
 * to a TextPaint. ensureTypeface builds a fallback typeface from a family name or generic family
 * code. fetchFont then loads the font resource through FontLoader and reports the result to a
 * callback. fontResolved is set afterwards so that later calls answer at once.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

public class TextAppearance {
  public final int fontId;
  public final String fontFamilyName;
  public final int textStyle;
  public final int fontFamily;
  public final ColorStateList textColor;
  public final ColorStateList shadowColor;
  public final float shadowDy;
  public final float shadowRadius;
  public final float shadowDx;
  public final boolean hasLetterSpacing;
  public final float letterSpacing;

  public float textSize;

  public Typeface typeface;
  /**
   * Set after a load succeeds or fails, or when there is no font resource; from then on fetchFont
   * reports the current typeface without loading again.
   */
  public boolean fontResolved = false;

  public TextAppearance(Context context, int id) {
    TypedArray a = context.obtainStyledAttributes(id, TextAppearanceStyleables.TEXT_APPEARANCE);
    textSize = a.getDimension(0, 0);
    textColor = AttributeReader.readColorStateList(context, a, 3);
    AttributeReader.readColorStateList(context, a, 4);
    AttributeReader.readColorStateList(context, a, 5);
    textStyle = a.getInt(2, Typeface.NORMAL);
    // Defaults to 1, which ensureTypeface maps to sans serif.
    fontFamily = a.getInt(1, 1);
    // The font is read from attribute 12 when present, otherwise from attribute 10.
    fontId = a.getResourceId(a.hasValue(12) ? 12 : 10, 0);
    fontFamilyName = a.getString(a.hasValue(12) ? 12 : 10);
    a.getBoolean(14, false);
    shadowColor = AttributeReader.readColorStateList(context, a, 6);
    shadowDx = a.getFloat(7, 0);
    shadowDy = a.getFloat(8, 0);
    shadowRadius = a.getFloat(9, 0);
    a.recycle();
    a = context.obtainStyledAttributes(id, TextAppearanceStyleables.TEXT_PAINT);
    hasLetterSpacing = a.hasValue(0);
    letterSpacing = a.getFloat(0, 0);
    a.recycle();
  }

  public void fetchFont(Context context, TypefaceResultCallback callback) {
    ensureTypeface();

    // A zero id means no font resource was given, so the fallback typeface is final.
    if (fontId == 0) {
      fontResolved = true;
    }

    if (fontResolved) {
      callback.onTypefaceResolved(typeface, true);
      return;
    }

    try {
      FontRequestCallback resolveCallback = new FontRequestCallback() {

        @Override
        public void onFontLoaded(Typeface typeface) {
          // Applies textStyle to the loaded font so that bold or italic from the style is kept.
          TextAppearance.this.typeface = Typeface.create(typeface, textStyle);
          fontResolved = true;
          callback.onTypefaceResolved(TextAppearance.this.typeface, false);
        }

        @Override
        public void onFailed(int reason) {
          fontResolved = true;
          callback.onTypefaceFailed(reason);
        }
      };

      FontLoader.load(context, fontId, resolveCallback, null);
    } catch (Resources.NotFoundException ignored) {
      fontResolved = true;
      callback.onTypefaceFailed(1);
    } catch (Exception e) {
      Log.d("TextAppearance", "Error loading font " + fontFamilyName, e);
      fontResolved = true;
      callback.onTypefaceFailed(-3);
    }
  }

  public void applyToPaint(Context context, TextPaint paint, TypefaceResultCallback callback) {
    // The fallback typeface is applied before fetchFont so the paint has a usable font even if
    // loading fails; PaintApplier receives the fetched result.
    ensureTypeface();
    applyFontToPaint(paint, this.typeface);

    fetchFont(context,
        new PaintApplier(this, paint, callback));
    paint.setColor(textColor != null
            ? textColor.getColorForState(paint.drawableState, textColor.getDefaultColor())
            : Color.BLACK);
    paint.setShadowLayer(shadowRadius, shadowDx, shadowDy,
        shadowColor != null
            ? shadowColor.getColorForState(paint.drawableState, shadowColor.getDefaultColor())
            : 0);
  }

  public void applyFontToPaint(TextPaint textPaint, Typeface typeface) {
    textPaint.setTypeface(typeface);

    // Style bits the typeface lacks are faked. For example, a bold italic style (3) on a regular
    // typeface (0) gives styleDiff 3, so fake bold is turned on and the skew is -0.25.
    final int styleDiff = textStyle & ~typeface.getStyle();
    textPaint.setFakeBoldText((styleDiff & Typeface.BOLD) != 0);
    textPaint.setTextSkewX((styleDiff & Typeface.ITALIC) != 0 ? -0.25f : 0);

    textPaint.setTextSize(textSize);

    if (hasLetterSpacing) {
      textPaint.setLetterSpacing(letterSpacing);
    }
  }

  public final void ensureTypeface() {
    // A family name takes priority; the generic fontFamily code is used only when the name yields
    // no typeface.
    if (typeface == null && fontFamilyName != null) {
      typeface = Typeface.create(fontFamilyName, textStyle);
    }

    if (typeface == null) {
      switch (fontFamily) {
        case 1:
          typeface = Typeface.SANS_SERIF;
          break;
        case 2:
          typeface = Typeface.SERIF;
          break;
        case 3:
          typeface = Typeface.MONOSPACE;
          break;
        default:
          typeface = Typeface.DEFAULT;
          break;
      }
      // Example: fontFamily 3 with a bold textStyle gives a bold monospace typeface.
      typeface = Typeface.create(typeface, textStyle);
    }
  }
}
