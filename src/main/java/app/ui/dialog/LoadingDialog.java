package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The app's dialog: a plain Dialog whose content is a layout given by id (setContentView), shown
 * with show() and closed with dismiss(); isShowing() and setCanceledOnTouchOutside(boolean) come
 * from Dialog. A Callback hears when it shows and when it goes away.
 */
public class LoadingDialog extends Dialog {

    /** How dark the screen behind the dialog gets. */
    private static final float DEFAULT_DIM = 0.5f;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Dims the screen behind the dialog by the default amount. */
    public void dimBackground() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(DEFAULT_DIM);
    }

    /** The view with this id in the dialog's content, or null. */
    public View getView(int id) {
        return findViewById(id);
    }

    /** Calls back onShow each time the dialog shows and onCancel each time it is dismissed. */
    public void setCallback(Callback callback) {
        setOnShowListener(d -> callback.onShow(this));
        setOnDismissListener(d -> callback.onCancel(this));
    }

    public interface Callback {
        void onShow(LoadingDialog dialog);

        void onCancel(LoadingDialog dialog);
    }
}
