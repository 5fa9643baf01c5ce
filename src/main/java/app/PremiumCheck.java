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
     * Spanish for "es", Portuguese for "pt" and English otherwise, as the promotions are.
     */
    public static boolean check(PromoItem promo, Preferences prefs, String languageCode, boolean isPremium) {
        if (promo == null || isPremium) {
            return false;
        }
        // The count is written before the decision, so the alternation carries on after a restart.
        int shown = prefs.getInteger("promo_shown", 0);
        prefs.putInteger("promo_shown", shown + 1).flush();
        // The first call (count 0) shows the promotion and the second (count 1) shows premium.
        // After the counter wraps past Integer.MAX_VALUE it still alternates, because a negative
        // odd number modulo 2 is -1, not 0.
        if (shown % 2 == 0) {
            return false;
        }
        // The promotion item is changed in place, so the caller's object now holds the premium
        // offer.
        promo.title = "Premium";
        if ("es".equalsIgnoreCase(languageCode))
            promo.description = "Sin anuncios, y apoyas el desarrollo de nuevos juegos. Toca aquí para ver la versión premium.";
        else if ("pt".equalsIgnoreCase(languageCode))
            promo.description = "Sem anúncios, e apoias o desenvolvimento de novos jogos. Toca aqui para ver a versão premium.";
        else
            promo.description = "No more ads, and you support the development of new games. Tap here to see the premium version.";
        return true;
    }
}
