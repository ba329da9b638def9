/*
 * Logs each error that reaches an Rx subscription at error level, under the tag given at
 * construction.
 */
package app.bus;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

public class ErrorConsumer implements Consumer<Throwable>{

    public final String tag;

    public ErrorConsumer(EventBus eventBus, String tag) {
        this.tag = tag;
    }

    @Override
    public void accept(Throwable throwable) {
        Log.e(tag, "accept: "+throwable.toString());
    }
}
