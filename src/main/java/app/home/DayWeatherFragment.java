package app.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.weather.R;
import com.dranobex.weather.activities.WebViewActivity;
import com.dranobex.weather.entity.DaysTemp;
import com.dranobex.weather.entity.Forecast24Hours;
import com.dranobex.weather.entity.HoursTem;
import com.dranobex.weather.entity.MultipleEntity;
import com.dranobex.weather.entity.News;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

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
    public void K(Bundle savedInstanceState) {
        super.K(savedInstanceState);
        // Without e_4 both fields stay null. A null hourTemps just drops the 24-hour item below.
        if (e_4 != null) {
            dayTemp = e_4.getParcelable("day_temp");
            hourTemps = e_4.getParcelableArrayList("hour_temp");
        }
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day_weather_detail, container, false);
        return view;
    }

    @Override
    public void c0(View view, Bundle savedInstanceState) {
        // 从activity的ViewModelStore中取出或创建ViewModel
        ComponentActivity activity = c();
        d.o.q factory = new d.o.s();
        d.o.t store = activity.k();
        // Local and anonymous classes have no canonical name, and the store key is built from it.
        String canonicalName = NewsViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<NewsViewModel> modelClass = NewsViewModel.class;
        String key = e.a.a.a.a.s("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        d.o.p model = store.a.get(key);
        // An entry that is already a NewsViewModel is reused, so fragments of the same activity
        // share one. Anything else in that slot is replaced and its a() is called.
        if (!modelClass.isInstance(model)) {
            model = factory instanceof d.o.r ? ((d.o.r) factory).b(key, NewsViewModel.class) : factory.a(NewsViewModel.class);
            d.o.p previous = store.a.put(key, model);
            if (previous != null) {
                previous.a();
            }
        }
        viewModel = (NewsViewModel) model;
        refreshLayout = view.findViewById(R.id.smart_refresh);
        refreshLayout.B = false;
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(i()));
        adapter = new WeatherAdapter();
        recyclerView.setAdapter(adapter);
        adapter.f = new e.e.a.b.a.e.b_2() {
            @Override
            public void c(e.e.a.b.a.c_2<?, ?> baseAdapter, View itemView, int position) {
                MultipleEntity entity = adapter.a_4.get(position);
                // Only item types 12 and 13 hold News; taps on other items are ignored.
                if (entity.getItemType() == 13 || entity.getItemType() == 12) {
                    News data = (News) entity.getData();
                    Context context = i();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", data.getSource());
                    bundle.putString("url", data.getUrl());
                    e.e.a.a.l(context, WebViewActivity.class, bundle, -1);
                }
            }
        };
        refreshLayout.y(new e.k.a.b.d.d.e_2() {
            @Override
            public void a(e.k.a.b.d.a.f_2 layout) {
                viewModel.loadNews();
            }
        });
        // Types 4 and 5 both wrap the same dayTemp. The 24-hour item, type 2, follows only when
        // hour data exists. News arrives later through the newsList observer.
        ArrayList<MultipleEntity> entities = new ArrayList<>();
        MultipleEntity temp1 = new MultipleEntity(dayTemp, 4);
        MultipleEntity temp2 = new MultipleEntity(dayTemp, 5);
        entities.add(temp1);
        entities.add(temp2);
        if (hourTemps != null) {
            Forecast24Hours forecast = new Forecast24Hours(hourTemps, dayTemp.getSunrise(), dayTemp.getSunset());
            MultipleEntity temp3 = new MultipleEntity(forecast, 2);
            entities.add(temp3);
        }
        adapter.s(entities);
        // News loads on every view creation as well as from the refresh callback above.
        viewModel.loadNews();
        viewModel.newsList.e(z(), new d.o.m_2() {
            @Override
            public void a(Object value) {
                List<MultipleEntity> newsEntities = (List<MultipleEntity>) value;
                adapter.e(newsEntities);
            }
        });
        viewModel.loadState.e(z(), new d.o.m_2() {
            @Override
            public void a(Object value) {
                e.f.b.a appStateStore = (e.f.b.a) value;
                // Null values and values whose b() is true are skipped.
                if (appStateStore != null && !appStateStore.b()) {
                    boolean result = appStateStore.a.get(1).a == 3;
                    refreshLayout.l(!result);
                }
            }
        });
    }
}
