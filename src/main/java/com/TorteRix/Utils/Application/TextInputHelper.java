/*
 * Static entry point that posts a TextInputDialog to the activity's UI thread, swapping text and
 * hint into the dialog's constructor order.
 */
package com.TorteRix.Utils.Application;

import android.app.Activity;

import com.badlogic.gdx.Input;

public class TextInputHelper
{
    public static void showTextInput(Activity launcher, Input.TextInputListener callback, String title, String text, String hint)
    {
        launcher.runOnUiThread(new TextInputDialog(launcher, title, hint, text, callback));
    }
}
