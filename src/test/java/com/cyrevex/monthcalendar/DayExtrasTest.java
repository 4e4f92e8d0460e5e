/*
 * Checks the extras drawn on the day and month screens against known values for one date in
 * Stockholm's zone, and the resync menu flow. Purchases go in through BillingHelper's test hooks
 * and are cleared in a finally block. Location comes from Robolectric's shadow LocationManager,
 * either pushed after the permission callback or set as the last known fix before the screen
 * starts. Views are read only after the screen's loader thread is joined and the main looper
 * idled. The default zone is set in setUp and put back in tearDown, so other tests keep their own
 * zone.
 */
package com.cyrevex.monthcalendar;

import static com.cyrevex.monthcalendar.AppTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrevex.monthcalendar.billing.BillingHelper;
import com.cyrevex.monthcalendar.billing.ShopProductDetails;
import com.cyrevex.monthcalendar.billing.ShopPurchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The day screen's moon, zodiac and sun times, the month screen's moons, and resync. 25 March 2024
 * in Stockholm: a full moon, Aries, sunrise 05:32 and sunset 18:14 (CET).
 */
@RunWith(RobolectricTestRunner.class)
public class DayExtrasTest {
	/**
	 * This is the order the day screen requests the permissions in; the array comparison below
	 * depends on it.
	 */
	private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
	private Application application;
	private TimeZone defaultZone;

	@Before
	public void setUp() {
		application = acceptedApp();
		defaultZone = TimeZone.getDefault();
		// Sun times and moon phase are computed in the default zone, and the expected times are
		// local ones.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Stockholm"));
		// The helper keeps the location service of the first context it had, an earlier test's.
		clearInstances(LocationHelper.class);
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(defaultZone);
	}

	@Test
	public void boughtDayAsksForLocationThenShowsMoonZodiacAndSunTimes() throws Exception {
		// Both purchases are needed, because the date is not today, and unpaid extras show only
		// for today.
		BillingHelper.addTestPurchase(new ShopPurchase("inapp", "zodiac_v2", 0, 0, false, ""), new ShopProductDetails("inapp", "Zodiac", "1", ""));
		BillingHelper.addTestPurchase(new ShopPurchase("inapp", "sunrise_v2", 0, 0, false, ""), new ShopProductDetails("inapp", "Sun", "1", ""));
		try {
			EventListActivity activity = Robolectric.buildActivity(EventListActivity.class, dayIntent(2024, 3, 25)).setup().get();
			shown(activity);
			// Without the permissions the day screen asks for both, and the sun times stay hidden
			// until a fix arrives.
			assertArrayEquals(LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
			assertEquals(View.INVISIBLE, activity.findViewById(R.id.sunRisesunSetWrapper).getVisibility());

			shadowOf(application).grantPermissions(LOCATION);
			// Robolectric does not deliver a permission result on its own, so the callback is
			// called by hand after the grant.
			activity.onRequestPermissionsResult(1, LOCATION, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
			// The fix is pushed after the callback, so it reaches whatever listener the screen
			// registered on the grant.
			locationService().simulateLocation(stockholm());
			// The idle runs what the location update posted to the main thread.
			shadowOf(Looper.getMainLooper()).idle();

			assertEquals(View.VISIBLE, activity.findViewById(R.id.sunRisesunSetWrapper).getVisibility());
			// The expected strings go through DateHelper.formatTime, so they match the screen in
			// any 12- or 24-hour setting.
			assertEquals(DateHelper.formatTime(new GregorianCalendar(2024, Calendar.MARCH, 25, 5, 32).getTime(), activity), text(activity, R.id.SunRiseText));
			assertEquals(DateHelper.formatTime(new GregorianCalendar(2024, Calendar.MARCH, 25, 18, 14).getTime(), activity), text(activity, R.id.SunSetText));
			assertEquals(R.drawable.zodiac_pb_1, drawableId(activity, R.id.zodiacImage));
			assertEquals(R.drawable.full_moon, drawableId(activity, R.id.moonImage));
		} finally {
			// Each screen's start asks the store again, and then finds nothing bought.
			BillingHelper.clearTestPurchases();
		}
	}

	/**
	 * With nothing bought, today still shows the zodiac and the sun times, and the next day neither.
	 */
	@Test
	public void unpaidZodiacAndSunTimesShowForTodayOnly() throws Exception {
		// The grant and the last known fix are both set before the start, so the screen has a
		// location at once and asks for nothing.
		shadowOf(application).grantPermissions(LOCATION);
		locationService().setLastKnownLocation(LocationManager.GPS_PROVIDER, stockholm());
		Calendar today = new GregorianCalendar();
		EventListActivity activity = Robolectric.buildActivity(EventListActivity.class,
				dayIntent(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH))).setup().get();
		shown(activity);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.zodiacImage).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.sunRisesunSetWrapper).getVisibility());
		assertNotEquals("", text(activity, R.id.SunRiseText));

		// The Next button moves to the following day and starts a new load, which shown waits for.
		activity.findViewById(R.id.eventListNextButton).performClick();
		shown(activity);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.zodiacImage).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.sunRisesunSetWrapper).getVisibility());
	}

	@Test
	public void monthShowsTheMoonOnItsPhaseDays() throws Exception {
		MonthCalendarActivity activity = Robolectric.buildActivity(MonthCalendarActivity.class, searchHit(2024, 3, 25)).setup().get();
		LinearLayout month = drawnMonth(activity);
		// Child 1 of a cell is the moon ImageView, and getCreatedFromResId names the drawable it
		// was made from.
		assertEquals(R.drawable.full_moon, shadowOf(((ImageView) dayCell(month, 25).getChildAt(1)).getDrawable()).getCreatedFromResId());
		// The 26th's cell holds only its day number, so no moon is drawn off a phase day.
		assertEquals(1, dayCell(month, 26).getChildCount());
	}

	/**
	 * OK turns syncing off and on again for each calendar, which takes about 3 s, then asks the
	 * user to wait for the events.
	 */
	@Test
	public void resyncAsksFirstThenResyncsTheCalendars() throws Exception {
		MonthCalendarActivity activity = Robolectric.buildActivity(MonthCalendarActivity.class).setup().get();
		drawnMonth(activity);
		// clickMenuItem selects by item id; the title check that follows confirms that it opened
		// the resync question.
		shadowOf(activity).clickMenuItem(6);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.resync_all__dialog_header), shadowOf(confirm).getTitle());

		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// This joins the loader thread again and idles, so the screen's follow-up dialog exists
		// before it is read.
		drawnMonth(activity);
		assertEquals(activity.getString(R.string.wait_for_new_events_header), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		CalendarInfo calendar = new CalendarManager(activity).getCalendars().get(0);
		// After the off-and-on cycle, the first calendar is left both syncable and shown.
		assertTrue(calendar.isSyncable() && calendar.isShown());
	}

	private org.robolectric.shadows.ShadowLocationManager locationService() {
		return shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE));
	}

	private static Location stockholm() {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(59.33);
		location.setLongitude(18.07);
		location.setAccuracy(20);
		location.setTime(new Date().getTime());
		return location;
	}

	private static int drawableId(EventListActivity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static void shown(EventListActivity activity) throws InterruptedException {
		// The join must come before the idle, or the loader's posted results would not be queued
		// yet.
		activity.loadThread.join();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
