/*
 * Shows one day's weather detail followed by a news feed in a single RecyclerView. onCreate reads
 * the day_temp and hour_temp arguments. onViewCreated fetches the activity-scoped NewsViewModel,
 * fills the adapter with the day rows and an optional 24-hour row, then starts the first news
 * load. Each emission of newsList is appended below those rows, a load-more gesture calls loadNews
 * again, and each settled repository state ends the load-more animation. Tapping a news row opens
 * WebViewActivity with the item's source as title and its url.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.weather.R;
import com.dranobex.weather.activities.WebViewActivity;
import com.dranobex.weather.entity.DaysTemp;
import com.dranobex.weather.entity.Forecast24Hours;
import com.dranobex.weather.entity.HoursTem;
import com.dranobex.weather.entity.MultipleEntity;
import com.dranobex.weather.entity.News;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import ads.state.AdStateStore;
import app.util.AppUtils;
import app.weather.adapter.WeatherAdapter;
import app.weather.region.NewsViewModel;

import java.util.ArrayList;
import java.util.List;

public class DayWeatherFragment extends Fragment {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public WeatherAdapter adapter;
    public NewsViewModel viewModel;
    public DaysTemp dayTemp;
    public ArrayList<HoursTem> hourTemps;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null. A null hourTemps just drops the 24-hour item below.
        if (getArguments() != null) {
            dayTemp = getArguments().getParcelable("day_temp");
            hourTemps = getArguments().getParcelableArrayList("hour_temp");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day_weather_detail, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 从activity的ViewModelStore中取出或创建ViewModel
        ComponentActivity activity = requireActivity();
        // getCanonicalName() returns null only for local and anonymous classes, which
        // ViewModelProvider cannot use as a key.
        String canonicalName = NewsViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<NewsViewModel> modelClass = NewsViewModel.class;
        // NewInstanceFactory builds the model through its no-argument constructor when the
        // activity's store does not hold one yet.
        ViewModel model = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(modelClass);
        // An entry that is already a NewsViewModel is reused, so fragments of the same activity
        // share one.
        viewModel = (NewsViewModel) model;
        refreshLayout = view.findViewById(R.id.smart_refresh);
        // Pull-to-refresh is turned off; only load-more stays active.
        refreshLayout.setEnableRefresh(false);
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WeatherAdapter();
        recyclerView.setAdapter(adapter);
        OnItemClickListener itemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View itemView, int position) {
                MultipleEntity entity = (MultipleEntity) adapter.getData().get(position);
                // Only item types 12 and 13 hold News data; taps on weather rows do nothing.
                if (entity.getItemType() == 13 || entity.getItemType() == 12) {
                    News data = (News) entity.getData();
                    Context context = getContext();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", data.getSource());
                    bundle.putString("url", data.getUrl());
                    AppUtils.startActivity(context, WebViewActivity.class, bundle, -1);
                }
            }
        };
        adapter.setOnItemClickListener(itemClickListener);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                viewModel.loadNews();
            }
        });
        ArrayList<MultipleEntity> entities = new ArrayList<>();
        // The same DaysTemp is wrapped twice, with types 4 and 5, so the adapter renders two
        // different rows from one object.
        MultipleEntity temp1 = new MultipleEntity(dayTemp, 4);
        MultipleEntity temp2 = new MultipleEntity(dayTemp, 5);
        entities.add(temp1);
        entities.add(temp2);
        if (hourTemps != null) {
            // Sunrise and sunset come from dayTemp, so this row needs day_temp whenever hour_temp
            // is present.
            Forecast24Hours forecast = new Forecast24Hours(hourTemps, dayTemp.getSunrise(), dayTemp.getSunset());
            MultipleEntity temp3 = new MultipleEntity(forecast, 2);
            entities.add(temp3);
        }
        // setList replaces the adapter data before loadNews starts, so the weather rows come first
        // and news added by the observer lands after them.
        adapter.setList(entities);
        viewModel.loadNews();
        // Bound to the view lifecycle, so the observer stops when the view is destroyed even while
        // the fragment lives on.
        viewModel.newsList.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                List<MultipleEntity> newsEntities = (List<MultipleEntity>) value;
                // addData appends, so each emission extends the feed instead of replacing it.
                adapter.addData(newsEntities);
            }
        });
        viewModel.repository.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                AdStateStore adStore = (AdStateStore) value;
                // Null values and values with a pending request are skipped.
                if (adStore != null && !adStore.hasPendingRequest()) {
                    // A state of 3 in slot 1 ends load-more as failed; any other state ends it as
                    // successful.
                    boolean failed = adStore.states.get(1).state == 3;
                    refreshLayout.finishLoadMore(!failed);
                }
            }
        });
    }
}
