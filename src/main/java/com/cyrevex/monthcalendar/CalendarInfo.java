/*
 * Holds the display, sync and color settings of one calendar and carries them between components
 * as a Parcelable. The visibility flags are coupled: setShown, setSyncable, setDefaultForNewEvents
 * and setReadOnly adjust each other so that a hidden, unsyncable or read-only calendar is never
 * the default for new events. The setShownFlag and setSyncableFlag variants skip that coupling.
 * saveSettings and loadSettings keep three per-calendar values in the default shared preferences,
 * keyed by the calendar id, and getColor picks between the stored custom color and the provider's
 * default color.
 */
package com.cyrevex.monthcalendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;

/**
 * A class that stores some data regarding a calendar.
 */
public class CalendarInfo implements Parcelable {

    private String title;
    private String accountName;
    private String name;
    private int id;
    /**
     * Both colors start as opaque black; the main constructor overwrites defaultColor, while
     * customColor matters only once useCustomColor is true.
     */
    private int customColor = 0xff000000;
    private int defaultColor = 0xff000000;
    private boolean useCustomColor = false;
    private boolean syncEnabled = false;
    private boolean shown;
    private boolean syncable;
    private boolean defaultForNewEvents;
    private boolean readOnly;
    private String notes;

    public static final Parcelable.Creator<CalendarInfo> CREATOR
            = new Parcelable.Creator<CalendarInfo>() {

        @Override
        public CalendarInfo createFromParcel(Parcel source) {
            return new CalendarInfo(source);
        }

        @Override
        public CalendarInfo[] newArray(int size) {
            return new CalendarInfo[size];
        }
    };

    /**
     * Delegates with opaque black, 0xff000000, as the default color.
     */
    public CalendarInfo(String title, String accountName, int id, boolean syncEnabled) {
        this(title, accountName, id, 0xff000000, syncEnabled);
    }
    
    public CalendarInfo(String title, String accountName, int id, int defaultColor, boolean syncEnabled) {
        shown = true;
        syncable = true;
        defaultForNewEvents = false;
        readOnly = false;
        
        
        // Null title or account is replaced by placeholder text, so name never embeds the word
        // null.
        if (title == null) {
            this.title = "unknown calendar title";
        } else {
            this.title = title;
        }
        if (accountName == null) {
            this.accountName = "unknown calendar account";
        } else {
            this.accountName = accountName;
        }
        
        this.name = new String("");
        // name joins title and account, for example "Work" and "Main" give "Work(Main)".
        this.name = this.title + "(" + this.accountName + ")";
        this.id = id;
        this.setDefaultColor(defaultColor);
        this.syncEnabled = syncEnabled;
        notes = new String("");
    }

    /**
     * Copy constructor making a deep copy of the passed CalendarInfo.
     */
    public CalendarInfo(CalendarInfo other) {
        // A null title or account in the source throws NullPointerException from new String.
        this(new String(other.title), 
                new String(other.accountName), 
                other.id, 
                other.getDefaultColor(),
                other.isSyncEnabled());
        // The delegated constructor reset these fields to fixed defaults, so they are copied
        // afterwards; name is rebuilt from title and account rather than copied, and notes shares
        // the same immutable String.
        customColor = other.customColor;
        useCustomColor = other.useCustomColor;
        shown = other.shown;
        syncable = other.syncable;
        defaultForNewEvents = other.defaultForNewEvents;
        readOnly = other.readOnly;
        notes = other.notes;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value.
     */
    private CalendarInfo(Parcel in) {
        title = in.readString();
        accountName = in.readString();
        name = in.readString();
        shown = in.readInt() == 1;
        syncable = in.readInt() == 1;
        defaultForNewEvents = in.readInt() == 1;
        readOnly = in.readInt() == 1;
        customColor = in.readInt();
        useCustomColor = in.readInt() == 1;
        id = in.readInt();
        defaultColor = in.readInt();
        syncEnabled = in.readInt() == 1;
        // If reading notes throws, notes becomes the empty string instead of failing the whole
        // unparcel.
        try {
            notes = in.readString();
        } catch (Exception e) {
            notes = "";
        }
    }

    @Override
    public int describeContents() {
        return 8712634;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(accountName);
        dest.writeString(name);
        dest.writeInt(shown ? 1 : 0);
        dest.writeInt(syncable ? 1 : 0);
        dest.writeInt(defaultForNewEvents ? 1 : 0);
        dest.writeInt(readOnly ? 1 : 0);
        dest.writeInt(customColor);
        dest.writeInt(useCustomColor ? 1 : 0);
        dest.writeInt(id);
        dest.writeInt(defaultColor);
        dest.writeInt(syncEnabled ? 1 : 0);
        dest.writeString(notes);
    }

    public String getTitle() {
        return title;
    }
    
    public String getAccountName() {
        return accountName;
    }
    
    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
    
    /**
     * Only the default flag, the custom-color flag and the custom color are stored, under keys
     * suffixed with the id, for example calendarColor_5 for id 5; shown, syncable and readOnly are
     * not persisted here.
     */
    public void saveSettings(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        // Use local sp:
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("defaultAccountForNewEvents_" + id, defaultForNewEvents);
        editor.putBoolean("calendarWithSpecificColor_" + id, useCustomColor);
        editor.putInt("calendarColor_" + id, customColor);
        
        editor.commit();    
    }
    
    /**
     * With no stored values, defaultForNewEvents keeps its current value, useCustomColor becomes
     * false and customColor falls back to defaultColor.
     */
    public void loadSettings(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        defaultForNewEvents = 
                sp.getBoolean("defaultAccountForNewEvents_" + id, defaultForNewEvents);
        useCustomColor  = 
                sp.getBoolean("calendarWithSpecificColor_" + id, false);
        customColor = sp.getInt("calendarColor_" + id, defaultColor);
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isSyncable() {
        return syncable;
    }
    
    public boolean isDefaultForNewEvents() {
        return defaultForNewEvents;
    }

    /**
     * Showing a calendar also makes it syncable; hiding it clears its default-for-new-events flag.
     */
    public void setShown(boolean shown) {
        this.shown = shown;
        if (shown) {
            this.syncable = true;
        } else {
            this.defaultForNewEvents = false;
        }
    }
    
    /**
     * Simply set the show flag without considering other flags.
     */
    public void setShownFlag(boolean shown) {
        this.shown = shown;
    }

    /**
     * Making a calendar unsyncable also hides it and clears its default flag.
     */
    public void setSyncable(boolean syncable) {
        this.syncable = syncable;
        if (!syncable) {
            this.shown = false;
            this.defaultForNewEvents = false;
        }
    }
    
    /**
     * Simply set the syncable flag without considering other flags.
     */
    public void setSyncableFlag(boolean syncable) {
        this.syncable = syncable;
    }

    /**
     * A read-only calendar can never become the default: with readOnly true, passing true still
     * stores false and leaves shown and syncable untouched. Becoming the default forces syncable
     * and shown to true.
     */
    public void setDefaultForNewEvents(boolean defaultForNewEvents) {
        if (!readOnly && defaultForNewEvents) {
            this.defaultForNewEvents = true;
        } else {
            this.defaultForNewEvents = false;
        }
        if (this.defaultForNewEvents) {
            this.syncable = true;
            this.shown = true;
        }
    }
    
    public boolean isReadOnly() {
        return readOnly;
    }
    
    /**
     * Turning read-only on clears the default flag; turning it off leaves that flag as it is.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        if (readOnly) {
            setDefaultForNewEvents(false);
        }
    }
    
    /**
     * Returns the appropriate color for this calendar.
     */
    public int getColor() {
        // Uses customColor only when useCustomColor is set, then passes the chosen value through
        // normalizeColor.
        return CalendarUtils.normalizeColor(useCustomColor ? customColor : defaultColor);
    }
    
    public void setCustomColor(int color) {
        customColor = color;
    }
    
    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public boolean isUsingCustomColor() {
        return useCustomColor;
    }
    
    /**
     * Sets the flag to use or not use a custom color for this calendar.
     */
    public void setUsingCustomColor(boolean use) {
        this.useCustomColor = use;
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    public String getNotes() {
        return notes;
    }
    
    public void setNotes(String notes) {
        // A null argument is stored as the empty string, so getNotes returns non-null after this
        // call.
        this.notes = notes == null ? "" : notes;
    }
}
