package androidx.databinding;

/**
 * Written in place of the data binding compiler's output: the app sets no binding adapters, so it
 * is empty.
 */
public interface DataBindingComponent {
}
