package com.common.ui.text;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.text.suffix.SuffixTextWatcher;

/**
 * A TextView that appends {@link #suffix} to each non-empty text it shows, drawn at
 * {@link #suffixSize} pixels (for example the "°C" after a temperature). Nothing is appended while
 * either is unset.
 */
public class TextViewWithSuffix extends AppCompatTextView {

    public String suffix;

    public Integer suffixSize;

    public TextViewWithSuffix(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new SuffixTextWatcher(this));
    }

    /** Draws the suffix at the given size in pixels and in the given colour. */
    public static class SuffixSpan extends AbsoluteSizeSpan {

        public final int color;

        public SuffixSpan(int size, int color) {
            super(size);
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            super.updateDrawState(paint);
            paint.setColor(color);
        }
    }
}
