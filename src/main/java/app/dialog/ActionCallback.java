package app.dialog;

/** Receives the named actions that dialogs and rows report, e.g. "sounds" or "SHOW_HELP". */
public interface ActionCallback {
    /**
     * Names of both cases occur, so match each one's exact spelling.
     */
    public void onAction(String action);
}
