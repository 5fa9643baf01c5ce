/*
 * ActionCallback that refreshes the owning MenuDialog's values first, then passes the same action
 * name on to its listener.
 */
package app.ui;

import app.dialog.ActionCallback;

class ValueChangeForwarder implements ActionCallback {
    final MenuDialog owner;
    ValueChangeForwarder(MenuDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onAction(String action) {
        owner.refreshValues();
        owner.listener.onAction(action);
    }
}
