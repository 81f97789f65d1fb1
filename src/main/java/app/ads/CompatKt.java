/*
 * Thin wrappers over API 33 package and back-navigation calls, so callers must check the SDK level
 * first.
 */
package app.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.window.OnBackInvokedDispatcher;

public abstract class CompatKt {

    /**
     * If the fixed package is not installed, NameNotFoundException escapes unchecked through
     * sneakyThrow, so callers must catch it themselves.
     */
    public static ApplicationInfo getLocalCastInfo(PackageManager manager,
                                                   PackageManager.ApplicationInfoFlags flags) {
        try {
            return manager.getApplicationInfo("com.example.castplayer", flags);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static PackageManager.ApplicationInfoFlags defaultInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(0L);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, android.window.OnBackInvokedCallback callback) {
        // PRIORITY_OVERLAY makes this callback run ahead of default-priority ones.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
