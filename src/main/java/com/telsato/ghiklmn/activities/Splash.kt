/*
 * Gates the app's start. onCreate sets up the error overlay controller, the activity-result
 * launcher and an observer on the view model's state, then calls Updater.update. That step either
 * stops at a dialog while the package in CONFLICTING_PACKAGE is installed, or applies Remote
 * Config settings and fetches and activates values, handing success to a DispatchingLambda and
 * failure to a SplashResultListener. proceed runs SplashTask in the view model's scope, and
 * openMain ends the flow by passing this intent's extras on to MainActivity and finishing.
 */
package com.telsato.ghiklmn.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.callbacks.UiCallback
import app.player.BackKeyListener
import app.player.InjectableActivity
import app.player.RemoteConfigSettingsInitializer
import app.player.SplashDialogClickListener
import app.player.SplashResultListener
import app.tasks.SplashTask
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.telsato.ghiklmn.R
import com.telsato.ghiklmn.databinding.ActivitySplashBinding
import com.telsato.ghiklmn.viewmodels.SplashViewModel
import kotlinx.coroutines.launch
import navigation.DispatchingLambda
import navigation.ErrorLayoutController
import observers.CallbackObserver

/**
 * The start screen. An installed conflicting app must be removed first; then Remote Config gives
 * the API bases, the app config is loaded (and cached), and UiCallback kind 7 either shows the
 * update screen or, through openMain, opens MainActivity.
 */
class Splash : InjectableActivity(R.layout.activity_splash, 2) {

    /**
     * Bound lazily from the view with id splash_root, so it is usable only once that view exists;
     * onCreate first reads it after super.onCreate has run.
     */
    val binding: ActivitySplashBinding by viewBinding(ActivitySplashBinding::bind, R.id.splash_root)

    /**
     * Scoped to this activity by viewModels(), so the same instance, with its state and its
     * viewModelScope, survives configuration changes.
     */
    val viewModel: SplashViewModel by viewModels()

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var stateHandler: ErrorLayoutController

    /**
     * Registered in onCreate because registerForActivityResult must be called before the activity
     * reaches the started state.
     */
    lateinit var startForResult: ActivityResultLauncher<Intent>

    /**
     * Inner class, so update and isInstalled use this Splash's packageManager and build their
     * dialogs against it.
     */
    val updater = Updater()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stateHandler = ErrorLayoutController(binding.errorLayout)
        startForResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SplashResultListener(this)
        )
        // The observer is bound to this activity's lifecycle; the same kind number, 7, is given to
        // both the observer and the UiCallback it wraps.
        viewModel.state.observe(this, CallbackObserver(7, UiCallback(this, 7)))
        // Runs on every onCreate, including recreation after a configuration change, so the
        // package check and the Remote Config fetch repeat then.
        updater.update()
    }

    /** Loads the app config; its result reaches UiCallback kind 7. */
    fun proceed() {
        // viewModelScope outlives activity recreation and is cancelled only when the view model is
        // cleared, so a rotation does not stop the task.
        viewModel.viewModelScope.launch { SplashTask(viewModel).run() }
    }

    /** The start goes on to MainActivity (with this intent's extras, e.g. a push's slug). */
    fun openMain(message: String?) {
        // TextUtils.isEmpty is true for both null and "", so either gives no toast and the app
        // goes straight on.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
        // putExtras(intent) copies all extras of the intent that started the splash; finish then
        // removes the splash so back does not return to it.
        startActivity(Intent(this, MainActivity::class.java).putExtras(intent))
        finish()
    }

    /** Remote Config could not be fetched: retry (the updater again) or back to leave. */
    fun showErrorDialog() {
        // Not cancelable, so touching outside does not dismiss it; only the retry button (listener
        // kind 1) or the key listener can act on it.
        AlertDialog.Builder(this)
            .setMessage(R.string.splash_error_message)
            .setCancelable(false)
            .setPositiveButton(R.string.retry, SplashDialogClickListener(this, 1))
            .setOnKeyListener(BackKeyListener(this))
            .show()
    }

    inner class Updater {

        fun update() {
            // Checked first: while the package is installed, update returns here and Remote Config
            // is not touched at all.
            if (isInstalled(CONFLICTING_PACKAGE)) {
                AlertDialog.Builder(this@Splash)
                    .setTitle(R.string.splash_conflict_title)
                    .setMessage(R.string.splash_conflict_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.uninstall, SplashDialogClickListener(this@Splash, 0))
                    .setOnKeyListener(BackKeyListener(this@Splash))
                    .show()
                return
            }
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // The settings builder is configured by RemoteConfigSettingsInitializer through also,
            // then built and applied before the fetch starts.
            remoteConfig.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder().also(RemoteConfigSettingsInitializer(this@Splash)).build()
            )
            // Success hands the Boolean result of fetchAndActivate to DispatchingLambda kind 4
            // together with the Remote Config instance.
            remoteConfig.fetchAndActivate()
                .addOnSuccessListener { DispatchingLambda(this@Splash, 4, remoteConfig).invoke(it) }
                .addOnFailureListener(SplashResultListener(this@Splash))
        }

        /**
         * getPackageInfo throws NameNotFoundException when no such package is found, so getting
         * past it means installed; flag 0 requests no extra details.
         */
        private fun isInstalled(packageName: String): Boolean = try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    companion object {
        /**
         * The package name whose presence update checks before any other start-up work.
         */
        const val CONFLICTING_PACKAGE = "com.sparktech.appinventer"
    }
}
