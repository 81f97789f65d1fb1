/*
 * Static wrappers, each around one Android media framework call: creating an AudioTrack builder
 * and setting it to stream mode, creating PlaybackParams and making them fail rather than fall
 * back, writing audio with a timestamp without blocking, routing a track to a preferred output
 * device, and setting a media description's URI. The builder-style helpers return the framework's
 * own object, so calls can be chained.
 */
package android.support.v4.media;

import android.media.AudioDeviceInfo;
import android.media.AudioTrack;
import android.media.MediaDescription;
import android.media.PlaybackParams;
import android.net.Uri;

import java.nio.ByteBuffer;

public abstract class c_2 {
    // 2 is PlaybackParams.AUDIO_FALLBACK_MODE_FAIL.
    public static PlaybackParams C(PlaybackParams playbackParams) {
        return playbackParams.setAudioFallbackMode(2);
    }

    // 1 is AudioTrack.WRITE_NON_BLOCKING.
    public static int b(AudioTrack audioTrack, ByteBuffer byteBuffer, int size, long timestamp) {
        // Returns the framework's count of bytes written, which in non-blocking mode may be less
        // than size, or a negative error code.
        return audioTrack.write(byteBuffer, size, 1, timestamp);
    }

    public static AudioTrack.Builder e() {
        return new AudioTrack.Builder();
    }

    // 1 is AudioTrack.MODE_STREAM.
    public static AudioTrack.Builder f(AudioTrack.Builder builder) {
        return builder.setTransferMode(1);
    }

    public static PlaybackParams k() {
        return new PlaybackParams();
    }

    public static void p(AudioTrack audioTrack, AudioDeviceInfo audioDeviceInfo) {
        audioTrack.setPreferredDevice(audioDeviceInfo);
    }

    public static void v(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }
}
