/*
 * Implements insets, decor, content and presenter callbacks for a WindowDelegate, with kind
 * choosing between two menu behaviours: kind 3 handles the action mode menu, and every other kind
 * handles panel menus. onApplyInsets ignores kind, lets the delegate adjust the top inset, then
 * dispatches the result to the view.
 */
package app.compat;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import java.util.WeakHashMap;

import graphics.InsetValues;
import menu.MenuModel;
import menu.PresenterCallback;
import views.InsetsBuilderImpl;
import views.InsetsDispatcher;
import views.InsetsListener;
import views.ViewHelper;
import views.WindowInsetsWrapper;
import widget.ContentCallback;
import widget.DecorCallback;

public final class WindowCallbackHandler implements InsetsListener, DecorCallback, ContentCallback, PresenterCallback {
    public final int kind;
    public final WindowDelegate owner;

    public WindowCallbackHandler(WindowDelegate owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean closeAll) {
        int i = this.kind;
        WindowDelegate delegate = this.owner;
        switch (i) {
            case 3:
                delegate.closeActionMenu(menu);
                return;
            default:
                // A submenu is mapped to its root, because panels are matched against their root
                // menu.
                MenuModel rootMenu = menu.getRootMenu();
                boolean isSubMenu = rootMenu != menu;
                if (isSubMenu) {
                    menu = rootMenu;
                }
                // Linear search for the first non-null panel whose menu is that root; a null
                // panels array counts as empty, leaving panel null so nothing is closed.
                PanelState[] panels = delegate.panels;
                PanelState panel = null;
                int length = panels != null ? panels.length : 0;
                int index = 0;
                while (true) {
                    if (index < length) {
                        PanelState candidate = panels[index];
                        if (candidate != null && candidate.menu == menu) {
                            panel = candidate;
                            break;
                        }
                        index++;
                    } else {
                        break;
                    }
                }
                if (panel != null) {
                    // For a submenu the panel is reported closed with the root menu and then
                    // always fully closed; a root menu closes with the caller's closeAll.
                    if (isSubMenu) {
                        delegate.notifyPanelClosed(panel.featureId, panel, rootMenu);
                        delegate.closePanel(panel, true);
                        return;
                    } else {
                        delegate.closePanel(panel, closeAll);
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
        int top = insets.getTop();
        // Example: top 80 with adjustTopInset returning 0 yields new insets (left, 0, right,
        // bottom); when both tops match the original object is kept.
        int adjustedTop = this.owner.adjustTopInset(insets, null);
        if (top != adjustedTop) {
            int left = insets.getLeft();
            int right = insets.getRight();
            int bottom = insets.getBottom();
            android.support.v4.media.f_2 builder = new android.support.v4.media.f_2(insets);
            InsetValues values = InsetValues.create(left, adjustedTop, right, bottom);
            ((InsetsBuilderImpl) builder.b).setInsets(values);
            insets = builder.r();
        }
        WeakHashMap cache = ViewHelper.cache;
        WindowInsets platformInsets = insets.toWindowInsets();
        // A null platform form skips dispatch. If the view's dispatch changes the insets, the
        // changed result is rewrapped for this view; otherwise the possibly adjusted wrapper is
        // returned.
        if (platformInsets != null) {
            WindowInsets dispatched = InsetsDispatcher.dispatch(view, platformInsets);
            if (!dispatched.equals(platformInsets)) {
                insets = WindowInsetsWrapper.wrap(view, dispatched);
            }
        }
        return insets;
    }

    @Override
    public final boolean onOpenSubMenu(MenuModel menu) {
        int i = this.kind;
        WindowDelegate delegate = this.owner;
        switch (i) {
            case 3:
                // Kind 3 notifies the window callback whenever one is set, with no further checks.
                Window.Callback callback = delegate.window.getCallback();
                if (callback != null) {
                    callback.onMenuOpened(108, menu);
                }
                return true;
            default:
                // Other kinds notify only for a root menu while the delegate has an action bar and
                // is not destroyed; both branches return true, reporting the submenu as handled.
                if (menu == menu.getRootMenu() && delegate.hasActionBar) {
                    Window.Callback menuCallback = delegate.window.getCallback();
                    if (menuCallback != null && !delegate.destroyed) {
                        menuCallback.onMenuOpened(108, menu);
                    }
                }
                return true;
        }
    }
}
