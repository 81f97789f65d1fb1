// Stand-in for androidx.databinding:viewbinding's ViewBinding: that artifact is on Google's Maven
// only and is not served here. Same package, name and member as the real interface.
// It sits under stubs/viewbinding/ so that Kotlin reads it as a compiled class (scripts/android-res.sh
// compiles it first), as the binding delegate library expects.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
