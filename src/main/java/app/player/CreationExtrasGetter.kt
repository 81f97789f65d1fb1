package app.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(
    private val activity: ComponentActivity,
    private val type: Int
) : () -> CreationExtras {
    // Every variant of this getter yields the activity's default extras.
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
