/*
 * Configures the Android launcher for this game by setting inherited AppConfig fields in its
 * constructor, and builds the game when the launcher asks for it. R is used without an import, so
 * it is the generated resource class of this package. Renaming a layout, id, string or drawable in
 * res/ means changing the matching line here.
 */
package app.android;

import app.core.AppGame;

import com.TorteRix.Utils.Application.AppConfig;
import com.TorteRix.Utils.Application.QuarzoLauncher;

/**
 * This app's launcher config: the game's preferences name, the ads of the stand-ins, the licence
 * check on, and the resources of res/. No licence or billing key is given.
 */
public class AndroidConfig
        extends AppConfig
{
    public AndroidConfig()
    {
        // The desktop start passes the same id to MainGame, and createGame hands this field on, so
        // both platforms give the game the same name.
        configId = "connect4";
        screenMode = ScreenMode.CUSTOMIZABLE;
        loadingSteps = 19;
        adMobAppId = "FE16D1C117B107A117FC17D4BF132EEB107B1DD32BFEDD17E9C11DED8B10E7CF68C1E10FFA68FCD110C68BF1DE10BE68B110BD6EE8B1DFD10B6F8AD1D10A6E8B1D10EB6E8AD110A1F46A1D11DB68A1D1D0CE68FCD11DDF0B68B110AE68BD110A69";
        rewardedAdUnitId = "1EE61A117DB107CE1FD17BE1FF74A1D32B10D7FC13D2DBDEF1D7D9BD118AD1D07BDDF6E8DEA110AD68FDC110BF68B110EEBF68DEC110C68FA1D10A68ECD110CED68A110CE6FD8A1DDD10DDDA6F7DC112A68FCDF110DAD6E8EDBF1F10CF6F8C110C6FF8C11D0C70";
        interstitialId = "1ED61DC1FF1D7ADFFEDF107ADF11FFDE7EEA174B132EDCFFD10EEF7CD13D2B179EA118FFA1F0F7FEA6EF8FDAED1D10B6D8FDEEFFA1F10BDF68BE1E10B6F8AF1FE10DBDD68A1D10C68DC1EEE10C68CE1F10FA68A110A6EF7FFEB113DEFA68EDDDBEF11D0EA68B1F1D0B68CFFE1DD10AD68EDFAD110B71";
        logEnabled = true;
        // Cooldown of 60 seconds; the interval below, 120000 ms, is two minutes.
        rewardedCooldownSeconds = 60;
        intervalMillis = 120000L;
        loadingOverlay.layoutId = R.layout.loading;
        layout.progressBarId = R.id.progress;
        strings.toastResId = R.string.no_video;
        strings.licenceResId = R.string.licence_refused;
        strings.shareTitle = R.string.share_title;
        strings.shareSubject = R.string.share_subject;
        strings.shareText = R.string.share_text;
        strings.rateTitle = R.string.rate_title;
        strings.rateMessage = R.string.rate_message;
        strings.rateButtonYes = R.string.rate_yes;
        strings.rateButtonLater = R.string.rate_later;
        strings.rateButtonNo = R.string.rate_no;
        rateIcon.value = R.drawable.icon;
    }

    /**
     * The launcher argument is not used; the game gets only configId and the callbacks.
     */
    public AppGame createGame(QuarzoLauncher launcher, QuarzoLauncher.LauncherCallbacks callbacks)
    {
        return new app.ui.MainGame(configId, callbacks);
    }
}
