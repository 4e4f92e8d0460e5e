/*
 * Stand-in (stubs/) for the phone's calendar provider (authority com.android.calendar), which belongs to the
 * phone and which Robolectric lacks. It keeps calendars, events, reminders and colors in SQLite, expands
 * recurring events into instances with lib-recur, and notifies observers on every write. It starts with one
 * writable, visible calendar. Never declared in the app's manifest: a test (or the start) registers it with
 * Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarProviderStandIn.AUTHORITY).
 */
package com.android.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.text.TextUtils;

import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;
import org.dmfs.rfc5545.recur.RecurrenceRuleIterator;

import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalendarProviderStandIn extends ContentProvider
{
	public static final String AUTHORITY = "com.android.calendar";

	/** The calendar there is to begin with. */
	private static final String ACCOUNT_NAME = "phone";

	private static final int CALENDARS = 1, CALENDAR_ID = 2, EVENTS = 3, EVENT_ID = 4, REMINDERS = 5,
			COLORS = 6, INSTANCES = 7;

	private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	static
	{
		matcher.addURI(AUTHORITY, "calendars", CALENDARS);
		matcher.addURI(AUTHORITY, "calendars/#", CALENDAR_ID);
		matcher.addURI(AUTHORITY, "events", EVENTS);
		matcher.addURI(AUTHORITY, "events/#", EVENT_ID);
		matcher.addURI(AUTHORITY, "reminders", REMINDERS);
		matcher.addURI(AUTHORITY, "colors", COLORS);
		// Only the instances/when/begin/end form is matched. CalendarContract's
		// instances/whenbyday and instances/search URIs, which the phone's provider serves, throw
		// here as unknown URIs.
		matcher.addURI(AUTHORITY, "instances/when/#/#", INSTANCES);
	}

	private static final Pattern DURATION_PART = Pattern.compile("(\\d+)([WDHMS])");
	private static final long DAY_MS = 24L * 60 * 60 * 1000;
	private static final int JULIAN_DAY_OF_EPOCH = 2440588;

	/** Instances come from events joined with their calendars, so a selection may name Calendars._id. */
	private static final String INSTANCES_TABLES = "Instances JOIN Events ON (Instances.event_id = Events._id)"
			+ " JOIN Calendars ON (Events.calendar_id = Calendars._id)";

	private SQLiteOpenHelper helper;

	private static class Helper extends SQLiteOpenHelper
	{
		Helper(Context context)
		{
			// In memory: each registration starts from the one calendar
			super(context, null, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			db.execSQL("CREATE TABLE Calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_displayName TEXT,"
					+ " account_name TEXT, account_type TEXT, calendar_access_level INTEGER, visible INTEGER NOT NULL DEFAULT 1,"
					+ " sync_events INTEGER NOT NULL DEFAULT 1, calendar_color INTEGER, ownerAccount TEXT)");
			db.execSQL("CREATE TABLE Events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER NOT NULL,"
					+ " title TEXT, description TEXT, eventLocation TEXT, eventColor INTEGER, eventColor_index TEXT,"
					+ " hasAlarm INTEGER NOT NULL DEFAULT 0, eventStatus INTEGER, eventTimezone TEXT,"
					+ " deleted INTEGER NOT NULL DEFAULT 0, allDay INTEGER NOT NULL DEFAULT 0, rrule TEXT, duration TEXT,"
					+ " dtstart INTEGER, dtend INTEGER, _sync_id TEXT, original_sync_id TEXT, originalInstanceTime INTEGER,"
					+ " selfAttendeeStatus INTEGER NOT NULL DEFAULT 0)");
			db.execSQL("CREATE TABLE Reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER NOT NULL,"
					+ " minutes INTEGER, method INTEGER)");
			db.execSQL("CREATE TABLE Colors (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, account_type TEXT,"
					+ " color_type INTEGER, color_index TEXT, color INTEGER)");
			// This Instances table has no endDay or endMinute column, unlike the platform's
			// Instances. A projection or selection naming those columns fails here.
			db.execSQL("CREATE TABLE Instances (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER NOT NULL,"
					+ " begin INTEGER, end INTEGER, startDay INTEGER, startMinute INTEGER)");

			ContentValues calendar = new ContentValues();
			calendar.put("calendar_displayName", "Phone calendar");
			calendar.put("account_name", ACCOUNT_NAME);
			calendar.put("account_type", "LOCAL");
			calendar.put("calendar_access_level", 700);
			calendar.put("visible", 1);
			calendar.put("sync_events", 1);
			calendar.put("calendar_color", 0xFF3F51B5);
			calendar.put("ownerAccount", ACCOUNT_NAME);
			db.insert("Calendars", null, calendar);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
		}
	}

	@Override
	public boolean onCreate()
	{
		helper = new Helper(getContext());
		return true;
	}

	@Override
	public String getType(Uri uri)
	{
		// Always null here, unlike the phone's calendar provider, which reports a cursor MIME type
		// for its event URIs.
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		SQLiteDatabase db = helper.getWritableDatabase();
		switch (match(uri))
		{
			case CALENDARS:
				return db.query("Calendars", projection, selection, selectionArgs, null, null, sortOrder);
			case CALENDAR_ID:
				return db.query("Calendars", projection, byId(uri, selection), selectionArgs, null, null, sortOrder);
			case EVENTS:
				return db.query("Events", projection, selection, selectionArgs, null, null, sortOrder);
			case EVENT_ID:
				return db.query("Events", projection, byId(uri, selection), selectionArgs, null, null, sortOrder);
			case REMINDERS:
				return db.query("Reminders", projection, selection, selectionArgs, null, null, sortOrder);
			case COLORS:
				return db.query("Colors", projection, selection, selectionArgs, null, null, sortOrder);
			default:
				return queryInstances(db, uri, projection, selection, selectionArgs, sortOrder);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		SQLiteDatabase db = helper.getWritableDatabase();
		String table = table(match(uri));
		// Values are stored as given. The phone's provider rejects an event inserted without
		// dtstart or eventTimezone; here only the NOT NULL calendar_id can make the insert throw.
		long id = db.insertOrThrow(table, null, values);
		if (table.equals("Events") && !values.containsKey("_sync_id"))
		{
			// As a phone's sync adapter does, every event gets a sync id, which exceptions refer to
			ContentValues syncId = new ContentValues();
			syncId.put("_sync_id", "local-" + id);
			db.update(table, syncId, "_id=?", new String[] { Long.toString(id) });
		}
		Uri inserted = ContentUris.withAppendedId(uri, id);
		notifyChange(inserted);
		return inserted;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		int code = match(uri);
		if (code == CALENDAR_ID || code == EVENT_ID)
		{
			selection = byId(uri, selection);
		}
		int count = helper.getWritableDatabase().update(table(code), values, selection, selectionArgs);
		notifyChange(uri);
		return count;
	}

	/**
	 * Deleting an event also deletes its exceptions and the reminders of both.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		int code = match(uri);
		SQLiteDatabase db = helper.getWritableDatabase();
		if (code == CALENDAR_ID || code == EVENT_ID)
		{
			selection = byId(uri, selection);
		}
		int count;
		db.beginTransaction();
		try
		{
			// Rows are removed at once. For a caller that is not a sync adapter, the phone's
			// provider only marks an event that has a sync id as deleted and dirty, and every
			// event here gets one.
			if (code == EVENTS || code == EVENT_ID)
			{
				String where = TextUtils.isEmpty(selection) ? "1" : "(" + selection + ")";
				String doomed = "_id IN (SELECT _id FROM Events WHERE " + where + ") OR original_sync_id IN"
						+ " (SELECT _sync_id FROM Events WHERE _sync_id IS NOT NULL AND " + where + ")";
				String[] args = twice(selectionArgs);
				db.delete("Reminders", "event_id IN (SELECT _id FROM Events WHERE " + doomed + ")", args);
				count = db.delete("Events", doomed, args);
			}
			else
			{
				count = db.delete(table(code), selection, selectionArgs);
			}
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}
		notifyChange(uri);
		return count;
	}

	private static int match(Uri uri)
	{
		int code = matcher.match(uri);
		if (code == UriMatcher.NO_MATCH)
		{
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return code;
	}

	private static String table(int code)
	{
		switch (code)
		{
			case CALENDARS:
			case CALENDAR_ID:
				return "Calendars";
			case EVENTS:
			case EVENT_ID:
				return "Events";
			case REMINDERS:
				return "Reminders";
			case COLORS:
				return "Colors";
			default:
				throw new IllegalArgumentException("Instances are read only");
		}
	}

	/** The row id is a number from the matched URI, so it can stand in the SQL as it is. */
	private static String byId(Uri uri, String selection)
	{
		String id = "_id=" + ContentUris.parseId(uri);
		return TextUtils.isEmpty(selection) ? id : id + " AND (" + selection + ")";
	}

	private static String[] twice(String[] args)
	{
		if (args == null)
		{
			return null;
		}
		String[] both = new String[args.length * 2];
		System.arraycopy(args, 0, both, 0, args.length);
		System.arraycopy(args, 0, both, args.length, args.length);
		return both;
	}

	private void notifyChange(Uri uri)
	{
		getContext().getContentResolver().notifyChange(uri, null);
	}

	/**
	 * Expands every event that may fall into the begin/end window of the URI into Instances, then runs the
	 * query on instances joined with their events and calendars. The rows are copied out under the lock,
	 * because the next query rewrites the table.
	 */
	private synchronized Cursor queryInstances(SQLiteDatabase db, Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder)
	{
		long begin = Long.parseLong(uri.getPathSegments().get(2));
		long end = Long.parseLong(uri.getPathSegments().get(3));
		db.beginTransaction();
		try
		{
			db.delete("Instances", null, null);
			expandInstances(db, begin, end);
			Cursor rows = db.query(INSTANCES_TABLES, projection, selection, selectionArgs, null, null, sortOrder);
			try
			{
				MatrixCursor copy = new MatrixCursor(rows.getColumnNames(), rows.getCount());
				while (rows.moveToNext())
				{
					Object[] row = new Object[rows.getColumnCount()];
					for (int i = 0; i < row.length; i++)
					{
						switch (rows.getType(i))
						{
							case Cursor.FIELD_TYPE_INTEGER:
								row[i] = rows.getLong(i);
								break;
							case Cursor.FIELD_TYPE_FLOAT:
								row[i] = rows.getDouble(i);
								break;
							case Cursor.FIELD_TYPE_NULL:
								row[i] = null;
								break;
							default:
								row[i] = rows.getString(i);
						}
					}
					copy.addRow(row);
				}
				copy.setNotificationUri(getContext().getContentResolver(), uri);
				return copy;
			}
			finally
			{
				rows.close();
			}
		}
		finally
		{
			// Instances are rebuilt for each query and never kept
			db.endTransaction();
		}
	}

	/**
	 * An instance falls into the window when it begins at or before its end and ends at or after its begin.
	 * A recurring event is expanded from dtstart by its rrule, in its time zone (UTC when all day), each
	 * instance lasting its duration. An exception row (original_sync_id and originalInstanceTime) takes the
	 * place of the parent's instance at that time; cancelled exceptions show no instance of their own.
	 */
	private void expandInstances(SQLiteDatabase db, long begin, long end)
	{
		SQLiteStatement insert = db.compileStatement(
				"INSERT INTO Instances (event_id, begin, end, startDay, startMinute) VALUES (?, ?, ?, ?, ?)");
		Cursor events = db.query("Events", new String[] { "_id", "dtstart", "dtend", "duration", "rrule", "allDay",
				"eventTimezone", "_sync_id", "eventStatus", "original_sync_id" }, "deleted=0", null, null, null, null);
		try
		{
			while (events.moveToNext())
			{
				long id = events.getLong(0);
				long start = events.getLong(1);
				String rrule = events.getString(4);
				boolean allDay = events.getInt(5) == 1;
				TimeZone zone = allDay || events.isNull(6) ? TimeZone.getTimeZone("UTC")
						: TimeZone.getTimeZone(events.getString(6));
				long length = events.isNull(2) ? parseDuration(events.getString(3)) : events.getLong(2) - start;

				if (!events.isNull(9))
				{
					if (events.isNull(8) || events.getInt(8) != 2)
					{
						addInstance(insert, id, start, start + length, begin, end, allDay);
					}
				}
				else if (TextUtils.isEmpty(rrule))
				{
					addInstance(insert, id, start, start + length, begin, end, allDay);
				}
				else
				{
					expandRule(db, insert, id, rrule, start, length, allDay, zone, events.getString(7), begin, end);
				}
			}
		}
		finally
		{
			events.close();
			insert.close();
		}
	}

	private void expandRule(SQLiteDatabase db, SQLiteStatement insert, long id, String rrule, long start, long length, boolean allDay,
			TimeZone zone, String syncId, long begin, long end)
	{
		RecurrenceRuleIterator occurrences;
		try
		{
			RecurrenceRule rule = new RecurrenceRule(rrule, RecurrenceRule.RfcMode.RFC2445_LAX);
			occurrences = rule.iterator(start, zone);
		}
		catch (InvalidRecurrenceRuleException | IllegalArgumentException e)
		{
			// The phone's provider shows no instances of a rule it can't read either
			return;
		}
		Set<Long> replaced = exceptionTimes(db, syncId);
		occurrences.fastForward(begin - length);
		while (occurrences.hasNext())
		{
			long instanceBegin = occurrences.nextMillis();
			if (instanceBegin > end)
			{
				break;
			}
			if (!replaced.contains(instanceBegin))
			{
				addInstance(insert, id, instanceBegin, instanceBegin + length, begin, end, allDay);
			}
		}
	}

	/** The originalInstanceTime of each exception to the series with this sync id. */
	private static Set<Long> exceptionTimes(SQLiteDatabase db, String syncId)
	{
		Set<Long> times = new HashSet<>();
		if (syncId != null)
		{
			Cursor exceptions = db.query("Events", new String[] { "originalInstanceTime" },
					"original_sync_id=? AND originalInstanceTime IS NOT NULL", new String[] { syncId }, null, null, null);
			try
			{
				while (exceptions.moveToNext())
				{
					times.add(exceptions.getLong(0));
				}
			}
			finally
			{
				exceptions.close();
			}
		}
		return times;
	}

	/**
	 * startDay (Julian day) and startMinute are counted in UTC for all-day instances, else in the phone's zone.
	 */
	private static void addInstance(SQLiteStatement insert, long eventId, long instanceBegin, long instanceEnd, long begin,
			long end, boolean allDay)
	{
		if (instanceBegin > end || instanceEnd < begin)
		{
			return;
		}
		long local = instanceBegin + (allDay ? 0 : TimeZone.getDefault().getOffset(instanceBegin));
		insert.bindLong(1, eventId);
		insert.bindLong(2, instanceBegin);
		insert.bindLong(3, instanceEnd);
		insert.bindLong(4, Math.floorDiv(local, DAY_MS) + JULIAN_DAY_OF_EPOCH);
		insert.bindLong(5, Math.floorMod(local, DAY_MS) / 60000);
		insert.executeInsert();
	}

	/**
	 * Reads a duration such as P2D, P5400S, P1W or PT1H30M (a T is optional); null or empty is no time.
	 */
	static long parseDuration(String duration)
	{
		if (duration == null)
		{
			return 0;
		}
		long seconds = 0;
		Matcher part = DURATION_PART.matcher(duration);
		while (part.find())
		{
			long n = Long.parseLong(part.group(1));
			switch (part.group(2).charAt(0))
			{
				case 'W':
					seconds += n * 7 * 24 * 60 * 60;
					break;
				case 'D':
					seconds += n * 24 * 60 * 60;
					break;
				case 'H':
					seconds += n * 60 * 60;
					break;
				case 'M':
					seconds += n * 60;
					break;
				default:
					seconds += n;
			}
		}
		return (duration.startsWith("-") ? -seconds : seconds) * 1000;
	}
}
