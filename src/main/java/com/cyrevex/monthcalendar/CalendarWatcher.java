/*
 * Keeps the app's in-app purchase state in step with the shop through one shared instance. It
 * builds a BillingHelper, queries the inventory of five fixed SKUs, rebuilds the five
 * PermanentPurchase objects from the result, and stores a premium marker and a last-refresh time
 * in preferences. Work is posted to a single Handler. Failing disposal, inventory queries,
 * purchases and activity results are retried after random delays, each taken from a millisecond
 * budget that shrinks by that delay until it reaches zero. A new helper takes over only after its
 * own setup succeeds and the old one has been through disposal. Purchases end in a refresh whose
 * outcome becomes the buy result.
 */
package com.cyrevex.monthcalendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.cyrevex.monthcalendar.billing.BillingHelper;
import com.cyrevex.monthcalendar.billing.PurchaseResult;
import com.cyrevex.monthcalendar.billing.ShopInventory;
import com.cyrevex.monthcalendar.billing.ShopProductDetails;
import com.cyrevex.monthcalendar.billing.ShopPurchase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarWatcher {
	/**
	 * Set once by getInstance; volatile so the double-checked lock there sees a fully built object
	 * from other threads.
	 */
	private static volatile CalendarWatcher instance = null;
	/**
	 * isReady and isSettingUp are written only by setupBillingHelper and its completion step; a
	 * failed setup leaves isReady false and isSettingUp true.
	 */
	private boolean isReady = false;
	private boolean isSettingUp = false;
	/**
	 * Lets the anonymous listeners below name the outer instance's billingHelper field explicitly.
	 */
	private CalendarWatcher owner = this;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the instance, so the
	 * first getInstance call needs a thread with a looper; every retry and setup is posted here.
	 */
	private Handler handler = new Handler();

	/**
	 * Created once the first setup finishes; restart unregisters it.
	 */
	private NetworkChangeReceiver connector;
	
	/**
	 * 30 days in milliseconds, 2,592,000,000; the L suffixes keep the product in long arithmetic
	 * because it exceeds the int range.
	 */
	private static long thirtyDays = 1000L*60L*60L*24L*30L;

	/**
	 * The five products are replaced by createProducts and applyInventory, so an object obtained
	 * from a getter can stop being the current one after a refresh.
	 */
	private PermanentPurchase subscriptionProduct;
	private PermanentPurchase superWidgetProduct;
	private PermanentPurchase themesProduct;
	private PermanentPurchase sunriseProduct;
	private PermanentPurchase zodiacProduct;

	/**
	 * The single reminder dialog, the activity it was built for and its current text, reused by
	 * showMessageDialog.
	 */
	private AlertDialog alertDialog = null;
	private Activity alertActivity = null;
	private String alertMessage = null;	
	
	/**
	 * Fires after a new helper has taken over; it never fires if setup fails, or on test builds
	 * where nothing is scheduled.
	 */
	private interface SetupCallback
	{
		public void onSetupFinished(Activity activity);
	}
	
	/**
	 * errorCode is 0 on success and on an exhausted retry budget, -9999 when no helper could be
	 * created, and -9998 when a details query fails.
	 */
	public interface RefreshCallback
	{
		public void onRefreshResult(Activity activity, boolean success, int errorCode);
	}
	
	/**
	 * On a failed purchase flow errorCode is the helper's response code; after a successful flow
	 * it is the follow-up refresh's code.
	 */
	public interface BuyCallback
	{
		public void onBuyResult(Activity activity, boolean success, int errorCode);
	}
	
	/**
	 * success is false only when disposal used up its retry budget.
	 */
	public interface ResultCallback
	{
		public void onResult(Activity activity, boolean success);
	}
	
	//The stored state is one of two marker values: premium or purchased without premium
	public static boolean isAvailable(Context context)
	{
		boolean result = false;
		// Test builds count as available without reading any stored state.
		if (DateLimits.isTestBuild(context))
		{
			result = true;
		}
		else
		{
			// Either marker counts; savePremiumState writes one of them after each successful
			// inventory query.
			long premiumState = CalendarUtils.getLongPref("", 5675657652342725742L, context);
			
			if (premiumState == 987908743897392874L || premiumState == 327638765214765423L)
			{
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Unlike isAvailable, only the premium marker counts and test builds get no exception, so a
	 * stored non-premium marker returns false.
	 */
	public static boolean hasPremium(Context context)
	{
		long premiumState = CalendarUtils.getLongPref("", 5675657652342725742L, context);
		
		if (premiumState == 987908743897392874L)
		{
			return true;
		}
		else
		{
			return false;		
		}
	}
	
	/**
	 * Premium means the subscription or super widget product had its pending flag set in the last
	 * applied inventory; any other successful refresh writes the second marker.
	 */
	private void savePremiumState(boolean isPremium, Context context)
	{
		if (isPremium)
		{
			CalendarUtils.setLongPref("", 987908743897392874L, context);			
		}
		else
		{
			CalendarUtils.setLongPref("", 327638765214765423L, context);			
		}
	}
	
	/**
	 * The network receiver is unregistered first; startSetup then disposes the current helper.
	 */
	public void restart(Activity activity)
	{
		if (connector != null)
		{
			connector.unregister();
		}
		startSetup(activity);
	}
	
	/**
	 * Only disposes the current helper, with the four-minute retry window and no callback; the
	 * helper field is not cleared.
	 */
	private void startSetup(Activity activity)
	{
		disposeIabHelperWithTimeout(activity, owner.billingHelper, null);
	}
	
	/**
	 * Starts with a zero retry budget: if purchaseProduct throws, retryBuyItem still starts one
	 * refresh-then-purchase attempt but reports failure with errorCode 0 at once.
	 */
	public void buyItem(PermanentPurchase product, BuyCallback callback, Activity activity)
	{
		buyItemWithRetry(product, callback, activity, 0);
	}
	
	/**
	 * Returns false when no helper exists. On an exception it also returns false at once, and
	 * later retries, spaced 500 to 1500 ms within 4000 ms, run without returning their result.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) 
	{
		return handleActivityResultWithRetry(requestCode, resultCode, data, 4000);
	}
	
	public void refreshProducts(Activity activity)
	{
		refreshProductsAfter(4000, activity, null);
	}
	
	/**
	 * Same 4000 ms budget; the callback receives the final outcome after any retries.
	 */
	public void refreshProductsAndNotify(Activity activity, RefreshCallback callback)
	{
		refreshProductsAfter(4000, activity, callback);
	}
	
	/**
	 * Refreshes the inventory, then shows a dialog with this product's title, price, description
	 * and purchase state.
	 */
	public void showProductInfo(PermanentPurchase product, Activity activity)
	{
		queryProductDetailsWithTimeout(product, activity, 4000);
	}
	
	/**
	 * The activity passed on the first call drives the initial setup; later activities only
	 * receive the existing instance.
	 */
	public static CalendarWatcher getInstance(Activity activity)
	{
		if (instance == null) 
		{
			synchronized (CalendarWatcher.class) 
			{
				if (instance == null) 
				{
					instance = new CalendarWatcher(activity);
				}
			}
		}
		return instance;
	}

	private CalendarWatcher(Activity activity)
	{
		initialize(activity);
	}	
	
	private void initialize(Activity activity)
	{

		// Products must exist before setup, because applyInventory and markProductAvailability
		// dereference them.
		createProducts(activity);
		// The network receiver is created only once the first setup succeeds; after that, each
		// reconnect triggers a refresh without a callback.
		scheduleSetup(false, activity, new SetupCallback() {
			public void onSetupFinished(Activity activity) 
			{
				//Refresh the products each time the network becomes available
				connector = new NetworkChangeReceiver(activity,
						new NetworkChangeReceiver.NetworkListener() {
							@Override
							public void onNetworkConnected(Activity activity) {
								refreshProductsAndNotify(activity, null);
							}
						});
			}
		});

	}

	/**
	 * Joins five decoded segments into the key string the BillingHelper is built with; each
	 * segment is base64 text XORed with its part string.
	 */
	private BillingHelper createBillingHelper(Activity activity) 
	{
		Base64XorDecoder base64XorDecoder = new Base64XorDecoder();
		String part1 = "KEY_PART_1";
		String part2 = "";
		String part3 = "KEY_PART_3";
		String part4 = "";
		String part5 = "KEY_PART_5";
		
		
		String base64= base64XorDecoder.decode("", part1) + base64XorDecoder.decode("", part2) + base64XorDecoder.decode("", part3) + base64XorDecoder.decode("", part4) + base64XorDecoder.decode("", part5);
		return new BillingHelper(activity, base64);		
	}

	/**
	 * The current helper; null until the first setup succeeds, and changed only in
	 * completeSetupIabHelper.
	 */
	private BillingHelper billingHelper;
	
	private void disposeIabHelperWithTimeout(Activity activity, BillingHelper iabHelper, ResultCallback callback) 
	{
		// 4 * 60 * 1000 = 240,000 ms of budget; with delays of 250 to 750 ms this allows several
		// hundred attempts, for example 480 at 500 ms each.
		disposeIabHelperWithRetries(iabHelper, 4 * 60 * 1000, activity, callback);
	}

	private boolean handleActivityResultWithRetry(final int requestCode, final int resultCode, final Intent data, long msLeftToRetry) {
		boolean result = false;
		if (billingHelper != null)
		{
			try
			{
				result = billingHelper.handleActivityResult(requestCode, resultCode, data);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				
				// Captured as finals for the runnable. Each retry passes the budget minus its own
				// delay, for example 4000, then 3000 after a 1000 ms delay.
				final long msLeftToReset = msLeftToRetry;
				final long retryDelay = getShortRetryDelay();
	
				final Runnable runnable = new Runnable() 
				{
					@Override
					public void run() 
					{
						handleActivityResultWithRetry(requestCode, resultCode, data, msLeftToReset - retryDelay);
					}
				};
	
				// Once the budget reaches zero, the exception is only logged and no retry is
				// posted.
				if (msLeftToReset > 0) 
				{
					DebugLog.println("handleActivityResultWithRetry failed, retrying after " + retryDelay + " ms, ms left to retry: " + msLeftToReset);
	
					postRetry(retryDelay, runnable);	
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Removes the runnable and posts it again with the given delay.
	 * 
	 * @param delay
	 *            in ms
	 * @param runnable
	 */
	private void postRetry(long delay, Runnable runnable)
	{
		// Removing first keeps the same runnable object from sitting in the queue twice.
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, delay);
	}
	
	private void scheduleSetup(boolean refreshProduct, Activity activity, SetupCallback callback)
	{
		//No billing setup on test builds
		if (!DateLimits.isTestBuild(activity))
		{
				final boolean myRefreshProducts = refreshProduct;
				final Activity myActivity = activity;
				final SetupCallback myCallback = callback;
				// Posting instead of calling directly runs setup after the current message on the
				// handler's thread, for example after the constructor has returned.
				final Runnable runnable = new Runnable() 
				{
					@Override
					public void run() {
						setupBillingHelper(myRefreshProducts, myActivity, myCallback);
					}
				};
				handler.removeCallbacks(runnable);
				handler.post(runnable);
		}		
	}
	
	/**
	 * Creates a new billing helper and, once it is set up, disposes the old one and takes the new one into use.
	 * 
	 * @param refreshAfterSetup
	 *            If the products should be refreshed after the setup
	 * @param activity
	 * @param callback
	 */
	private void setupBillingHelper(boolean refreshAfterSetup, Activity activity, SetupCallback callback) 
	{	
		isReady = false;
		isSettingUp = true;
		
		// The new helper stays local until its setup succeeds, so the old one remains in the field
		// meanwhile.
		final BillingHelper iabHelper = createBillingHelper(activity);
		iabHelper.startSetup(new BillingHelper.SetupFinishedListener() 
		{
			public void onSetupFinished(PurchaseResult result) 
			{
				// On failure nothing changes: the old helper stays, and neither the refresh nor
				// the callback runs.
				if (!result.isSuccess()) 
				{
					DebugLog.println("Problem setting up In-app Billing: " + result);
				} 
				else 
				{
					if (owner.billingHelper != null)
					{
						// The swap waits for disposal. The callback ignores success, so the new
						// helper takes over even when disposal gives up after its budget.
						disposeIabHelperWithTimeout(activity, owner.billingHelper, new ResultCallback() {
							@Override
							public void onResult(Activity activity, boolean success) 
							{
								completeSetupIabHelper(activity);
							}
						});	
					}
					else
					{
						completeSetupIabHelper(activity);
					}
				}
			}
			
			private void completeSetupIabHelper(Activity activity)
			{
				// The helper field changes only here.
				owner.billingHelper = iabHelper;
				isReady = true;
				isSettingUp = false;
						
				if (refreshAfterSetup)
				{
					refreshAfterDispose(iabHelper, activity, null);
				}	
				
				if (callback != null)
				{
					callback.onSetupFinished(activity);
				}
			}
		});		
	}
	
	public PermanentPurchase getSubscriptionProduct() {
		return subscriptionProduct;
	}

	public PermanentPurchase getSuperWidgetProduct() {
		return superWidgetProduct;
	}

	public PermanentPurchase getThemesProduct() {
		return themesProduct;
	}

	public PermanentPurchase getSunriseProduct() {
		return sunriseProduct;
	}

	public PermanentPurchase getZodiacProduct() {
		return zodiacProduct;
	}

	private void applyInventory(ShopInventory inventory, Activity activity) 
	{
		// Clears the purchased flag on all five before rebuilding, so a product missing from the
		// inventory keeps no stale flag; ids starting with android.test. keep theirs.
		markProductsAvailability(false);
		
		// Only SKUs that came back with details are matched. A matched product is replaced by a
		// fresh object from createProduct; the others keep their old object.
		for (String sku : inventory.getAllDetailedSkus()) 
		{
			inventory.getSkuDetails(sku);
			
			if (sku.equals(subscriptionProduct.productId))
			{
				subscriptionProduct = createProduct(inventory, sku, activity);
			}
			else if (sku.equals(themesProduct.productId))
			{
				themesProduct = createProduct(inventory, sku, activity);
			}
			else if (sku.equals(superWidgetProduct.productId))
			{
				superWidgetProduct = createProduct(inventory, sku, activity);
			}
			else if (sku.equals(sunriseProduct.productId))
			{
				sunriseProduct = createProduct(inventory, sku, activity);
			}
			else if (sku.equals(zodiacProduct.productId))
			{
				zodiacProduct = createProduct(inventory, sku, activity);
			}
		}		
		
		// Premium comes from the subscription or super widget only. For example, having only
		// themes pending writes the non-premium marker, which isAvailable still accepts.
		if ((subscriptionProduct != null && subscriptionProduct.pending) || (superWidgetProduct != null && superWidgetProduct.pending))
		{
			savePremiumState(true, activity);
		}
		else
		{
			savePremiumState(false, activity);			
		}
		
		//Remember when the shop was last reached, used for the 30 day reminder
		Date now = new Date();
		CalendarUtils.setLongPref("prefs_last_long_time_908790873540987254", now.getTime(), activity);
	}
	

	private void showPurchaseDetails(ShopInventory inventory, PermanentPurchase product, Activity activity) 
	{				
		// -1 gives the label for an unowned product; it is replaced by the real state when the
		// inventory holds a purchase for this product.
		int stateValue = -1;
		String purchaseState = PermanentPurchase.getStateLabel(stateValue, activity);
		if (inventory.hasPurchase(product.productId))
		{
			stateValue = inventory.getPurchase(product.productId).getPurchaseState();
			purchaseState = PermanentPurchase.getStateLabel(stateValue, activity);							
		}
		
		
		String purchaseStateMessage = String.format(activity.getString(R.string.purchase_state_explanation_format_string), purchaseState);

		// The first match, from the detailed list and then the owned list, builds the dialog and
		// returns; the fallback message shows only when neither list has the product.
		for (String sku : inventory.getAllDetailedSkus()) 
		{
			if (sku.equals(product.productId))
			{
				ShopProductDetails details = inventory.getSkuDetails(sku);
				String message = "";
	
				message = details.getTitle() + ": " + details.getPrice() + ".";
				
				
				message += "\n\n" + details.getDescription();
				message += "\n\n" + purchaseStateMessage + ".";
				CalendarUtils.showMessageDialog(activity.getString(R.string.Information), message, activity);
				return;
			}
		}		
				
		for (String sku : inventory.getAllOwnedSkus()) 
		{
			if (sku.equals(product.productId))
			{
				ShopProductDetails details = inventory.getSkuDetails(sku);
				
				String message = "";

				message = details.getTitle() + ": " + details.getPrice() + ".";

				
				message += "\n\n" + details.getDescription();
				message += "\n\n" + purchaseStateMessage + ".";
				CalendarUtils.showMessageDialog(activity.getString(R.string.Information), message, activity);
				return;
			}
		}
		
		String message = activity.getString(R.string.message_when_purchase_details_cannot_be_found_internet_working);
		CalendarUtils.showMessageDialog(activity.getString(R.string.Information), message, activity);
	}

	private void markProductsAvailability(boolean available)
	{
		markProductAvailability(superWidgetProduct, available);
		markProductAvailability(themesProduct, available);
		markProductAvailability(subscriptionProduct, available);
		markProductAvailability(sunriseProduct, available);
		markProductAvailability(zodiacProduct, available);		
	}
	
	/**
	 * Sets whether the product is available in the shop, products with Google Play test ids are never marked as unavailable.
	 * 
	 * @param product
	 * @param available
	 */
	private void markProductAvailability(PermanentPurchase product, boolean available)
	{
		
		// Test ids are never cleared here, but they can still be set to true.
		if (product.productId.startsWith("android.test.") && available == false)
		{		
			System.out.println("We are using static Google play test ids, therefore we are NOT marking the purchase product as not available in the remote shop, since we might have just changed the product id after first having an existing real product id.");
		}
		else
		{			
			product.purchased = available;
		}		
	}
	
	/**
	 * These ids must match getInAppSkus and getSubscriptionSkus, because applyInventory matches
	 * inventory SKUs against productId; only the subscription gets true as its second argument.
	 */
	private void createProducts(Activity activity) 
	{
		subscriptionProduct = new PermanentPurchase("subscription_v2", true, activity);
		superWidgetProduct = new PermanentPurchase("super_widget_purchase_v2", false, activity);
		themesProduct = new PermanentPurchase("themes_purchase_v2", false, activity);
		sunriseProduct = new PermanentPurchase("sunrise_v2", false, activity);
		zodiacProduct = new PermanentPurchase("zodiac_v2", false, activity);		
	}
	
	/**
	 * Called from the reminder dialog's OK button; clearing the pending flags makes hasAnyPurchase
	 * false until the next inventory is applied.
	 */
	private void resetProducts(Activity activity)
	{
		subscriptionProduct.resetPending();
		superWidgetProduct.resetPending();
		themesProduct.resetPending();
		sunriseProduct.resetPending();
		zodiacProduct.resetPending();		
	}
	
	private boolean hasAnyPurchase()
	{
		return subscriptionProduct.pending || superWidgetProduct.pending || themesProduct.pending || sunriseProduct.pending || zodiacProduct.pending;
	}
	
	private List<String> getSubscriptionSkus()
	{
		// The braces create an anonymous ArrayList subclass, which otherwise behaves as a plain
		// ArrayList.
		ArrayList<String> skuList = new ArrayList<String>(){ };
		skuList.add("subscription_v2");
		return skuList;
	}

	private List<String> getInAppSkus()
	{
		ArrayList<String> skuList = new ArrayList<String>(){ };
		skuList.add("super_widget_purchase_v2");
		skuList.add("themes_purchase_v2");
		skuList.add("sunrise_v2");
		skuList.add("zodiac_v2");
		return skuList;
	}
	

	
	/**
	 * 
	 * @return Random retry delay between 500 and 1500 ms
	 */
	private long getShortRetryDelay() 
	{
		return CalendarUtils.randomInRange(500, 1500);
	}
	
	/**
	 * 
	 * @return Random retry delay between 250 and 750 ms
	 */
	private long getLongRetryDelay() 
	{
		return CalendarUtils.randomInRange(250, 750);
	}
	
	private void refreshAfterDispose(BillingHelper iabHelper, Activity activity, RefreshCallback callback)
	{
		refreshProductsAfter(4000, activity, callback);
	}
	
	private void refreshProductsAfter(long msLeftToRetry, Activity activity, RefreshCallback callback) 
	{
		// A null product means refresh only, with no details dialog.
		queryProductDetailsWithRetries(null, msLeftToRetry, activity, callback);
	}		
	
	private void queryProductDetailsWithTimeout(PermanentPurchase product, Activity activity, long msLeftToRetry)
	{
		queryProductDetailsWithRetries(product, msLeftToRetry, activity, null);
	}
	
	/**
	 * Refresh in-app and subscription products and then apply existing purchase inventory from shop
	 * @param product if not null, the purchase details of this product are shown afterwards
	 * @param msLeftToRetry
	 */
	private void queryProductDetailsWithRetries(final PermanentPurchase product, long msLeftToRetry, final Activity activity, final RefreshCallback callback) 
	{
		
		// A missing helper gets one rebuild through reinitialize; the check in the setup callback
		// then chooses between querying and giving up, with no further retry.
		if (billingHelper == null)
		{
			DebugLog.println("iabHelper is null in refreshInAppAndSubscriptionProducts, restarting IabBilling and retrying once.");
			reinitialize(activity, new SetupCallback()
			{
				@Override
				public void onSetupFinished(Activity activity) 
				{
					if (billingHelper == null) 
					{
						// When details were asked for, the user sees an error dialog and the
						// callback is not called.
						if (product != null)
						{
							DebugLog.println("iabHelper is still null in requestAlertWithRemoteShopInformation, giving up.");
							CalendarUtils.showMessageDialog(activity.getString(R.string.Error), activity.getString(R.string.message_when_purchase_details_cannot_be_found), activity);						
						}
						else
						{
							DebugLog.logError("iabHelper is still null in refreshInAppAndSubscriptionProducts, giving up.");
							if (callback != null)
							{
								callback.onRefreshResult(activity, false, -9999);							
							}
						}
					}				
					else
					{
						DebugLog.println("Retry to recreate iabHelper when null worked.");
						requestInventory(product, msLeftToRetry, activity, callback);						
					}
				}					
			});
		}
		else
		{
			requestInventory(product, msLeftToRetry, activity, callback);
		}
	}

	private void requestInventory(final PermanentPurchase product, final long msLeftToRetry, final Activity activity, final RefreshCallback callback) 
	{
		// Exceptions thrown before the async query starts take the same retry path as a failed
		// refresh.
		try 
		{
			billingHelper.queryInventoryAsync(true, getInAppSkus(), getSubscriptionSkus(), new BillingHelper.InventoryQueryListener() 
			{
				public void onQueryInventoryFinished(PurchaseResult result, ShopInventory inventory) 
				{
					if (result.isFailure()) 
					{
						// The reminder check runs on every failed query, before either branch.
						showRefreshReminder(activity);
						
						// A details request fails at once with -9998 and no retry; a plain refresh
						// goes through the retry budget.
						if (product != null)
						{
							DebugLog.println("Error result in requesting Google play information with onQueryInventoryFinished from requestAlertWithRemoteShopInformation " + result.getMessage());
							CalendarUtils.showMessageDialog(activity.getString(R.string.Error), activity.getString(R.string.message_when_purchase_details_cannot_be_found), activity);
							if (callback != null)
							{
								callback.onRefreshResult(activity, false, -9998);				
							}
						}
						else 
						{
							DebugLog.println("Error result in onQueryInventoryFinished from refreshInAppAndSubscriptionProducts "	+ result.getMessage());				
							retryRefreshProducts(activity, msLeftToRetry, callback);
						}
					}
					else
					{
						// Consumption of the test purchase starts before the inventory is applied.
						handlePurchaseTest(inventory);							
						handleInventory(product, inventory, callback, activity);				
					}
				}						
			});
		} catch (BillingHelper.BillingException e) {
			
			retryRefreshProducts(activity, msLeftToRetry, callback);
			
			
		} catch (Exception e) {
			e.printStackTrace();
			retryRefreshProducts(activity, msLeftToRetry, callback);
		}
	}
	
	private void handlePurchaseTest(ShopInventory inventory) 
	{
		//Consume the Google Play test purchase so that it can be bought again
		if (inventory != null)
		{
			String sku = "android.test.purchased";
			if (inventory.hasPurchase(sku))
			{
				try 
				{
					if (billingHelper != null)
					{
						// No listener is passed, so this code neither waits for nor checks the
						// consumption.
						billingHelper.consumeAsync(inventory.getPurchase(sku), null);
					}
				} catch (BillingHelper.BillingException e) 
				{
					e.printStackTrace();
				}				
			}											
		}		
	}
	
	private void retryRefreshProducts(final Activity activity,
			final long msLeftToRetry, final RefreshCallback callback) {
		// One random delay of 250 to 750 ms is drawn per failure and is used both to post the
		// retry and to shrink the budget.
		final long retryValue = getLongRetryDelay();

		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// Each retry rebuilds the products and the helper before querying again; on test
				// builds the setup callback never fires, so the chain stops.
				reinitialize(activity, new SetupCallback() {
					@Override
					public void onSetupFinished(Activity activity) {
						refreshProductsAfter(msLeftToRetry - retryValue,
								activity, callback);
					}
				});
			}
		};

		// Example with 500 ms delays from 4000: retries are posted at 4000, 3500, and so on down
		// to 500; the call with 0 gives up and reports errorCode 0, after nine failed queries in
		// all.
		if (msLeftToRetry <= 0) {
			DebugLog.println("refreshInAppAndSubscriptionProducts failed after several retries, giving up");
			
			if (callback != null)
			{
				callback.onRefreshResult(activity, false, 0);				
			}
		} else {
			DebugLog.println("refreshInAppAndSubscriptionProducts failed, retrying after " + retryValue + " ms, ms left to retry: " + msLeftToRetry);

			postRetry(retryValue, runnable);
		}
	}
	
	private void handleInventory(PermanentPurchase product, ShopInventory inventory, RefreshCallback callback, Activity activity)
	{
		DebugLog.println("Got inventory:");
		// The inventory is applied before the details dialog and the callback, so both see the
		// updated products and stored state.
		applyInventory(inventory, activity);
		if (product != null)
		{
			showPurchaseDetails(inventory, product, activity);						
						
		}
		
		if (callback != null)
		{
			callback.onRefreshResult(activity, true, 0);				
		}
	}
	


	private void showMessageDialog(Activity activity, String message) 
	{
		// Same activity with a dialog already built: only the text changes, and only when it
		// differs from the stored text.
		if (alertDialog != null && activity == alertActivity)
		{
			if (alertMessage != null && alertMessage.equals(message) == false)
			{
				alertDialog.setMessage(message);				
			}
		}
		else
		{
			// A dialog for another activity is hidden and dismissed, with errors ignored, before a
			// new one is built.
			if (alertDialog != null)
			{
				try { alertDialog.hide(); } catch (Exception e) {}
				try { alertDialog.dismiss(); } catch (Exception e) {}
				alertDialog = null;		
			}
			
			AlertDialog.Builder b = new AlertDialog.Builder(activity);
			b.setMessage(message);
			b.setTitle(activity.getString(R.string.Information));
			// Back presses and outside touches do not close it, so the user leaves through OK,
			// which runs the cleanup below.
			b.setCancelable(false);
			b.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							resetProducts(activity);	
							// Removing the timestamp makes the stored time read as 0 in
							// showRefreshReminder, which keeps the reminder off until the next
							// successful refresh writes it again.
							CalendarUtils.removePref("prefs_last_long_time_908790873540987254", activity);
							dialog.dismiss();
						}
					});			
			alertDialog = b.create();
		}
		
		// Recorded after either branch so the next call can compare activity and text.
		alertMessage = message;
		alertActivity = activity;
		alertDialog.show();				
	}

	private void showRefreshReminder(Activity activity)
	{
		// No pending product means there is nothing to warn about, so the timestamp is not even
		// read.
		if (hasAnyPurchase() == false)
		{
			return;
		}
		
		Date date = new Date(CalendarUtils.getLongPref("prefs_last_long_time_908790873540987254", 0, activity));
		Date now = new Date();
		String formattedDate = DateHelper.formatDate(date, activity) + ":" + DateHelper.formatTime(date, activity);

		// Shown only when a recorded time is more than 30 days old. For example, a refresh 31 days
		// ago passes, while a missing pref reads as 0 and fails the date.getTime() > 0 check.
		if (now.getTime() > date.getTime() + thirtyDays && date.getTime() > 0 && hasAnyPurchase())
		{				
			String message = String.format(activity.getString(R.string.please_enable_network_to_refresh_purchases_info_format_string), formattedDate);
			
			showMessageDialog(activity, message);	
		}
	}
	
	private void disposeIabHelperWithRetries(final BillingHelper iabHelper, long msLeftToRetry, final Activity activity, ResultCallback callback) 
	{
		// Works on the field, not on the iabHelper argument; when the field is null the callback
		// is never called.
		if (billingHelper != null) 
		{
			try
			{
				// The field is not cleared; it keeps pointing at the disposed helper until a new
				// setup replaces it.
				billingHelper.dispose();
				if (callback != null)
				{
					callback.onResult(activity, true);					
				}
			}
			catch (Exception e)
			{
	
				e.printStackTrace();
				final long msLeftToReset = msLeftToRetry;
				final long retryDelay = getLongRetryDelay();
	
				final Runnable runnable = new Runnable() 
				{
					@Override
					public void run() 
					{
						disposeIabHelperWithRetries(iabHelper, msLeftToReset - retryDelay, activity, callback);
					}
				};
	
				// At zero budget the caller is told false; setupBillingHelper goes ahead with its
				// swap either way.
				if (msLeftToReset <= 0) 
				{
					if (callback != null)
					{
						callback.onResult(activity, false);					
					}				
				} 
				else 
				{
					DebugLog.println("disposeIabHelperWithRetries failed, retrying after " + retryDelay + " ms, ms left to retry: "	+ msLeftToReset);
					postRetry(retryDelay, runnable);
				}
			}
		}
	}
	
	/**
	 * Recreating the products drops their state until the next inventory is applied; setup is
	 * posted with refresh off.
	 */
	private void reinitialize(Activity activity, SetupCallback callback) 
	{
		//Recreate the products and the billing helper
		createProducts(activity);
		
		scheduleSetup(false, activity, callback);
	}
		
	/**
	 * Only exceptions thrown synchronously by purchaseProduct lead to retryBuyItem; failures
	 * reported later through the purchase listener go straight to the callback.
	 */
	private void buyItemWithRetry(final PermanentPurchase product, final BuyCallback callback, final Activity activity, long msLeftToRetry)
	{
		try
		{
			purchaseProduct(product, callback, activity);
		}
		catch (BillingHelper.BillingException e)
		{
			retryBuyItem(product, callback, activity, msLeftToRetry);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			retryBuyItem(product, callback, activity, msLeftToRetry);
		}		
	}

	private void retryBuyItem(final PermanentPurchase product, final BuyCallback callback, final Activity activity, long msLeftToRetry)
	{
		// Every retry, including the last, first starts a refresh followed by a purchase attempt,
		// independent of the retry posted below.
		buyItemDeferred(product, callback, activity);
		
		final long retryDelay = getLongRetryDelay();

		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				buyItemWithRetry(product, callback, activity, msLeftToRetry - retryDelay);
			}
		};

		// With no budget left, failure with errorCode 0 is reported right away, while the deferred
		// attempt above is still running.
		if (msLeftToRetry <= 0) {
			if (callback != null)
			{
				callback.onBuyResult(activity, false, 0);				
			}			
		} else {
			DebugLog.println("buyItem failed, retrying after " + retryDelay
					+ " ms, ms left to retry: " + msLeftToRetry);

			postRetry(retryDelay, runnable);
		}
	}	
	
	private void buyItemDeferred(final PermanentPurchase product, final BuyCallback callback, final Activity activity)
	{
		// The refresh outcome is ignored: the purchase is tried whatever success is, and its
		// exceptions are swallowed, so this path reports only through purchaseProduct's own
		// listener.
		refreshProductsAndNotify(activity, new RefreshCallback() {
			@Override
			public void onRefreshResult(Activity activity, boolean success, int errorCode) {
				try
				{
					purchaseProduct(product, callback, activity);					
				}
				catch (BillingHelper.BillingException e)
				{
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}				
			}
		});
	}

	private void purchaseProduct(final PermanentPurchase product, final BuyCallback callback, final Activity activity) throws BillingHelper.BillingException
	{
		// Without a helper the user sees a dialog and the callback is not called.
		if (billingHelper == null) 
		{
			CalendarUtils.showMessageDialog(activity.getString(R.string.Information), activity.getString(R.string.Not_avaliable_for_purchase), activity);						
		}
		else
		{
			// A trial value of false takes the in-app flow and true takes the subscription flow;
			// both use request code 10001 and a payload from CalendarUtils.getKeyMaterial.
			if (product.trial == false)
			{
				DebugLog.println("Starting to buy item with sku " + product.productId);
				String payload = CalendarUtils.getKeyMaterial();
				billingHelper.launchPurchaseFlow(activity, product.productId, 10001,
					new BillingHelper.PurchaseFinishedListener() 
					{
						@Override
						public void onPurchaseFinished(PurchaseResult result,
								ShopPurchase info) 
						{
							if (result.isFailure()) 
							{
								DebugLog.println("Error purchasing in-app with sku " + product.productId + ", error code: " + result);
									
								if (callback != null)
								{
									callback.onBuyResult(activity, false, result.getResponse());					
								}												
							}
							else
							{
								// A successful purchase is reported only after a fresh inventory
								// refresh, so the buy result carries the refresh's success and
								// errorCode.
								refreshProductsAndNotify(activity, new RefreshCallback()
								{
									@Override
									public void onRefreshResult(Activity activity, boolean success, int errorCode) {
										if (callback != null)
										{
											callback.onBuyResult(activity, success, errorCode);		
										}
									}
								});
								
								DebugLog.println("In-App Item " + info.getSku() + " was bought");
							}
						}
					}, payload);
			}
			else
			{
				DebugLog.println("Starting to buy subscription item with sku " + product.productId);
				String payload = CalendarUtils.getKeyMaterial();
				billingHelper.launchSubscriptionPurchaseFlow(activity, product.productId, 10001,
					new BillingHelper.PurchaseFinishedListener() 
					{
						@Override
						public void onPurchaseFinished(PurchaseResult result,
								ShopPurchase info) 
						{
							if (result.isFailure()) 
							{
								DebugLog.println("Error purchasing subscription with sku " + product.productId + ", error code: " + result);
								if (callback != null)
								{
									callback.onBuyResult(activity, false, result.getResponse());								
								}
							}
							else
							{								
								refreshProductsAndNotify(activity, new RefreshCallback()
								{
									@Override
									public void onRefreshResult(Activity activity, boolean success, int errorCode) {
										if (callback != null)
										{
											callback.onBuyResult(activity, success, errorCode);		
										}
									}
								});
								
								DebugLog.println("Subscription Item " + info.getSku() + " was bought");
							}
						}		
				}, payload);
			}
		}		
	}
	
	PermanentPurchase createProduct(ShopInventory inventory, String sku, Activity activity) 
	{
		// Details are read first, so the inventory needs details for sku; applyInventory passes
		// only SKUs from the detailed list.
		ShopProductDetails product = inventory.getSkuDetails(sku);
		boolean available = inventory.hasPurchase(sku);
		String price = product.getPrice();											// The price of item
		// The subscription type comes from the details first and is overwritten by the purchase's
		// item type when a purchase exists.
		boolean isSubscription = product.getType().equals("subs");
		boolean autoRenewing = false;
		ShopPurchase purchase = null;
		Date purchaseDate = new Date(0);
		Date firstDeferredDate = new Date(0);
		// The defaults describe an unowned product: state -1, epoch dates and an empty payload.
		int state = -1;
		String payload = "";

		if (available)
		{
			purchase = inventory.getPurchase(sku);
		}

		
		if (purchase != null)
		{
			purchaseDate = new Date(purchase.getPurchaseTime());
			// firstDeferredDate stays at the epoch in both cases.
			firstDeferredDate = new Date(0);
			state = purchase.getPurchaseState();
			isSubscription = purchase.getItemType().equals("subs");
			autoRenewing = purchase.isAutoRenewing();
			payload = purchase.getDeveloperPayload();
		}
				
		// Trial only for an owned product whose purchase state is 0; for example, an unowned SKU
		// keeps state -1 and gets false.
		boolean isTrial = available && state == 0;	
		PermanentPurchase result = new PermanentPurchase(sku, true, available, state, isTrial, isSubscription, autoRenewing, price, purchaseDate, firstDeferredDate, payload, activity);		
		return result;
	}
	
}
