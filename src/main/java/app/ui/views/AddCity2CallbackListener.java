/*
 * Observes a page number and switches AddCity2Activity between its hot-city fragment and the
 * search fragment inside R.id.container. The search fragment is kept in activity.cityListFragment,
 * so it is added only once and shown afterwards. Values other than 1 and 2 do nothing.
 */
package app.ui.views;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.dranobex.weather.R;
import com.dranobex.weather.activities.AddCity2Activity;

import app.home.SearchCityFragment;

/**
 * 2 opens the search page over the hot cities (created on first use), 1 brings the hot cities back.
 */
public class AddCity2CallbackListener implements Observer<Integer> {
    public final AddCity2Activity activity;

    public AddCity2CallbackListener(AddCity2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer page) {
        // The comparison unboxes page, so a null value throws NullPointerException.
        if (page == 2) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            if (activity.cityListFragment == null) {
                activity.cityListFragment = new SearchCityFragment();
                transaction.add(R.id.container, activity.cityListFragment, "search");
            } else {
                transaction.show(activity.cityListFragment);
            }
            // Hiding the hot-city fragment in the same transaction swaps the two fragments in a
            // single commit.
            transaction.hide(activity.hotCityFragment);
            transaction.commit();
        } else if (page == 1) {
            activity.showHotCityFragment();
        }
    }
}
