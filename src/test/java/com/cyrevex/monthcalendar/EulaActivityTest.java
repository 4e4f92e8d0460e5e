/*
 * Drives the month screen's first start through Robolectric and checks the licence dialog it
 * raises. Accepting stores the preference and lets the start go on to the welcome dialog,
 * declining finishes the screen and stores nothing, and a Swedish default locale skips the dialog.
 * setUp pins the locale and resets the static acceptance flag by reflection, and tearDown restores
 * the locale, because both are process-wide state shared by every test in the run.
 */
package com.cyrevex.monthcalendar;

import static com.cyrevex.monthcalendar.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

/**
 * The app's version code is above 32, so outside the listed countries the month screen shows the
 * EULA until it is accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class EulaActivityTest {
	private Application application;
	private Locale defaultLocale;

	@Before
	public void setUp() {
		application = calendarApp();
		// The JVM-wide default is saved so tearDown can put it back, since each test here either
		// changes it or relies on it.
		defaultLocale = Locale.getDefault();
		// US is not an exempt country, so the first two tests see the dialog.
		Locale.setDefault(Locale.US);
		// The acceptance is kept for the process; an earlier test's start may have set it.
		ReflectionHelpers.setStaticField(EulaActivity.class, "eulaAccepted", false);
	}

	@After
	public void tearDown() {
		Locale.setDefault(defaultLocale);
	}

	@Test
	public void acceptedEulaIsStoredAndTheStartGoesOn() {
		MonthCalendarActivity activity = Robolectric.buildActivity(MonthCalendarActivity.class).setup().get();
		AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.eula_title_text), shadowOf(eula).getTitle());
		assertTrue(shadowOf(eula).getMessage().toString().startsWith("END USER LICENSE AGREEMENT"));
		// Back or an outside tap cannot dismiss it, so only one of the two buttons can settle the
		// start.
		assertFalse(shadowOf(eula).isCancelable());
		assertFalse(EulaActivity.isAccepted());

		eula.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Dialog button clicks are posted to the main looper, so idling runs them before the
		// checks below.
		shadowOf(Looper.getMainLooper()).idle();
		// The default false means a missing key reads as not accepted.
		assertTrue(CalendarUtils.getBooleanPref("prefs_eula_key", false, application));
		assertTrue(EulaActivity.isAccepted());
		assertFalse(activity.isFinishing());
		// The start goes on with the welcome.
		assertEquals(activity.getString(R.string.welcome_header), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void declinedEulaClosesTheApp() {
		MonthCalendarActivity activity = Robolectric.buildActivity(MonthCalendarActivity.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertFalse(CalendarUtils.getBooleanPref("prefs_eula_key", false, application));
		assertFalse(EulaActivity.isAccepted());
	}

	@Test
	public void swedenNeedsNoEula() {
		// Set before the activity is built so that its start already sees Sweden.
		Locale.setDefault(new Locale("sv", "SE"));
		MonthCalendarActivity activity = Robolectric.buildActivity(MonthCalendarActivity.class).setup().get();
		assertEquals(activity.getString(R.string.welcome_header), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// The flag is set even though no dialog was ever shown.
		assertTrue(EulaActivity.isAccepted());
	}
}
