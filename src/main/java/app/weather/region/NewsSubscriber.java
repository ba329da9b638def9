/*
 * Turns a news response into list entries for WeatherViewModel and reports the outcome to the ad
 * state held in its repository. The page number comes from code and an optional extra entry from
 * value, both given to the ResultHolder constructor. A successful, non-empty response replaces
 * listItems with the new entries. Every response then ends in a setResult(2, ...) call on the
 * AdStateStore and a repost of that store.
 */
package app.weather.region;

import ads.state.AdStateStore;
import ads.state.AdViewModel;
import app.nav.ResultHolder;
import app.util2.Logger;
import com.dranobex.weather.entity.MultipleEntity;
import com.dranobex.weather.entity.News;
import com.dranobex.weather.net.response.NewsResp;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NewsSubscriber extends ResultHolder {
    public final WeatherViewModel viewModel;

    public NewsSubscriber(WeatherViewModel viewModel, int code, int value) {
        super(code, value);
        this.viewModel = viewModel;
    }
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object o) {
        AdViewModel adViewModel;
        AdStateStore store;
        NewsResp resp = (NewsResp) o;
        boolean absent = false;
        if (resp.isSuccess()) {
            List<News> news = resp.getData();
            if (news != null && news.size() > 0) {
                // page moves only when the response has at least one item, so an empty reply
                // leaves it unchanged.
                viewModel.page = code;
                List<MultipleEntity> entities = new ArrayList<>();
                for (int i = 0; i < news.size(); i++) {
                    int type = 13;
                    // Example: with 10 items, items 4 and 9 get type 12 and the other eight get
                    // type 13.
                    if (i == 4 || i == 9)
                        type = 12;
                    entities.add(new MultipleEntity(news.get(i), type));
                }
                if (value != null)
                    entities.add(new MultipleEntity(value, 11));
                // The type-14 entry is put at index 0 only while listItems is null or empty. With
                // 10 items and a value, that gives 12 entries, with the type-11 entry last.
                if (viewModel.listItems.getValue() == null || viewModel.listItems.getValue().size() == 0) {
                    entities.add(0, new MultipleEntity("", 14));
                }
                viewModel.listItems.postValue(entities);
            }
            adViewModel = viewModel.repository;
            store = adViewModel.getValue();
            // absent is true for any successful response, even one with no items, and false for a
            // failed one.
            absent = true;
        } else {
            adViewModel = viewModel.repository;
            store = adViewModel.getValue();
        }
        store.setResult(2, absent);
        adViewModel.postValue(store);
    }

    @Override
    public void onError(Throwable e) {
        Logger.logException(e);
        viewModel.repository.onSecondaryFailed(0, null);
    }

    @Override
    public void onComplete() {
    }
}
