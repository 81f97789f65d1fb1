/*
 * Handles a button click on a Splash dialog, with mode choosing the action. In mode 0 it asks the
 * system to uninstall a fixed package. Any other mode dismisses the dialog and runs the Splash
 * updater.
 */
package app.player;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import com.telsato.ghiklmn.activities.Splash;

import kotlin.jvm.internal.Intrinsics;

public final class SplashDialogClickListener implements DialogInterface.OnClickListener {
    // 0: uninstall the other package, otherwise start the update
    public final int mode;
    public final Splash splash;

    public SplashDialogClickListener(Splash splash, int mode) {
        this.mode = mode;
        this.splash = splash;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int mode = this.mode;
        Splash splash = this.splash;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(splash, "this$0");
                // A package URI inside a DELETE intent makes the system show its own uninstall
                // prompt for that package; nothing is removed without the user confirming.
                Uri fromParts = Uri.fromParts("package", "com.sparktech.appinventer", null);
                // Going through Splash's result launcher sends the outcome to the callback Splash
                // registered with it; an unregistered launcher throws instead.
                ActivityResultLauncher launcher = splash.startForResult;
                if (launcher != null) {
                    launcher.launch(new Intent("android.intent.action.DELETE", fromParts));
                    dialogInterface.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("startForResult");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(splash, "this$0");
                dialogInterface.dismiss();
                // The dialog is dismissed before the update begins, so the updater does not run
                // behind a dialog that is still showing.
                splash.getUpdater().update();
                return;
        }
    }
}
