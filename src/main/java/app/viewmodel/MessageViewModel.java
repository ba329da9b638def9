/*
 * Posts string messages as Event wrappers to LiveData. postValue can be called from any thread;
 * observers receive the value on the main thread.
 */
package app.viewmodel;

import ads.state.AdViewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MessageViewModel extends ViewModel {

    public MutableLiveData<Event<String>> messageLiveData = new MutableLiveData<>();

    public AdViewModel repository = new AdViewModel();

    public void postMessage(String msg) {
        messageLiveData.postValue(new Event<String>(msg));
    }

}
