/*
 * Handles keys on a dialog shown by Splash: pressing Back while the dialog is up dismisses it and
 * closes the Splash screen.
 */
package app.player;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.telsato.ghiklmn.activities.Splash;

import kotlin.jvm.internal.Intrinsics;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final Splash splash;

    public BackKeyListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        Splash splash = this.splash;
        Intrinsics.checkNotNullParameter(splash, "this$0");
        // Back closes the dialog and finishes Splash. Other keys return false
        // and get default handling.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dialogInterface.dismiss();
            splash.finish();
            // Returning true consumes Back, so the dialog does not also run its own Back handling.
            return true;
        }
        return false;
    }
}
