package com.TorteRix.Utils.Application;

import android.content.DialogInterface;

/** Back or a tap outside the text prompt: tells the game's listener. */
class TextInputCancelListener
        implements DialogInterface.OnCancelListener
{
    final TextInputDialog owner;

    TextInputCancelListener(TextInputDialog owner)
    {
        this.owner = owner;
    }

    public void onCancel(DialogInterface dialog)
    {
        // owner.listener must be non-null by the time the dialog is cancelled.
        owner.listener.canceled();
    }
}
