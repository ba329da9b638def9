/*
 * Handles one page of news. On a successful response with items, it builds a list with an optional
 * banner ad first and posts it to the view model. It then reports the outcome to the view model's
 * request state.
 */
package app.weather.region;

import com.dranobex.weather.entity.MultipleEntity;
import com.dranobex.weather.entity.News;
import com.dranobex.weather.net.response.NewsResp;

import app.nav.ResultHolder;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NewsObserver extends ResultHolder {
    public final NewsViewModel viewModel;
    public NewsObserver(NewsViewModel viewModel ,int page, int status) {
        super(page, status);
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable e) {
        viewModel.repository.onPrimaryResult(false);
    }

    @Override
    public void onNext(Object o) {
        NewsResp news = (NewsResp) o;
        if (news.isSuccess()) {
            List<News> list1 = news.getData();
            if (list1 != null && list1.size() > 0) {
                // viewModel.page changes only on a successful response with at least one item.
                viewModel.page = code;
                List<MultipleEntity> result = new ArrayList<>();
                // value holds the banner ad the caller put there, if any; it goes first as type
                // 11.
                if(value != null){
                    result.add(new MultipleEntity(value, 11));
                }
                for (int i = 0; i < list1.size(); i++) {
                    News li = list1.get(i);
                    MultipleEntity item = null;
                    // Indexes 4 and 9 get type 12 and all others type 13. For example, a 12-item
                    // page has types 13,13,13,13,12,13,13,13,13,12,13,13.
                    if (i == 4 || i == 9) {
                        item = new MultipleEntity(li, 12);
                    } else {
                        item = new MultipleEntity(li, 13);
                    }
                    result.add(item);
                }
                viewModel.newsList.postValue(result);
            }

            // Any success, even one with no items, is reported as a success.
            viewModel.repository.onPrimaryResult(true);
        } else {
            viewModel.repository.onPrimaryFailed(news.getCode(), news.getMessage());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
