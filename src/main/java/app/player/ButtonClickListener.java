/*
 * Dialog button listener whose behaviour is fixed by the type given at construction: type 5 leaves
 * the dialog open, and every other type dismisses it, types 1 to 4 after a Kotlin null check on
 * the dialog.
 */
package app.player;

import android.content.DialogInterface;


import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements DialogInterface.OnClickListener
{
	public ButtonClickListener(int _type)
	{
		type = _type;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		switch (type)
		{
			case 0:
			{

				dialog.dismiss();

				return;
			}
			case 1:
			{

				// Throws NullPointerException naming the parameter when dialog is null, before
				// dismiss is reached.
				Intrinsics.checkNotNullParameter(dialog, "dialog");

				dialog.dismiss();

				return;
			}
			case 2:
			{

				Intrinsics.checkNotNullParameter(dialog, "dialogInterface");

				dialog.dismiss();

				return;
			}
			case 3:
			{

				Intrinsics.checkNotNullParameter(dialog, "dialog");

				dialog.dismiss();

				return;
			}
			case 4:
			{
				Intrinsics.checkNotNullParameter(dialog, "dialog");

				dialog.dismiss();

				return;
			}
			case 5:
			{
				return;
			}
			default:
			{
				dialog.dismiss();

				return;
			}
		}
	}

	/**
	 * Chooses the onClick branch and never changes after construction.
	 */
	public final int type;
}
