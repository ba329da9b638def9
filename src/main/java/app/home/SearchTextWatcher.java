/*
 * Debounces typing in the search field: each edit cancels the queued search and, if the text is
 * not empty, queues a new one on the fragment's searchHandler.
 */
package app.home;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {
    public final SearchCityFragment fragment;

    public SearchTextWatcher(SearchCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable text) {
        // 动态搜索
        String search = text.toString();
        // 延时一段时间才进行搜索
        fragment.searchHandler.removeMessages(1);
        if (!TextUtils.isEmpty(search)) {
            Handler handler = fragment.searchHandler;
            handler.sendMessageDelayed(
                    handler.obtainMessage(1, text.toString()), 500);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
