package app.ui.views;

import com.dranobex.weather.activities.AddCityActivity;

/**
 * AddCityActivity's chosen city: as in AddCity2Activity, it becomes the region of the main screen,
 * and the screen returns with RESULT_OK.
 */
public class HotCityObserver extends AddCity2Observer {

    public HotCityObserver(AddCityActivity activity) {
        super(activity);
    }
}
