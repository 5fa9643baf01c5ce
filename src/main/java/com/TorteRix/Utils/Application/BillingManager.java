package com.TorteRix.Utils.Application;

import android.content.Intent;

import app.game.GameCallbackBase;

import com.android.vending.billing.BillingService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The premium purchase through the store's billing service: prices, the buy screen and, once
 * paid, the activation; the game is told of each result.
 */
public class BillingManager
{
    /**
     * onActivityResult returns false for any other request code, leaving it to other handlers.
     */
    static final int REQUEST_PURCHASE = 10001;
    final QuarzoLauncher activity;
    final GameCallbackBase bridge;
    final QuarzoLauncher.LauncherCallbacks callbacks;
    private BillingService service;
    private final HashMap<String, String> prices = new HashMap<String, String>();
    /**
     * Only one purchase is tracked; a second purchase call replaces the product checked when the
     * result comes back.
     */
    private String pendingProduct = null;

    public BillingManager(QuarzoLauncher activity, String key, GameCallbackBase bridge, QuarzoLauncher.LauncherCallbacks callbacks)
    {
        this.activity = activity;
        this.bridge = bridge;
        this.callbacks = callbacks;
        this.service = new BillingService(activity, key);
    }

    /** True once the prices were asked. */
    public boolean isReady()
    {
        // Querying an empty list adds nothing, so this stays false.
        return !this.prices.isEmpty();
    }

    public String getPrice(String productId)
    {
        // Null for a product never queried.
        return this.prices.get(productId);
    }

    public void queryInventory(ArrayList<String> productIds)
    {
        // Querying a product again overwrites its stored price.
        for (String productId : productIds)
            this.prices.put(productId, this.service.getPrice(productId));
    }

    /** Opens the store's buy screen; its answer arrives in onActivityResult. */
    public void purchase(String productId, boolean adFree)
    {
        this.pendingProduct = productId;
        this.activity.startActivityForResult(this.service.getBuyIntent(productId), REQUEST_PURCHASE);
    }

    /**
     * A paid product is saved as activated and the game gets message 4; otherwise message 8 with
     * the reason. Returns false for other requests.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode != REQUEST_PURCHASE)
            return false;
        // After onDestroy the service is null, so a late result counts as not completed.
        if ((this.service != null) && (this.service.isPaid(this.pendingProduct)))
        {
            // Stored under the same "<configId>_prefs" name the game reads; commit writes
            // synchronously, before the game is told.
            this.activity.getSharedPreferences(this.activity.config.configId + "_prefs", 0).edit().putBoolean("activated", true).commit();
            this.callbacks.onActivated();
            this.bridge.handleMessage(4, null);
        }
        else
            this.bridge.handleMessage(8, "Purchase not completed");
        return true;
    }

    public void onDestroy()
    {
        this.service = null;
    }
}
