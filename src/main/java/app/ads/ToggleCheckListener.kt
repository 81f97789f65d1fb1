package app.ads

import android.view.View
import android.widget.CompoundButton
import com.telsato.ghiklmn.databinding.InputLyBinding

/**
 * The input dialog's DRM checkbox: stores it under "ao" and shows the DRM fields only while it is
 * checked.
 */
internal class ToggleCheckListener(
    private val binding: InputLyBinding,
    private val dialog: InputDialog,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        dialog.preferences.edit().putBoolean("ao", isChecked).apply()
        binding.aoLy.visibility = if (isChecked) View.VISIBLE else View.GONE
    }
}
