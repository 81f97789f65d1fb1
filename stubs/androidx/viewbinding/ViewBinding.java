// Stand-in for androidx.databinding:viewbinding's ViewBinding: that artifact is on Google's Maven
// only and is not served here. Same package, name and member as the real interface.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
