/*
 * Serves two roles depending on the constructor used: with a Context owner it scans search paths
 * for a named binary and checks for installed root management apps, and with a
 * ToolbarActionController owner it forwards menu close and submenu events to that controller's
 * window callback. owner is cast to the type each method expects, so calling a method from the
 * other role fails with ClassCastException.
 */
package app.compat;

import app.coroutine.CustomActionHelper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;

import java.io.File;
import java.util.ArrayList;

import detection.SearchPaths;
import menu.MenuModel;
import menu.MenuPopup;
import menu.PresenterCallback;
import viewbinding.delegate.AndroidUtils;
import widget.OverflowPresenter;

public final class RootDetectionCallback implements PresenterCallback {
    /**
     * Re-entry guard for onCloseMenu; the Context constructor starts it true, so onCloseMenu
     * returns at once in that role, while the controller constructor leaves it false.
     */
    public boolean closing;
    public final Object owner;

    public RootDetectionCallback(Context context) {
        this.closing = true;
        this.owner = context;
    }

    /**
     * Checks every search path without stopping at the first hit, logging each match, and returns
     * true if any path holds the file.
     */
    public static boolean hasBinary(String binary) {
        boolean rootFound = false;
        for (String path : SearchPaths.list()) {
            String filePath = CustomActionHelper.join(path, binary);
            if (new File(path, binary).exists()) {
                AndroidUtils.log(filePath + " binary detected!");
                rootFound = true;
            }
        }
        return rootFound;
    }

    public final boolean hasRootManagementApp(ArrayList apps) {
        PackageManager pm = ((Context) owner).getPackageManager();
        boolean rootFound = false;
        for (Object obj : apps) {
            String app = (String) obj;
            try {
                // getPackageInfo throws NameNotFoundException for a package that isn't installed;
                // that is caught and skipped, so only installed names are reported and set the
                // result.
                pm.getPackageInfo(app, 0);
                AndroidUtils.report(app + " ROOT management app detected!");
                rootFound = true;
            } catch (PackageManager.NameNotFoundException ex) {
            }
        }
        return rootFound;
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // Setting closing before the work makes nested calls during the dismiss return early; it
        // is reset only when the window callback returns normally.
        if (closing) return;
        closing = true;
        ToolbarActionController future = (ToolbarActionController) owner;
        ActionMenuView menuView = future.decor.toolbar.a;
        if (menuView != null) {
            OverflowPresenter menuPopup = menuView.t;
            if (menuPopup != null) {
                menuPopup.hideOverflow();
                MenuPopup popup = menuPopup.buttonPopup;
                if (popup != null && popup.isShowing()) {
                    popup.popupWindow.dismiss();
                }
            }
        }
        future.windowCallback.onPanelClosed(108, menu);
        closing = false;
    }

    @Override
    public final boolean onOpenSubMenu(MenuModel menu) {
        Window.Callback callback = ((ToolbarActionController) owner).windowCallback;
        callback.onMenuOpened(108, menu);
        return true;
    }

    public RootDetectionCallback(boolean closing, String owner) {
        this.closing = closing;
        this.owner = owner;
    }

    public RootDetectionCallback(ToolbarActionController controller) {
        this.owner = controller;
    }
}
