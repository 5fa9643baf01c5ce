package app.dialog;

/** Something a screen advances and draws once per frame, after its stage. */
public interface Updatable {
    /**
     * delta is the seconds since the previous frame.
     */
    public void update(float delta);
}
