package com.TorteRix.Utils.Application;

import android.content.DialogInterface;

/** Cancel of the text prompt: tells the game's listener. */
class CancelDialogListener
        implements DialogInterface.OnClickListener
{
    final TextInputDialog owner;

    CancelDialogListener(TextInputDialog owner)
    {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // Which button was pressed is ignored; every click here counts as a cancel.
        owner.listener.canceled();
    }
}
