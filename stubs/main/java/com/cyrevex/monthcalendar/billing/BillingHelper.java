/*
 * Stand-in (stubs/) for the app store's billing service, which is not rebuilt here. It reaches no store
 * and answers unpaid: setup succeeds, the inventory query succeeds with no products and no purchases,
 * and every purchase flow ends not bought. Only a test's own call to addTestPurchase puts a purchase
 * into what it reports; no main code calls that.
 */
package com.cyrevex.monthcalendar.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class BillingHelper
{
	/** What every helper reports; filled only by a test. */
	private static final ShopInventory reported = new ShopInventory();

	public interface SetupFinishedListener
	{
		void onSetupFinished(PurchaseResult result);
	}

	public interface InventoryQueryListener
	{
		void onQueryInventoryFinished(PurchaseResult result, ShopInventory inventory);
	}

	public interface PurchaseFinishedListener
	{
		void onPurchaseFinished(PurchaseResult result, ShopPurchase info);
	}

	public interface ConsumeFinishedListener
	{
		void onConsumeFinished(ShopPurchase purchase, PurchaseResult result);
	}

	public static class BillingException extends Exception
	{
		public BillingException(String message)
		{
			super(message);
		}
	}

	/**
	 * The key is taken as it is given; the stand-in verifies nothing with it.
	 */
	public BillingHelper(Context context, String base64PublicKey)
	{
	}

	/**
	 * For tests only: makes every helper report the product details and the purchase, under the purchase's sku.
	 */
	public static void addTestPurchase(ShopPurchase purchase, ShopProductDetails productDetails)
	{
		synchronized (reported)
		{
			reported.add(purchase.getSku(), productDetails, purchase);
		}
	}

	/**
	 * For tests only: drops what addTestPurchase put in.
	 */
	public static void clearTestPurchases()
	{
		synchronized (reported)
		{
			reported.clear();
		}
	}

	public void startSetup(SetupFinishedListener listener)
	{
		listener.onSetupFinished(new PurchaseResult(PurchaseResult.OK, "Setup successful."));
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> inAppSkus, List<String> subscriptionSkus, InventoryQueryListener listener) throws BillingException
	{
		ShopInventory inventory;
		synchronized (reported)
		{
			inventory = new ShopInventory(reported);
		}
		listener.onQueryInventoryFinished(new PurchaseResult(PurchaseResult.OK, "Inventory refresh successful."), inventory);
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener, String developerPayload) throws BillingException
	{
		listener.onPurchaseFinished(new PurchaseResult(PurchaseResult.BILLING_UNAVAILABLE, "No store in this build, " + sku + " not bought."), null);
	}

	public void launchSubscriptionPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener, String developerPayload) throws BillingException
	{
		launchPurchaseFlow(activity, sku, requestCode, listener, developerPayload);
	}

	public void consumeAsync(ShopPurchase purchase, ConsumeFinishedListener listener) throws BillingException
	{
		if (listener != null)
		{
			listener.onConsumeFinished(purchase, new PurchaseResult(PurchaseResult.BILLING_UNAVAILABLE, "No store in this build, nothing consumed."));
		}
	}

	/**
	 * No purchase flow is ever started, so no result is ours.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		return false;
	}

	/**
	 * Nothing runs, so nothing is stopped; the helper stays usable.
	 */
	public void dispose()
	{
	}
}
