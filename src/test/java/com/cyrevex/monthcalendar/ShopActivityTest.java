/*
 * Checks how the shop screen labels and enables its buy buttons according to the purchases
 * BillingHelper reports, and what its info and restore buttons answer. One test reaches the shop
 * from the month screen's menu with nothing bought. The other first registers a themes purchase
 * through BillingHelper.addTestPurchase and then opens the shop directly. Purchases and cached
 * singletons are cleared after each test, so the next test again sees an unpaid shop.
 */
package com.cyrevex.monthcalendar;

import static com.cyrevex.monthcalendar.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.cyrevex.monthcalendar.billing.BillingHelper;
import com.cyrevex.monthcalendar.billing.ShopProductDetails;
import com.cyrevex.monthcalendar.billing.ShopPurchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop as the billing stand-in answers it: unpaid, or with a purchase the test sets itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
	/**
	 * Both tests loop over these five buttons. A buy button added to the shop layout goes
	 * unchecked unless it is listed here.
	 */
	private static final int[] BUY_BUTTONS = {R.id.subscribeButton, R.id.buySuperWidgetButton, R.id.buySunriseSunsetButton, R.id.buyZodiacButton, R.id.buyThemesButton};
	private Application application;

	@Before
	public void setUp() {
		application = acceptedApp();
		// As if the welcome had been seen on an earlier start too.
		CalendarUtils.setWelcomeMessageDisplayed(application, true);
		// Cleared before the month screen is built too, so any CalendarWatcher it obtains is made
		// with this test's application.
		clearInstances(CalendarWatcher.class);
	}

	/**
	 * No purchase is left behind for other tests, neither in the stand-in nor in the products read
	 * from it; nor day tables that keep this test's context.
	 */
	@After
	public void tearDown() {
		BillingHelper.clearTestPurchases();
		clearInstances(CalendarWatcher.class, NameDays.class, MoonPhaseTable.class);
	}

	@Test
	public void unpaidShopOffersNothingAndAnswersInfoAndRestore() {
		ActivityController<MonthCalendarActivity> month = Robolectric.buildActivity(MonthCalendarActivity.class).setup();
		// The shop is opened the way a user opens it, from the month screen's menu, and is built
		// from the intent the menu started. The month screen is paused and stopped as it would be
		// behind the shop.
		shadowOf(month.get()).clickMenuItem(17);
		Intent shopIntent = shadowOf(month.get()).getNextStartedActivity();
		month.pause().stop();
		ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, shopIntent).setup().get();

		for(int id : BUY_BUTTONS) {
			Button buy = (Button) shop.findViewById(id);
			// With no product details to show, every button reads Not_avaliable_for_purchase and
			// cannot be pressed.
			assertEquals(application.getString(R.string.Not_avaliable_for_purchase), buy.getText().toString());
			assertFalse(buy.isEnabled());
		}

		shop.findViewById(R.id.buyZodiacInfoButton).performClick();
		// The dialog's showing is queued on the main looper, so it must be idled before the latest
		// dialog is read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(application.getString(R.string.Information), shadowOf(info).getTitle().toString());
		assertEquals(application.getString(R.string.message_when_purchase_details_cannot_be_found_internet_working), shadowOf(info).getMessage().toString());

		shop.findViewById(R.id.restoreButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(application.getString(R.string.store_refresh_requested_message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void purchaseSetByTheTestIsSeenOwned() {
		// A themes purchase with its product details; of the five buttons, only the themes one
		// should change.
		BillingHelper.addTestPurchase(new ShopPurchase("inapp", "themes_purchase_v2", 1700000000000L, 0, false, ""),
				new ShopProductDetails("inapp", "Themes", "2 EUR", "All the themes"));
		ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, new Intent(application, ShopActivity.class)).setup().get();

		for(int id : BUY_BUTTONS) {
			Button buy = (Button) shop.findViewById(id);
			// Only the themes button reads Bought; the other four keep the unavailable label. All
			// five stay disabled, so an owned product cannot be bought again.
			int label = id == R.id.buyThemesButton ? R.string.Bought : R.string.Not_avaliable_for_purchase;
			assertEquals(application.getString(label), buy.getText().toString());
			assertFalse(buy.isEnabled());
		}

		shop.findViewById(R.id.buyThemesInfoButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String details = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// The details start with title and price, then the description, separated by blank lines,
		// and mention the purchase as Bought somewhere after.
		assertTrue(details, details.startsWith("Themes: 2 EUR.\n\nAll the themes\n\n"));
		assertTrue(details, details.contains(application.getString(R.string.Bought)));
	}
}
