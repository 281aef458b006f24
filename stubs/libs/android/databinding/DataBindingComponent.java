// Stand-in for the data-binding compiler's generated DataBindingComponent: the app declares no
// binding adapters of its own, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
