/*
 * Runs the city search page. It shares the activity-scoped HomeViewModel with HotCityFragment and
 * focuses the input and opens the keyboard half a second after the view is created. It searches in
 * two ways: SearchTextWatcher queues message 1 on searchHandler 500 ms after the last edit, and
 * SearchEditorActionListener searches at once on the keyboard's search action. Results, toast
 * messages and the empty state come back through LiveData observers. A tapped result is selected
 * through SearchResultClickListener, and the cancel button hides the keyboard and posts 1 to
 * shownPage.
 */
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.weather.R;

import app.util.AppUtils;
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

            // Other message codes are ignored.
            switch (msg.what) {
                case 1:
                    String search = msg.obj.toString();
                    viewModel.search(search);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_city, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 从activity的ViewModelStore中取出或创建ViewModel
        ComponentActivity activity = requireActivity();
        String canonicalName = HomeViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<HomeViewModel> modelClass = HomeViewModel.class;
        ViewModel model = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(modelClass);
        viewModel = (HomeViewModel) model;
        searchInput = view.findViewById(R.id.edit);
        // Delayed by 500 ms; FocusSearchRunnable then requests focus and toggles the keyboard.
        searchInput.postDelayed(new FocusSearchRunnable(this), 500);
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchCityAdapter();
        recyclerView.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
        itemDecoration.setDrawable(AppUtils.getDrawable(R.drawable.rv_divider));
        recyclerView.addItemDecoration(itemDecoration);
        // This is the same R.id.edit view as searchInput.
        EditText editText = view.findViewById(R.id.edit);
        editText.setOnEditorActionListener(new SearchEditorActionListener(this));
        // Each edit goes through the debounce in SearchTextWatcher instead of searching directly.
        editText.addTextChangedListener(new SearchTextWatcher(this));
        view.findViewById(R.id.btn_cancel_search).setOnClickListener(this);
        adapter.setOnItemClickListener(new SearchResultClickListener(this));
        // messageLiveData and searchResults are observed with getViewLifecycleOwner(), while HotCityFragment passes this.
        viewModel.messageLiveData.observe(getViewLifecycleOwner(), new ToastObserver(this));
        viewModel.searchResults.observe(getViewLifecycleOwner(), new HomeListObserver(this));
        // A search without a match shows the empty state in place of the results.
        viewModel.emptyState.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean empty) {
                // A false value does not remove an empty view set by an earlier empty search.
                if (empty) {
                    adapter.setEmptyView(R.layout.layout_search_empty);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel_search:
                // 收起输入法
                Activity activity = requireActivity();
                InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The window token comes from the activity's currently focused view.
                manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // HotCityFragment posts 2 to open this page.
                viewModel.shownPage.postValue(1);
                break;
        }
    }

}
