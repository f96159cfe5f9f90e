/*
 * Stand-in for android.viewbinding.ViewBinding (artifact androidx/android viewbinding), which no
 * registry serves; the data binding 9.5.0 library's ViewDataBinding implements this interface.
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    /** The outermost view of the bound layout. */
    View getRoot();
}
