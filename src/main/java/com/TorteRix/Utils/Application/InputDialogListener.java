package com.TorteRix.Utils.Application;

import android.content.DialogInterface;
import android.widget.EditText;

/** OK of the text prompt: hands the typed text to the game's listener. */
class InputDialogListener
        implements DialogInterface.OnClickListener
{
    final TextInputDialog owner;
    final EditText editText;

    InputDialogListener(TextInputDialog owner, EditText editText)
    {
        this.owner = owner;
        this.editText = editText;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // The field is read at click time; an empty field is passed on as an empty string.
        owner.listener.input(editText.getText().toString());
    }
}
