/*
 * Tab click handler that moves the detail activity's pager to the tab's stored position, reaching
 * the activity through the navigator adapter that created it.
 */
package app.ui.views;

import android.view.View;

public class TabClickListener implements View.OnClickListener {
    public final WeatherDetailPagerBase holder;
    public final int position;


    public TabClickListener(WeatherDetailPagerBase holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.activity.viewPager.setCurrentItem(position);
    }
}
