/*
 * Shows a toast for each String Event on the city search screen that is not yet handled. It marks
 * the event as handled first, so a redelivered event shows nothing.
 */
package app.home;

import app.util2.ToastUtil;
import app.viewmodel.Event;
import androidx.lifecycle.Observer;

public class ToastObserver implements Observer {
    public ToastObserver(SearchCityFragment fragment) {
    }

    @Override
    public void onChanged(Object o) {
        Event<String> event = (Event<String>) o;
        // 事件只消费一次
        String message;
        if (event.hasBeenHandled) {
            message = null;
        } else {
            event.hasBeenHandled = true;
            message = event.content;
        }
        ToastUtil.showToastIfNotEmpty(message);
    }
}
