/*
 * When run, it builds and shows a single-line text dialog with the given title, hint and initial
 * text. The OK and Cancel buttons and cancelling the dialog each get their own listener, built
 * with this task, which carries the TextInputListener. It must run on the UI thread, which
 * TextInputHelper arranges. The focus listener is attached only after create(), because it needs
 * the created dialog to adjust its window.
 */
package com.TorteRix.Utils.Application;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.badlogic.gdx.Input;

final class TextInputDialog
        implements Runnable
{
    final Activity activity;
    final String title;
    final String hint;
    final String initialText;
    final Input.TextInputListener listener;

    /**
     * Takes hint before initialText, the reverse of TextInputHelper's text-then-hint order.
     */
    TextInputDialog(Activity activity, String title, String hint, String initialText, Input.TextInputListener listener)
    {
        this.activity = activity;
        this.title = title;
        this.hint = hint;
        this.initialText = initialText;
        this.listener = listener;
    }

    public void run()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        EditText editText = new EditText(activity);
        editText.setHint(hint);
        editText.setText(initialText);
        editText.setSingleLine();
        builder.setView(editText);
        builder.setPositiveButton(activity.getString(android.R.string.ok), new InputDialogListener(this, editText));
        builder.setNegativeButton(activity.getString(android.R.string.cancel), new CancelDialogListener(this));
        builder.setOnCancelListener(new TextInputCancelListener(this));
        AlertDialog dialog = builder.create();
        editText.setOnFocusChangeListener(new FocusSoftInputListener(this, dialog));
        dialog.show();
    }
}
