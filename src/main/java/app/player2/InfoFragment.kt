package app.player2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ads.AppUtilsKt
import com.telsato.ghiklmn.R
import com.telsato.ghiklmn.databinding.FragmentUpdateBinding

/**
 * The update screen, added by Splash (UiCallback kind 7) with the arguments link, size, website,
 * isForce and version. Update opens the link; a forced update cannot be closed.
 */
class InfoFragment : Fragment(R.layout.fragment_update) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentUpdateBinding.bind(view)
        val arguments = requireArguments()
        val size = arguments.getString("size")
        if (!size.isNullOrEmpty()) {
            binding.updateManageBtn.text = getString(R.string.update_with_size, size)
        }
        binding.updateManageBtn.setOnClickListener {
            AppUtilsKt.openUrl(requireActivity(), arguments.getString("link"), false)
        }
        binding.webBtn.setOnClickListener(NavigationClickListener(this, 1))
        binding.btnClose.visibility = if (arguments.getBoolean("isForce")) View.GONE else View.VISIBLE
        binding.btnClose.setOnClickListener(NavigationClickListener(this, 0))
    }
}
