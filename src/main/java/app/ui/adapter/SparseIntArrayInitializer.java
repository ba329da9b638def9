/*
 * Shared Kotlin Function0 that returns a new empty SparseIntArray on each invoke; MultiTypeAdapter
 * uses it for its lazy layout map.
 */
package app.ui.adapter;

import android.util.SparseIntArray;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SparseIntArrayInitializer extends Lambda<SparseIntArray> implements Function0<SparseIntArray> {

    public static final SparseIntArrayInitializer INSTANCE = new SparseIntArrayInitializer();

    public SparseIntArrayInitializer() {
        super(0);
    }

    @Override
    public SparseIntArray invoke() {
        return new SparseIntArray();
    }
}
