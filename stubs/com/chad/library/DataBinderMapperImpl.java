// Stand-in for the mapper that data binding generates for BaseRecyclerViewAdapterHelper (it is
// not in the AAR). That library has no data-binding layouts that the app inflates, so it binds
// nothing.
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
