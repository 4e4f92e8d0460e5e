/*
 * Stand-in (stubs/) for a product's details as listed by the app store: a plain value.
 * Only a test creates one, and hands it to BillingHelper.addTestPurchase.
 */
package com.cyrevex.monthcalendar.billing;

public class ShopProductDetails
{
	private final String type;
	private final String title;
	private final String price;
	private final String description;

	/**
	 * @param type "inapp" or "subs"
	 */
	public ShopProductDetails(String type, String title, String price, String description)
	{
		this.type = type;
		this.title = title;
		this.price = price;
		this.description = description;
	}

	public String getType()
	{
		return type;
	}

	public String getTitle()
	{
		return title;
	}

	public String getPrice()
	{
		return price;
	}

	public String getDescription()
	{
		return description;
	}
}
