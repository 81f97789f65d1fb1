/*
 * Extends ActivityHelper for a PlayerActivity, passing it to the superclass and also keeping it in
 * a typed field.
 */
package app.player;

import com.telsato.ghiklmn.activities.PlayerActivity;

import helper.ActivityHelper;

public final class PlayerActivityHelper extends ActivityHelper {
    public final PlayerActivity activity;

    public PlayerActivityHelper(PlayerActivity playerActivity) {
        super(playerActivity);
        this.activity = playerActivity;
    }
}
