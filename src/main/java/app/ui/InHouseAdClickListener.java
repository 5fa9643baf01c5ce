/*
 * On a tap, reports an event named after the context and the ad's packageName. It then either
 * shows the premium dialog when closeOnClick is true, or asks the platform to open the ad's
 * target.
 */
package app.ui;

class InHouseAdClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final MenuScreen screen;
    final UiManager settings;
    final app.promo.PromoCatalog.PromoItem ad;
    final boolean closeOnClick;
    
    InHouseAdClickListener(MenuScreen screen, UiManager settings, app.promo.PromoCatalog.PromoItem ad, boolean closeOnClick)
    {
        this.screen = screen;
        this.settings = settings;
        this.ad = ad;
        this.closeOnClick = closeOnClick;
    }
    
    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
    {
        // 6: report an event, 10: open the ad's target
        settings.queryValueFor(6, screen.getContext().getName() + "_InHouseAd|" + ad.packageName);
        if (closeOnClick != false)
            screen.showPremiumDialog();
        else
            settings.queryValueFor(10, ad.target);
    }
}
