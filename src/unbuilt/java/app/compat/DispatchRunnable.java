/*
 * Packs many unrelated deferred actions into one Runnable: the constructor stores a target, an
 * integer kind and an argument, and run() switches on kind, casts both objects to the types that
 * case expects and makes one call. Whoever creates an instance must pass a target and argument
 * matching that kind's casts, or run() fails with ClassCastException. SerialExecutor builds kind 0
 * instances to chain its queue. Kind 6 posts a LocaleSyncRunnable, so some cases start further
 * work instead of finishing it.
 */
package app.compat;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.k1_2;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.util.ConditionVariable;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.telsato.ghiklmn.activities.PlayerActivity;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.UnityAdsSDK;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.store.core.api.Store;

import app.player.ActivityWebClient;
import checks.NullChecks;

import java.util.Iterator;
import java.util.Random;

public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the case in run(); a value with no case of its own goes to the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = kind;
        int index = 0;
        switch (i) {
            // Runs the queued task, then in finally asks the executor to start its next task, so
            // the queue keeps moving even when the task throws; the exception still propagates
            // after scheduleNext returns.
            case 0:
                SerialExecutor serialExecutor = (SerialExecutor) target;
                Runnable runnable = (Runnable) argument;
                // Dereferences the executor first, so a null target fails before the task runs
                // rather than after it.
                serialExecutor.getClass();
                try {
                    runnable.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
            case 1:
                app.animation.ViewTagUpdater tagUpdater = (app.animation.ViewTagUpdater) target;
                View[] views = (View[]) argument;
                // A tag id of -1 switches that step off. Each view gets its own System.nanoTime()
                // reading, so stamps within one call can differ slightly.
                if (tagUpdater.timeTagId != -1) {
                    for (View view : views) {
                        view.setTag(tagUpdater.timeTagId, Long.valueOf(System.nanoTime()));
                    }
                }
                // Clearing runs after stamping, so if both ids are equal the stamp just written is
                // removed again.
                if (tagUpdater.resetTagId != -1) {
                    int length = views.length;
                    while (index < length) {
                        views[index].setTag(tagUpdater.resetTagId, null);
                        index++;
                    }
                    return;
                }
                return;
            // Hands the loaded Typeface to the FontCallback target.
            case 2:
                ((fonts.FontCallback) target).onTypeface((Typeface) argument);
                return;
            case 3:
                androidx.fragment.app.i_2 transitionInfo = (androidx.fragment.app.i_2) target;
                k1_2 operation = (k1_2) argument;
                // Both checks throw on null before b() runs; the verbose log is written only after
                // b() returns.
                NullChecks.checkParameter(transitionInfo, "$transitionInfo");
                NullChecks.checkParameter(operation, "$operation");
                transitionInfo.b();
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                    return;
                }
                return;
            case 5:
                // Logs the violation with its source, then rethrows it from run(), so it
                // propagates on whatever thread executes this runnable.
                String source = (String) target;
                strictmode.PolicyViolation violation = (strictmode.PolicyViolation) argument;
                strictmode.StrictPolicy policy = strictmode.StrictChecker.policy;
                NullChecks.checkParameter(violation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + source, violation);
                throw violation;
            case 6:
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) target;
                Context context = (Context) argument;
                profileInstallerInitializer.getClass();
                // On API 28 and up the main-looper handler comes from startup.HandlerFactory;
                // older versions use a plain Handler.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? startup.HandlerFactory.create(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is always 1000, so the delay is 5000 plus nextInt(1000),
                // between 5000 and 5999 ms. The posted LocaleSyncRunnable kind 1 moves its work
                // off the main thread.
                handler.postDelayed(new LocaleSyncRunnable(context, 1), new Random().nextInt(Math.max(1000, 1)) + 5000);
                return;
            case 7:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                int schedulerValue = JobInfoSchedulerService.a;
                // Reports the job finished with needsReschedule false, so the scheduler does not
                // retry it.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            // Passes the text to the listener held in b; cases 11 to 13 follow the same pattern
            // for the video dispatcher.
            case 8:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) target;
                String audioText = (String) argument;
                eventDispatcher.getClass();
                int audioUtilValue = Util.a;
                eventDispatcher.b.u(audioText);
                return;
            case 9:
                AudioTrack audioTrack = (AudioTrack) target;
                ConditionVariable conditionVariable = (ConditionVariable) argument;
                // Flush and release run on this thread; the finally block calls e() on the
                // condition variable and updates the shared count even when release throws.
                Object lock = DefaultAudioSink.d0;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    conditionVariable.e();
                    // Under the d0 lock f0 is decremented, and only the call that brings it to
                    // zero calls e0.shutdown() and nulls e0. Example: with f0 at 2, two runs leave
                    // 1 then 0, and only the second one shuts down.
                    synchronized (DefaultAudioSink.d0) {
                        int remaining = DefaultAudioSink.f0 - 1;
                        DefaultAudioSink.f0 = remaining;
                        if (remaining == 0) {
                            DefaultAudioSink.e0.shutdown();
                            DefaultAudioSink.e0 = null;
                        }
                    }
                }
            // Pushes the observer's current c() value to the listener.
            case 10:
                NetworkTypeObserver networkTypeObserver = (NetworkTypeObserver) target;
                ((NetworkTypeObserver.Listener) argument).a(networkTypeObserver.c());
                return;
            case 11:
                VideoRendererEventListener.EventDispatcher videoDispatcher = (VideoRendererEventListener.EventDispatcher) target;
                String videoText = (String) argument;
                videoDispatcher.getClass();
                int videoUtilValue = Util.a;
                videoDispatcher.b.f(videoText);
                return;
            case 12:
                VideoRendererEventListener.EventDispatcher sizeDispatcher = (VideoRendererEventListener.EventDispatcher) target;
                VideoSize videoSize = (VideoSize) argument;
                sizeDispatcher.getClass();
                int sizeUtilValue = Util.a;
                sizeDispatcher.b.q(videoSize);
                return;
            case 13:
                VideoRendererEventListener.EventDispatcher errorDispatcher = (VideoRendererEventListener.EventDispatcher) target;
                Exception exception = (Exception) argument;
                errorDispatcher.getClass();
                int errorUtilValue = Util.a;
                errorDispatcher.b.p(exception);
                return;
            // Stores the new texture and a Surface wrapping it before notifying, so every listener
            // in a receives the new Surface while the fields already point to it. The previous
            // texture and Surface are released only after all listeners are told, and skipped when
            // null on first use.
            case 14:
                SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                SurfaceTexture oldTexture = sphericalGLSurfaceView.g;
                Surface oldSurface = sphericalGLSurfaceView.h;
                Surface newSurface = new Surface(surfaceTexture);
                sphericalGLSurfaceView.g = surfaceTexture;
                sphericalGLSurfaceView.h = newSurface;
                Iterator it = sphericalGLSurfaceView.a.iterator();
                while (it.hasNext()) {
                    ((SphericalGLSurfaceView.VideoSurfaceListener) it.next()).j(newSurface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            // Calls Callables.a with the supplied name and this thread; only if that returns true
            // does the finally block call it again with the name saved beforehand, even when the
            // task throws.
            case 15:
                Supplier supplier = (Supplier) target;
                Runnable task = (Runnable) argument;
                Thread currentThread = Thread.currentThread();
                String name = currentThread.getName();
                boolean renamed = Callables.a((String) supplier.get(), currentThread);
                try {
                    task.run();
                    return;
                } finally {
                    if (renamed) {
                        Callables.a(name, currentThread);
                    }
                }
            case 16:
                ((RolloutsStateSubscriber) target).a();
                return;
            // Destroys the WebView, then starts playback with two null arguments; mask 3 in the
            // Kotlin $default helper marks those two parameters as defaulted.
            case 17:
                WebView webView = (WebView) target;
                PlayerActivity activity = (PlayerActivity) argument;
                int clientMode = ActivityWebClient.MODE;
                NullChecks.checkParameter(webView, "$view");
                NullChecks.checkParameter(activity, "this$0");
                webView.destroy();
                PlayerActivity.startPlayback$default(activity, null, null, 3);
                return;
            // Kinds 18 to 22 each pass target and argument straight to one static helper.
            case 18:
                UnityAdsSDK.a((IUnityAdsTokenListener) target, (String) argument);
                return;
            case 19:
                BiddingBaseManager.b((BiddingBaseManager) target, (String) argument);
                return;
            case 20:
                BiddingBaseManager.c((BiddingBaseManager) target, (BiddingSignals) argument);
                return;
            case 21:
                ShowOperationState.a((ShowOperationState) target, (UnityAds.UnityAdsShowCompletionState) argument);
                return;
            case 22:
                ShowOperationState.b((ShowOperationState) target, (String) argument);
                return;
            // Any kind without its own case, including 4, lands here and must carry an Integer
            // target and a String argument.
            default:
                Store.a((Integer) target, (String) argument);
                return;
        }
    }
}
