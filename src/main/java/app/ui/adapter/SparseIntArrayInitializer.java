package app.ui.adapter;

import android.util.SparseIntArray;

import g.i.a.a;
import g.i.b.b_2;

public final class SparseIntArrayInitializer extends b_2 implements a<SparseIntArray> {

    public static final SparseIntArrayInitializer INSTANCE = new SparseIntArrayInitializer();

    public SparseIntArrayInitializer() {
        super(0);
    }

    @Override
    public SparseIntArray a() {
        // This is the factory for the adapter's view-type-to-layout map. Each call returns a new,
        // empty map.
        return new SparseIntArray();
    }
}
