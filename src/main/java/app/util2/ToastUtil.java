/*
 * Shows short toasts centered on screen using AppContext.application. The second method skips null
 * or empty text.
 */
package app.util2;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(String info){

        Toast toast = Toast.makeText(AppContext.application,info,Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();

    }

    public static void showToastIfNotEmpty(String info){

        if(TextUtils.isEmpty(info)){
            return;
        }

        Toast toast = Toast.makeText(AppContext.application,info,Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();

    }
}
