package app.ads

import android.content.ClipboardManager
import android.view.View
import com.telsato.ghiklmn.databinding.InputLyBinding

/**
 * The paste icon of an input dialog field: puts the clipboard's text into field id (0 su, 1 ua,
 * 2 ref, 3 or, 4 dl). The URL fields take only text that starts with "http".
 */
internal class PasteClickListener(
    private val binding: InputLyBinding,
    private val dialog: InputDialog,
    private val manager: ClipboardManager,
    private val id: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val field = when (id) {
            0 -> binding.su
            1 -> binding.ua
            2 -> binding.ref
            3 -> binding.or
            else -> binding.dl
        }
        field.setText(InputDialog.getClipboardText(manager, id != 1))
    }
}
