// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime is not served). The app
// declares no binding adapters of its own that need a component, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
