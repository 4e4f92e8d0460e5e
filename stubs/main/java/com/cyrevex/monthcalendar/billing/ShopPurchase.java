/*
 * Stand-in (stubs/) for a purchase reported by the app store: a plain value.
 * Only a test creates one, and hands it to BillingHelper.addTestPurchase.
 */
package com.cyrevex.monthcalendar.billing;

public class ShopPurchase
{
	private final String itemType;
	private final String sku;
	private final long purchaseTime;
	private final int purchaseState;
	private final boolean autoRenewing;
	private final String developerPayload;

	/**
	 * @param itemType "inapp" or "subs"
	 * @param purchaseState 0 bought, 1 cancelled, 2 refunded
	 */
	public ShopPurchase(String itemType, String sku, long purchaseTime, int purchaseState, boolean autoRenewing, String developerPayload)
	{
		this.itemType = itemType;
		this.sku = sku;
		this.purchaseTime = purchaseTime;
		this.purchaseState = purchaseState;
		this.autoRenewing = autoRenewing;
		this.developerPayload = developerPayload;
	}

	public String getItemType()
	{
		return itemType;
	}

	public String getSku()
	{
		return sku;
	}

	public long getPurchaseTime()
	{
		return purchaseTime;
	}

	public int getPurchaseState()
	{
		return purchaseState;
	}

	public boolean isAutoRenewing()
	{
		return autoRenewing;
	}

	public String getDeveloperPayload()
	{
		return developerPayload;
	}
}
