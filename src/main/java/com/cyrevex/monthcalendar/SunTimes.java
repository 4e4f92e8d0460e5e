/*
 * Computes sunrise, sunset and civil, nautical and astronomical twilight for one date at fixed
 * coordinates, and stores the results as Dates in public fields. compute runs computeRiseSet and
 * then computeTwilights. Both read the calendar date in the constructor's time zone, get times as
 * UTC hours from computeRiseSetAt, and turn them into instants counted from UTC midnight of that
 * date. Private helpers pass results back through MutableDouble holders. polarDay and polarNight
 * come only from the sunrise calculation.
 */
package com.cyrevex.monthcalendar;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class SunTimes {

    private static final double radDeg = 180.0/Math.PI;
    private static final double degRad = Math.PI/180.0;

    private double sinDeg(double deg) {
        return Math.sin(deg * degRad);
    }

    private double cosDeg(double deg) {
        return Math.cos(deg * degRad);
    }

    private double acosDeg(double x) {
        return radDeg*Math.acos(x);
    }

    private double atan2Deg(double y, double x) {
        return radDeg*Math.atan2(y,x);
    }

    private long julianDay(int year, int month, int day) {
        // Integer arithmetic whose divisions truncate; computeRiseSetAt adds the fractional noon
        // and longitude terms to this whole-day count.
        return 367L*year - ((year+(month+9)/12)*7)/4 + 275*month/9 + day -730530;
    }

    /**
     * Out-parameter holder, needed because Java passes doubles by value; each helper writes its
     * results into the holders its caller passes.
     */
    private class MutableDouble {
    	private double value;
    	public MutableDouble(double v) {
    		value = v;
    	}
    	public double getValue() {
    		return value;
    	}
    	public void setValue(double v) {
    		value = v;
    	}
    }

    private TimeZone timeZone;

	private TimeZone utcZone;
    
    private double latitude;
    private double longitude;
    
    public Date sunset;
	public Date sunrise;
	public Date civilDawn;
	public Date civilDusk;
	public Date nauticalDawn;
	public Date nauticalDusk;
	public Date astronomicalDawn;
	public Date astronomicalDusk;

	public boolean polarDay;
	public boolean polarNight;
	
	/**
	 * Nothing is computed here, so every time field stays null until compute or computeRiseSet
	 * runs. The coordinates are in degrees, since they go through sinDeg and cosDeg.
	 */
	public SunTimes(TimeZone tz, double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		timeZone = tz;
		utcZone = TimeZone.getTimeZone("UTC");
	}

    public void computeRiseSet(Date date) {

    	// Day fields are read in timeZone, so one instant can map to different days in different
    	// zones.
    	GregorianCalendar gc = new GregorianCalendar();
    	gc.setTimeZone(timeZone);
    	gc.setTime(date);
    	MutableDouble riseUTC = new MutableDouble(0.0);
    	MutableDouble setUTC = new MutableDouble(0.0);
		int year = gc.get(GregorianCalendar.YEAR);
		int month = gc.get(GregorianCalendar.MONTH) + 1;
		int day = gc.get(GregorianCalendar.DAY_OF_MONTH);
	    int polar = computeOfficialRiseSet(year, month, day, longitude, latitude, riseUTC, setUTC);
        // Both flags are reset first so values from an earlier call don't survive.
        polarDay = false;
        polarNight = false;
	    // A polar day or night still sets the times: rise equals set at noon for polar night, and
	    // rise and set are noon minus and plus 12 hours for polar day.
	    if (polar > 0) {
    		polarDay = true;
    		polarNight = false;
    	} else if (polar < 0) {
    		polarDay = false;
    		polarNight = true;
    	}
	    double rise_secs = 3600.0 * riseUTC.getValue();
	    double set_secs = 3600.0 * setUTC.getValue();
	    sunrise = toDate(year, month, day, rise_secs);
	    sunset = toDate(year, month, day, set_secs);
    }
    
    
    int computeOfficialRiseSet(int year, int month, int day, double longitude, double latitude, MutableDouble riseUTC, MutableDouble setUTC) {
        double altitude = -0.5833333333333334;
        // upperLimb 1 makes computeRiseSetAt also subtract the sun's apparent radius from this
        // altitude.
        return computeRiseSetAt(year, month, day, longitude, latitude, altitude, 1, riseUTC, setUTC);
    }

    private double normalize360(double deg) {
        // Wraps into [0, 360): -30 gives 330 and 725 gives 5.
        return deg - 360*Math.floor(deg*(1/360.0));
    }

    private double normalize180(double deg) {
        // Wraps into [-180, 180): 200 gives -160 and 90 stays 90.
        return deg - 360*Math.floor(deg*(1/360.0) + 0.5);
    }

    private double siderealTime(double d) {
        return normalize360(818.9874 + 0.985647352 * d);
    }

    // Sets the sun's ecliptic longitude and distance for day number d.
    // Angles are in degrees.
    //
    private void computeSunPosition(double d, MutableDouble Lsun, MutableDouble r) {
        // Mean anomaly of the Sun
        double M = normalize360(356.0470 + 0.9856002585 * d);

        // Eccentricity of Earth's orbit
        double ecc = 0.016709 - 1.151E-9 * d;
        // Eccentric anomaly
        double E = M + radDeg * ecc * sinDeg(M) * (1.0 + ecc * cosDeg(M));
        // x,y coordinates in orbital plane
        double x = cosDeg(E) - ecc;
        double y = Math.sqrt(1.0 - ecc*ecc) * sinDeg(E);
        // Solar distance
        r.setValue(Math.sqrt(x*x + y*y));
        // True anomaly
        double v = atan2Deg(y,x);
        // Solar longitude
        double lon = v + (282.9404 + 4.70935E-5 * d);
        Lsun.setValue(lon);

        // At most one 360 is removed; the value is only used through sine and cosine, where this
        // makes no difference.
        if (Lsun.getValue() >= 360) {
        	Lsun.setValue(Lsun.getValue() - 360);
        }
    }

    // Sets right ascension, declination and distance of the sun.
    //
    private void computeSunEquatorial(double d, MutableDouble ra, MutableDouble dec, MutableDouble r) {
        // Compute the (x,y) coordinates in the Earth's orbital plane, in an
        // Earth-centered system with the x-axis pointing toward perihelion.
        MutableDouble lon = new MutableDouble(0.0);
        
        computeSunPosition(d, lon, r);
        double x = r.getValue() * cosDeg(lon.getValue());
        double y = r.getValue() * sinDeg(lon.getValue());

        // Compute the obliquity of the ecliptic plane
        double oblecl = 23.4393 - 3.563E-7 * d;

        // Convert the Earth's orbital coordinates to the celestial equatorial
        // system.
        double z = y * sinDeg(oblecl);
        // y is replaced only after z has used the original y, since the rotation by the obliquity
        // needs both parts from the same value.
        y = y * cosDeg(oblecl);

        ra.setValue(atan2Deg(y,x));
        
        // atan2 against the equatorial-plane distance keeps the declination within -90 to 90
        // degrees.
        dec.setValue(atan2Deg(z, Math.sqrt(x*x + y*y)));
    }

    // Set riseUTC and setUTC to the rise and set times in UTC hours.
    // Note: "altitude" here should be negative and in degrees, e.g., -6.0.
    // A non-zero upperLimb subtracts the sun's apparent radius from the altitude.
    // Returns 1 if the sun stays above the altitude all day, -1 if it stays
    // below it, else 0.
    private int computeRiseSetAt(int year, int month, int day, double longitude, double latitude, double altitude, int upperLimb,
      MutableDouble riseUTC, MutableDouble setUTC) {
        MutableDouble RA = new MutableDouble(0.0);
        MutableDouble dec = new MutableDouble(0.0);
        MutableDouble distance = new MutableDouble(0.0);
        int polar = 0;

        // Day number at local noon
        double d = julianDay(year, month, day) + 0.5 - longitude/360.0;

        // Sidereal time at the given longitude
        double localSiderealTime = normalize360(siderealTime(d) + 180 + longitude); 

        computeSunEquatorial(d, RA, dec, distance);

        double sunRA = RA.getValue();

        // Solar noon in UTC hours
        double noon = 12.0 - normalize180(localSiderealTime - sunRA)/15.0;
        // Apparent radius of the sun in degrees
        double sunRadius = 0.2666 / distance.getValue();
        // Cosine of the hour angle at which the sun crosses the target altitude; a value outside
        // -1 to 1 means there is no crossing that day.
        double cosHourAngle = (sinDeg(upperLimb != 0 ? altitude - sunRadius : altitude)
                - sinDeg(latitude) * sinDeg(dec.getValue()))
                / (cosDeg(dec.getValue()) * cosDeg(latitude));

        double noonAdjustment15;
        if (cosHourAngle >= 1.0) {
            // sun stays below the altitude all day
            polar = -1;
            noonAdjustment15 = 0.0;
        } else if (cosHourAngle <= -1.0) {
            // sun stays above the altitude all day
            polar = 1;
            noonAdjustment15 = 12.0;
        } else {
            // acos gives degrees and 15 degrees make one hour. A 90-degree hour angle therefore
            // gives 6, placing rise and set at noon minus and plus 6 hours.
            noonAdjustment15 = acosDeg(cosHourAngle) / 15.0;
        }
        riseUTC.setValue(noon-noonAdjustment15);
        setUTC.setValue(noonAdjustment15+noon);
        return polar;
    }

    private Date toDate(int year, int month, int day, double seconds) {
    	GregorianCalendar gc = new GregorianCalendar();
    	gc.setTimeZone(utcZone);
    	gc.set(year, month - 1, day, 0, 0, 0);
    	// Seconds are counted from UTC midnight of the date, and values outside one day roll over:
    	// -1800 gives 23:30 UTC on the previous day.
    	gc.setTimeInMillis(Math.round(gc.getTimeInMillis() + seconds * 1000));
    	gc.getTime();
    	return gc.getTime();
    }
    
    private int computeCivilTwilight(int year, int month, int day, double longitude, double latitude, MutableDouble dawnUTC, MutableDouble duskUTC) {
        return computeRiseSetAt(year, month, day, longitude, latitude, -6.0, 0, dawnUTC, duskUTC);
    }

    private int computeNauticalTwilight(int year, int month, int day, double longitude, double latitude, MutableDouble dawnUTC, MutableDouble duskUTC) {
        return computeRiseSetAt(year, month, day, longitude, latitude, -12.0, 0, dawnUTC, duskUTC);
    }

    private int computeAstronomicalTwilight(int year, int month, int day, double longitude, double latitude, MutableDouble dawnUTC, MutableDouble duskUTC) {
        return computeRiseSetAt(year, month, day, longitude, latitude, -18.0, 0, dawnUTC, duskUTC);
    }

    private void computeTwilights(Date date) {
    	GregorianCalendar gc = new GregorianCalendar();
    	gc.setTimeZone(timeZone);
    	gc.setTime(date);
		int year = gc.get(GregorianCalendar.YEAR);
		int month = gc.get(GregorianCalendar.MONTH) + 1;
		int day = gc.get(GregorianCalendar.DAY_OF_MONTH);
		MutableDouble dawnUTC = new MutableDouble(0.0);
		MutableDouble duskUTC = new MutableDouble(0.0);
        // The same holders are reused for all three levels; each call overwrites both before they
        // are read. The polar results are ignored, so the flags keep their values from
        // computeRiseSet.
        computeCivilTwilight(year, month, day, longitude, latitude, dawnUTC, duskUTC);
	    civilDawn = toDate(year, month, day, 3600.0 * dawnUTC.getValue());
	    civilDusk = toDate(year, month, day, 3600.0 * duskUTC.getValue());
        computeNauticalTwilight(year, month, day, longitude, latitude, dawnUTC, duskUTC);
	    nauticalDawn = toDate(year, month, day, 3600.0 * dawnUTC.getValue());
	    nauticalDusk = toDate(year, month, day, 3600.0 * duskUTC.getValue());
        computeAstronomicalTwilight(year, month, day, longitude, latitude, dawnUTC, duskUTC);
	    astronomicalDawn = toDate(year, month, day, 3600.0 * dawnUTC.getValue());
	    astronomicalDusk = toDate(year, month, day, 3600.0 * duskUTC.getValue());
    }
    
    
    public void compute(Date date) {
    	// Fills all eight time fields and both polar flags for date; call it before reading any of
    	// them.
    	computeRiseSet(date);
    	computeTwilights(date);
    }
    
}
