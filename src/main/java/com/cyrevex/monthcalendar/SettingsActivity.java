/*
 * Builds the settings screen from R.xml.settings, then removes preferences that do not apply to
 * this build, platform level, locale or moon phase support. The first three removal blocks also
 * drop a category that is left empty. Chosen list preferences then show their entry label as the
 * summary, and widgets are asked to update when the screen stops.
 */
package com.cyrevex.monthcalendar;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.view.MenuItem;

/**
 * addPreferencesFromResource and the preference lookups of PreferenceActivity are deprecated
 * platform APIs.
 */
@SuppressWarnings("deprecation")
public class SettingsActivity extends PreferenceActivity {
	
	Context context;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		context = this;
		// Called before super.onCreate so any theme it applies is active when the screen is built.
		ThemeManager.applyThemeIfChanged(this);
		
		super.onCreate(savedInstanceState);
		CalendarUtils.setActionBarTitle(this,getString(R.string.settings),true);
		
		addPreferencesFromResource(R.xml.settings);
		
		// The Norway name-day option stays only when isNomonthcalendarBuild is true. The null
		// checks cover a key or category absent from the XML, and the category goes too if it ends
		// up empty.
		if (!CalendarUtils.isNomonthcalendarBuild(context)) {		
			CheckBoxPreference prefs_namesdays_norway = (CheckBoxPreference) getPreferenceScreen().findPreference("prefs_namesdays_norway");
			PreferenceCategory category = (PreferenceCategory) findPreference("prefs_ui_namesdays_category");
			if (category != null) {
				if (prefs_namesdays_norway != null)
					category.removePreference(prefs_namesdays_norway);
				if (category.getPreferenceCount() == 0)
					getPreferenceScreen().removePreference(category);
			}
		}

		CheckBoxPreference prefs_old_user_interfacev2 = (CheckBoxPreference) getPreferenceScreen().findPreference("prefs_old_user_interfacev2");		
		// The old-interface option is offered only on Lollipop and newer.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && prefs_old_user_interfacev2 != null) {
			PreferenceCategory  category = (PreferenceCategory) findPreference("prefs_misc_category");
			if (category != null) {
				category.removePreference(prefs_old_user_interfacev2);
				if (category.getPreferenceCount() == 0)
					getPreferenceScreen().removePreference(category);
			}
		}
		
		CheckBoxPreference prefs_use_event_colors = (CheckBoxPreference) getPreferenceScreen().findPreference("prefs_use_event_colors");
		CheckBoxPreference prefs_make_pale_event_colors_darker = (CheckBoxPreference) getPreferenceScreen().findPreference("prefs_make_pale_event_colors_darker");		
		// Both event color options are removed below ICE_CREAM_SANDWICH_MR1, together with their
		// category if nothing is left in it.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && prefs_use_event_colors != null) {
			PreferenceCategory category = (PreferenceCategory) findPreference("prefs_ui_category");
			if (category != null) {
				category.removePreference(prefs_use_event_colors);
				category.removePreference(prefs_make_pale_event_colors_darker);
				if (category.getPreferenceCount() == 0)
					getPreferenceScreen().removePreference(category);
			}
		}

		// The Swedish church Sunday names option is kept only for a Swedish locale; its category
		// is not removed here even if it ends up empty.
		if (!NameDays.isSwedishLocale(this)) {
			CheckBoxPreference prefShowAllSwedishChurchSundayNames = (CheckBoxPreference) getPreferenceScreen().findPreference("prefs_show_all_swedish_church_sunday_names");
			PreferenceCategory  category = (PreferenceCategory) findPreference("prefs_ui_category");
			if (category != null) {
				if (prefShowAllSwedishChurchSundayNames != null)
					category.removePreference(prefShowAllSwedishChurchSundayNames);
			}
		}
		
		if (!MoonPhaseTable.isSupported(this)) {
			CheckBoxPreference prefShowMoonPhases = (CheckBoxPreference) getPreferenceScreen().findPreference("prefs_show_moon_phases");
			PreferenceCategory  category = (PreferenceCategory) findPreference("prefs_misc_category");
			if (category != null) {
				if (prefShowMoonPhases != null)
					category.removePreference(prefShowMoonPhases);
			}
		}
		
		// Each key must name a ListPreference in the XML, since setupListPreferenceSummary casts
		// and uses it directly.
		setupListPreferenceSummary("prefs_max_day_view_title_descr_chars");		
		setupListPreferenceSummary("prefs_overview_textsize");
		setupListPreferenceSummary("prefs_overview_details");
		
		setupListPreferenceSummary("prefs_forced_calendar_names_locale");
		setupListPreferenceSummary("prefs_forced_calendar_weeknumber_locale");
		
		setupListPreferenceSummary("prefs_repeat_default_selection");
		setupListPreferenceSummary("prefs_reminder_default_selection");
		setupListPreferenceSummary("prefs_reminder2_default_selection");
		
	}

	@Override
	protected void onStop()
	{
		// Widgets are refreshed when the screen stops, so changed settings reach them on leaving.
		CalendarUtils.updateWidgetsAsync(context);
		super.onStop();
	}
	
	/**
	 * The first summary is the label of the stored value. On each change, the listener searches
	 * the parallel entryValues and entries arrays by index. For example, with values {"1","2"},
	 * labels {"Small","Large"} and new value "2", i=1 gives the summary "Large". With no match,
	 * the raw value string is shown. Returning true lets the new value be saved.
	 */
	private void setupListPreferenceSummary(String key) {
		ListPreference listPreference = (ListPreference) getPreferenceScreen().findPreference(key);
		Preference.OnPreferenceChangeListener onPreferenceChangeListener = new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				ListPreference listPref = (ListPreference) preference;
				String stringValue = newValue.toString();
				CharSequence[] entries = listPref.getEntries();
				CharSequence[] entryvalues = listPref.getEntryValues();

				for (int i = 0; i < entryvalues.length; i++) {
					if (entryvalues[i].toString().equals(newValue.toString())) {
						stringValue = entries[i].toString();
						break;
					}
				}

				preference.setSummary(stringValue);
				return true;
			}

		};

		listPreference.setSummary(listPreference.getEntry());
		listPreference.setOnPreferenceChangeListener(onPreferenceChangeListener);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		    // Home closes the screen.
		    case android.R.id.home:
		    	finish();
		    	break;
		    default:
		    	result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
