/*
 * Supplies ExoPlayer with a ClearKey DRM session manager for each media item. Every manager is
 * built around the single LocalMediaDrmCallback given at construction, so key requests are
 * answered by that callback instead of a license server.
 */
package app.player;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.LocalMediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallback;

import kotlin.jvm.internal.Intrinsics;

public final class DrmCallbackAdapter implements DrmSessionManagerProvider {
    public final MediaDrmCallback drmCallback;

    public DrmCallbackAdapter(final LocalMediaDrmCallback drmCallback) {
        this.drmCallback = drmCallback;
    }

    @Override
    public final DrmSessionManager get(final MediaItem mediaItem) {
        Intrinsics.checkNotNullParameter(this.drmCallback, "$drmCallback");
        Intrinsics.checkNotNullParameter(mediaItem, "it");
        // A new manager is built on every call, and the media item only passes a null check, so
        // every item gets the same setup. Clear samples play before keys arrive, and multiple
        // sessions are allowed.
        return new DefaultDrmSessionManager.Builder()
                .setPlayClearSamplesWithoutKeys(true)
                .setMultiSession(true)
                .setUuidAndExoMediaDrmProvider(C.CLEARKEY_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .build(this.drmCallback);
    }
}
