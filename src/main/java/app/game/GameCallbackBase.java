package app.game;

/** Platform to game messages, as the launcher's ad, billing and voice code send them. */
public abstract class GameCallbackBase
{
    /**
     * Each message comes as an id with a text.
     */
    public abstract int handleMessage(int messageId, String text);
}
