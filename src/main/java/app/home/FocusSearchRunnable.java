/*
 * Posted with a delay from SearchCityFragment's view setup, it focuses the search field and asks
 * the input method manager to show the keyboard.
 */
package app.home;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.text.SimpleDateFormat;

import app.weather.util.DateFormats;

public class FocusSearchRunnable implements Runnable {
    public final SearchCityFragment fragment;

    public FocusSearchRunnable(SearchCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 获取焦点
        fragment.searchInput.requestFocus();
        Context context = fragment.getContext();
        EditText editText = fragment.searchInput;
        SimpleDateFormat dateFormat = DateFormats.dateFormat;
        // 打开输入法
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current keyboard state, so it opens the keyboard only if the
        // keyboard is hidden at that moment.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
