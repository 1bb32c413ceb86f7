/*
 * Dialog button listener holding a MessageActivity reference; its onClick does nothing, so a click
 * gets only the dialog's own handling.
 */
package com.weltelix.gxtapp.ui;

import android.content.DialogInterface;

class MessageDialogOkListener implements DialogInterface.OnClickListener  {
    final  MessageActivity activity;

    MessageDialogOkListener(MessageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
