/*
 * Relays menu state changes from the toolbar's menu to the host controller's window callback.
 */
package app.compat;

import android.view.MenuItem;
import android.view.Window;

import menu.MenuCallback;
import menu.MenuModel;
import widget.ItemClickCallback;

public final class PanelCallbackHandler implements ItemClickCallback, MenuCallback {
    public final ToolbarActionController host;

    public PanelCallbackHandler(ToolbarActionController host) {
        this.host = host;
    }

    @Override
    public final void onMenuStateChanged(MenuModel menu) {
        ToolbarActionController controller = this.host;
        boolean overflowShowing = controller.decor.toolbar.q();
        Window.Callback callback = controller.windowCallback;
        // When decor.toolbar.q() is true the panel is reported closed; otherwise the open notice
        // is sent only if onPreparePanel accepts the menu.
        if (overflowShowing) {
            callback.onPanelClosed(108, menu);
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

    /**
     * Always reports the item selection as not handled.
     */
    @Override
    public final boolean onItemSelected(MenuModel menu, MenuItem menuItem) {
        return false;
    }
}
