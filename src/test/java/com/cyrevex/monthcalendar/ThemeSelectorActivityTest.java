/*
 * Checks choosing a theme from the month screen's menu, the purchase the paid themes need, and a
 * stored paid theme with no purchase behind it. The chooser is opened from the month screen's menu
 * and its list rows are built straight from the adapter. The chosen theme is read back from
 * preferences and from the theme of the month screen that starts again. setUp fixes the locale and
 * clears ThemeManager's loaded flag and the cached singletons, so each test starts from the
 * default theme and unpaid purchases.
 */
package com.cyrevex.monthcalendar;

import static com.cyrevex.monthcalendar.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

/**
 * Themes chosen from the month screen's menu, and the purchase the other themes need, with the
 * billing stand-in answering unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeSelectorActivityTest {
	private Application application;
	private Locale locale;

	@Before
	public void setUp() {
		application = acceptedApp();
		// As if the welcome had been seen on an earlier start too.
		CalendarUtils.setWelcomeMessageDisplayed(application, true);
		// The default theme depends on the country, and the purchases are read from a fresh store.
		locale = Locale.getDefault();
		Locale.setDefault(Locale.US);
		ReflectionHelpers.setStaticField(ThemeManager.class, "themesLoaded", false);
		clearInstances(CalendarWatcher.class);
	}

	/**
	 * The day tables and the purchases keep the context of their first caller, and a test's
	 * context reads no other test's settings.
	 */
	@After
	public void tearDown() {
		Locale.setDefault(locale);
		// CalendarWatcher is cleared again after the test, because each rebuilt month screen may
		// hold one with this test's context.
		clearInstances(NameDays.class, MoonPhaseTable.class, CalendarWatcher.class);
	}

	/**
	 * Each default theme chosen is saved, and the month screen the chooser goes back to starts
	 * again, with no extras, in that theme.
	 */
	@Test
	public void chosenDefaultThemeRestartsTheMonthInIt() throws Exception {
		ActivityController<MonthCalendarActivity> month = Robolectric.buildActivity(MonthCalendarActivity.class).setup();
		assertEquals(R.style.MainTheme, month.get().getThemeResId());
		// Rows 0 to 2 are the themes that need no purchase, in list order.
		int[] rows = {0, 1, 2};
		int[] themes = {R.style.MainThemeClassic, R.style.MainTheme, R.style.UserTheme_1};

		for(int i = 0; i < rows.length; i++) {
			ActivityController<ThemeSelectorActivity> chooser = openChooser(month);
			selectButton(chooser.get(), rows[i]).performClick();
			assertTrue(chooser.get().isFinishing());
			// The theme is stored as its full resource name, as getResourceName gives it with
			// package and type.
			assertEquals(application.getResources().getResourceName(themes[i]), CalendarUtils.getStringPref("prefs_theme_name", "", application));
			// Only the classic theme turns on prefs_old_user_interfacev2; the other two turn it
			// off.
			assertEquals(themes[i] == R.style.MainThemeClassic, CalendarUtils.getBooleanPref("prefs_old_user_interfacev2", false, application));
			chooser.pause().stop().destroy();
			// Coming back to the stopped month screen makes it notice the new theme, so it
			// finishes and starts itself again.
			month.restart().resume();

			assertTrue(month.get().isFinishing());
			Intent restart = shadowOf(month.get()).getNextStartedActivity();
			assertEquals(MonthCalendarActivity.class.getName(), restart.getComponent().getClassName());
			assertNull(restart.getExtras());
			// Other flags are masked off; both NEW_TASK and CLEAR_TASK must be set.
			assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
			month.pause().stop().destroy();
			// The next round starts from the restarted screen, so each choice is made while the
			// previous one is in force.
			month = Robolectric.buildActivity(MonthCalendarActivity.class, restart).setup();
			assertEquals(themes[i], month.get().getThemeResId());
			assertFalse(month.get().isFinishing());
		}
	}

	@Test
	public void paidThemeStaysLockedAndItsBuyDialogOpensTheShop() throws Exception {
		ActivityController<MonthCalendarActivity> month = Robolectric.buildActivity(MonthCalendarActivity.class).setup();
		ThemeSelectorActivity chooser = openChooser(month).get();
		// Row 7 is UserTheme_2.
		Button select = selectButton(chooser, 7);
		assertEquals(application.getString(R.string.AdditionalThemesMustBeBoughtOrRestored), select.getText().toString());

		// A locked theme's button shows the buy dialog instead of selecting the theme.
		select.performClick();
		AlertDialog buy = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(application.getString(R.string.AdditionalThemesMustBeBoughtOrRestored), shadowOf(buy).getTitle().toString());
		buy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShopActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
		assertFalse(chooser.isFinishing());
		// The stored name is still the plain default, so pressing buy changes nothing until a
		// purchase is known.
		assertEquals("MainTheme", CalendarUtils.getStringPref("prefs_theme_name", "", application));
	}

	/**
	 * A paid theme stored while its purchase is not known shows the message, and its OK goes back
	 * to the default theme.
	 */
	@Test
	public void storedPaidThemeWithoutPurchaseRevertsToTheDefault() throws Exception {
		// No purchase is registered, so the month screen finds this theme not allowed as it
		// starts.
		CalendarUtils.setStringPref("prefs_theme_name", application.getResources().getResourceName(R.style.UserTheme_2), application);
		MonthCalendarActivity month = Robolectric.buildActivity(MonthCalendarActivity.class).setup().get();
		AlertDialog notAllowed = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(application.getString(R.string.purchased_theme_not_allowed_anymore), shadowOf(notAllowed).getMessage().toString());
		// The dialog cannot be cancelled, so the user has to go through its OK.
		assertFalse(shadowOf(notAllowed).isCancelable());

		notAllowed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("MainTheme", CalendarUtils.getStringPref("prefs_theme_name", "", application));
		assertTrue(month.isFinishing());
		Intent restart = shadowOf(month).getNextStartedActivity();
		// The restarted screen comes up in the default theme.
		assertEquals(R.style.MainTheme, Robolectric.buildActivity(MonthCalendarActivity.class, restart).setup().get().getThemeResId());
	}

	/**
	 * Menu item 15 of the month screen, which stops while the chooser shows.
	 */
	private static ActivityController<ThemeSelectorActivity> openChooser(ActivityController<MonthCalendarActivity> month) {
		shadowOf(month.get()).clickMenuItem(15);
		Intent intent = shadowOf(month.get()).getNextStartedActivity();
		// Pausing and stopping the month screen makes the restart().resume() later in the test a
		// valid lifecycle step.
		month.pause().stop();
		return Robolectric.buildActivity(ThemeSelectorActivity.class, intent).setup();
	}

	private static Button selectButton(ThemeSelectorActivity chooser, int row) {
		ListView list = (ListView) chooser.findViewById(R.id.eventListView);
		// A null convertView makes the adapter build a fresh row for any position, whether or not
		// the list has laid it out, so row 7 is reachable.
		return (Button) list.getAdapter().getView(row, null, list).findViewById(R.id.selectButton);
	}
}
