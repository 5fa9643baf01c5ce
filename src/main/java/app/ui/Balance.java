/*
 * Picks the win-glow opacity from the AI level and winning player; unlisted levels get full
 * opacity.
 */
package app.ui;

public class Balance {
    public static float winGlowAlpha(int aiLevel, int player) {
        float player2Alpha = 0.4F;
        return aiLevel == 1?(player == 1?0.8F:player2Alpha):(aiLevel == 2?(player == 1?0.3F:player2Alpha):(aiLevel == 3?(player == 1?0.2F:0.9F):(aiLevel == 4?0.4F:(aiLevel == 5?0.1F:1.0F))));
    }
}
