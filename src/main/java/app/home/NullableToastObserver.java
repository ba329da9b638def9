/*
 * Shows a toast with the text of each one-shot Event the main fragment receives. It ignores null
 * events and events that were already handled.
 */
package app.home;

import app.util2.ToastUtil;
import app.viewmodel.Event;
import androidx.lifecycle.Observer;

public class NullableToastObserver implements Observer {
    public NullableToastObserver(WeatherMainFragment view) {

    }

    @Override
    public void onChanged(Object o) {
        Event<String> event = (Event<String>) o;
        if (event != null) {
            // 事件只消费一次
            String message;
            // A handled event leaves message null, and null is what showToastIfNotEmpty receives.
            if (event.hasBeenHandled) {
                message = null;
            } else {
                // The event is marked before the toast is shown, so a later delivery of the same
                // event, such as the replay LiveData gives a new observer, shows nothing.
                event.hasBeenHandled = true;
                message = event.content;
            }
            ToastUtil.showToastIfNotEmpty(message);
        }
    }
}
