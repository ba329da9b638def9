package app.bus;

import android.util.Log;

/**
 * Logs subscription errors at error level under the given tag.
 */
public class ErrorConsumer implements f.b.a.e.b_2<Throwable>{

    public final String tag;

    public ErrorConsumer(EventBus eventBus, String tag) {
        this.tag = tag;
    }

    @Override
    public void a(Throwable throwable) {
        Log.e(tag, "accept: "+throwable.toString());
    }
}
