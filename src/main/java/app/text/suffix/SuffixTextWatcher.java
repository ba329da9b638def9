package app.text.suffix;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.common.ui.text.TextViewWithSuffix;

public class SuffixTextWatcher implements TextWatcher {
    public final TextViewWithSuffix view;

    public SuffixTextWatcher(TextViewWithSuffix view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Appending re-enters this callback, and the endsWith check turns that second pass into a
        // no-op. Empty text or an empty suffix never gets a suffix, and nothing is appended while
        // no size is set.
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(view.suffix) && !s.toString().endsWith(view.suffix)) {
            if (view.suffixSize != null){
                String suffix = view.suffix;
                SpannableString suffixText = new SpannableString(view.suffix);
                suffixText.setSpan(new TextViewWithSuffix.SuffixSpan(view.suffixSize.intValue(), Color.WHITE), 0, suffix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                view.append(suffixText);
            }
        }

    }
}
