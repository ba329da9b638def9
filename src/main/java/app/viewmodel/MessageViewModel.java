package app.viewmodel;

import ads.state.AdViewModel;

import d.o.l_2;
import d.o.p;

public class MessageViewModel extends p {

    public l_2<Event<String>> messageLiveData = new l_2<>();

    public AdViewModel repository = new AdViewModel();

    /**
     * Each message gets a new Event, so its handled flag starts false.
     */
    public void postMessage(String msg) {
        messageLiveData.h(new Event<String>(msg));
    }

}
