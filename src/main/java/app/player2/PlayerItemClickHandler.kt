/*
 * Forwards a player item click's slug, event id and optional category to
 * MainActivity.playerItemClick, wrapped as a three-argument function.
 */
package app.player2

import com.telsato.ghiklmn.activities.MainActivity

class PlayerItemClickHandler(private val activity: MainActivity, val kind: Int) : (String, Int, String?) -> Unit {
    fun dispatchPlayerItemClick(slug: String, event_id: Int, category: String?) {
        activity.playerItemClick(slug, event_id, category)
    }

    override fun invoke(p1: String, p2: Int, p3: String?) {
        return dispatchPlayerItemClick(p1, p2, p3)
    }
}
