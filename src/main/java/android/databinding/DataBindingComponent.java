package android.databinding;

/**
 * The component interface an Android build generates for an app with data binding. It is empty
 * because every binding adapter of this app (com.belsalin.utils.DataBindingAdapter) is static.
 */
public interface DataBindingComponent {
}
