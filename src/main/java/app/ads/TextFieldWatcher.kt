package app.ads

import android.text.Editable
import android.text.TextWatcher
import com.telsato.ghiklmn.databinding.InputLyBinding

/**
 * Clears the "Required!" error of an input dialog field once its text changes. id is the field:
 * 0 su, 1 ua, 2 ref, 3 or, 4 dl.
 */
internal class TextFieldWatcher(private val binding: InputLyBinding, private val id: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val container = when (id) {
            0 -> binding.suContainer
            1 -> binding.uaContainer
            2 -> binding.refContainer
            3 -> binding.orContainer
            else -> binding.dlContainer
        }
        container.error = null
    }
}
