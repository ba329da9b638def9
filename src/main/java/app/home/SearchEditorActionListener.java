/*
 * Starts a search with the field's current text when the keyboard's search action fires.
 */
package app.home;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchCityFragment fragment;

    public SearchEditorActionListener(SearchCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int keyCode, KeyEvent event) {
        // keyCode receives the editor action id; only IME_ACTION_SEARCH starts a search.
        switch (keyCode) {
            case EditorInfo.IME_ACTION_SEARCH:
                String search = textView.getText().toString();
                fragment.viewModel.search(search);
                break;
        }
        // Returning true marks every action as handled, whether it searched or not.
        return true;
    }
}
