/*
 * Runs when the start button of a stream input dialog is clicked. It saves the dialog fields and
 * reads them back from the dialog's SharedPreferences, passing each stored string through
 * AppUtilsKt.decodeBase64. If a required field is missing, that input is marked with an error and
 * the method returns, leaving the dialog open. Only a complete set builds PlayerArgs, calls
 * navigateToPlayer and dismisses the dialog.
 */
package app.player;

import android.content.SharedPreferences;
import android.view.View;

import app.ads.AppUtilsKt;
import app.ads.InputDialog;
import androidx.appcompat.app.AlertDialog;

import com.telsato.ghiklmn.activities.MainActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StreamStartClickListener implements android.view.View.OnClickListener {
    public final InputDialog builder;
    public final MainActivity activity;
    public final List items;
    public final AlertDialog dialog;

    public StreamStartClickListener(InputDialog inputDialog, MainActivity mainActivity, List list, AlertDialog appDialog) {
        this.builder = inputDialog;
        this.activity = mainActivity;
        this.items = list;
        this.dialog = appDialog;
    }

    @Override
    public final void onClick(View view) {
        InputDialog inputDialog = this.builder;
        Intrinsics.checkNotNullParameter(inputDialog, "$builder");
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        List list = this.items;
        Intrinsics.checkNotNullParameter(list, "$items");
        AlertDialog appDialog = this.dialog;
        Intrinsics.checkNotNullParameter(appDialog, "$this_run");
        // saveFields must run first so the preference reads below see what was just typed.
        inputDialog.saveFields();
        SharedPreferences sharedPreferences = inputDialog.preferences;
        String slug = sharedPreferences.getString("su", null);
        // A missing key becomes an empty string, which then fails the required check.
        slug = slug != null ? AppUtilsKt.decodeBase64(slug) : "";
        if (slug.length() == 0) {
            inputDialog.binding.suContainer.setError("Required!");
            return;
        }
        boolean optionEnabled = sharedPreferences.getBoolean("ao", false);
        int typeIndex = sharedPreferences.getInt("dt", 0);
        String dataLink = sharedPreferences.getString("dl", null);
        dataLink = dataLink != null ? AppUtilsKt.decodeBase64(dataLink) : "";
        // A data link is needed only when option ao is on and a type other than index 0 is chosen;
        // with ao off, an empty link passes.
        if (optionEnabled && typeIndex > 0 && dataLink.length() == 0) {
            inputDialog.binding.dlContainer.setError("Required!");
            return;
        }
        String userAgent = sharedPreferences.getString("ua", null);
        userAgent = userAgent != null ? AppUtilsKt.decodeBase64(userAgent) : "";
        String referer = sharedPreferences.getString("ref", null);
        referer = referer != null ? AppUtilsKt.decodeBase64(referer) : "";
        String origin = sharedPreferences.getString("or", null);
        origin = origin != null ? AppUtilsKt.decodeBase64(origin) : "";
        String dataType = null;
        // A link starting with { leaves dataType null; otherwise typeIndex picks the label from
        // items, so it must be a valid index into that list.
        if (!kotlin.text.StringsKt.startsWith(dataLink, "{", false)) {
            dataType = (String) list.get(typeIndex);
        }
        // Mask 6 turns the passed format 0 into -1 and keeps highlight null, while type 2 and the
        // decoded strings, empty ones included, pass through unchanged.
        mainActivity.navigateToPlayer(new PlayerArgs(slug, 0, null, 2, userAgent, origin, referer, dataType, dataLink, 6));
        appDialog.dismiss();
    }
}
