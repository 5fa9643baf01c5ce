/*
 * Notifies the setup's next-screen callback that a name changed, sending "name" plus the player
 * index, such as "name1"; it is skipped when no callback is set.
 */
package app.ui;

import app.dialog.ActionCallback;

class NameChangeTask implements Runnable {
    final PlayerNameInputListener parent;

    NameChangeTask(PlayerNameInputListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        final ActionCallback callback = parent.owner.nextScreen;
        if (callback == null) {
            return;
        }
        callback.onAction("name" + parent.index);
    }
}
