package navigation

import android.view.View
import com.telsato.ghiklmn.R
import com.telsato.ghiklmn.databinding.ErrorLayoutBinding

/**
 * The loading / error overlay over an error_layout. Loading shows the progress bar; an error
 * shows the text for its ErrorCategory (0 no internet, 1 server not reached, 2 anything else)
 * and a retry button that hides the overlay and runs the retry.
 */
class ErrorLayoutController(val binding: ErrorLayoutBinding) {

    fun setLoading(loading: Boolean) {
        binding.rootView.visibility = if (loading) View.VISIBLE else View.GONE
        binding.pb.visibility = if (loading) View.VISIBLE else View.GONE
        binding.errorLayout.visibility = View.GONE
    }

    fun show(error: Int, retry: () -> Any?) {
        binding.rootView.visibility = View.VISIBLE
        binding.pb.visibility = View.GONE
        binding.errorLayout.visibility = View.VISIBLE
        binding.updateTitle.setText(
            when (error) {
                0 -> R.string.error_no_internet
                1 -> R.string.error_connection
                else -> R.string.error_title
            }
        )
        binding.updateText.setText(if (error == 0) R.string.error_text else R.string.error_try_again)
        binding.websiteButton.visibility = View.GONE
        binding.updateButton.setText(R.string.retry)
        binding.updateButton.setOnClickListener {
            setVisible(false)
            retry()
        }
    }

    fun setVisible(visible: Boolean) {
        binding.rootView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
