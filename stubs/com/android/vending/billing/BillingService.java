package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Stand-in for Google Play's in-app billing service: it prices every product, and no product is
 * paid for unless a test calls setPaid.
 */
public class BillingService
{
    private final ArrayList<String> paid = new ArrayList<String>();

    public BillingService(Context context, String publicKey)
    {}

    /** Only a test calls this: the store then answers that the product was paid for. */
    public void setPaid(String productId)
    {
        paid.add(productId);
    }

    public String getPrice(String productId)
    {
        return "0.99 EUR";
    }

    /** The store's buy screen for the product; its answer comes back as an activity result. */
    public Intent getBuyIntent(String productId)
    {
        return new Intent("com.android.vending.billing.PURCHASE").putExtra("productId", productId);
    }

    public boolean isPaid(String productId)
    {
        return paid.contains(productId);
    }
}
