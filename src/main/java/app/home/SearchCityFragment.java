package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.weather.R;

import app.weather.adapter.SearchCityAdapter;
import app.weather.region.HomeViewModel;

public class SearchCityFragment extends Fragment implements View.OnClickListener {
    public EditText searchInput;
    public SearchCityAdapter adapter;
    public RecyclerView recyclerView;
    public HomeViewModel viewModel;
    /**
     * 搜索文本框输入事件的延时处理
     */
    public Handler searchHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // obj is never null here, because the watcher only posts non-empty text.
                    String search = msg.obj.toString();
                    viewModel.search(search);
                    break;
            }
        }
    };

    @Override
    public void K(Bundle savedInstanceState) {
        super.K(savedInstanceState);
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_city, container, false);

        return view;
    }

    @Override
    public void c0(View view, Bundle savedInstanceState) {
        // 从activity的ViewModelStore中取出或创建ViewModel
        ComponentActivity activity = c();
        d.o.q factory = new d.o.s();
        d.o.t store = activity.k();
        // Same lookup as HotCityFragment, so both fragments share one HomeViewModel from the
        // activity store.
        String canonicalName = HomeViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<HomeViewModel> modelClass = HomeViewModel.class;
        String key = e.a.a.a.a.s("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        d.o.p model = store.a.get(key);
        if (!modelClass.isInstance(model)) {
            model = factory instanceof d.o.r ? ((d.o.r) factory).b(key, HomeViewModel.class) : factory.a(HomeViewModel.class);
            d.o.p previous = store.a.put(key, model);
            if (previous != null) {
                previous.a();
            }
        }
        viewModel = (HomeViewModel) model;
        searchInput = view.findViewById(R.id.edit);
        // Focus and keyboard wait 500 ms after the view is created.
        searchInput.postDelayed(new FocusSearchRunnable(this), 500);
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(i()));
        adapter = new SearchCityAdapter();
        recyclerView.setAdapter(adapter);
        d.r.b.l_2 itemDecoration = new d.r.b.l_2(i(), RecyclerView.VERTICAL);
        itemDecoration.i(e.e.a.a.d(R.drawable.rv_divider));
        recyclerView.addItemDecoration(itemDecoration);
        // Same view as searchInput, found again by R.id.edit.
        EditText editText = view.findViewById(R.id.edit);
        editText.setOnEditorActionListener(new SearchEditorActionListener(this));
        editText.addTextChangedListener(new SearchTextWatcher(this));
        view.findViewById(R.id.btn_cancel_search).setOnClickListener(this);
        adapter.f = new SearchResultClickListener(this);
        // toastMessage and searchResults are observed with z(), while HotCityFragment passes this.
        viewModel.toastMessage.e(z(), new ToastObserver(this));
        viewModel.searchResults.e(z(), new HomeListObserver(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel_search:
                // 收起输入法
                Activity activity = c();
                InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // 1 is set here; HotCityFragment sets 2 to open search.
                viewModel.regionCount.h(1);
                break;
        }
    }

}
