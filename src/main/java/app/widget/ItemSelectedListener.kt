package app.widget

import android.view.View
import android.widget.AdapterView
import app.ads.InputDialog

/**
 * The input dialog's DRM type spinner (kind 3): stores the chosen position under "dt".
 */
internal class ItemSelectedListener(private val dialog: InputDialog, private val kind: Int) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.preferences.edit().putInt("dt", position).apply()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
