/*
 * Hands over the creation extras of the activity hosting the fragment as a no-argument function;
 * requireActivity throws if the fragment is not attached.
 */
package app.player2

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasGetter(val fragment: Fragment, val kind: Int) : () -> CreationExtras {
    fun getActivityCreationExtras(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }

    override fun invoke(): CreationExtras {
        return getActivityCreationExtras()
    }
}
