/*
 * Publishes remainingMillis to countdown at once, then every second subtracts 1,000 and
 * republishes until it reaches zero or less.
 */
package app.tasks

import com.telsato.ghiklmn.viewmodels.AdViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Counts the remaining time down by one second per second.
class AdCountdown(val model: AdViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    model.countdown.value = model.remainingMillis
    if (model.remainingMillis <= 0) return
    delay(1_000)
    while (true) {
      // Example: 2,500 publishes 2,500, 1,500, 500, then -500 and stops.
      model.remainingMillis -= 1_000
      model.countdown.value = model.remainingMillis
      if (model.remainingMillis <= 0) break
      delay(1_000)
    }
  }
}
