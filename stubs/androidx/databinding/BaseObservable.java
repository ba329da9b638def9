// Stand-in for androidx.databinding.BaseObservable (databinding-runtime is not served): only what the
// app's binding classes call.
package androidx.databinding;

public class BaseObservable {

    /** Nothing here registers for property changes, so there is no one to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }
}
