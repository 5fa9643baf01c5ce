/*
 * When the dialog's text field gains focus, this switches that dialog's window to keep the soft
 * keyboard always visible; losing focus changes nothing. TextInputDialog attaches it after
 * create(), so the dialog already exists.
 */
package com.TorteRix.Utils.Application;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

class FocusSoftInputListener
        implements View.OnFocusChangeListener
{
    final TextInputDialog owner;
    final AlertDialog dialog;

    FocusSoftInputListener(TextInputDialog textInputDialog, AlertDialog alertDialog)
    {
        owner = textInputDialog;
        dialog = alertDialog;
    }

    public void onFocusChange(View view, boolean focused)
    {
        if (focused)
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
