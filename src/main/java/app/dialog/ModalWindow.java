/*
 * Base for modal scene2d windows whose content subclasses build in buildContent. show sets up
 * modality and listeners, records any keyboard and scroll focus outside the window, packs and
 * clamps the size to computeBounds, adds an X close button to the title bar, then takes both
 * focuses and plays an optional entry action. hide reverses this. It removes the listeners, hands
 * focus back to the recorded actors while the window still holds it, and removes the window at
 * once or after an exit action. The no-argument forms add a 0.4 second fade, and show also centres
 * the window.
 */
package app.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;

public abstract class ModalWindow extends Window {
    /**
     * Read when the input listener is built and when show decides whether to add the X button, so
     * a subclass must set it before calling show.
     */
    boolean showCloseButton = true;
    /**
     * Added only while an animated hide runs, and removed by the queued action before the window
     * leaves the stage.
     */
    protected InputListener captureListener = new CaptureInputListener(this);
    /**
     * Focus holder outside this window at show time, which hide restores; null when nothing had
     * focus or focus was already inside the window.
     */
    Actor previousKeyboardFocus;
    Actor previousScrollFocus;
    FocusListener focusListener;

    InputListener inputListener;
    private Skin skin;

    public ModalWindow(String title, Skin skin, String styleName) {
        super(title, skin.get(styleName, WindowStyle.class));
        this.setSkin(skin);
        this.skin = skin;
    }

    /**
     * Runs on every show, so buildContent runs again each time and new focus and input listeners
     * replace the ones hide removed.
     */
    private void setupListeners(final Stage stage) {
        this.setModal(true);
        this.buildContent(stage);
        this.focusListener = new ModalFocusListener(this);
        this.inputListener = new ModalInputListener(this, this.showCloseButton);
    }

    /**
     * Default limits are at least 160 by 160 and at most 95% of the stage each way; an override
     * returning null skips clamping. Example: on an 800 by 600 stage a packed 900 by 100 window
     * becomes 760 by 160.
     */
    public Bounds computeBounds(final Stage stage) {
        return new Bounds(160, 160, stage.getWidth() * 0.95F,
                stage.getHeight() * 0.95F);
    }

    public abstract void buildContent(final Stage stage);

    public void hide(final Action action) {
        final Stage stage = this.getStage();
        if (stage != null) {
            this.removeListener(this.focusListener);
            if (this.inputListener != null) {
                this.removeListener(this.inputListener);
            }
            // A recorded actor that has left the stage is dropped so focus is not handed to a
            // detached actor. Focus is restored only when nothing holds it or it sits inside this
            // window, so focus the user moved elsewhere stays put.
            if ((this.previousKeyboardFocus != null)
                    && (this.previousKeyboardFocus.getStage() == null)) {
                this.previousKeyboardFocus = null;
            }
            // get current focus
            final Actor actor = stage.getKeyboardFocus();
            if ((actor == null) || actor.isDescendantOf(this)) {
                stage.setKeyboardFocus(this.previousKeyboardFocus);
            }
            if ((this.previousScrollFocus != null)
                    && (this.previousScrollFocus.getStage() == null)) {
                this.previousScrollFocus = null;
            }

            // get current focus
            final Actor actor2 = stage.getScrollFocus();
            if ((actor2 == null) || actor2.isDescendantOf(this)) {
                stage.setScrollFocus(this.previousScrollFocus);
            }
        }
        // With an action, the window stays on stage until the sequence ends, and the queued steps
        // then drop the capture listener and remove the actor; without one it leaves at once.
        if (action != null) {
            this.addCaptureListener(this.captureListener);
            this.addAction(Actions.sequence(action,
                    Actions.removeListener(this.captureListener, true),
                    Actions.removeActor()));
        } else {
            this.remove();
        }
    }

    @Override
    protected void setStage(final Stage stage) {
        if (stage == null) {
            this.addListener(this.focusListener);
        } else {
            this.removeListener(this.focusListener);
        }
        super.setStage(stage);
    }

    public ModalWindow show(final Stage stage, final Action action) {
        this.setupListeners(stage);
        // Clears any hide animation still running, and its capture listener, so reopening a window
        // that is closing does not get it removed mid-show.
        clearActions();
        this.removeCaptureListener(this.captureListener);
        if (this.inputListener != null) {
            this.addListener(this.inputListener);
        }
        // get previous keyboard focus
        this.previousKeyboardFocus = null;
        final Actor currentActor1 = stage.getKeyboardFocus();

        // Focus already inside this window is not recorded, so hide never restores focus to one of
        // the window's own children.
        if ((currentActor1 != null) && !currentActor1.isDescendantOf(this)) {
            this.previousKeyboardFocus = currentActor1;
        }

        // get previous scroll focus
        this.previousScrollFocus = null;
        final Actor currentActor2 = stage.getScrollFocus();
        if ((currentActor2 != null) && !currentActor2.isDescendantOf(this)) {
            this.previousScrollFocus = currentActor2;
        }
        // pack takes the preferred size of the content just built, and the clamp below then
        // applies to that size.
        this.pack();
        final Bounds bounds = this.computeBounds(stage);
        if (bounds != null) {
            final float w = this.getWidth();
            final float h = this.getHeight();
            if (w < bounds.minWidth) {
                this.setWidth(bounds.minWidth);
            } else if (w > bounds.maxWidth) {
                this.setWidth(bounds.maxWidth);
            }
            if (h < bounds.minHeight) {
                this.setHeight(bounds.minHeight);
            } else if (h > bounds.maxHeight) {
                this.setHeight(bounds.maxHeight);
            }
        }

        final Group titleTable = this.getTitleTable();
        final Label titleActor = this.getTitleLabel();
        if ((titleTable != null) && (titleActor != null)) {
            if (this.showCloseButton) {
                final Actor closeButton = new TextButton("X", this.skin,
                        "button_grey");
                // The button is 1.1 times the title text height. It sits 6 units in from the right
                // padding and 6 below the top padding, in title table coordinates.
                final float size = titleActor.getPrefHeight() * 1.1f;
                closeButton.setSize(size, size);
                closeButton.setPosition(this.getWidth()
                        - closeButton.getWidth() - this.getPadRight() - 6,
                        this.getPadTop() - closeButton.getHeight() - 6);
                titleTable.addActor(closeButton);
                closeButton.addListener(new CloseButtonListener(this));
            }
        }
        // Focus is set only after the window is on the stage, so keyboard and scroll events reach
        // it.
        stage.addActor(this);
        stage.setKeyboardFocus(this);
        stage.setScrollFocus(this);
        if (action != null) {
            this.addAction(action);
        }
        // Subclass hook, called after the window is on stage, focused and given its entry action.
        this.onShown(stage);
        return this;
    }

    public void hide() {
        this.hide(Actions.sequence(Actions.fadeOut(0.4f,
                Interpolation.fade),
                Actions.removeListener(this.captureListener, true),
                Actions.removeActor()));
    }

    /**
     * Centring uses the size after pack and clamping, and Math.round keeps the position on whole
     * units. For example, a stage 800 wide and a window 760 wide put x at 20. The fade starts from
     * alpha 0, so the window is invisible on its first frame.
     */
    public ModalWindow show(final Stage stage) {
        this.show(stage, Actions.sequence(Actions.alpha(0),
                Actions.fadeIn(0.4f,
                        Interpolation.fade)));
        this.setPosition(
                Math.round((stage.getWidth() - this.getWidth()) / 2),
                Math.round((stage.getHeight() - this.getHeight()) / 2));
        return this;
    }

    public void onShown(final Stage stage) {
    }

    /**
     * Size limits read by show; each field is zero unless the constructor sets it.
     */
    public static class Bounds {
        float minWidth = 0.0f;

        float minHeight = 0.0f;

        float maxWidth = 0.0f;

        float maxHeight = 0.0f;

        public Bounds(final float minWidth, final float minHeight,
                      final float maxWidth, final float maxHeight) {
            this.minWidth = minWidth;
            this.minHeight = minHeight;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }
    }
}
