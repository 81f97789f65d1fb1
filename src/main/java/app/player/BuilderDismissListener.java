/*
 * Calls saveFields on the InputDialog whenever its dialog is dismissed, whatever closed it, so
 * saving also happens when the user backs out without pressing a button.
 */
package app.player;

import android.content.DialogInterface;

import app.ads.InputDialog;

import kotlin.jvm.internal.Intrinsics;

public final class BuilderDismissListener implements DialogInterface.OnDismissListener {
    public final InputDialog builder;

    public BuilderDismissListener(InputDialog inputDialog) {
        this.builder = inputDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        InputDialog inputDialog = this.builder;
        Intrinsics.checkNotNullParameter(inputDialog, "$builder");
        inputDialog.saveFields();
    }
}
