/*
 * Spawns a burst of 200 falling icons over a table, some spinning and all flipping, each removing
 * itself from the table once its fall ends. Every particle draws its type, colour, size, speed and
 * path from the UiManager's shared Random, so spawnParticles must run after UiManager.initialize
 * has created it.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.Random;

import app.dialog.Palette;

public class Effects {
    private final static Color particleTint = new Color(0xb9dae8ff);

    public static void spawnParticles(final UiManager uiManager, final Table table) {
        if (table == null) return;

        final Random rand = uiManager.getRandom();
        final float fullW = Gdx.graphics.getWidth();
        final float fullH = Gdx.graphics.getHeight();
        final int maxParticles = 200;
        int count = 0;
        while (count < maxParticles) {
            int type = rand.nextInt(2);
            // Size ranges from 0.8 to 1.2 icon sizes; with iconSize 20 that is 16 to 24 pixels.
            float size = 2 * uiManager.iconSize * (0.4f + rand.nextFloat() * 0.20000002f);
            float rotDuration = 1 + rand.nextFloat() * 1f;
            float duration = 1 + rand.nextFloat() * 1f;
            final float fallDuration = 5 * (0.5f + rand.nextFloat() * 1f);
            // Particles start up to fifty sizes above the top edge, so they enter the screen
            // staggered rather than all at once.
            final float startGap = size * 2 * 25 * rand.nextFloat();
            float deltaX = 4 * size * (rand.nextFloat() - 0.5f);
            int coin = rand.nextInt(2);

            final float initX = fullW * rand.nextFloat();
            Actor icon = new IconImage(uiManager, type, Palette.randomColor(rand), size, initX, fullH + startGap);
            // Centring the origin makes rotation and scaling pivot around the middle of the icon.
            icon.setOrigin(size / 2, size / 2);

            // Falls in fallDuration seconds, 2.5 to 7.5, to just below the bottom edge.
            icon.addAction(Actions.moveTo(initX + deltaX, -2 * size, fallDuration));

            if (type == 1) {
                icon.setRotation(rand.nextInt(360));
                icon.addAction(Actions.repeat(99, Actions.rotateBy(360, rotDuration)));
            }
            // Squeezing one axis to zero and back over one to two seconds makes the icon appear to
            // flip.
            if (coin == 0) {
                icon.addAction(Actions.repeat(99, Actions.sequence(Actions.scaleTo(0, 1, duration / 2), Actions.scaleTo(1, 1, duration / 2))));
            } else {
                icon.addAction(Actions.repeat(99, Actions.sequence(Actions.scaleTo(1, 0, duration / 2), Actions.scaleTo(1, 1, duration / 2))));
            }
            // Removal at 1.1 times the fall time comes after the icon has passed the bottom edge,
            // long before the 99 spins or flips could finish.
            icon.addAction(Actions.sequence(Actions.delay(fallDuration * 1.1f), Actions.removeActor()));

            table.addActor(icon);
            count++;
        }
    }
}
