package app.player;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Button;

import kotlin.Lazy;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.telsato.ghiklmn.R;
import com.telsato.ghiklmn.activities.MainActivity;
import com.telsato.ghiklmn.models.Donate;
import com.telsato.ghiklmn.viewmodels.MainViewModel;

import app.ads.AppUtilsKt;
import app.ads.InputDialog;
import app.ads.AdManager;
import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Menu item listener of MainActivity: type 0 handles the navigation view actions,
 * any other type navigates to the item's destination.
 * */
public final class MenuItemSelectedListener implements
	NavigationView.OnNavigationItemSelectedListener,
	NavigationBarView.OnItemSelectedListener
{

	/**
	 * Supplies the view model, NavController and dialog context that the branches use.
	 */
	public final MainActivity activity;

	public MenuItemSelectedListener(MainActivity _activity, int _type)
	{
		type = _type;

		activity = _activity;
	}

	@Override
	public final boolean onNavigationItemSelected(MenuItem item)
	{
		// Stays null unless a stored Donate is shown, and a null here triggers the fallback dialog
		// below.
		Unit donateShown = null;

		MainActivity mainActivity = activity;

		switch (type)
		{
			case 0:
			{

				// Kotlin null checks that throw NullPointerException naming the value when it is
				// null.
				Intrinsics.checkNotNullParameter(mainActivity, "this$0");
				Intrinsics.checkNotNullParameter(item, "item");

				final int id = item.getItemId();
				// Lazy, so the view model is resolved only by the branches that call getValue().
				Lazy<MainViewModel> viewModel = mainActivity.viewModel;

				switch (id)
				{
					case R.id.action_copyright:
					{
						MaterialAlertDialogBuilder builder;

						AlertDialog dialog;
						Button btn;

						builder = new MaterialAlertDialogBuilder(mainActivity);

						builder.setMessage(R.string.copyright);

						// Type 1 null-checks the dialog and then dismisses it.
						builder.setPositiveButton("OK",
							new ButtonClickListener(1));

						dialog = builder.create();

						dialog.show();

						// The button exists only after show().
						btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

						btn.setTextColor(Color.WHITE);

						return true;
					}
					case R.id.donate:
					{
						Donate donate;

						AdManager adManager = viewModel.getValue().adManager;
						// Returns null when the "donate" key has never been written, which skips
						// decoding and leads to the fallback.
						String stored = adManager.preferences.getString("donate", null);

						if (stored != null)
						{
							// The stored string goes through decodeBase64 and then Gson parses the
							// result into a Donate.
							String decoded = AppUtilsKt.decodeBase64(stored);

							donate = adManager.gson.fromJson(decoded, Donate.class);
						}
						else
						{
							donate = null;
						}

						if (donate != null)
						{
							mainActivity.showDonateDialog(donate.getBtc(), donate.getQr(), donate.getDes());

							donateShown = Unit.INSTANCE;
						}

						// Fallback when no donation info is stored.
						if (donateShown == null)
						{
							// The fallback shows a fixed address and QR link alongside the
							// localized donate message.
							String donate_message =
								mainActivity.getString(R.string.donate_message);

							Intrinsics.checkNotNullExpressionValue(donate_message, "getString(...)");

							mainActivity.showDonateDialog("bc1qexample000000000000000000000000000000",
								"https://donate.example/qr.png",
								donate_message);
						}

						return true;
					}
					case R.id.network_stream_btn:
					{
						// The same list instance goes to InputDialog and to
						// StreamStartClickListener, so both read the DRM choices by the same
						// indices.
						List list = CollectionsKt.listOf(
							new String[] {"None", "ClearKey", "PlayReady", "Widevine"}
						);

						InputDialog inputDlg;
						AlertDialog dlg;

						inputDlg = new InputDialog
						(
							mainActivity,
							viewModel.getValue().preferences,
							list
						);

						BuilderDismissListener dismissListener = new BuilderDismissListener(inputDlg);
						inputDlg.setOnDismissListener(dismissListener);

						dlg = inputDlg.create();

						// show() has to come first because getButton returns the button only
						// afterwards; replacing the button's click listener also removes the
						// default dismiss-on-click, so dlg stays open until
						// StreamStartClickListener, which is handed dlg, acts.
						dlg.show();

						dlg.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new StreamStartClickListener(
							inputDlg,
							mainActivity,
							list,
							dlg
						));

						return true;
					}
					case R.id.privacy_btn:
					{
						final WebView view;

						MaterialAlertDialogBuilder dlg = new MaterialAlertDialogBuilder(mainActivity);

						view = new WebView(mainActivity);

						// A failure to load the bundled asset is only printed, and the dialog
						// still opens with the WebView.
						try
						{
							view.loadUrl("file:///android_asset/privacy_policy.html");
						}
						catch (Exception ex)
						{
							ex.printStackTrace();
						}

						dlg.setView(view);

						// Type 2 null-checks the dialog and then dismisses it.
						dlg.setPositiveButton("Continue", new ButtonClickListener(2));

						AlertDialog create = dlg.create();

						create.show();

						create.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);

						return true;
					}
					case R.id.share_btn:
					{
						AppUtilsKt.shareApp(mainActivity);

						return true;
					}
				}

				// Ids not matched above are still reported as handled.
				return true;
			}
			default:
			{

				Intrinsics.checkNotNullParameter(mainActivity, "this$0");
				Intrinsics.checkNotNullParameter(item, "it");

				NavController navController = mainActivity.navController;
				// navController is lateinit in MainActivity; reading it before it is assigned
				// throws UninitializedPropertyAccessException instead of navigating.
				if (navController == null)
				{
					Intrinsics.throwUninitializedPropertyAccessException("navController");
					throw null;
				}

				// The boolean result is ignored, so true is returned even when no navigation
				// happened.
				NavigationUI.onNavDestinationSelected(item, navController);

				return true;
			}
		}
	}

	/**
	 * 0 selects the action branch; any other value selects plain navigation.
	 */
	public final int type;
}
