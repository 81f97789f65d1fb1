/*
 * Binder interface whose methods carry a playback state, a repeat mode or a shuffle mode; every
 * method can throw RemoteException when the remote call fails.
 */
package android.support.v4.media.session;

import android.os.IInterface;
import android.os.RemoteException;

public interface b_2 extends IInterface {
    void g0(PlaybackStateCompat state) throws RemoteException;

    void P(int repeatMode) throws RemoteException;

    void C() throws RemoteException;

    void n(int shuffleMode) throws RemoteException;
}
