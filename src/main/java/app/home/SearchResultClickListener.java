package app.home;

import android.view.View;

import com.dranobex.weather.entity.Region;

public class SearchResultClickListener implements e.e.a.b.a.e.b_2 {
    public final SearchCityFragment fragment;

    public SearchResultClickListener(SearchCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(e.e.a.b.a.c_2<?, ?> baseAdapter, View itemView, int position) {
        // Here a_4 holds Region items directly, with no MultipleEntity wrapper or type check.
        Region region = fragment.adapter.a_4.get(position);
        // 选择这个地区
        fragment.viewModel.selectRegion(region);
    }
}
