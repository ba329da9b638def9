// Stand-in for the mapper of the maker's com.common.commonutils module (not served). That module
// has no data-binding layouts that the app inflates, so it binds nothing.
package com.common.commonutils;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
