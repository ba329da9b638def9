/*
 * Shows each search result Region as one line of city, leader and province names joined by '⋅'.
 */
package app.weather.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranobex.weather.R;
import com.dranobex.weather.entity.Region;

public class SearchCityAdapter extends BaseQuickAdapter {
    public SearchCityAdapter() {
        super(R.layout.item_search_city, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        Region region = (Region) item;
        StringBuilder builder = new StringBuilder();
        String cityName = region.getCity();
        String leaderName = region.getLeaderZh();
        String provinceName = region.getProvince();
        builder.append(region.getCity());
        // Only neighbouring names are compared. City A, leader A, province P gives 'A⋅P', and city
        // A, leader B, province B gives 'A⋅B'.
        if (!leaderName.equals(cityName)) builder.append("⋅").append(leaderName);
        if (!provinceName.equals(leaderName)) builder.append("⋅").append(provinceName);

        helper.setText(R.id.text, builder.toString());
    }
}
