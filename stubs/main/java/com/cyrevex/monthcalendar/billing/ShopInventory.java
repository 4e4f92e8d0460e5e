/*
 * Stand-in (stubs/) for the app store's inventory: the listed products and the owned purchases, by sku.
 * It is empty unless a test has called BillingHelper.addTestPurchase.
 */
package com.cyrevex.monthcalendar.billing;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShopInventory
{
	private final Map<String, ShopProductDetails> details = new LinkedHashMap<>();
	private final Map<String, ShopPurchase> purchases = new LinkedHashMap<>();

	ShopInventory()
	{
	}

	ShopInventory(ShopInventory other)
	{
		details.putAll(other.details);
		purchases.putAll(other.purchases);
	}

	void add(String sku, ShopProductDetails productDetails, ShopPurchase purchase)
	{
		if (productDetails != null)
		{
			details.put(sku, productDetails);
		}
		if (purchase != null)
		{
			purchases.put(sku, purchase);
		}
	}

	void clear()
	{
		details.clear();
		purchases.clear();
	}

	public Iterable<String> getAllDetailedSkus()
	{
		return details.keySet();
	}

	public Iterable<String> getAllOwnedSkus()
	{
		return purchases.keySet();
	}

	public ShopProductDetails getSkuDetails(String sku)
	{
		return details.get(sku);
	}

	public boolean hasPurchase(String sku)
	{
		return purchases.containsKey(sku);
	}

	public ShopPurchase getPurchase(String sku)
	{
		return purchases.get(sku);
	}
}
