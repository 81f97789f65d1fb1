/*
 * Builds a Material alert dialog that edits five text fields, a check box and a spinner, all
 * filled from SharedPreferences when the builder is constructed. Text values are kept
 * Base64-encoded under the keys "su", "ua", "ref", "or" and "dl": they are decoded on load and
 * re-encoded by saveFields. Each field gets a text watcher and a paste end icon, both tagged with
 * the same index from 0 to 4. The companion reads the first clipboard item, optionally accepting
 * it only when it starts with "http".
 */
package app.ads

import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ads.AppUtilsKt.decodeBase64
import app.ads.AppUtilsKt.encodeBase64
import app.player.ButtonClickListener
import app.widget.ItemSelectedListener
import com.telsato.ghiklmn.R
import com.telsato.ghiklmn.activities.MainActivity
import com.telsato.ghiklmn.databinding.InputLyBinding

/**
 * Because this is a builder, the init block only configures content and buttons, and the caller
 * still creates and shows the dialog.
 */
internal class InputDialog(
    activity: MainActivity,
    @JvmField val preferences: SharedPreferences,
    val items: List<Any>,
) : MaterialAlertDialogBuilder(activity) {

    /**
     * Inflated with no parent and not attached, since the root view is handed to setView at the
     * end of init.
     */
    @JvmField val binding = InputLyBinding.inflate(LayoutInflater.from(activity), null, false)

    init {

        setMessage(R.string.network_stream)

        // All five paste listeners share this one clipboard manager.
        val manager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val su = binding.su

        // The index given to each watcher (0 su, 1 ua, 2 ref, 3 or, 4 dl) matches the index given
        // to that field's paste listener below, so keep the two in step when fields change.
        su.addTextChangedListener(TextFieldWatcher(binding, 0))

        val ua = binding.ua

        ua.addTextChangedListener(TextFieldWatcher(binding, 1))

        val ref = binding.ref

        ref.addTextChangedListener(TextFieldWatcher(binding, 2))

        val or = binding.or

        or.addTextChangedListener(TextFieldWatcher(binding, 3))

        val dl = binding.dl

        dl.addTextChangedListener(TextFieldWatcher(binding, 4))

        binding.suContainer.setEndIconOnClickListener(
            PasteClickListener(
                binding = binding,
                dialog = this,
                manager = manager,
                id = 0,
            )
        )

        binding.uaContainer.setEndIconOnClickListener(
            PasteClickListener(
                binding = binding,
                dialog = this,
                manager = manager,
                id = 1,
            )
        )

        binding.refContainer.setEndIconOnClickListener(
            PasteClickListener(
                binding = binding,
                dialog = this,
                manager = manager,
                id = 2,
            )
        )

        binding.orContainer.setEndIconOnClickListener(
            PasteClickListener(
                binding = binding,
                dialog = this,
                manager = manager,
                id = 3,
            )
        )

        binding.dlContainer.setEndIconOnClickListener(
            PasteClickListener(
                binding = binding,
                dialog = this,
                manager = manager,
                id = 4,
            )
        )

        // A missing key yields null and an empty field; a stored value is decoded so that it
        // round-trips with encodeBase64 in saveFields.
        val isSu = preferences.getString("su", null)

        su.setText(if (isSu != null) decodeBase64(isSu) else "")

        val isUa = preferences.getString("ua", null)

        ua.setText(if (isUa != null) decodeBase64(isUa) else "")

        val isRef = preferences.getString("ref", null)

        ref.setText(if (isRef != null) decodeBase64(isRef) else "")

        val isOr = preferences.getString("or", null)

        or.setText(if (isOr != null) decodeBase64(isOr) else "")

        val isDl = preferences.getString("dl", null)

        dl.setText(if (isDl != null) decodeBase64(isDl) else "")

        // "ao" sets both the check box and whether aoLy is shown, so a stored true shows the
        // layout already checked and false hides it.
        val isAos = preferences.getBoolean("ao", false)

        val aoCheckBox = binding.aoV

        aoCheckBox.isChecked = isAos

        val aoLayout = binding.aoLy

        aoLayout.visibility = if (preferences.getBoolean("ao", false)) View.VISIBLE else View.GONE

        // The listener is attached after isChecked is set, so restoring the saved state above does
        // not trigger it.
        aoCheckBox.setOnCheckedChangeListener(
            ToggleCheckListener(
                binding = binding,
                dialog = this,
            )
        )

        // The spinner shows each item using its toString(), and the saved "dt" position is applied
        // afterwards, defaulting to the first entry.
        val myAdapter = ArrayAdapter(
            activity,
            android.R.layout.simple_spinner_item,
            items,
        )

        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        val spinner = binding.dts

        spinner.adapter = myAdapter

        spinner.setSelection(preferences.getInt("dt", 0))

        spinner.onItemSelectedListener = ItemSelectedListener(this, 3)

        setView(binding.root)

        setPositiveButton(R.string.play, ButtonClickListener(5))

        setNegativeButton(R.string.cancel, ButtonClickListener(6))
    }

    /**
     * Each value gets its own edit and apply. An empty field is saved as the encoding of "" rather
     * than having its key removed, and "ao" and "dt" are not written here.
     */
    fun saveFields() {
        var theString = binding.su.text.toString()

        preferences.edit().putString("su", encodeBase64(theString)).apply()

        theString = binding.ua.text.toString()

        preferences.edit().putString("ua", encodeBase64(theString)).apply()

        theString = binding.or.text.toString()

        preferences.edit().putString("or", encodeBase64(theString)).apply()

        theString = binding.ref.text.toString()

        preferences.edit().putString("ref", encodeBase64(theString)).apply()

        theString = binding.dl.text.toString()

        preferences.edit().putString("dl", encodeBase64(theString)).apply()
    }

    companion object {

        // Text of the first clipboard item, or "" if there is none (or, with requireHttp, if it does not start with "http").
        fun getClipboardText(manager: ClipboardManager, requireHttp: Boolean): CharSequence {
            val primaryClip = manager.primaryClip

            var result: CharSequence? = null

            if (primaryClip != null) {
                // Only the first clip item is read, and any further items are ignored.
                val item = primaryClip.getItemAt(0)

                if (item != null) {
                    var text = item.text

                    if (text != null) {
                        if (requireHttp && !text.startsWith("http")) {
                            text = null
                        }

                        if (text != null) result = text
                    }
                }
            }

            // Returning "" instead of null lets callers put the result straight into a text field.
            return result ?: ""
        }
    }
}
