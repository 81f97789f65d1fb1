/*
 * Runs one of three locale-related steps chosen by kind, using the Context it was built with. Kind
 * 1 creates a one-thread pool and runs a kind 2 instance on it, and kind 2 hands the context to
 * ViewBindings.execute; DispatchRunnable kind 6 posts kind 1 to the main looper after a delay.
 * Kind 0, on API 33 and up, copies stored locale tags into the platform locale service when the
 * app's list is empty, enables a marker component, and in every case sets
 * BaseDelegate.localesChecked.
 */
package app.compat;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.coroutine.BackPressedHelper;
import collection.IndexIterator;
import collection.RefSet;
import collection.SetIterator;
import locale.LocaleListWrapper;
import locale.PlatformLocales;
import locale.VersionChecks;
import startup.ViewBindings;
import tasks.IndexedTask;

public final class LocaleSyncRunnable implements Runnable {
    public final int kind;
    public final Context context;

    public LocaleSyncRunnable(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Context context = this.context;
        switch (i) {
            case 0:
                // Below API 33 nothing is synced, but localesChecked is still set at the end.
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // The block runs only while the component's setting differs from 1, the value
                    // written at the end, so once that write succeeds later runs skip straight to
                    // setting the flag.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListWrapper localeList;
                        resolved: {
                            // Takes locales from the first live delegate that has a context;
                            // cleared weak references and context-less delegates are skipped. If
                            // that delegate's locale service is null, or no delegate qualifies,
                            // the loop stops and DEFAULT is used without trying further delegates.
                            if (VersionChecks.supportsAppLocales()) {
                                RefSet delegates = BaseDelegate.delegates;
                                delegates.getClass();
                                IndexIterator iterator = new SetIterator(delegates);
                                while (true) {
                                    Object localeService;
                                    if (iterator.hasNext()) {
                                        BaseDelegate delegate = (BaseDelegate) ((WeakReference) iterator.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = ((WindowDelegate) delegate).context;
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        localeService = delegateContext.getSystemService("locale");
                                    } else {
                                        localeService = null;
                                    }
                                    if (localeService != null) {
                                        LocaleList list = LocaleServices.getLocales(localeService);
                                        localeList = new LocaleListWrapper(new PlatformLocales(list));
                                        break resolved;
                                    }
                                    break;
                                }
                                localeList = LocaleListWrapper.DEFAULT;
                            } else {
                                // Without app-locale support the list comes from
                                // BaseDelegate.storedLocales, or DEFAULT when nothing is stored.
                                localeList = BaseDelegate.storedLocales;
                                if (localeList == null) {
                                    localeList = LocaleListWrapper.DEFAULT;
                                }
                            }
                        }
                        // Only an empty current list is replaced with the tags from
                        // BackPressedHelper.readLocaleTags, so locales already set are kept; a
                        // null locale service skips the write.
                        if (localeList.locales.isEmpty()) {
                            String tags = BackPressedHelper.readLocaleTags(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                LocaleServices.setLocales(systemService, LocaleParser.parse(tags));
                            }
                        }
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                BaseDelegate.localesChecked = true;
                return;
            case 1:
                // Core size 0, maximum 1 and keep-alive 0 give one worker thread that ends once
                // its queue is empty; each kind 1 run builds a new pool.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new LocaleSyncRunnable(context, 2));
                return;
            default:
                ViewBindings.execute(context, new IndexedTask(11), ViewBindings.defaultListener, false);
                return;
        }
    }
}
