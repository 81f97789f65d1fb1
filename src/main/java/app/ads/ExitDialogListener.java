/*
 * Handles the buttons of the player's exit dialog, acting on the action code set at construction.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.telsato.ghiklmn.activities.PlayerActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Context context;

    public ExitDialogListener(PlayerActivity context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.action;
        Context context = this.context;
        switch (action) {
            case 0: {
                // Action 0 closes every activity in the task and then ends the process;
                // System.exit does not return, so the throw is never reached.
                final Activity activity = (Activity) context;
                activity.finishAffinity();
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
            default: {
                // Any other action opens the store listing for the fixed package with any capable
                // app, not only the restricted browser.
                dialog.dismiss();
                String url = "https://play.google.com/store/apps/details?id=com.example.castplayer";
                AppUtilsKt.openUrl(context, url, false);
                return;
            }
        }
    }
}
