/*
 * Implements ActivityCallback by holding a MainActivity reference and declares no methods of its
 * own.
 */
package app.player;

import com.telsato.ghiklmn.activities.MainActivity;

import callback.ActivityCallback;

public final class MainActivityRef implements ActivityCallback {
    public final MainActivity activity;

    public MainActivityRef(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
