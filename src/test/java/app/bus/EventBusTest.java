/*
 * Checks that EventBus delivers only events of the registered class, delivers them on the main
 * thread, and stops delivering after unregister. The test pushes events straight into the bus's
 * subject and uses HomeViewModelTest.waitFor to idle the main looper while delivery happens.
 */
package app.bus;

import static app.weather.region.HomeViewModelTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.event.AppEvent;
import app.event.LocationFailedEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void aPostedEventReachesItsRegisterOnlyUntilUnregister() {
        EventBus bus = EventBus.getInstance();
        List<LocationFailedEvent> received = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        bus.register(this, LocationFailedEvent.class, e -> {
            received.add(e);
            threads.add(Thread.currentThread());
        });
        // Waits until the registration has subscribed to the subject, so the events below are not
        // posted before anyone listens.
        waitFor(bus.subject::hasObservers);

        LocationFailedEvent event = new LocationFailedEvent();
        // A plain AppEvent goes first. The size check of 1 below shows that it was filtered out.
        bus.subject.onNext(new AppEvent());
        bus.subject.onNext(event);
        waitFor(() -> !received.isEmpty());
        assertEquals(1, received.size());
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
        assertEquals(event, received.get(0));

        bus.unregister(this);
        bus.subject.onNext(new LocationFailedEvent());
        // Runs any pending main-thread delivery, so a callback still registered after unregister
        // would show up in the count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }
}
