/*
 * Binds the list of the user's saved cities, where each city row shows a name, a cached
 * temperature and weather icon, and a marker for the local region. Rows switch between normal and
 * edit layouts through the public editMode flag. Weather arrives separately through
 * setWeatherData, which fills the weatherById map that the temperature and icon lookups read, then
 * redraws every row. Placeholder and footer rows get no binding. Each bind also attaches a touch
 * listener built from this adapter and the holder to the drag handle.
 */
package app.weather.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.dranobex.weather.R;
import com.dranobex.weather.entity.MultipleEntity;
import com.dranobex.weather.entity.Region;
import com.dranobex.weather.entity.SelectedRegion;
import com.dranobex.weather.entity.SelectedWeather;

import app.ui.adapter.MultiTypeAdapter;
import app.util.AppUtils;
import app.ui.util.ViewUtils;
import app.weather.ui.touch.ItemTouchAdapter;
import app.widget.drag.OnStartDragListener;

import java.util.HashMap;
import java.util.List;

public class SelectedCityAdapter extends MultiTypeAdapter implements ItemTouchAdapter {

    public boolean editMode = false;
    public OnStartDragListener listener;
    /**
     * Keyed by region tianqi id and rebuilt wholesale by setWeatherData, so a city missing from
     * the last update falls back to "--" and the default icon.
     */
    public HashMap<Integer, SelectedWeather> weatherById = new HashMap<>();

    /**
     * Type 6 is a city row, 7 a placeholder and 8 a footer. The child click ids let the host's
     * child-click handler react to the delete controls, the swipe layout and row taps.
     */
    public SelectedCityAdapter(OnStartDragListener listener) {
        addItemType2(6, R.layout.item_selected_city);
        addItemType2(7, R.layout.item_selected_null_local);
        addItemType2(8, R.layout.empty_of_selected_region_footer);
        addChildClickViewIds(R.id.btnDelete);
        addChildClickViewIds(R.id.iv_delete);
        addChildClickViewIds(R.id.swipe_menu_layout);
        addChildClickViewIds(R.id.select_item_content);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        MultipleEntity multipleEntity = (MultipleEntity) o;
        int type = multipleEntity.getItemType();
        // the null-local placeholder (7) and the footer (8) have nothing to bind
        if (type != 7 && type != 8) {
            SelectedRegion selectedRegion = (SelectedRegion) multipleEntity.getData();
            Region data = selectedRegion.getRegion().getTarget();
            holder.setText(R.id.tv_name, getDisplayName(data));
            holder.setText(R.id.tv_temperature, getTemperatureText(data));
            holder.setImageResource(R.id.iv_weather, getWeatherIconRes(data));
            holder.setGone(R.id.group_local, !isLocalRegion(data));
            // The primary city gets white text on the selected colour only outside edit mode; in
            // edit mode every row looks the same.
            holder.setTextColorRes(R.id.tv_name, selectedRegion.isPrimary() && !editMode ? R.color.white : R.color.def_txt_color);
            holder.setTextColor(R.id.tv_temperature, selectedRegion.isPrimary() && !editMode ? AppUtils.getColor(R.color.white) : Color.parseColor("#666666"));
            holder.getView(R.id.group_default).setVisibility(editMode ? View.GONE : View.VISIBLE);
            holder.getView(R.id.group_edit_state).setVisibility(editMode ? View.VISIBLE : View.GONE);
            holder.getView(R.id.iv_delete).setVisibility(editMode ? View.VISIBLE : View.GONE);
            holder.getView(R.id.select_item_content).setBackgroundResource(selectedRegion.isPrimary() && !editMode ? R.color.selected_city_color : R.color.white);

            ((SwipeMenuLayout) holder.itemView).setSwipeEnable(!editMode);

            // A new listener is created on every bind, so it is handed the holder currently being
            // bound.
            holder.getView(R.id.iv_drap_handle).setOnTouchListener(new HolderTouchListener(this, holder));
        }
    }

    /**
     * Picks the most specific non-empty label. A local region with no name yet gets the locate-now
     * prompt; otherwise the order is street, then district, then city. For example, an empty
     * street with district "North" returns "North".
     */
    public String getDisplayName(Region region) {
        if (region.isLocal() && TextUtils.isEmpty(region.getName())) {
            return "立即定位";
        } else if (!TextUtils.isEmpty(region.getStreet())) {
            return region.getStreet();
        }
        if (!TextUtils.isEmpty(region.getDistrict())) {
            return region.getDistrict();
        }
        return region.getCity();
    }

    public String getTemperatureText(Region region) {
        // The containsKey check and the null check together cover both a missing id and a key
        // mapped to null, and either case yields the "--" placeholder.
        if (weatherById.containsKey(region.getTianqiId())) {
            SelectedWeather weather = weatherById.get(region.getTianqiId());
            if (null != weather) {
                return weather.displayTemp();
            }
        }

        return "--";
    }

    public int getWeatherIconRes(Region region) {
        if (weatherById.containsKey(region.getTianqiId())) {
            SelectedWeather w = weatherById.get(region.getTianqiId());
            if (null != w) {
                return ViewUtils.getWeatherIconRes(w.getWeather_img(), w.getWeather());
            }
        }

        return R.drawable.icon_duoy1;
    }

    public String getShortName(Region region) {
        if (!TextUtils.isEmpty(region.getDistrict())) {
            return region.getDistrict();
        }

        if (!TextUtils.isEmpty(region.getDistrict())) {
            return region.getDistrict();
        }

        return region.getCity();
    }

    public boolean isLocalRegion(Region region) {
        if (region.isLocal()) {
            return true;
        }

        return false;
    }


    /**
     * Clears the map before refilling it. Local entries are skipped, so they never reach the map,
     * and on duplicate ids the later entry wins. A null or empty list leaves the map empty, so
     * every row shows "--".
     */
    public void setWeatherData(List<SelectedWeather> weathers) {
        this.weatherById.clear();
        if (null != weathers && weathers.size() > 0) {
            for (SelectedWeather mWeather : weathers) {
                if (!mWeather.isIs_local()) {
                    this.weatherById.put(mWeather.getTianqiid(), mWeather);
                }
            }
        }

        notifyDataSetChanged();
    }
}
