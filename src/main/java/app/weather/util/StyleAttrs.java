/*
 * Attribute array for reading weatherEffect from a styled TypedArray, at index 0.
 */
package app.weather.util;

import com.dranobex.weather.R;

public final class StyleAttrs
{
    public static final int[] ATTRS = {
            R.attr.weatherEffect
    };
}
