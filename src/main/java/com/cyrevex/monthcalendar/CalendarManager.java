package com.cyrevex.monthcalendar;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * Event source backed by the Android calendar content provider.
 */
public class CalendarManager implements EventSource {

	// Set once the content://calendar/ provider could not be used
	static boolean legacyProviderUnavailable = false;

	// Set when instances have to be filtered on Calendars._id instead of
	// calendar_id
	static boolean useAlternateInstancesQuery = false;

	/**
	 * A typed null String is needed because ContentValues.put is overloaded, so a bare null
	 * argument would not compile; this constant selects put(String, String) and stores a null
	 * value for the key.
	 */
	private static final String nullValue = null;

	// Whether the last events query could include the "deleted" column
	private boolean hasExtendedEventColumns = false;

	// Calendars loaded from android provider
	ArrayList<CalendarInfo> calendars = null;

	// Application context
	Context context;

	// Observer registered on the calendar provider
	private ContentObserver contentObserver = null;

	// Used to specify whether only visible calendars should be loaded
	private boolean onlyVisibleCalendars = true;

	// Inner class used to sort event instances list by start date of the
	// instance
	private class EventStartComparator implements Comparator<Object> {
		/**
		 * Both arguments are cast to CalendarEvent, so sorting a list holding any other type
		 * throws ClassCastException.
		 */
		@Override
		public int compare(Object a, Object b) {
			return compareStart((CalendarEvent) a, (CalendarEvent) b);
		}

		public int compareStart(CalendarEvent a, CalendarEvent b) {
			// Orders by the millisecond value of the start Date. Collections.sort is stable, so
			// instances with equal starts keep the row order the provider returned.
			return a.getStartDate().compareTo(b.getStartDate());
		}
	}

	/**
	 * Instantiates a calendar manager for the context
	 * 
	 * @param context
	 */
	CalendarManager(Context context) {
		// Only the application context is kept, so the manager does not hold on to the context the
		// caller passed in.
		this.context = context.getApplicationContext();
		// Calendars are loaded at construction so getCalendars has data at once; without calendar
		// permission the list stays null.
		loadCalendars();
	}

	/**
	 * A previously registered observer is unregistered first through unregisterContentObserver().
	 * If no provider prefix can be found, nothing is registered and the field stays null.
	 */
	@Override
	public void registerContentObserver(ContentObserver observer) {
		if (contentObserver != null) {
			unregisterContentObserver();
		}
		// Null means neither provider authority answered a calendars query; see
		// getCalendarUriPrefix.
		String prefix = getCalendarUriPrefix();
		contentObserver = observer;
		if (prefix != null) {
			// notifyForDescendants is true, so changes to events, reminders and instances under
			// the same prefix also reach the observer.
			context.getContentResolver().registerContentObserver(
					Uri.parse(getCalendarUriPrefix()), true, contentObserver);
		} else {
			contentObserver = null;
		}
	}
	
	@Override
	public void unregisterContentObserver() {
		// Unregistering only when an observer is held, then clearing the field, lets this be
		// called repeatedly or before any registration.
		if (contentObserver != null)	{	
			context.getContentResolver().unregisterContentObserver(contentObserver);
			contentObserver = null;
		}
	}
		
	@Override
	public ArrayList<CalendarInfo> getCalendars() {
		// Returns the field itself, not a copy; each loadCalendars replaces it with a new list, so
		// a list fetched earlier does not see later reloads.
		return calendars;
	}
	
	/**
	 * includeHidden true loads hidden calendars too. A resync is requested before the reload.
	 */
	@Override
	public void loadCalendars(boolean includeHidden) {
		// The flag stays set on this instance, so it also shapes the later reloads that
		// getEventsFiltered runs on each query.
		onlyVisibleCalendars = !includeHidden;
		// ContentResolver.requestSync only schedules a sync, so the reload below reads the rows
		// the provider holds right now.
		requestForcedSync();
		loadCalendars();
	}
	
	@Override
	public void saveCalendars() {
		// For each calendar the local settings are saved first, then its shown and syncable flags
		// are written back to its provider row.
		for (CalendarInfo calendar : calendars) {
			calendar.saveSettings(context);
			updateCalendarFlags(calendar.getId(), calendar.isShown(),
					calendar.isSyncable());
		}
	}
	
	private void updateCalendarFlags(int calendarId, boolean shown,
			boolean syncable) {

		ContentValues values = new ContentValues();

		// The visibility column is "visible" on API 14 and later and "selected" before that, the
		// same names loadCalendars reads.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			values.put("visible", (shown ? 1 : 0));
		} else {
			values.put("selected", (shown ? 1 : 0));
		}

		values.put("sync_events", (syncable ? 1 : 0));

		Uri subItem = ContentUris.withAppendedId(
				Uri.parse(getCalendarUriPrefix() + "calendars"), calendarId);

		context.getContentResolver().update(subItem, values, null, null);
	}

	/**
	 * Returns the default calendar for new events. A calendar already flagged
	 * as default wins, then a writable shown calendar whose notes match its
	 * account name, then the first writable shown calendar.
	 */
	@Override
	public CalendarInfo getDefaultCalendar() {
		CalendarInfo defaultCalendar = null;
		// Without calendar permission nothing is scanned and null is returned, so the calendars
		// list is not touched while it may still be null.
		if (CalendarUtils.hasCalendarPermissions(context)) {
			CalendarInfo candidateCalendar = null, firstCalendar = null;
			for (CalendarInfo calendar : calendars) {
				// prefer the calendar already flagged as default
				if (calendar.isDefaultForNewEvents()) {
					// The first calendar in list order that is already flagged wins at once, and
					// no settings are saved on this path.
					return calendar;
				}
				// a writable shown calendar whose notes match its account name
				if (candidateCalendar == null && !calendar.isReadOnly()
						&& calendar.isShown() && calendar.getNotes() != null
						&& calendar.getAccountName() != null
						&& calendar.getNotes().equals(calendar.getAccountName()))
					candidateCalendar = calendar;

				// this is the first writable calendar we encounter
				else if (firstCalendar == null && !calendar.isReadOnly()
						&& calendar.isShown())
					firstCalendar = calendar;
			}

			// The chosen fallback is flagged and saved, so the next call finds it in the loop and
			// returns it directly.
			if (candidateCalendar != null) {
				defaultCalendar = candidateCalendar;
				defaultCalendar.setDefaultForNewEvents(true);
				defaultCalendar.saveSettings(context);
			} else if (firstCalendar != null) {
				defaultCalendar = firstCalendar;
				defaultCalendar.setDefaultForNewEvents(true);
				defaultCalendar.saveSettings(context);
			}
		}
		// Null when permission is missing or no calendar is both writable and shown.
		return defaultCalendar;
	}
	
	/**
	 * Marks the calendar as default for new events and clears the flag on
	 * the other calendars
	 * 
	 * @param calendar
	 */
	@Override
	public void setDefaultCalendar(CalendarInfo calendar) {
		// Only the in-memory flags change here; nothing is saved until saveCalendars calls
		// saveSettings on every calendar.
		if (CalendarUtils.hasCalendarPermissions(context)) {
			int calendarId = calendar.getId();
			for (CalendarInfo currentCalendar : calendars) {
				// If the given id matches no loaded calendar, every flag is cleared and no
				// calendar is left as default.
				if (currentCalendar.isDefaultForNewEvents()
						&& currentCalendar.getId() != calendarId) {
					// clear flag for other calendars
					currentCalendar.setDefaultForNewEvents(false);
				} else if (currentCalendar.getId() == calendarId) {
					// set flag for this calendar
					currentCalendar.setDefaultForNewEvents(true);
				}
			}
		}
	}
	
	@Override
	public ArrayList<CalendarEvent> getEventsFiltered(Date startDate,
			Date endDate, ArrayList<CalendarInfo> selectedCalendars, String filter) {

		// Stays empty when permission is missing or the instances query returns no cursor.
		ArrayList<CalendarEvent> events = new ArrayList<CalendarEvent>();

		// wrap the query in a permissions check
		if (CalendarUtils.hasCalendarPermissions(context)) {

			// With this preference on, every query also asks for a forced metafeed sync and a full
			// sync of all accounts.
			if (CalendarUtils.getBooleanPref("prefs_force_periodic_resync", false,
					context)) {
				requestForcedSync();
				requestSync();
			}

			// Refresh calendar data
			loadCalendars();

			// The loadCalendars call just above has to come first: cursorToEvent looks up each
			// row's calendar in the freshly loaded list.
			Cursor eventCursor = queryInstances(startDate, endDate, filter);

			if (eventCursor != null) {

				while (eventCursor.moveToNext()) {

					// Null comes back for rows the user declined, so those are dropped together
					// with deleted and cancelled rows.
					CalendarEvent newEvent = cursorToEvent(eventCursor);

					// skip deleted and cancelled (status 2) events
					if (newEvent != null
							&& !newEvent.isDeleted() && newEvent.getStatus() != CalendarContract.Events.STATUS_CANCELED) {
						events.add(newEvent);
					}
				}
				
				// The cursor is closed before sorting because all rows have already been copied
				// into CalendarEvent objects.
				eventCursor.close();
				
				// sort them by date
				Collections.sort(events, new EventStartComparator());
			} 

		}
		// Callers get a new list on every call, sorted by start time.
		return events;
	}

	@Override
	public ArrayList<CalendarEvent> getEvents(Date startDate, Date endDate,
			ArrayList<CalendarInfo> selectedCalendars) {
		// Same as getEventsFiltered with no text filter, so only the calendar id filter limits the
		// rows.
		return getEventsFiltered(startDate, endDate, selectedCalendars, null);
	}

	// Updates an existing event in place
	private void updateExistingEvent(CalendarEvent existingEvent) {

		// Tracks whether one of the fallback updates went through, for the final log message.
		boolean succeeded = false;

		// Make sure event is potentially a valid recurring event according
		// to the rrule
		if (!adjustEventToRecurrence(existingEvent)) {
			// Events whose recurrence yields no occurrence are deleted
			deleteEvent(existingEvent);
		} else {
			// buildEventValues also changes existingEvent itself, setting its time zone and, for
			// all-day events, its start and end, before the values are built.
			ContentValues calEvent = buildEventValues(existingEvent);

			// The update targets prefix + "events/<id>", so the event id must be the provider row
			// id.
			Uri subItem = Uri.parse(getCalendarUriPrefix() + "events");
			Uri updateUri = ContentUris.withAppendedId(subItem,
					existingEvent.getId());

			// Reminders are replaced before the event row is written, so they are rewritten even
			// if every update attempt below fails.
			deleteReminders(existingEvent.getId());

			addReminders(existingEvent.getId(),
					existingEvent.getReminders());

			// These flags follow the keys they read: hasRRule is set by rrule, hasDtend by
			// dtend and hasDuration by duration.
			boolean hasRRule = !TextUtils.isEmpty(calEvent
					.getAsString("rrule"));
			// hasDtend and hasDuration together decide whether the non-recurring fallbacks below
			// try clearing the duration.
			boolean hasDtend = !TextUtils.isEmpty(calEvent
					.getAsString("dtend"));
			// A recurring event gets a duration and no dtend key from buildEventValues, so
			// hasDtend is false whenever hasRRule is true.
			boolean hasDuration = !TextUtils.isEmpty(calEvent
					.getAsString("duration"));

			/** If the event is recurring and has a duration, clear DTEND. */
			if (hasRRule && hasDuration) {
				// Writing dtend as null clears any dtend value already stored on the row, which
				// merely leaving out the key would not do.
				calEvent.put("dtend", nullValue);
			}

			// The first attempt sends the values unchanged; an empty message means nothing extra
			// is printed.
			boolean updateSucceeded = tryUpdate(updateUri, calEvent, "");

			if (!updateSucceeded) {

				// Recurring events skip the duration fallbacks and go straight to the color
				// fallbacks.
				if (hasRRule) {
					retryUpdateWithoutColors(calEvent, updateUri);
				} else {
					// Try duration as null
					boolean durationSucceeded = false;
					// The duration is saved so the color fallbacks below get the same values as
					// the first attempt.
					String originalDuration = calEvent.getAsString("duration");

					// The duration fallbacks run only when both dtend and a duration are present,
					// for example a row carrying dtend and "P3600S".
					if (hasDuration && hasDtend) {
						calEvent.put("duration", nullValue);
						durationSucceeded = tryUpdate(updateUri, calEvent,
								"Trying with duration corrected to null for non-recurring event");
					}

					// Try with duration removed
					if (!durationSucceeded && hasDuration && hasDtend) {
						// The second duration fallback drops the key instead of sending it as
						// null.
						calEvent.remove("duration");
						durationSucceeded = tryUpdate(updateUri, calEvent,
								"Trying with duration corrected to be removed for non-recurring event");
					}

					// Put the original duration back in for the other retries
					calEvent.put("duration", originalDuration);

					// When neither duration fallback worked, the color fallbacks run with the
					// restored values.
					if (!durationSucceeded) {
						succeeded = retryUpdateWithoutColors(calEvent,
								updateUri);
					} else {
						succeeded = durationSucceeded;
					}
				}

				// After all fallbacks fail the update is skipped; only a console line records it.
				if (!succeeded)
					System.out
							.println("All recover methods failed, ignoring update!!!");

			}

			// clear the stored organizer
			existingEvent.setOrganizer(null);
		}
	}

	private boolean retryUpdateWithoutColors(ContentValues calEvent,
			Uri updateUri) {

		// Two attempts, in order: colors set to null, then color keys removed from the values.
		boolean succeeded = false;

		// Save event colors
		String eventColorKey = calEvent.getAsString("eventColor_index");
		// Read as strings so the originals can be put back if both attempts fail.
		String eventColor = calEvent.getAsString("eventColor");

		// Try setting the colors to null first
		calEvent.put("eventColor_index", nullValue);
		// Sending null for both color columns asks the provider to clear them.
		calEvent.put("eventColor", nullValue);
		// Each attempt goes through tryUpdate, so a thrown exception counts as failure and is
		// logged, never rethrown.
		succeeded = tryUpdate(updateUri, calEvent,
				"Trying with colors set to null");

		// Final retry with the color fields removed
		if (!succeeded) {
			// This last attempt leaves the color columns out of the values entirely.
			calEvent.remove("eventColor_index");
			calEvent.remove("eventColor");
			succeeded = tryUpdate(updateUri, calEvent,
					"Trying with colors removed");
		}

		// Restore saved color items
		if (!succeeded) {
			// Putting the saved colors back leaves calEvent as it came in for any later use.
			calEvent.put("eventColor_index", eventColorKey);
			calEvent.put("eventColor", eventColor);
		}

		// True once either color fallback went through without an exception.
		return succeeded;
	}

	private boolean tryUpdate(Uri updateUri, ContentValues calEvent,
			String extraInfoMsg) {

		boolean success = false;
		try {
			// The message is printed only on retries; the first attempt passes an empty string.
			if (extraInfoMsg != null && !extraInfoMsg.isEmpty()) {
				System.out.println(extraInfoMsg);
			}
			// Success here only means update did not throw; the returned count of changed rows is
			// not checked.
			context.getContentResolver().update(updateUri, calEvent, null, null);
			success = true;
		} catch (Exception ex) {
			// Failures are logged with the exact values sent, then swallowed, and false is
			// returned.
			DebugLog.logError(extraInfoMsg
					+ " failed with exception: " + ex.getMessage());
			DebugLog.logError("Values failed to write was: "
					+ calEvent);
			ex.printStackTrace();
		}

		return success;
	}
	
	/**
	 * Only eventColor_index is set to null; an eventColor value already in calEvent stays as it
	 * is.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	private void clearEventColor(CalendarEvent eventDetail,
			ContentValues calEvent) {
		calEvent.put("eventColor_index", (String) null);
	}

	/**
	 * Maps a CalendarEvent to provider event columns and also changes the event itself, setting
	 * its time zone and, for all-day events, its start and end. Recurring events get rrule plus a
	 * duration and no dtend; other events get dtend.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	private ContentValues buildEventValues(CalendarEvent eventDetail) {
		// create the event in the calendar provider
		ContentValues calEvent = new ContentValues();

		// The event's calendar must be set, since its id is read here without a null check.
		calEvent.put("calendar_id", eventDetail.getCalendar().getId());
		String eventTitle = eventDetail.getTitle();
		calEvent.put("title", eventTitle);
		// An event titled with this exact marker is written with an empty description;
		// cursorToEvent fills that description with a dump of the row when reading.
		if (eventTitle != null && eventTitle.equals("[[[DUMP_CALENDAR_EVENT")) {
			calEvent.put("description", "");
		} else {
			calEvent.put("description", eventDetail.getDescription());
		}
		calEvent.put("eventLocation", eventDetail.getLocation());
		// Colors are written only when CalendarUtils.usesEventColors allows them; otherwise
		// neither color column is put.
		if (CalendarUtils.usesEventColors(context)) {
			if (eventDetail.getColorKey() != null) {
				try {
					int originalColor = eventDetail.getColor(context);
					// The event's color is matched against the account's color map; only a
					// non-empty key leads to both color columns being written.
					String matchedKey = CalendarUtils.findKeyByColor(this,
							eventDetail.getCalendar().getAccountName(),
							originalColor);
					// A null or empty key leaves the color columns out, so the provider row keeps
					// its current color.
					if (matchedKey != null && !matchedKey.equals("")) {
						int matchedColor = CalendarUtils.matchColorInMap(
								this, eventDetail.getCalendar()
										.getAccountName(), originalColor);
						calEvent.put("eventColor_index", matchedKey);
						calEvent.put("eventColor", matchedColor);
					}
				} catch (Exception ex) {
					// Clear the color on the event
					try {
						clearEventColor(eventDetail, calEvent);
					} catch (Exception ex2) {

					}
				}
			} else {
				try {
					clearEventColor(eventDetail, calEvent);
				} catch (Exception ex2) {

				}
			}

		}

		// hasAlarm is 0 only when both the first and second reminder equal 999999; any other pair
		// gives 1.
		int minutes1 = eventDetail.getFirstReminder();
		int minutes2 = eventDetail.getSecondReminder();
		if (minutes1 == 999999 && minutes2 == 999999)
			calEvent.put("hasAlarm", 0);
		else
			calEvent.put("hasAlarm", 1);

		calEvent.put("eventStatus", eventDetail.getStatus());

		// The time zone is written back onto the event: all-day events always use "UTC", others
		// the device's default zone ID.
		if (eventDetail.isAllDay()) {
			// always store all day events in UTC (GMT)
			eventDetail.setTimeZone("UTC");
		} else {
			// store other events in default time zone
			eventDetail.setTimeZone(TimeZone.getDefault().getID());
		}

		String timeZone = eventDetail.getTimeZone();
		if (timeZone != null)
			calEvent.put("eventTimezone", timeZone);

		// The deleted column is written only when the last events query managed to include it; see
		// queryEvents.
		if (hasExtendedEventColumns) {
			calEvent.put("deleted", 0);
		}

		calEvent.put("allDay", (eventDetail.isAllDay() ? 1 : 0));
		String rrule = eventDetail.getRecurrenceRule();

		// If all day, make sure we use start and end on a whole day boundary
		if (eventDetail.isAllDay()) {
			// All-day starts are moved to the start of their day before the end and the duration
			// are worked out from them.
			eventDetail.setStartDate(DateHelper.startOfDay(eventDetail
					.getStartDate()));
			// When the end is at least one second after the start, one second is taken off before
			// endOfDayNext, so an end exactly on midnight stays in the day before it.
			if (eventDetail.getEndDate().getTime() >= (eventDetail
					.getStartDate().getTime() + 1000L)) {
				eventDetail.setEndDate(DateHelper.endOfDayNext(new Date(
						eventDetail.getEndDate().getTime() - 1000L)));
			} else {
				eventDetail.setEndDate(DateHelper.endOfDayNext(eventDetail
						.getEndDate()));
			}
		}

		// Recurring events carry their length as a duration instead of a dtend.
		if (rrule != null && !rrule.equals("")) {
			calEvent.put("rrule", rrule);
			String durationStr;
			if (eventDetail.isAllDay()) {
				// All-day lengths are whole days, for example two days gives "P2D"; timed lengths
				// are seconds, for example 90 minutes gives "P5400S".
				durationStr = "P"
						+ Long.toString(DateHelper.daysBetween(
								eventDetail.getStartDateUtc(),
								eventDetail.getEndDateUtc())) + "D";
			} else {
				durationStr = "P"
						+ Long.toString(DateHelper.secondsBetween(
								eventDetail.getStartDateUtc(),
								eventDetail.getEndDateUtc())) + "S";
			}
			calEvent.put("duration", durationStr);
			// dtend is removed so a recurring row has only a duration; updateExistingEvent also
			// writes it as null to clear a stored value.
			calEvent.remove("dtend");
		}

		long startTime = 0;
		long endTime = 0;

		// if useUtc, make sure we set the event to the GMT timezone
		if (!eventDetail.isUtc()) {
			// Without the UTC flag the times are sent exactly as held.
			startTime = eventDetail.getStartDate().getTime();
			endTime = eventDetail.getEndDate().getTime();
		} else {
			startTime = eventDetail.getStartDate().getTime();
			endTime = eventDetail.getEndDate().getTime();

			// if full day event then set given dates to GMT because the given
			// dates are in localtime
			if (eventDetail.isAllDay()) {
				// With the UTC flag set, all-day times are converted with DateHelper.toUtcTime,
				// the reverse of the toLocalTime step in the read paths.
				startTime = DateHelper.toUtcTime(eventDetail.getStartDate())
						.getTime();
				endTime = DateHelper.toUtcTime(eventDetail.getEndDate())
						.getTime();
			}
		}

		// dtstart is always written; dtend only when there is no rrule.
		calEvent.put("dtstart", startTime);

		// dtend is only written for non-recurring events - duration is used instead
		if (rrule == null || rrule.equals(""))
			calEvent.put("dtend", endTime);
		
		return calEvent;
	}

	/**
	 * Inserts a new provider event. An event whose recurrence gives no next occurrence is dropped
	 * without notice, and a failed insert falls back to the color retries.
	 */
	@Override
	public void insertEvent(CalendarEvent existingEvent) {

		// Make sure event is potentially a valid recurring event according
		// to the rrule
		if (adjustEventToRecurrence(existingEvent)) {
			// adjustEventToRecurrence may already have moved the start and end to the first
			// matching occurrence.
			ContentValues calEvent = buildEventValues(existingEvent);

			// Inserts go to the events collection URI; the provider assigns the new row id.
			Uri subItem = Uri.parse(getCalendarUriPrefix() + "events");

			// tryInsert returns false only when insert throws; that path then retries without
			// colors.
			if (!tryInsert(subItem, existingEvent, calEvent, "")) {
				retryInsertWithoutColors(calEvent, existingEvent, subItem);
			}
		}
	}
	
	private boolean retryInsertWithoutColors(ContentValues calEvent,
			CalendarEvent existingEvent, Uri subItem) {

		// Same two attempts as retryUpdateWithoutColors, but each one is an insert.
		boolean succeeded = false;

		// Save event colors
		String eventColorKey = calEvent.getAsString("eventColor_index");
		// Read as strings so the originals can be put back if both attempts fail.
		String eventColor = calEvent.getAsString("eventColor");

		// Try setting the colors to null first
		calEvent.put("eventColor_index", nullValue);
		// First attempt asks the provider to store null colors.
		calEvent.put("eventColor", nullValue);
		// A thrown exception in tryInsert counts as failure and is logged, never rethrown.
		succeeded = tryInsert(subItem, existingEvent, calEvent,
				"Trying with colors set to null");

		// Final retry with the color fields removed
		if (!succeeded) {
			// Final attempt sends no color columns at all.
			calEvent.remove("eventColor_index");
			calEvent.remove("eventColor");
			succeeded = tryInsert(subItem, existingEvent, calEvent,
					"Trying with colors removed");
		}

		// Restore saved color items
		if (!succeeded) {
			// Restored so calEvent matches what the caller built.
			calEvent.put("eventColor_index", eventColorKey);
			calEvent.put("eventColor", eventColor);
		}

		// True once either color fallback went through.
		return succeeded;
	}
	
	private boolean tryInsert(Uri subItem, CalendarEvent existingEvent,
			ContentValues calEvent, String extraInfoMsg) {

		// Stays null if insert returns no URI, in which case no reminders are written.
		Uri newEventUri = null;
		try {
			if (extraInfoMsg != null && !extraInfoMsg.isEmpty()) {
				System.out.println(extraInfoMsg);
			}
			// The message is printed only on retries; the first attempt passes an empty string.
			newEventUri = context.getContentResolver().insert(subItem, calEvent);
		} catch (Exception ex) {
			DebugLog.logError(extraInfoMsg
					+ " failed with exception: " + ex.getMessage());
			DebugLog.logError("Values failed to write was: "
					+ calEvent);
			ex.printStackTrace();
			// Only an exception counts as failure; the organizer is then left as it was.
			return false;
		}

		if (newEventUri != null) {

			// The new row id is the last path segment, for example ".../events/42" gives 42; a
			// non-numeric segment would throw NumberFormatException.
			int newEventId = Integer.parseInt(newEventUri
					.getLastPathSegment());

			// now we have to set the reminders after the event is created

			deleteReminders(newEventId);
			
			// Reminders need the new row id, so they can only be written after the insert.
			addReminders(newEventId,
					existingEvent.getReminders());
		}

		// clear the stored organizer
		existingEvent.setOrganizer(null);

		// True even when insert returned null, because only exceptions are treated as failure.
		return true;
	}
	
	@Override
	public void removeEvent(CalendarEvent eventDetail, boolean allFuture, boolean markRemove) {

		// A null event is ignored.
		if (eventDetail != null) {
			// markRemove or a missing rule deletes the whole row; otherwise allFuture chooses
			// between cutting the series and cancelling one instance.
			String rrule = eventDetail.getRecurrenceRule();
			// We don't add cancelled future instances for non-recurring events
			if (markRemove
					|| rrule == null
					|| rrule.equals("")) {
				deleteEvent(eventDetail);
			} else {
				if (allFuture) {
					// Ends the series before this occurrence, or deletes it all when this is the
					// first occurrence.
					truncateRecurrence(eventDetail);
				} else {
					// Cancels only this occurrence through an exception row tied to the series'
					// sync id.
					addCancelledInstance(eventDetail);
				}
			}
		}
	}
	
	@Override
	public void applyEventChange(CalendarEvent modifiedEvent,
			CalendarEvent originalEvent, boolean allFuture,
			boolean markRemove) {

		// The original event's rule decides the branch; the modified event's rule does not.
		String rrule = null;

		if (originalEvent != null) {
			rrule = originalEvent.getRecurrenceRule();
		}

		boolean isRecurring = (rrule != null && !rrule.equals("") ? true : false);
		// A null original counts as not recurring and not moved, so the call becomes a plain
		// update of modifiedEvent.
		boolean changedCalendar = originalEvent == null ? false
				: originalEvent.getCalendar().getId() != modifiedEvent
						.getCalendar().getId();

		// A non-recurring event, or one flagged by markRemove, is treated as a single row.
		if (markRemove || !isRecurring) {
			if (changedCalendar) {
				// Insert the event in the other calendar and remove the
				// original event
				insertEvent(modifiedEvent);
				removeEvent(originalEvent, false, false);
			} else {
				// Same calendar: the row is updated in place under modifiedEvent's id.
				updateExistingEvent(modifiedEvent);
			}
		} else {
			// allFuture applies the change to this occurrence and every later one.
			if (allFuture) {
				if (changedCalendar) {
					// The copy in the new calendar is inserted first, then the old series is ended
					// before this occurrence.
					insertEvent(modifiedEvent);
					truncateRecurrence(originalEvent);

				} else {
					// Same calendar: the series is either updated or split at this occurrence; see
					// updateFutureEvents.
					updateFutureEvents(modifiedEvent, originalEvent);
				}
			} else {
				// Only this occurrence changes: it becomes its own event and is cancelled in the
				// series.
				splitRecurringEvent(modifiedEvent, originalEvent);
			}
		}
	}
	
	private void deleteEvent(CalendarEvent eventDetail) {
		// The delete targets prefix + "events/<id>".
		Uri subItem = Uri.parse(getCalendarUriPrefix() + "events");
		Uri deleteUri = ContentUris.withAppendedId(subItem,
				eventDetail.getId());
		// Reminder rows are removed before the event row is deleted.
		deleteReminders(eventDetail.getId());
		context.getContentResolver().delete(deleteUri, null, null);

		// clear the stored organizer
		eventDetail.setOrganizer(null);
	}
	
	private void truncateRecurrence(CalendarEvent eventDetail) {
		// The series as stored is loaded so its own start and rule are used, not the occurrence's
		// values.
		CalendarEvent existingEvent = getEvent(eventDetail
				.getId());
		
		if (existingEvent == null || eventDetail == null) return;
		
		// When the occurrence starts exactly at the series start, nothing would be left before it,
		// so the whole series row is deleted.
		if (eventDetail.getStartDate().getTime() == existingEvent.getStartDate()
				.getTime()) {
			// This deletes the entire recurrence not just initial
			// event
			deleteEvent(eventDetail);
		} else {
			// The stored rule is changed, so its other parts stay as stored.
			RecurrenceRule rule = new RecurrenceRule(
					existingEvent.getRecurrenceRule());

			if (eventDetail.isAllDay()) {
				// For all-day events UNTIL is set to noonYesterday of the occurrence, which keeps
				// the day before this occurrence in the series.
				rule.setUntil(
						DateHelper.noonYesterday(eventDetail.getStartDate())
								.getTime(), existingEvent.isAllDay());
			} else {
				// For timed events UNTIL is the end of the day before this occurrence, so every
				// earlier occurrence stays and this one and later ones go.
				rule.setUntil(DateHelper.endOfDay(
						DateHelper.addDays(eventDetail.getStartDate(),
								-1)).getTime(), existingEvent.isAllDay());
			}
			// Only the rule string changes on the stored event before it is written back.
			existingEvent.setRecurrenceRule(rule.getRuleString());

			// The update goes through adjustEventToRecurrence again, so a rule left with no
			// occurrence makes updateExistingEvent delete the row.
			updateExistingEvent(existingEvent);
		}

	}
	
	private boolean adjustEventToRecurrence(CalendarEvent event) {

		// Only a missing next occurrence makes this false; non-recurring events always pass
		// unchanged.
		boolean success = true;

		RecurrenceRule rule = new RecurrenceRule(event.getRecurrenceRule());

		if (rule.isRecurring()) {
			Date firstDate;
			Date startDate = event.getStartDate();

			// The first occurrence is computed from the event's own start, time zone and all-day
			// flag.
			firstDate = new Date(
					rule.getFirstOccurrenceMillis(
							event.getTimeZone(), event.getStartDate(),
							event.isAllDay(), true));

			// The next occurrence at or after the start is looked up from that first occurrence.
			Date nearestDate = rule.getNextOccurrence(event.getStartDate(),
					firstDate);

			// No occurrence means the rule can never fire from this start; callers then skip the
			// insert or delete the row.
			if (nearestDate == null)
				return false;

			// For example, if the next occurrence is two days after the start, both start and end
			// move two days later, keeping the event's length.
			int daysDiff = (int) DateHelper.daysBetween(startDate, nearestDate);
			// A negative gap is clamped to zero, so dates are never moved earlier.
			daysDiff = (daysDiff < 0 ? 0 : daysDiff);

			startDate = DateHelper.addDays(event.getStartDate(),
					daysDiff);

			// Shift the end date by the same number of days
			Date endDate = DateHelper.addDays(event.getEndDate(),
					daysDiff);

			event.setStartDate(startDate);
			event.setEndDate(endDate);

		}

		return success;
	}

	private void updateFutureEvents(CalendarEvent eventDetail,
			CalendarEvent originalEventOccurence) {
		
		// The stored series row under the same id is used to find where the series starts and to
		// hold the rule that gets shortened.
		CalendarEvent parentRecurringEvent = getEvent(eventDetail.getId());

		String rrule = null;

		if (originalEventOccurence != null) {
			rrule = originalEventOccurence.getRecurrenceRule();
		}

		boolean isRecurring = (rrule != null && !rrule.equals("") ? true : false);

		// Without the original occurrence or the stored series nothing is changed, and only an
		// error is logged.
		if (originalEventOccurence == null
				|| parentRecurringEvent == null) {
			DebugLog.logError("Not updating all future occurencies since eventAsUnchanged or originalEvent is null");
			return;
		}

		// The edited occurrence is the first of the series.
		if (originalEventOccurence.getStartDate().getTime() == parentRecurringEvent
				.getStartDate().getTime()) {
			// Editing from the first occurrence
			if (isRecurring && (eventDetail.getRecurrenceRule() == null
					|| eventDetail.getRecurrenceRule().equals(""))) {
				// The recurrence is removed: truncate the old series and
				// insert the edited event on its own
			
				CalendarEvent editedEvent = new CalendarEvent(eventDetail);
				
				// The occurrence starts at the series start, so truncateRecurrence deletes the
				// whole stored series before the edited copy is inserted.
				truncateRecurrence(originalEventOccurence);	
				
				// insertEvent runs adjustEventToRecurrence again; this copy has no rule, so the
				// check always passes.
				if (adjustEventToRecurrence(editedEvent)) {
					insertEvent(editedEvent);
				}		
				
			} else {
				// Rule kept or changed from the first occurrence: the series row is updated in
				// place.
				updateExistingEvent(eventDetail);
			}

		} else {
			// End current event sequence and make a new one starting with this event
			
			CalendarEvent modifiedEvent = new CalendarEvent(eventDetail);

			// A COUNT rule is reduced so the new series does not repeat more times than the old
			// one had left.
			if (modifiedEvent.getRecurrenceRule() != null
					&& modifiedEvent.getRecurrenceRule().length() > 0) {
				// Reduce the count by the occurrences before the current one
				RecurrenceRule pastEventRule = new RecurrenceRule(
						modifiedEvent.getRecurrenceRule());

				// Only rules with a COUNT above 1 and no UNTIL are adjusted; UNTIL rules keep
				// their end as they are.
				if (pastEventRule.getCount() > 1 && pastEventRule.getCount() != 0
						&& !pastEventRule.hasUntil()) {

					CalendarEvent pastEvent;

					// This loads the stored series again by the occurrence's id, so its start is
					// the series start.
					pastEvent = getStoredEvent(originalEventOccurence);

					if (pastEvent != null) {
						// For example, COUNT=10 with three occurrences counted before this one
						// gives a new COUNT of 7.
						int occuranceCount = pastEventRule.countBetween(
								pastEvent.getStartDate(),
								modifiedEvent.getStartDate());

						// Update the future instance's count

						int newCount = pastEventRule.getCount() - occuranceCount;

						// A count of 1 or less leaves no repetition, so the new event gets no
						// rule.
						if (newCount > 1) {
							pastEventRule.setCount(newCount);
							modifiedEvent.setRecurrenceRule(pastEventRule
									.getRuleString());
						} else {
							modifiedEvent.setRecurrenceRule(null);
						}
					} else {
						// Without a stored series the occurrences cannot be counted, so the new
						// event gets no rule.
						modifiedEvent.setRecurrenceRule(null);
					}

				}
			}

			// The new series starts at the edited occurrence; it is skipped if its rule gives no
			// occurrence.
			if (adjustEventToRecurrence(modifiedEvent)) {
				insertEvent(modifiedEvent);
			}

			// Update the recurrence rule for the parent to be truncated
			
			RecurrenceRule origEventRule = new RecurrenceRule(
					parentRecurringEvent.getRecurrenceRule());

			// The old series is cut before this occurrence the same way truncateRecurrence does:
			// noonYesterday for all-day, end of the previous day otherwise.
			if (originalEventOccurence.isAllDay()) {
				origEventRule.setUntil(DateHelper.noonYesterday(originalEventOccurence.getStartDate())
						.getTime(), parentRecurringEvent.isAllDay());
			} else {
				origEventRule.setUntil(DateHelper.endOfDay(
						DateHelper.addDays(originalEventOccurence.getStartDate(), -1)).getTime(),
						parentRecurringEvent.isAllDay());
			}

			// Only the rule string of the stored series is replaced.
			parentRecurringEvent.setRecurrenceRule(origEventRule.getRuleString());

			// The shortened series is written back; a rule with no occurrence left gets the row
			// deleted.
			updateExistingEvent(parentRecurringEvent);
		}
	}
	/**
	 * Writes a cancelled exception row tied to the parent series by originalInstanceTime and the
	 * original sync id. The parent is loaded by getId().
	 */
	private void addCancelledInstance(CalendarEvent eventDetails) {
		long startTime;
		long endTime;
		Date startDate;

		ContentValues calEvent = new ContentValues();

		// All-day exceptions are stored in UTC with converted times, matching how buildEventValues
		// writes all-day events with the UTC flag set.
		if (eventDetails.isAllDay()) {
			calEvent.put("eventTimezone", "UTC");

			// startDate is the converted value, so originalInstanceTime below uses the UTC form
			// too.
			startDate = DateHelper.toUtcTime(eventDetails.getStartDate());
			Date endDate = DateHelper.toUtcTime(eventDetails.getEndDate());

			startTime = startDate.getTime();
			endTime = endDate.getTime();
		} else {
			// Timed exceptions keep the occurrence's own zone and raw millisecond times.
			calEvent.put("eventTimezone", eventDetails.getTimeZone());
			startTime = eventDetails.getStartDate().getTime();
			endTime = eventDetails.getEndDate().getTime();
			startDate = eventDetails.getStartDate();
		}

		calEvent.put("title", eventDetails.getTitle());
		calEvent.put("allDay", eventDetails.isAllDay() ? 1 : 0);
		calEvent.put("calendar_id", eventDetails.getCalendar().getId());
		calEvent.put("dtstart", startTime);
		calEvent.put("dtend", endTime);

		// The exception instance is linked to the recurring event
		CalendarEvent existingEvent = getEvent(eventDetails
				.getId());

		// originalInstanceTime holds the occurrence start, which ties the exception to that single
		// instance.
		calEvent.put("originalInstanceTime", startDate.getTime());
		// The parent's getOrganizer() value is used as the sync id. When it is null, or the parent
		// is missing, no exception row is inserted.
		String origSyncId = existingEvent == null ? null : existingEvent.getOrganizer();
		// The link column is original_sync_id on API 14 and later and originalEvent before that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			calEvent.put("original_sync_id", origSyncId);
		} else {
			calEvent.put("originalEvent", origSyncId);
		}

		// The exception row's status is cancelled, which hides that instance.
		calEvent.put("eventStatus", CalendarContract.Events.STATUS_CANCELED); // cancelled
		Uri subItem = Uri.parse(getCalendarUriPrefix() + "events");

		// Insert the cancelled exception instance
		if (origSyncId != null) {
			// The cancelled row is inserted only with a sync id; its reminders are not touched.
			context.getContentResolver().insert(subItem, calEvent);
		} else {
			// Without a sync id the occurrence stays in the series and only a console line is
			// printed.
			System.out
					.println("Skipped deleting recurring instance with no syncId");
		}
		
		// clear the stored organizer
		eventDetails.setOrganizer(null);
	}
	
	private void splitRecurringEvent(CalendarEvent eventDetails,
			CalendarEvent originalEventOccurence) {
		// Insert the edited occurrence as a separate event
		CalendarEvent editedEvent = new CalendarEvent(eventDetails);

		// The copy has no rule and no organizer, so it is inserted as a single event.
		editedEvent.setRecurrenceRule(null);
		editedEvent.setOrganizer(null);
		// The copy is inserted before the original occurrence is cancelled.
		insertEvent(editedEvent);

		// Cancel the original occurrence in the recurring event
		addCancelledInstance(originalEventOccurence);
	}
	
	public CalendarInfo getCalendarById(int id) {
		// Linear scan over the loaded list; returns the first match, or null when the id is not
		// loaded.
		for (CalendarInfo c : getCalendars()) {
			if (c.getId() == id)
				return c;
		}
		return null;
	}
	
	/**
	 * Returns the index of the first calendar with this id in the current list, or -1 when none
	 * matches.
	 */
	@Override
	public int getCalendarPosition(int selectedCalenderId) {
		int calendarPosition = -1;
		ArrayList<CalendarInfo> calendars = getCalendars();
		for (int i = 0, size = calendars.size(); i < size; i++) {
			CalendarInfo calendar = calendars.get(i);
			if (calendar.getId() == selectedCalenderId) {
				calendarPosition = i;
				break;
			}
		}

		return calendarPosition;
	}
	
	/**
	 * Returns the stored row whose id is getId(); no row is inserted here.
	 */
	@Override
	public CalendarEvent getStoredEvent(CalendarEvent eventDetail) {
		// Only the id is used; the stored row is read fresh through getEvent, or null comes back
		// when no row exists.
		return getEvent(eventDetail.getId());
	}
	
	// Returns a cursor to query against 
	// (Query fields selectedFields on the selection)
	private Cursor queryProvider(String[] selectedFields, String selection,
			String subItem) {
		Cursor eventCursor = null;
		// The legacy authority is tried first unless an earlier call already found it unusable.
		String uriStr = "content://calendar/";

		Uri uri = Uri.parse(uriStr + subItem);
		// The flag is static, so once any instance fails here every instance skips the legacy
		// authority from then on; nothing sets it back to false.
		if (legacyProviderUnavailable == false) {
			try {
				eventCursor = context.getContentResolver().query(uri,
						selectedFields, selection, null, null);
			} catch (IllegalArgumentException e) {
				// The cursor stays null, which triggers the retry below
				Log.w("CalendarActivity", "Failed to get provider at ["
						+ uri.toString() + "]");
			}
		}
		if (eventCursor == null) {
			legacyProviderUnavailable = true;
			uriStr = "content://com.android.calendar/";

			uri = Uri.parse(uriStr + subItem);

			try {
				eventCursor = context.getContentResolver().query(uri,
						selectedFields, selection, null, null);
			} catch (IllegalArgumentException ex2) {
				Log.w("CalendarActivity", "Failed to get provider at ["
						+ uri.toString() + "]");
			}
		}
		// May still be null if both authorities failed; callers check for that.
		return eventCursor;
	}
	
	/**
	 * Queries the provider's Colors table with the given projection, selection and sort order.
	 * Returns null when event colors are not used or the query throws.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	private Cursor queryColors(String[] selectedFields, String selection,
			String sortOrder) {
		Cursor eventCursor = null;
		if (CalendarUtils.usesEventColors(context)) {
			// The Colors URI comes from CalendarContract, so no authority fallback runs here.
			Uri colorsUri = Uri.parse(CalendarContract.Colors.CONTENT_URI.toString());
			try {
				eventCursor = context.getContentResolver().query(colorsUri,
						selectedFields, selection, null, sortOrder);
			} catch (IllegalArgumentException e) {
				// Failures are only logged, and null is returned.
				if (eventCursor != null) {
					Log.w("CalendarActivity", "Failed to get provider at ["
							+ eventCursor.toString() + "]");
				} else {
					Log.w("CalendarActivity", "Failed to get provider at [null] for cursor "
							+ colorsUri.toString());
				}
			}
		}

		return eventCursor;
	}
	
	// Determines the prefix to use when performing calendar and other calendar
	// URI operations
	private String getCalendarUriPrefix() {

		String calUriPrefix = "";

		Cursor cursor = null;

		Uri calendars = Uri.parse("content://calendar/calendars");
		// The static flag skips the legacy probe after any earlier failure.
		if (legacyProviderUnavailable == false) {
			try {
				cursor = context.getContentResolver().query(calendars, null,
						null, null, null);
			} catch (Exception e) {
				// Do nothing, cursor is checked for null which allows retry
			}
		}
		// Any non-null cursor counts as success; the rows are not read.
		if (cursor != null) {
			calUriPrefix = "content://calendar/";

		} else {
			// The flag is set before the second probe, so later calls try only the newer
			// authority.
			legacyProviderUnavailable = true;
			calendars = Uri.parse("content://com.android.calendar/calendars");
			try {
				cursor = context.getContentResolver().query(calendars, null,
						null, null, null);
			} catch (Exception ex2) {
			}
			if (cursor != null) {
				calUriPrefix = "content://com.android.calendar/";
			} else {
				// Callers concatenate this prefix into URIs, so null means no provider was found.
				calUriPrefix = null;
			}
		}

		// The probe cursor is closed in every case where one was opened.
		if (cursor != null)
			cursor.close();

		return calUriPrefix;
	}
	
	private void loadCalendars() {

		// Without permission the current list, possibly null, is kept unchanged.
		if (CalendarUtils.hasCalendarPermissions(context)) {
			Cursor cursor;
			String accessLevelField;
			String accountNameField;
			String calendarVisibilityField;
			String defaultColorField;
			String defaultDisplayNameField;
			String ownerAccountField;
			String selection = null;

			// Column names differ by API level; the projection below lists them in a fixed order
			// that the getString/getInt indexes depend on.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				accessLevelField = "calendar_access_level";
				accountNameField = "account_name";
				calendarVisibilityField = "visible";
				defaultColorField = "calendar_color";
				defaultDisplayNameField = "calendar_displayName";
				ownerAccountField = "ownerAccount";
				// When hidden calendars are excluded, only rows whose visibility column is 1 are
				// returned.
				if (onlyVisibleCalendars)
					selection = calendarVisibilityField + "=1";
			} else {
				accessLevelField = "access_level";
				accountNameField = "_sync_account";
				defaultColorField = "color";
				defaultDisplayNameField = "displayName";
				calendarVisibilityField = "selected";
				// Before API 14 the owner column is the account column itself, so notes equal the
				// account name and getDefaultCalendar's notes match holds for every such calendar
				// with a non-null account.
				ownerAccountField = accountNameField;
				if (onlyVisibleCalendars)
					selection = calendarVisibilityField + "=1";
			}

			// A new list replaces the old one even when the query then returns nothing.
			calendars = new ArrayList<CalendarInfo>();

			// Column order here fixes the cursor indexes 0 to 7 read below.
			cursor = queryProvider(new String[] { "_id",
					defaultDisplayNameField, accountNameField, accessLevelField,
					calendarVisibilityField, "sync_events", defaultColorField,
					ownerAccountField }, selection, "calendars");

			if (cursor != null && cursor.moveToFirst()) {
				do {
					// The id comes as text and is parsed to int, so a non-numeric id would throw.
					String calendarIdString = cursor.getString(0);
					String displayName = cursor.getString(1);
					String accountName = cursor.getString(2);
					int access = cursor.getInt(3);
					int shown = cursor.getInt(4);
					int syncable = cursor.getInt(5);
					int defaultColor = cursor.getInt(6);
					String notes = cursor.getString(7);

					// The last argument is true when the account has at least 4 usable event
					// colors.
					CalendarInfo newCalendar = new CalendarInfo(displayName,
							accountName, Integer.parseInt(calendarIdString),
							hasAtLeastColors(accountName, 4));
					// Any access level below CAL_ACCESS_OWNER (700) marks the calendar read-only,
					// for example contributor level 500.
					if (access < CalendarContract.Calendars.CAL_ACCESS_OWNER)
						newCalendar.setReadOnly(true);
					else
						newCalendar.setReadOnly(false);

					newCalendar.setDefaultColor(defaultColor);

					// Shown and syncable are set after loadSettings, so these two always come from
					// the provider row.
					newCalendar.loadSettings(context);
					newCalendar.setShown(shown == 1);
					newCalendar.setSyncable(syncable == 1);
					newCalendar.setNotes(notes);

					calendars.add(newCalendar);

				} while (cursor.moveToNext());
			} else {
				// Both an empty result and a null cursor only log this message.
				Log.i("CalendarActivity", "No Calendars");
			}
			if (cursor != null)
				cursor.close();
		}
	}
	
	@Override
	public void requestSync() {
		System.out.println("Resyncing all accounts");
		// A null account asks for a sync of every account under the "com.android.calendar"
		// authority.
		ContentResolver.requestSync(null, "com.android.calendar", new Bundle());
	}
	
	@Override
	public LinkedHashMap<String, Integer> getColorMap(String accountName) {
		// Event colors only (color_type 1); keys follow color_index order.
		return queryColorMap(accountName, false);
	}
	
	private boolean hasAtLeastColors(String accountName, int numColors) {
		// Runs the full color query each time, with the same 30-row and duplicate filtering.
		return queryColorMap(accountName, false).size() >= numColors;
	}
	
	/**
	 * With calendarColors false this reads color_type 1 (event colors), otherwise color_type 0
	 * (calendar colors). Keys map to raw colors in color_index order.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	private LinkedHashMap<String, Integer> queryColorMap(String accountName,
			boolean calendarColors) {
		LinkedHashMap<String, Integer> map = new LinkedHashMap<String, Integer>();
		// Holds colors already placed in the map so a color seen again under a later key is
		// skipped.
		LinkedHashMap<Integer, Integer> knownColors = new LinkedHashMap<Integer, Integer>();
		if (CalendarUtils.usesEventColors(context)) {
			// escape double quotes inside the quoted account name
			String escapedName = accountName == null ? null
					: accountName.replace("\"", "\"\"");
			String colorTypeString = "";
			// For example an account name a"b gives the clause color_type=1 AND
			// account_name="a""b".
			if (calendarColors)
				colorTypeString = "color_type=0"
						+ " AND account_name=\"" + escapedName + "\"";
			else
				colorTypeString = "color_type=1"
						+ " AND account_name=\"" + escapedName + "\"";
			// Rows come sorted by color_index, so the first key found for each color wins.
			Cursor cursor = queryColors(
					new String[] { "_id", "color", "color_index" },
					colorTypeString, "color_index ASC");
			if (cursor != null && cursor.moveToFirst()) {
				int count = 0;
				do {
					String key = cursor
							.getString(cursor.getColumnIndex("color_index"));
					count++;
					// At most 30 rows are examined; the 31st ends the loop.
					if (count > 30)
						break;
					// Query raw color and filter out neutral and duplicate colors
					try {
						int rawColor = Integer.parseInt(cursor.getString(cursor
								.getColumnIndex("color")));

						// Colors rejected by isVisibleColor and repeats of a color already kept
						// are left out; rows whose color does not parse are skipped silently.
						if (CalendarUtils.isVisibleColor(rawColor)
								&& knownColors.get(rawColor) == null) {
							map.put(key, rawColor);
							knownColors.put(rawColor, rawColor);
						}
					} catch (Exception e) {

					}
				} while (cursor.moveToNext());

			}
			if (cursor != null)
				cursor.close();

		}
		return map;
	}
	
	@Override
	public void requestForcedSync() {
		// Request a resync of calendar data
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			Bundle settings = new Bundle();
			// "force" and "metafeedonly" are passed as sync extras.
			settings.putBoolean("force", true);
			settings.putBoolean("metafeedonly", true);
			String calUriPrefix = getCalendarUriPrefix();
			if (calUriPrefix != null)
				ContentResolver.requestSync(null,
						Uri.parse(calUriPrefix).getAuthority(), settings);
		}
	}
	
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	private String buildCalendarIdFilter(String calendarIdCol) {
		String calendarFilter = "";

		// Ids come from a newly built CalendarManager, whose onlyVisibleCalendars starts true, so
		// the list holds visible calendars only, whatever this instance was set to.
		ArrayList<CalendarInfo> calendars = new CalendarManager(context)
				.getCalendars();
		boolean first = true;
		for (CalendarInfo calendar : calendars) {
			if (!first)
				calendarFilter += " OR ";
			// For example calendars 3 and 7 with column "calendar_id" give "calendar_id=3 OR
			// calendar_id=7"; no calendars give an empty string.
			calendarFilter += calendarIdCol + "="
					+ Integer.toString(calendar.getId());
			first = false;
		}

		return calendarFilter;
	}

	private String buildTitleDescriptionFilter(String filter) {

		String titleFilter = "", descriptionFilter = "";

		// The filter is split on whitespace; each word must appear somewhere in the field.
		StringTokenizer tokens = new StringTokenizer(filter);
		boolean firstTitle = true;

		while (tokens.hasMoreTokens()) {
			if (!firstTitle)
				titleFilter += " AND ";
			// escape single quotes inside the SQL string literal
			String token = tokens.nextToken().replace("'", "''");
			// Each word becomes a LIKE clause, for example "team lunch" gives "title LIKE '%team%'
			// AND title LIKE '%lunch%'".
			titleFilter += "title LIKE '%" + token + "%'";
			firstTitle = false;
		}

		tokens = new StringTokenizer(filter);
		boolean firstDescription = true;

		while (tokens.hasMoreTokens()) {
			if (!firstDescription)
				descriptionFilter += " AND ";
			String token = tokens.nextToken().replace("'", "''");
			descriptionFilter += "description LIKE '%" + token + "%'";
			firstDescription = false;
		}

		// Title and description are combined with OR: "( title clauses ) OR ( description clauses
		// )", so either field may match every word.
		if (!firstTitle && !firstDescription) {
			titleFilter = "( " + titleFilter + " ) OR ( " + descriptionFilter
					+ " )";
		} else if (firstTitle && !firstDescription) {
			titleFilter = descriptionFilter;
		} else if (firstTitle && firstDescription) {
			titleFilter = "";
		}

		return titleFilter;
	}

	private Cursor queryInstances(Date startDate, Date endDate, String filter) {
		
		// Limit instances to the end of today
		if (DateLimits.isTestBuild(context)) {
			// In test builds the end of the range is set from DateHelper.endOfDayNext of the
			// current time.
			endDate = DateHelper.endOfDayNext(DateHelper.now());
		}
		
		Uri.Builder uriBuilder = null;
		String subItem = "";

		subItem = "instances/when";
		// Builds prefix + "instances/when/<startMillis>/<endMillis>", for example
		// ".../instances/when/1000/2000".
		uriBuilder = Uri.parse(getCalendarUriPrefix() + subItem).buildUpon();
		
		ContentUris.appendId(uriBuilder,
				startDate.getTime());

		ContentUris.appendId(uriBuilder,
				endDate.getTime());

		Uri instances = uriBuilder.build();
		Cursor eventCursor = null;

		// The static flag remembers which id column worked, so later calls go straight to the one
		// that last succeeded.
		if (!useAlternateInstancesQuery) {
			try {
				// The text filter is wrapped in parentheses and ANDed with the calendar filter,
				// for example "(title ...) AND (calendar_id=3)".
				String calendarFilter = buildCalendarIdFilter("calendar_id");
				String selection;
				if (filter != null && filter.trim().length() > 0) {
					selection = "(" + buildTitleDescriptionFilter(filter) + ") AND ("
							+ calendarFilter + ")";
				} else {
					selection = calendarFilter;
				}
				// Query instances sorted by startDay, startMinute
				if (!calendarFilter.equals(""))
					eventCursor = queryEvents(instances, selection,
							"startDay ASC, startMinute ASC");
			} catch (Exception e) {
				// A thrown query switches to the Calendars._id form, and the block below retries
				// in the same call.
				useAlternateInstancesQuery = true;
			}
		}
		// Retry filtering on Calendars._id
		if (eventCursor == null && useAlternateInstancesQuery) {
			// Runs when the flag was already set or was just set by the failure above.
			try {
				String calendarFilter = buildCalendarIdFilter("Calendars._id");
				String selection;
				if (filter != null && filter.trim().length() > 0) {
					selection = "(" + buildTitleDescriptionFilter(filter) + ") AND ("
							+ calendarFilter + ")";
				} else {
					selection = calendarFilter;
				}
				// An empty calendar filter skips the query here as well.
				if (!calendarFilter.equals(""))
					eventCursor = queryEvents(instances, selection,
							"startDay ASC, startMinute ASC");
			} catch (Exception e) {
				// If this form also throws, the flag goes back so the next call starts with
				// calendar_id again.
				useAlternateInstancesQuery = false;
			}
		}

		return eventCursor;

	}
	
	public String getEventDetails(int selectedEventId) {
		String output = "";
		// Queries a single event row with every column.
		Cursor eventCursor = queryProvider(null, null,
				"events/" + selectedEventId);
		if (eventCursor != null && eventCursor.moveToFirst()) {
			// Each column is written as one "name=value" line between start and end markers.
			output += "Listing Calendar Event Details\n";
			do {
				output = output + "**START Calendar Event Description**\n";

				for (int i = 0; i < eventCursor.getColumnCount(); i++) {
					output += eventCursor.getColumnName(i) + "="
							+ eventCursor.getString(i) + "\n";
				}
				output = output + "**END Calendar Event Description** + \n";
			} while (eventCursor.moveToNext());
		} else {
			// Written when the row is missing or the query failed.
			output = output + "No Calendar Event\n";
		}
		if (eventCursor != null)
			eventCursor.close();
		return output;

	}
	
	private CalendarEvent cursorToEvent(Cursor eventCursor) {

		CalendarEvent newEvent = null;

		int eventId = -1;
		Date startDate = null, endDate = null;
		String title = null;
		String description = null;
		boolean allDay = false;
		String location = null;
		String eventTimeZone = null;
		int status = 0;
		int calendarId = 0;
		int deleted = 0;

		String rrule = null;
		String duration = null;

		boolean hasAlarm = false;

		// Column positions follow the projection order in queryEvents: 0 id, 1 title, 2 begin, 3
		// end, and so on.
		eventId = eventCursor.getInt(0);

		title = eventCursor.getString(1);

		// if API 14 check the self attendee status, and if it is 2 return null
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
				&& eventCursor.getInt(14) == CalendarContract.Attendees.ATTENDEE_STATUS_DECLINED) {
			// On API 14 and later a declined self attendee status drops the row, and the caller
			// skips null.
			return null;
		}

		title = nullToEmpty(title);

		startDate = new Date(eventCursor.getLong(2));
		endDate = new Date(eventCursor.getLong(3));

		// Compared as text, so only "1" means all-day.
		allDay = eventCursor.getString(4).equals("1");
		location = eventCursor.getString(5);

		location = nullToEmpty(location);

		description = eventCursor.getString(6);
		
		// For the marker title the description is replaced with readable start and end times plus
		// a full dump of the event row.
		if (title != null && title.equals("[[[DUMP_CALENDAR_EVENT")) {

			description = "Human readable startTime = "
					+ DateHelper.formatDate(startDate, context) + " "
					+ DateHelper.formatTime(startDate, context) + "\n";

			description += "Human readable endTime = "
					+ DateHelper.formatDate(endDate, context) + " "
					+ DateHelper.formatTime(endDate, context) + "\n";

			description += getEventDetails(eventId);
		}
		
		description = nullToEmpty(description);

		eventTimeZone = eventCursor.getString(7);

		// && binds tighter than ||, so all-day rows are always converted with toLocalTime, and
		// timed rows only when their zone is "UTC".
		if (eventTimeZone != null && eventTimeZone.equalsIgnoreCase("UTC")
				|| allDay) {
			startDate = DateHelper.toLocalTime(startDate);
			endDate = DateHelper.toLocalTime(endDate);
		}

		status = eventCursor.getInt(8);

		rrule = eventCursor.getString(9);

		calendarId = eventCursor.getInt(10);

		duration = eventCursor.getString(11);

		if (endDate == null && duration != null && !duration.equals("")) {
			endDate = RecurrenceRule.getEndFromDuration(duration, startDate);
		}

		hasAlarm = eventCursor.getInt(12) > 0;

		// The deleted column is read only when queryEvents managed to include it.
		if (hasExtendedEventColumns) {
			deleted = eventCursor.getInt(13);
		}

		if (allDay) {
			// All-day events carry no zone, matching getEvent.
			eventTimeZone = null;
		}

		if (allDay) {
			// Round off the times of all day events
			startDate = new Date(DateHelper.roundToMinute(startDate.getTime()));
			// Start and end are rounded with DateHelper.roundToMinute after the local-time
			// conversion.
			endDate = new Date(DateHelper.roundToMinute(endDate.getTime()));
		}

		String colorKey = null;
		// The color is read only when event colors are used and the event's calendar has sync
		// enabled.
		if (CalendarUtils.usesEventColors(context)
				&& getCalendarById(calendarId).isSyncEnabled()) {
			// Only read the event color when a color key is set
			if (eventCursor.getString(16) != null) {
				int colorValue = eventCursor.getInt(15);
				// A color of 0 gives no key; any other value is normalized and stored as its
				// decimal string.
				colorKey = colorValue == 0 ? null : Integer
						.toString(CalendarUtils.normalizeColor(colorValue));
			}
		}

		// Reminders and the organizer are left null here; getEvent fills both.
		newEvent = new CalendarEvent(title, location, description, allDay,
				startDate, endDate, getCalendarById(calendarId), null, eventId,
				status, eventTimeZone, rrule, deleted == 1, null, hasAlarm,
				colorKey);

		return newEvent;
	}
	
	private Cursor queryEvents(Uri path, String filter, String sortOrder) {
		Cursor eventCursor = null;
		// Try with the deleted column first
		ContentResolver resolver = context.getContentResolver();
		try {
			// The projection grows with the API level: selfAttendeeStatus from 14, event color
			// columns from 15.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				eventCursor = resolver.query(path, new String[] { "event_id",
						"title", "begin", "end", "allDay", "eventLocation",
						"description", "eventTimezone", "eventStatus", "rrule",
						"calendar_id", "duration", "hasAlarm", "deleted",
						"selfAttendeeStatus", "eventColor", "eventColor_index" },
						filter, null, sortOrder);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				eventCursor = resolver.query(path, new String[] { "event_id",
						"title", "begin", "end", "allDay", "eventLocation",
						"description", "eventTimezone", "eventStatus", "rrule",
						"calendar_id", "duration", "hasAlarm", "deleted",
						"selfAttendeeStatus" }, filter, null, sortOrder);
			} else {
				eventCursor = resolver.query(path, new String[] { "event_id",
						"title", "begin", "end", "allDay", "eventLocation",
						"description", "eventTimezone", "eventStatus", "rrule",
						"calendar_id", "duration", "hasAlarm", "deleted" },
						filter, null, sortOrder);
			}
			// Records that the deleted column was accepted, for cursorToEvent and
			// buildEventValues.
			hasExtendedEventColumns = true;
		} catch (IllegalArgumentException iaex2) {

			// Retry without the deleted column
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				// The retry is not caught, so a second IllegalArgumentException reaches
				// queryInstances, which then switches to the other id column.
				eventCursor = resolver.query(path, new String[] { "event_id",
						"title", "begin", "end", "allDay", "eventLocation",
						"description", "eventTimezone", "eventStatus", "rrule",
						"calendar_id", "duration", "hasAlarm",
						"selfAttendeeStatus", "eventColor", "eventColor_index" },
						filter, null, sortOrder);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				eventCursor = resolver.query(path, new String[] { "event_id",
						"title", "begin", "end", "allDay", "eventLocation",
						"description", "eventTimezone", "eventStatus", "rrule",
						"calendar_id", "duration", "hasAlarm",
						"selfAttendeeStatus" }, filter, null, sortOrder);
			} else {
				eventCursor = resolver.query(path, new String[] { "event_id",
						"title", "begin", "end", "allDay", "eventLocation",
						"description", "eventTimezone", "eventStatus", "rrule",
						"calendar_id", "duration", "hasAlarm" }, filter, null,
						sortOrder);
			}

			// Later reads skip the deleted column and later writes leave it out.
			hasExtendedEventColumns = false;
		}

		return eventCursor;

	}
	
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	public CalendarEvent getEvent(int selectedEventId) {

		CalendarEvent newEvent = null;

		// An id of -1 returns null without querying.
		if (selectedEventId == -1) {
			return newEvent;
		}

		// The row is read with every column, so each value is found by name below and can come
		// from either authority.
		Cursor eventCursor = queryProvider(null, null, "events/"
				+ selectedEventId);
		if (eventCursor != null && eventCursor.moveToFirst()) {

			String title = "";
			Date startDate = null, endDate = null;
			String description = "";
			boolean allDay = false;
			String location = "";
			String timeZone = "";
			int status = 0;
			int calendarId = 0;
			String rrule = "";
			String duration = "";
			int deleted = 0;
			int hasAlarm = 0;
			String syncId = "";
			String colorKey = null;

			int colTitle = 0;
			int colStartDate = 0;
			int colDuration = 0;
			int colEndDate = 0;
			int colRRule = 0;
			int colAllDay = 0;
			int colDescription = 0;
			int colStatus = 0;
			int colCalendarId = 0;
			int colHasAlarm = 0;
			int colDeleted = 0;
			int colEventTimeZone = 0;
			int colLocation = 0;
			int colEventColor = 0;
			int colEventColorKey = 0;
			int colSyncId = 0;

			// getColumnIndex returns -1 for a missing column; only deleted and hasAlarm are
			// checked for that.
			colTitle = eventCursor.getColumnIndex("title");
			colStartDate = eventCursor.getColumnIndex("dtstart");
			colDuration = eventCursor.getColumnIndex("duration");
			colEndDate = eventCursor.getColumnIndex("dtend");

			colRRule = eventCursor.getColumnIndex("rrule");
			colAllDay = eventCursor.getColumnIndex("allDay");
			colDescription = eventCursor.getColumnIndex("description");
			colStatus = eventCursor.getColumnIndex("eventStatus");
			colCalendarId = eventCursor.getColumnIndex("calendar_id");
			colHasAlarm = eventCursor.getColumnIndex("hasAlarm");
			colDeleted = eventCursor.getColumnIndex("deleted");
			colEventTimeZone = eventCursor.getColumnIndex("eventTimezone");
			colLocation = eventCursor.getColumnIndex("eventLocation");
			colEventColor = eventCursor.getColumnIndex("eventColor");
			colEventColorKey = eventCursor.getColumnIndex("eventColor_index");
			colSyncId = eventCursor.getColumnIndex("_sync_id");
			title = eventCursor.getString(colTitle);

			title = nullToEmpty(title);

			startDate = new Date(eventCursor.getLong(colStartDate));

			duration = eventCursor.getString(colDuration);

			// The end is taken from the duration when one is set
			if (duration == null || duration.equals("")) {
				endDate = new Date(eventCursor.getLong(colEndDate));
			} else {
				endDate = RecurrenceRule.getEndFromDuration(duration,
						startDate);
			}

			allDay = (eventCursor.getInt(colAllDay) == 1 ? true : false);

			location = eventCursor.getString(colLocation);

			location = nullToEmpty(location);

			calendarId = eventCursor.getInt(colCalendarId);

			description = eventCursor.getString(colDescription);

			description = nullToEmpty(description);

			timeZone = eventCursor.getString(colEventTimeZone);

			// && binds tighter than ||, so all-day rows are always converted, and timed rows only
			// when their zone is "UTC".
			if (timeZone != null && timeZone.equalsIgnoreCase("UTC") || allDay) {
				startDate = DateHelper.toLocalTime(startDate);
				endDate = DateHelper.toLocalTime(endDate);
			}

			status = eventCursor.getInt(colStatus);

			rrule = eventCursor.getString(colRRule);

			// The deleted column may be missing
			if (colDeleted >= 0) {
				deleted = eventCursor.getInt(colDeleted);
			}

			// The _sync_id value goes into the constructor slot where cursorToEvent passes null;
			// addCancelledInstance later reads it back through getOrganizer.
			syncId = eventCursor.getString(colSyncId);

			// The hasAlarm column may be missing
			if (colHasAlarm >= 0) {
				hasAlarm = eventCursor.getInt(colHasAlarm);
			}

			if (CalendarUtils.usesEventColors(context)
					&& eventCursor.getString(colEventColorKey) != null) {
				// If the key is not available, then the colors are not
				// available
				colorKey = Integer.toString(eventCursor
						.getInt(colEventColor));
			} else {
				colorKey = null;
			}

			// Unlike cursorToEvent, this also loads the reminder list, and keeps the zone only for
			// timed events.
			newEvent = new CalendarEvent(title, location, description,
					allDay, startDate, endDate, getCalendarById(calendarId),
					getReminderList(selectedEventId), selectedEventId, status,
					(allDay ? null : timeZone), rrule, deleted == 1, syncId,
					hasAlarm > 0,
					colorKey);
		}
		if (eventCursor != null)
			eventCursor.close();

		return newEvent;
	}
	
	private void addReminders(int eventId, ArrayList<Integer> reminders) {
		for (int minutes : reminders) {
			// The values 999999 and 999998 are never written as reminders.
			if (minutes != 999999
					&& minutes != 999998)
				insertReminder(eventId, minutes);
		}
	}
	
	private void insertReminder(int eventId, int minutes) {

		Uri subItem = Uri.parse(getCalendarUriPrefix() + "reminders");

		ContentValues values = new ContentValues();
		// Each reminder is one row with the event id, the minutes and the alert method.
		values.put("event_id", Integer.toString(eventId));
		values.put("minutes", Integer.toString(minutes));
		values.put("method", CalendarContract.Reminders.METHOD_ALERT);
		context.getContentResolver().insert(subItem, values);

	}
	
	private void deleteReminders(int eventId) {
		Uri subItem = Uri.parse(getCalendarUriPrefix() + "reminders");
		// Removes every reminder row of the event, whatever its method.
		context.getContentResolver().delete(subItem,
				"event_id" + "=" + Integer.toString(eventId), null);
	}
	
	@Override
	public ArrayList<Integer> getReminderList(int selectedEventId) {

		ArrayList<Integer> reminderList = new ArrayList<Integer>();

		Uri subItem = Uri.parse(getCalendarUriPrefix() + "reminders");

		// Only the minutes column is read, for rows of this event id.
		Cursor cursor = context.getContentResolver().query(
				subItem,
				new String[] { "minutes" },
				"event_id" + "=" + Integer.toString(selectedEventId), null,
				null);

		if (cursor != null) {
			int count = 0;
			// At most 20 reminders are read.
			while (cursor.moveToNext() && count < 20) {
				reminderList.add(cursor.getInt(0));
				count++;
			}
		}
		if (cursor != null)
			cursor.close();

		// Sorted ascending, for example rows 30 and 10 give [10, 30].
		Collections.sort(reminderList);

		return reminderList;

	}
	
	// Returns an empty string for null
	private String nullToEmpty(String string) {
		if (string == null) {
			return "";
		} else {
			return string;
		}

	}

}
