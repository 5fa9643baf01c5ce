package app;

import app.promo.PromoCatalog.PromoItem;

import com.badlogic.gdx.Preferences;

/**
 * Decides whether the menu's in-house banner advertises the premium version instead of the picked
 * promotion: every other banner shown, for players who have not bought it.
 */
public class PremiumCheck {
    /**
     * When it says yes, the promotion's title and description become the premium offer's, in
     * English, the game's one language.
     */
    public static boolean check(PromoItem promo, Preferences prefs, String languageCode, boolean isPremium) {
        if (promo == null || isPremium) {
            return false;
        }
        int shown = prefs.getInteger("promo_shown", 0);
        prefs.putInteger("promo_shown", shown + 1).flush();
        if (shown % 2 == 0) {
            return false;
        }
        promo.title = "Premium";
        promo.description = "No more ads, and you support the development of new games. Tap here to see the premium version.";
        return true;
    }
}
