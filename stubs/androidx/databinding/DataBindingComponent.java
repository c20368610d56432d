/*
 * Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler would
 * generate for the app; the app's layouts use no instance binding adapters, so it is empty.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
