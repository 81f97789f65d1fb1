/*
 * Static one-call wrappers over platform APIs that attach extras to a playback state builder, flag
 * a persistable bundle as periodic, and order accessibility traversal.
 */
package android.support.v4.media.session;

import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class a0_2 {
    public static void d(PlaybackState.Builder builder, Bundle arguments) {
        builder.setExtras(arguments);
    }

    public static void e(PersistableBundle extras, boolean periodic) {
        extras.putBoolean("EXTRA_IS_PERIODIC", periodic);
    }

    public static void f(View source, AccessibilityNodeInfo target) {
        // Screen readers then visit target's content after source's content.
        target.setTraversalAfter(source);
    }
}
