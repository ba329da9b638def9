package app.home;

import android.view.View;

import com.dranobex.weather.entity.Region;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class SearchResultClickListener implements OnItemClickListener {
    public final SearchCityFragment fragment;

    public SearchResultClickListener(SearchCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View itemView, int position) {
        // Here the data holds Region items directly, with no MultipleEntity wrapper or type check.
        Region region = (Region) fragment.adapter.getData().get(position);
        // 选择这个地区
        fragment.viewModel.selectRegion(region);
    }
}
