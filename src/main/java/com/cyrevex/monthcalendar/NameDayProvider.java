/*
 * Builds the per-year day table of a month calendar from country sources that the user switches on
 * in settings. rebuildYear resets all 12 × 31 day cells for a year and runs each enabled holiday
 * method. Those methods add fixed dates through addEntry, day offsets from the Easter Sunday entry
 * through addDay, and weekday rules through addNthWeekday; rebuildYear then marks every Sunday.
 * loadSources separately clears the name-day labels and merges in each enabled name-day list. Both
 * read settings through CalendarUtils with the inherited context and write only inherited state,
 * and setYear skips rebuildYear for a repeated or non-positive year.
 */
package com.cyrevex.monthcalendar;

import android.content.Context;

/**
 * Declares no fields of its own. Every field written below, such as enabled, country, dayLabels,
 * currentYear, lastYear, hasEvents and dirty, comes from NameDays, so the holiday methods, the
 * name-day loaders and the superclass all work on that one shared state.
 */
public class NameDayProvider extends NameDays {
    /**
     * Package-private, so only code in the same package can create one. The Context goes straight
     * to NameDays; every CalendarUtils lookup in this class later passes the inherited context
     * field.
     */
    NameDayProvider(Context context) {
        super(context);
    }

    /**
     * Adds the Dutch and Caribbean-Netherlands entries for year. It uses three helpers: addEntry
     * takes a 1-based month and day, addDay takes a signed day offset, and addNthWeekday takes a
     * weekday code, the year, a start month and day, a signed search span and a count. Each call
     * ends with the same two booleans: a holiday flag, then a flag-day marker. Here the last
     * boolean is false in every call, so no Dutch entry gets the marker that the German and
     * Finnish flag days carry.
     */
    private void addNetherlandsHolidays(int year) {
        // Set before any entry is added and left set afterwards. rebuildYear calls this method
        // last among its holiday sources, so whenever Dutch holidays are on, country holds this
        // value once a rebuild ends.
        country = "Nederland";
        boolean wasEnabled = enabled;
        // The first boolean is true for the days this method treats as holidays (Nieuwjaarsdag,
        // Koningsdag, Bevrijdingsdag, Hemelvaartsdag, the Monday after Easter and Pentecost, both
        // Christmas days). Observances such as Sinterklaas or Valentijnsdag pass false.
        addEntry(1, 1, "Nieuwjaarsdag", true, false);
        // In every addDay call in this class the offsets line up with the labels as whole days
        // counted from the Easter Sunday entry at offset 0. Here -2 is the Friday two days before
        // it, and +1 on the next call but one is the Monday after.
        addDay(year, -2, "Goede vrijdag", false, false);
        // Passes the inherited enabled instead of a constant. rebuildYear sets enabled from
        // isAlwaysRedHolidaysOnSundays() before it calls this method. So Sunday entries such as
        // this one, Pentecost Sunday, Palm Sunday, Moederdag, Advent and both summer-time changes
        // get the holiday flag only when that setting is on. A call made outside rebuildYear would
        // use whatever enabled was left from the last rebuild.
        addDay(year, 0, " Eerste paasdag", enabled, false);
        // The Monday after passes true, unlike the Sunday before it, which follows the setting.
        addDay(year, 1, " Tweede paasdag", true, false);
        addEntry(4, 27, "Koningsdag", true, false);
        addEntry(5, 5, "Bevrijdingsdag", true, false);
        // +39 from a Sunday is a Thursday (39 = 5 weeks + 4 days). The +49 and +50 calls below
        // fall exactly seven weeks after Easter Sunday, on a Sunday and the Monday after it.
        addDay(year, 39, "Hemelvaartsdag", true, false);
        addDay(year, 49, "Eerste pinksterdag", enabled, false);
        addDay(year, 50, "Tweede pinksterdag", true, false);
        addEntry(12, 25, "Eerste kerstdag", true, false);
        addEntry(12, 26, "Tweede kerstdag", true, false);
        addEntry(5, 1, "Dag van de arbeid", false, false);
        // The island days go into the same table as the European ones. The island appears only in
        // the label, and each one passes false for the holiday flag.
        addEntry(9, 6, "Dia di Himno y Bandera (Bonaire)", false, false);
        addEntry(11, 16, "Statia day (Sint Eustatius)", false, false);
        // Read with java.util.Calendar day numbers (1 Sunday, 6 Friday, 7 Saturday), this asks for
        // the first Friday in the 31 days from 1 December. In 2024, 1 December is a Sunday, so the
        // entry lands on 6 December.
        addNthWeekday(6, year, 12, 1, 31, "Saba Day (Saba)", false, false, 1);
        addEntry(12, 5, "Sinterklaas", false, false);
        // Catholic feasts carry "(kat.)" in the label and pass false for both booleans, the same
        // as the other observances.
        addEntry(11, 1, "Allerheiligen (kat.)", false, false);
        addEntry(8, 15, "Maria-Tenhemelopneming (kat.)", false, false);
        // Count 2 with a forward span of 31 days from 1 May picks the second Sunday of May. In
        // 2024, 1 May is a Wednesday and the first two Sundays are 5 and 12 May, so the entry
        // lands on 12 May.
        addNthWeekday(1, year, 5, 1, 31, "Moederdag", enabled, false, 2);
        addEntry(2, 14, "Valentijnsdag", false, false);
        addEntry(3, 8, "Internationale Vrouwendag", false, false);
        // A negative span searches backwards. The Sunday at most seven days before 3 December
        // always falls between 27 November and 3 December. In 2024, 3 December is a Tuesday, which
        // gives 1 December.
        addNthWeekday(1, year, 12, 3, -7, "Advent", enabled, false, 1);
        // The equinox and solstice helpers return only a day of the month. The month is fixed in
        // each call (3, 9, 6 and 12), so each helper's result for year has to be a day within that
        // month.
        addEntry(3, getMarchEquinoxDay(year), "Equinox", false, false);
        addEntry(9, getSeptemberEquinoxDay(year), "Equinox", false, false);
        addEntry(6, getJuneSolsticeDay(year), "Zomerwende", false, false);
        // Zomerwende and Winterwende use the same two solstice helpers as the German entries, not
        // the Finnish-specific ones.
        addEntry(12, getDecemberSolsticeDay(year), "Winterwende", false, false);

        // Daylight saving time
        addNthWeekday(1, year, 10, 31, -31, "Wintertijd", enabled, false, 1);
        // Start day 31 with span -31 and count 1 gives the last Sunday of the month. In 2024, 31
        // March is itself a Sunday and is used. 31 October is a Thursday, so the October call
        // above steps back to 27 October.
        addNthWeekday(1, year, 3, 31, -31, "Zomertijd", enabled, false, 1);

        // -7 is the Sunday one week before Easter Sunday, and like the other Sunday entries it
        // takes its holiday flag from enabled.
        addDay(year, -7, "Palmzondag", enabled, false);
        // -46 is a Wednesday: 46 days is 6 weeks and 4 days before a Sunday.
        addDay(year, -46, "Aswoensdag", false, false);
        addEntry(12, 24, "Kerstavond", false, false);
        addEntry(12, 31, "Oudejaarsavond", false, false);
        addEntry(5, 9, "Europadag", false, false);
    }

    /**
     * Adds the German entries for year. Nationwide public days pass true for the holiday flag.
     * Days kept only in some states carry the state codes in the label and pass false, so they
     * appear as text without the flag. The last boolean is true only in the block of remembrance
     * and national days at the end.
     */
    private void addGermanyHolidays(int year) {
        // The Finnish and Dutch methods, which rebuildYear may call around this one, assign
        // country too. The value left after a rebuild comes from whichever of them ran last.
        country = "Deutschland";
        // Daylight saving time
        addNthWeekday(1, year, 10, 31, -31, "Sommerzeit endet", enabled, false, 1);
        // The same last-Sunday search as the October call just above, run back from 31 March.
        addNthWeekday(1, year, 3, 31, -31, "Sommerzeit beginnt", enabled, false, 1);

        // The Holy Week block uses offsets -7, -3, -2, -1, 0 and +1: Sunday, Thursday, Friday,
        // Saturday, Sunday and Monday around Easter. Only the Friday and the Monday pass true; the
        // two Sundays pass enabled and the rest pass false.
        addDay(year, -7, "Palmssonntag", enabled, false);
        addDay(year, -3, "Gründonnerstag", false, false);
        addDay(year, -2, "Karfreitag", true, false);
        addDay(year, -1, "Karsamstag", false, false);
        addDay(year, 0, "Ostersonntag", enabled, false);
        addDay(year, 1, "Ostermontag", true, false);
        addDay(year, 39, "Christi Himmelfahrt", true, false);
        addDay(year, 49, "Pfingstsonntag", enabled, false);
        addDay(year, 50, "Pfingstmontag", true, false);
        // +60 from a Sunday is a Thursday (8 weeks + 4 days), eleven days after Pentecost Sunday
        // at +49. The state list in the label marks it as regional, so it passes false.
        addDay(year, 60, "Fronleichnam(BW,BY,HE,NW,RP,SL)", false, false);
        // Shares offset 39 with Christi Himmelfahrt, so that day receives two addDay calls. How
        // two labels on one day combine is up to addDay, not this method.
        addDay(year, 39, "Vatertag, Männertag oder", false, false);

        // Variations between areas of Germany:
        addEntry(8, 8, "Friedensfest(Augsburg)", false, false);
        // These regional days use fixed dates with the holiday flag off. Which states observe them
        // is recorded only in the label text.
        addEntry(8, 15, "Mariä Himmelfahrt(BY,SL)", false, false);
        addEntry(10, 31, "Reformationstag(BB,MV,SN,ST,TH)", false, false);
        addEntry(11, 1, "Allerheiligen(BW,BY,NW,RP,SL)", false, false);
        addEntry(11, 11, "Martinstag", false, false);

        addEntry(1, 1, "Neujahrstag", true, false);
        addEntry(1, 6, "Heilige Drei Könige(BW,BY,ST)", false, false);
        addEntry(2, 14, "Valentinstag", false, false);
        addEntry(12, 6, "Nikolaus", false, false);

        // Weekday 4 (Wednesday in java.util.Calendar numbering), searched back seven days from 22
        // November, gives the Wednesday between 16 and 22 November. In 2024, 22 November is a
        // Friday, so the entry lands on 20 November.
        addNthWeekday(4, year, 11, 22, -7, "Buß- und Bettag(SN)", false, false, 1);

        // -48, -47 and -46 are the Monday, Tuesday and Wednesday that follow the Sunday seven
        // weeks before Easter Sunday; 48 days is 6 weeks and 6 days back.
        addDay(year, -48, "Rosenmontag", false, false);
        addDay(year, -47, "Fastnacht", false, false);
        // Passes false like the two carnival days before it, so none of the three carries the
        // holiday flag.
        addDay(year, -46, "Aschermittwoch", false, false);

        addEntry(3, 8, "Internationaler Frauentag", false, false);
        addEntry(12, 24, "Heiligabend", false, false);
        addEntry(10, 24, "Tag der Vereinten Nationen", false, false);
        addEntry(12, 25, "Weihnachtstag", true, false);
        addEntry(12, 26, "Zweiter Weihnachtsfeiertag", true, false);
        addEntry(12, 31, "Silvester", false, false);

        // The forward span is 14 days here, against 31 in the Dutch and Finnish calls. That is
        // still enough, because 1 to 14 May always contain exactly two Sundays and the second is
        // the one picked.
        addNthWeekday(1, year, 5, 1, 14, "Muttertag", enabled, false, 2);
        // Each Advent Sunday is the Sunday at most seven days before a fixed date: 24, 17, 10 and
        // 3 December. In 2024 those dates are all Tuesdays, which gives 22, 15, 8 and 1 December.
        addNthWeekday(1, year, 12, 24, -7, "4:e Advent", enabled, false, 1);
        addNthWeekday(1, year, 12, 17, -7, "3:e Advent", enabled, false, 1);
        addNthWeekday(1, year, 12, 10, -7, "2:e Advent", enabled, false, 1);
        addNthWeekday(1, year, 12, 3, -7, "1:e Advent", enabled, false, 1);
        // Count 2 searching back from 2 December. In 2024 the Sundays on or before that date are 1
        // December, 24 November and 17 November. So this entry lands on 24 November, and the
        // count-3 Volkstrauertag call at the end lands on 17 November.
        addNthWeekday(1, year, 12, 2, -14, "Totensonntag", enabled, false, 2);

        // The same fixed-month pattern as the Dutch equinox entries, with German labels. The
        // Finnish methods use separate getFinnish helpers for the same four events.
        addEntry(3, getMarchEquinoxDay(year), "Frühlingspunkt", false, false);
        addEntry(9, getSeptemberEquinoxDay(year), "Herbstpunkt", false, false);
        addEntry(6, getJuneSolsticeDay(year), "Sommersonnenwende", false, false);
        addEntry(12, getDecemberSolsticeDay(year), "Wintersonnenwende", false, false);

        // From here to the end of the method every call passes true as the last boolean, the
        // flag-day marker. Only Tag der Arbeit and Tag der Deutschen Einheit also pass true for
        // the holiday flag.
        addEntry(1, 27, "Tag des Ged. an die Opfer des NS", false, true);
        addEntry(5, 1, "Tag der Arbeit", true, true);
        addEntry(5, 9, "Europatag", false, true);
        addEntry(5, 23, "Jahrestag der Verkündung des Grundgesetzes", false, true);
        addEntry(6, 17, " Jahrestag des 17. Juni 1953", false, true);
        addEntry(7, 20, "Jahrestag des 20. Juli 1944", false, true);
        addEntry(10, 3, "Tag der Deutschen Einheit", true, true);
        // Count 3 searching back from 2 December lands one Sunday before the count-2 Totensonntag
        // entry; in 2024 that is 17 November. Like the other Sunday-only days, it passes enabled
        // as its holiday flag.
        addNthWeekday(1, year, 12, 2, -21, "Volkstrauertag", enabled, true, 3);
    }

    /**
     * Adds the Finnish-language holidays and flag days for year. Midsummer Eve, Midsummer Day and
     * All Saints' Day use weekday codes 6 and 7 (Friday and Saturday in java.util.Calendar
     * numbering) with a seven-day forward window starting on 19 June, 20 June and 31 October. In
     * 2024, 19 June is a Wednesday, so the eve is 21 June and the day 22 June. 31 October is a
     * Thursday, so All Saints' Day is 2 November, with the window running past the end of October.
     * Midsummer Day passes true for both booleans.
     */
    private void addFinlandHolidays(int year) {
        // The same value that addSwedishFinlandHolidays sets, so with both Finnish sources on, the
        // order between the two does not change country.
        country = "Suomi";

        // Daylight saving time
        addNthWeekday(1, year, 10, 31, -31, "Kesäaika päättyy", enabled, false, 1);
        // Together with the October call above, this searches back 31 days from day 31 for the
        // last Sunday. The labels are the Finnish end and start of summer time.
        addNthWeekday(1, year, 3, 31, -31, "Kesäaika alkaa", enabled, false, 1);

        // Easter holidays
        addDay(year, -7, "Palmusunnuntai", enabled, false);
        addDay(year, -3, "Kiirastorstai", false, false);
        addDay(year, -2, "Pitkäperjantai", true, false);
        addDay(year, -1, "Pääsiäisaatto", false, false);
        // Unlike the German and Dutch methods, Easter Sunday passes true here rather than enabled,
        // so it keeps the holiday flag even when the Sunday setting is off. Palm Sunday above
        // still follows enabled.
        addDay(year, 0, "Pääsiäispäivä", true, false);
        addDay(year, 1, "Toinen pääsiäispäivä", true, false);
        addDay(year, 39, "Helatorstai", true, false);
        // +48 is the Saturday before the +49 Pentecost Sunday entry.
        addDay(year, 48, "Helluntaiaatto", false, false);

        // Pentecost
        addDay(year, 49, "Helluntaipäivä", true, false);
        // The Monday after Pentecost passes false here, where the Dutch and German methods pass
        // true.
        addDay(year, 50, "Toinen helluntaipäivä", false, false);
        // Midsummer eve
        addNthWeekday(6, year, 6, 19, 7, "Juhannusaatto", false, false, 1);
        // Midsummer
        addNthWeekday(7, year, 6, 20, 7, "Juhannuspäivä", true, true, 1);
        // All Saints Day
        addNthWeekday(7, year, 10, 31, 7, "Pyhäinpäivä", true, false, 1);
        addPalmSunday(1, year, "Marian ilmestyspäivä");
        addEntry(1, 1, "Uudenvuodenpäivä", true, false);
        addEntry(1, 5, "Loppiaisaatto", false, false);
        addEntry(1, 6, "Loppiainen", true, false);
        addEntry(2, 14, "Ystävänpäivä", false, false);
        // -49 is the Sunday exactly seven weeks before Easter Sunday and passes enabled like the
        // other Sundays. -47 and -46 follow as the Tuesday and Wednesday of the next week.
        addDay(year, -49, "Laskiaissunnuntai", enabled, false);
        addDay(year, -47, "Laskiainen", false, false);
        addDay(year, -46, "Tuhkakeskiviikko", false, false);
        // The entry is added only for 2014 and later; for earlier years this method writes nothing
        // on 8 April. The Finland-Swedish method has the same year check.
        if (year >= 2014)
            addEntry(4, 8, "Romanien kansallispäivä", false, false);
        addEntry(12, 24, "Jouluaatto", false, false);
        addEntry(12, 25, "Joulupäivä", true, false);
        addEntry(12, 26, "Tapaninpäivä", true, false);
        addEntry(12, 31, "Uudenvuodenaatto", false, false);

        // Mother's Day and Father's Day pass enabled for the holiday flag and true for the
        // flag-day marker. Father's Day uses count 2 over 30 days from 1 November, which is the
        // second Sunday of November. In 2024 the first is 3 November, so it falls on 10 November.
        addNthWeekday(1, year, 5, 1, 31, "Äitienpäivä", enabled, true, 2);
        addNthWeekday(1, year, 11, 1, 30, "Isänpäivä", enabled, true, 2);

        // Advent
        addNthWeekday(1, year, 12, 24, -7, "4. adventtisunnuntai", enabled, false, 1);
        // The four Advent Sundays use the same fixed dates and seven-day backward windows as the
        // German method, from 24 down to 3 December.
        addNthWeekday(1, year, 12, 17, -7, "3. adventtisunnuntai", enabled, false, 1);
        addNthWeekday(1, year, 12, 10, -7, "2. adventtisunnuntai", enabled, false, 1);
        addNthWeekday(1, year, 12, 3, -7, "1. adventtisunnuntai", enabled, false, 1);

        // Independence Day and May Day pass true for both booleans. The Swedish-language method
        // passes filterByRegion(true) as the marker for the same two dates.
        addEntry(12, 6, "Suomen Itsenäisyyspäivä",  true, true);
        addEntry(5, 1, "Vappu, Suomalaisen työn päivä", true, true);
        // The eve on 30 April passes false for both booleans, unlike 1 May after it.
        addEntry(4, 30, "Vappuaatto", false, false);

        // The day for these four entries comes from the Finnish-specific helpers, not from the
        // ones the German and Dutch methods call.
        addEntry(3, getFinnishMarchEquinoxDay(year), "Kevätpäiväntasaus", false, false);
        addEntry(9, getFinnishSeptemberEquinoxDay(year), "Syyspäiväntasaus", false, false);
        addEntry(6, getFinnishJuneSolsticeDay(year), "Kesäpäivänseisaus", false, false);
        addEntry(12, getFinnishDecemberSolsticeDay(year), "Talvipäivänseisaus", false, false);

        // Official flag days:
        addEntry(2, 28, "Kalevalan päivä, suomalaisen kulttuurin päivä",  false, true);
        // The flag days from here on pass false for the holiday flag and true as the last
        // argument. All have fixed dates except the Sunday found by addNthWeekday below.
        addEntry(6, 4, "Puolustusvoimain lippujuhlan päivä", false, true);
        addEntry(2, 5, "J. L. Runebergin päivä", false, true);
        addEntry(3, 19, "Minna Canthin päivä, tasa-arvon päivä", false, true);
        addEntry(4, 9, "Mikael Agricolan päiva, suomen kielen päivä", false, true);
        addEntry(4, 27, "Kansallinen veteraanipäivä", false, true);
        addEntry(5, 9, "Eurooppa-päivä", false, true);
        addEntry(5, 12, "J. V. Snellmanin päivä, suomalaisuuden päivä",  false, true);
        // Count 3 over 21 days from 1 May is the third Sunday of May. In 2024 the Sundays are 5,
        // 12 and 19 May, so the entry lands on 19 May.
        addNthWeekday(1, year, 5, 1, 21, "Kaatuneitten muistopäivä", enabled, true, 3);
        addEntry(7, 6, "Eino Leinon päivä, runon ja suven päivä", false, true);
        addEntry(10, 10, "Aleksis Kiven päivä, suomalaisen kirjallisuuden päivä", false, true);
        addEntry(10, 24, "YK:n päivä", false, true);
        addEntry(11, 6, "Ruotsalaisuuden päivä, Kustaa Aadolfin päivä", false, true);
        addEntry(12, 8, "Jean Sibeliuksen päivä, suomal. musiikin päivä", false, true);

        addEntry(12, 28, "Viattomien lasten päivä", false, false);
    }

    // A flag day stays marked only when the Finnish holidays are not enabled as well
    boolean filterByRegion(boolean flagDay) {
        // A non-flag entry returns false at once, without reading any setting.
        if (!flagDay)
            return flagDay;
        // When the marker is requested, the answer depends only on whether the Finnish holiday
        // source is switched on; the setting is read on each of the 19 calls in
        // addSwedishFinlandHolidays. Every date passed through here is also flagged with true in
        // addFinlandHolidays. So with both sources on, the Finnish entries carry the marker and
        // the Swedish-language ones do not.
        return !CalendarUtils.isFinnishHolidaysEnabled(context);
    }

    /**
     * Adds the Swedish-language version of the Finnish calendar for year. It has every date that
     * addFinlandHolidays has, plus Blåmåndagen, Tjugondedag jul and two Åland days. Each flag day
     * it shares with the Finnish method passes filterByRegion(true), so such a date is never
     * flagged by both methods in one rebuild.
     */
    private void addSwedishFinlandHolidays(int year) {
        country = "Suomi";

        // Daylight saving time
        addNthWeekday(1, year, 10, 31, -31, "Sommartid upphör", enabled, false, 1);
        addNthWeekday(1, year, 3, 31, -31, "Sommartid börjar", enabled, false, 1);

        // Easter holidays
        addDay(year, -7, "Palmsöndagen", enabled, false);
        addDay(year, -3, "Skärtorsdagen", false, false);
        addDay(year, -2, "Långfredagen", true, false);
        addDay(year, -1, "Påskafton", false, false);
        // Easter Day passes true, as in the Finnish method, not enabled.
        addDay(year, 0, "Påskdagen", true, false);
        addDay(year, 1, "Annandag påsk", true, false);
        addDay(year, 39, "Kristi Himmelfärds dag", true, false);
        addDay(year, 48, "Pingstafton", false, false);
        // Pentecost
        addDay(year, 49, "Pingstdagen", true, false);
        addDay(year, 50, "Annandag pingst", false, false);
        // Midsummer eve
        addNthWeekday(6, year, 6, 19, 7, "Midsommarafton", false, false, 1);
        // Midsummer
        addNthWeekday(7, year, 6, 20, 7, "Midsommardagen, Finska flaggans dag", true, filterByRegion(true), 1);
        // All Saints Day
        addNthWeekday(7, year, 10, 31, 7, "Alla helgons dag", true, false, 1);
        addPalmSunday(1, year, "Jungfru Marie bebådelsedag");
        addEntry(1, 1, "Nyårsdagen", true, false);
        addEntry(1, 5, "Trettondagsafton", false, false);
        addEntry(1, 6, "Trettondedag jul", true, false);
        // A fixed 13 January entry that has no counterpart in addFinlandHolidays.
        addEntry(1, 13, "Tjugondedag jul", false, false);
        addEntry(2, 14, "Alla hjärtans dag", false, false);
        addDay(year, -49, "Fastlagssöndagen", enabled, false);
        // -48 is the Monday between the -49 Sunday above and the -47 Tuesday below. The Finnish
        // method has no entry for this day.
        addDay(year, -48, "Blåmåndagen", false, false);
        addDay(year, -47, "Fettisdagen", false, false);
        // -46 is the Wednesday after, the same day as Tuhkakeskiviikko in the Finnish method.
        addDay(year, -46, "Askonsdagen", false, false);

        // The same 2014 cutoff as the Finnish-language entry for this date.
        if (year >= 2014)
            addEntry(4, 8, "Romernas nationaldag", false, false);

        addEntry(12, 24, "Julafton", false, false);
        addEntry(12, 25, "Juldagen", true, false);
        addEntry(12, 26, "Annandag jul, stefanidagen", true, false);
        addEntry(12, 31, "Nyårsafton", false, false);

        // The same Sunday rules as the Finnish Mother's Day and Father's Day. Only the flag-day
        // marker goes through filterByRegion; the holiday flag still follows enabled.
        addNthWeekday(1, year, 5, 1, 31, "Mors dag", enabled, filterByRegion(true), 2);
        addNthWeekday(1, year, 11, 1, 30, "Fars dag", enabled, filterByRegion(true), 2);

        // Advent
        addNthWeekday(1, year, 12, 24, -7, "4:e advent", enabled, false, 1);
        addNthWeekday(1, year, 12, 17, -7, "3:e advent", enabled, false, 1);
        addNthWeekday(1, year, 12, 10, -7, "2:e advent", enabled, false, 1);
        // Count 1 with a seven-day backward span from 3 December, the same rule as the Finnish
        // first Advent entry.
        addNthWeekday(1, year, 12, 3, -7, "1:e advent", enabled, false, 1);

        addEntry(12, 6, "Finlands självständighetsdag",  true, filterByRegion(true));
        addEntry(5, 1, "Första maj, det finländska arbetets dag", true, filterByRegion(true));
        addEntry(4, 30, "Valborgsmässoafton", false, false);

        addEntry(3, getFinnishMarchEquinoxDay(year), "Vårdagjämning", false, false);
        addEntry(9, getFinnishSeptemberEquinoxDay(year), "Höstdagjämning", false, false);
        addEntry(6, getFinnishJuneSolsticeDay(year), "Sommarsolståndet", false, false);
        // These four entries use the same Finnish-specific helpers as addFinlandHolidays, so both
        // language versions put them on the same days for a given year.
        addEntry(12, getFinnishDecemberSolsticeDay(year), "Vintersolståndet", false, false);

        // Official flag days:
        addEntry(2, 28, "Kalevaladagen, Den finska kulturens dag",  false, filterByRegion(true));
        addEntry(6, 4, "Dagen för försvarets fanfest", false, filterByRegion(true));
        addEntry(2, 5, "J.L. Runeberg dagen", false, filterByRegion(true));

        // The Åland days pass false as the marker directly, not through filterByRegion, so they
        // are never flagged whatever Finnish sources are on.
        addEntry(3, 30, "Högtidlighållande av Ålands demilitiarisering och neutralisering (flaggdag på Åland)", false, false);
        addEntry(3, 19, "Minna Canth dagen, Jämlikhetens dag", false, filterByRegion(true));
        addEntry(4, 9, "Mikael Agricola dagen, Finska språkets dag", false, filterByRegion(true));
        addEntry(4, 27, "Nationella veterandagen", false, filterByRegion(true));
        addEntry(4, 29, "Ålands flaggas dag (flaggdag på Åland)", false, false);
        addEntry(5, 9, "Europa dagen", false, filterByRegion(true));
        addEntry(5, 12, "J. V. Snellman dagen, Finskhetens dag",  false, filterByRegion(true));
        addNthWeekday(1, year, 5, 1, 21, "De stupades dag", enabled, filterByRegion(true), 3);
        addEntry(7, 6, "Eino Leinon dagen, Dikten och sommarens dag", false, filterByRegion(true));
        addEntry(10, 10, "Aleksis Kive dagen, Finska litteraturens dag", false, filterByRegion(true));
        addEntry(10, 24, "FN-dagen", false, filterByRegion(true));
        addEntry(11, 6, "Svenska dagen", false, filterByRegion(true));
        addEntry(12, 8, "Sibeliusdagen, den finländska musikens dag", false, filterByRegion(true));

        addEntry(12, 28, "Menlösa barns dag", false, false);
    }

    // Fills in the name-day table, month by month (months are 1-based).
    private void loadDanishNameDays() {
        // Each mergeLabel call writes text for one 1-based month and day into the label table. The
        // only caller in this class is loadSources, after it has cleared every slot. Days with no
        // call here, namely 1 and 6 January, 1 and 2 November and 25 December, keep whatever
        // earlier sources in loadSources merged, or the empty text from the reset.
        mergeLabel(1, 2, "Abel");
        mergeLabel(1, 3, "Enoch");
        mergeLabel(1, 4, "Metusalem");
        mergeLabel(1, 5, "Simeon");
        mergeLabel(1, 7, "Knud");
        mergeLabel(1, 8, "Erhardt");
        mergeLabel(1, 9, "Julianus");
        mergeLabel(1, 10, "Paul");
        mergeLabel(1, 11, "Hygimus");
        mergeLabel(1, 12, "Reinhold");
        mergeLabel(1, 13, "Hilarius");
        mergeLabel(1, 14, "Felix");
        mergeLabel(1, 15, "Maurus");
        mergeLabel(1, 16, "Marcellus");
        mergeLabel(1, 17, "Antonius");
        mergeLabel(1, 18, "Prisca");
        mergeLabel(1, 19, "Pontiaus");
        mergeLabel(1, 20, "Fabian, Sebastian");
        mergeLabel(1, 21, "Agnes");
        mergeLabel(1, 22, "Vincentius");
        mergeLabel(1, 23, "Emerentius");
        mergeLabel(1, 24, "Timotheus");
        mergeLabel(1, 25, "Pauli omvendelsesdag");
        mergeLabel(1, 26, "Polycarpus");
        mergeLabel(1, 27, "Chrysostomus");
        mergeLabel(1, 28, "Carolus, Magnus, Karl");
        mergeLabel(1, 29, "Valerius");
        mergeLabel(1, 30, "Adelgunde");
        mergeLabel(1, 31, "Vigilius");

        mergeLabel(2, 1, "Brigida");
        mergeLabel(2, 2, "Kyndelmisse");
        mergeLabel(2, 3, "Blasius");
        mergeLabel(2, 4, "Veronica");
        mergeLabel(2, 5, "Agathe");
        mergeLabel(2, 6, "Dorothea");
        mergeLabel(2, 7, "Richard");
        mergeLabel(2, 8, "Corintha");
        mergeLabel(2, 9, "Apollonia");
        mergeLabel(2, 10, "Scholastica");
        mergeLabel(2, 11, "Euphrosyne");
        mergeLabel(2, 12, "Eulalia");
        mergeLabel(2, 13, "Benignus");
        mergeLabel(2, 14, "Valentinus");
        mergeLabel(2, 15, "Faustinus");
        mergeLabel(2, 16, "Juliane");
        mergeLabel(2, 17, "Findanus");
        mergeLabel(2, 18, "Concordia");
        mergeLabel(2, 19, "Ammon");
        mergeLabel(2, 20, "Eucharias");
        mergeLabel(2, 21, "Samuel");
        mergeLabel(2, 22, "Peters Stol");
        mergeLabel(2, 23, "Papias");
        mergeLabel(2, 24, "Mattias");
        mergeLabel(2, 25, "Victorinus");
        mergeLabel(2, 26, "Inger");
        mergeLabel(2, 27, "Leander");
        mergeLabel(2, 28, "Øllegaard");
        // 29 February is labelled with no year check, since this loader takes no year. The table
        // keeps a slot for every day number up to 31 in each month, whatever the year.
        mergeLabel(2, 29, "Skuddårsdag*");

        mergeLabel(3, 1, "Albinus");
        mergeLabel(3, 2, "Simplicius");
        mergeLabel(3, 3, "Kunigunde");
        mergeLabel(3, 4, "Adrianus");
        mergeLabel(3, 5, "Theophillus");
        mergeLabel(3, 6, "Gotfred");
        mergeLabel(3, 7, "Perpetua");
        mergeLabel(3, 8, "Beata");
        mergeLabel(3, 9, "De fyrre riddere");
        mergeLabel(3, 10, "Edel");
        mergeLabel(3, 11, "Thala");
        mergeLabel(3, 12, "Gregorius");
        mergeLabel(3, 13, "Macedonius");
        mergeLabel(3, 14, "Eutychius");
        mergeLabel(3, 15, "Zacharias");
        mergeLabel(3, 16, "Gudmund");
        mergeLabel(3, 17, "Gertrud");
        mergeLabel(3, 18, "Alexander");
        mergeLabel(3, 19, "Joseph");
        mergeLabel(3, 20, "Gordius");
        mergeLabel(3, 21, "Benedictus");
        mergeLabel(3, 22, "Paulus");
        mergeLabel(3, 23, "Fidelis");
        mergeLabel(3, 24, "Judica, Ulrica");
        mergeLabel(3, 25, "Maria bebudelsesdag");
        mergeLabel(3, 26, "Gabriel");
        mergeLabel(3, 27, "Kastor");
        mergeLabel(3, 28, "Eustachius");
        mergeLabel(3, 29, "Jonas");
        mergeLabel(3, 30, "Quirinus");
        mergeLabel(3, 31, "Balbina");

        mergeLabel(4, 1, "Hugo");
        mergeLabel(4, 2, "Theodosius");
        mergeLabel(4, 3, "Nicæas");
        mergeLabel(4, 4, "Ambrosius");
        mergeLabel(4, 5, "Irene");
        mergeLabel(4, 6, "Sixtus");
        mergeLabel(4, 7, "Egesippus");
        mergeLabel(4, 8, "Janus");
        mergeLabel(4, 9, "Otto, Procopius");
        mergeLabel(4, 10, "Ezechiel");
        mergeLabel(4, 11, "Leo");
        mergeLabel(4, 12, "Julius");
        mergeLabel(4, 13, "Justinus");
        mergeLabel(4, 14, "Tiburtius");
        mergeLabel(4, 15, "Olympia");
        mergeLabel(4, 16, "Mariane");
        mergeLabel(4, 17, "Anicetus");
        mergeLabel(4, 18, "Eleutherius");
        mergeLabel(4, 19, "Daniel");
        mergeLabel(4, 20, "Sulpicius");
        mergeLabel(4, 21, "Florentius");
        mergeLabel(4, 22, "Cajus");
        mergeLabel(4, 23, "Georgius");
        mergeLabel(4, 24, "Albertus");
        mergeLabel(4, 25, "Markus");
        mergeLabel(4, 26, "Cletus");
        mergeLabel(4, 27, "Ananias");
        mergeLabel(4, 28, "Vitalis");
        mergeLabel(4, 29, "Peter Martyr");
        mergeLabel(4, 30, "Serverus");

        mergeLabel(5, 1, "Jacob, Philip, Valborg");
        mergeLabel(5, 2, "Athanasius");
        mergeLabel(5, 3, "Korsmisse");
        mergeLabel(5, 4, "Florian");
        mergeLabel(5, 5, "Gothard");
        mergeLabel(5, 6, "Johannes ante portam");
        mergeLabel(5, 7, "Flavia");
        mergeLabel(5, 8, "Stanislaus");
        mergeLabel(5, 9, "Caspar");
        mergeLabel(5, 10, "Gordianus");
        mergeLabel(5, 11, "Mamertus");
        mergeLabel(5, 12, "Pancratius");
        mergeLabel(5, 13, "Ingenuus");
        mergeLabel(5, 14, "Kristian");
        mergeLabel(5, 15, "Sophie");
        mergeLabel(5, 16, "Sara");
        mergeLabel(5, 17, "Bruno");
        mergeLabel(5, 18, "Erik");
        mergeLabel(5, 19, "Potentiana");
        mergeLabel(5, 20, "Angelica");
        mergeLabel(5, 21, "Helene");
        mergeLabel(5, 22, "Castus");
        mergeLabel(5, 23, "Desiderus");
        mergeLabel(5, 24, "Esther");
        mergeLabel(5, 25, "Urbanus");
        mergeLabel(5, 26, "Beda");
        mergeLabel(5, 27, "Lucian");
        mergeLabel(5, 28, "Vilhelm");
        mergeLabel(5, 29, "Maciminus");
        mergeLabel(5, 30, "Vigand");
        mergeLabel(5, 31, "Petronella");

        mergeLabel(6, 1, "Nikodemus");
        mergeLabel(6, 2, "Marcellinus");
        mergeLabel(6, 3, "Erasmus");
        mergeLabel(6, 4, "Optatus");
        mergeLabel(6, 5, "Bonifacius");
        mergeLabel(6, 6, "Nobertus");
        mergeLabel(6, 7, "Jeremias");
        mergeLabel(6, 8, "Medardus");
        mergeLabel(6, 9, "Primus");
        mergeLabel(6, 10, "Onuphrius");
        mergeLabel(6, 11, "Barnabas");
        mergeLabel(6, 12, "Balisius");
        mergeLabel(6, 13, "Cyrillus");
        mergeLabel(6, 14, "Rufinus");
        mergeLabel(6, 15, "Vitus");
        mergeLabel(6, 16, "Tycho");
        mergeLabel(6, 17, "Botolphus");
        mergeLabel(6, 18, "Leontius");
        mergeLabel(6, 19, "Gervasius");
        mergeLabel(6, 20, "Sylverius");
        mergeLabel(6, 21, "Albanus");
        mergeLabel(6, 22, "10 000 martyrer");
        mergeLabel(6, 23, "Paulinus");
        mergeLabel(6, 24, "Sankt Hans dag");
        mergeLabel(6, 25, "Prosper");
        mergeLabel(6, 26, "Pelagius");
        mergeLabel(6, 27, "Syvsoverdag");
        mergeLabel(6, 28, "Eleonora");
        mergeLabel(6, 29, "Petrus, Paulus");
        mergeLabel(6, 30, "Lucina");

        mergeLabel(7, 1, "Theobaldus");
        mergeLabel(7, 2, "Maria besøgelsesdag");
        mergeLabel(7, 3, "Cornelius");
        mergeLabel(7, 4, "Ulricus");
        mergeLabel(7, 5, "Anshelmus");
        mergeLabel(7, 6, "Dion");
        mergeLabel(7, 7, "Villebaldus");
        mergeLabel(7, 8, "Kjeld");
        mergeLabel(7, 9, "Sostrata");
        mergeLabel(7, 10, "Knud Konge");
        mergeLabel(7, 11, "Josva");
        mergeLabel(7, 12, "Henrik");
        mergeLabel(7, 13, "Margrethe");
        mergeLabel(7, 14, "Bonaventura");
        mergeLabel(7, 15, "Apostlenes deling");
        mergeLabel(7, 16, "Tychos");
        mergeLabel(7, 17, "Alecius");
        mergeLabel(7, 18, "Arnolphus");
        mergeLabel(7, 19, "Justa");
        mergeLabel(7, 20, "Elias");
        mergeLabel(7, 21, "Evenus");
        mergeLabel(7, 22, "Maria Magdalena");
        mergeLabel(7, 23, "Apollinaris");
        mergeLabel(7, 24, "Christina");
        mergeLabel(7, 25, "Jacobus");
        mergeLabel(7, 26, "Anna");
        mergeLabel(7, 27, "Martha");
        mergeLabel(7, 28, "Aurelius");
        mergeLabel(7, 29, "Oluf");
        mergeLabel(7, 30, "Abdon");
        mergeLabel(7, 31, "Helena, Germanus");

        mergeLabel(8, 1, "Peters Fængsel");
        mergeLabel(8, 2, "Hannibal");
        mergeLabel(8, 3, "Nikodemus");
        mergeLabel(8, 4, "Dominicus");
        mergeLabel(8, 5, "Osvaldus");
        mergeLabel(8, 6, "Kristi forklarelse");
        mergeLabel(8, 7, "Donatus");
        mergeLabel(8, 8, "Tuth");
        mergeLabel(8, 9, "Rosmanus");
        mergeLabel(8, 10, "Laurentius");
        mergeLabel(8, 11, "Herman");
        mergeLabel(8, 12, "Clara");
        mergeLabel(8, 13, "Hippolytus");
        mergeLabel(8, 14, "Eusebius");
        mergeLabel(8, 15, "Marias himmelfart");
        mergeLabel(8, 16, "Rochus");
        mergeLabel(8, 17, "Anastatius");
        mergeLabel(8, 18, "Agapetus");
        mergeLabel(8, 19, "Selbadus");
        mergeLabel(8, 20, "Bernhard, Bernhard");
        mergeLabel(8, 21, "Salomon");
        mergeLabel(8, 22, "Symphorian");
        mergeLabel(8, 23, "Zakæus");
        mergeLabel(8, 24, "Bartholomæus");
        mergeLabel(8, 25, "Ludvig");
        mergeLabel(8, 26, "Ienæus");
        mergeLabel(8, 27, "Gebhardus");
        mergeLabel(8, 28, "8inus");
        mergeLabel(8, 29, "Johannes halshuggelsesdag");
        mergeLabel(8, 30, "Benjamin");
        mergeLabel(8, 31, "Bertha");

        mergeLabel(9, 1, "Ægidius");
        mergeLabel(9, 2, "Elisa");
        mergeLabel(9, 3, "Seraphia");
        mergeLabel(9, 4, "Theodosias");
        mergeLabel(9, 5, "Regina");
        mergeLabel(9, 6, "Magnus");
        mergeLabel(9, 7, "Robert");
        mergeLabel(9, 8, "Marias fødselsdag");
        mergeLabel(9, 9, "Gorgonius");
        mergeLabel(9, 10, "Buchardt");
        mergeLabel(9, 11, "Hillebert");
        mergeLabel(9, 12, "Guido");
        mergeLabel(9, 13, "Cyprianus");
        mergeLabel(9, 14, "Korsets ophøjelsesdag");
        mergeLabel(9, 15, "Eskild");
        mergeLabel(9, 16, "Euphemia");
        mergeLabel(9, 17, "Lambertu");
        mergeLabel(9, 18, "Titus");
        mergeLabel(9, 19, "Constantia");
        mergeLabel(9, 20, "Tobias");
        mergeLabel(9, 21, "Matthæus");
        mergeLabel(9, 22, "Mauritius");
        mergeLabel(9, 23, "Linus");
        mergeLabel(9, 24, "Tecla");
        mergeLabel(9, 25, "Cleophas");
        mergeLabel(9, 26, "Adolph");
        mergeLabel(9, 27, "Cosmus");
        mergeLabel(9, 28, "Venceslaus");
        mergeLabel(9, 29, "St. Michael");
        mergeLabel(9, 30, "Hieronymus");

        mergeLabel(10, 1, "Remigius");
        mergeLabel(10, 2, "Ditlev");
        mergeLabel(10, 3, "Mette");
        mergeLabel(10, 4, "Franciscus");
        mergeLabel(10, 5, "Placidus");
        mergeLabel(10, 6, "Broderus");
        mergeLabel(10, 7, "Amalie");
        mergeLabel(10, 8, "Ingeborg");
        mergeLabel(10, 9, "Dionysius");
        mergeLabel(10, 10, "Gereon");
        mergeLabel(10, 11, "Probus");
        mergeLabel(10, 12, "Maximillian");
        mergeLabel(10, 13, "Angelus");
        mergeLabel(10, 14, "Calixus");
        mergeLabel(10, 15, "Hedevig");
        mergeLabel(10, 16, "Gallus");
        mergeLabel(10, 17, "Floretinus");
        mergeLabel(10, 18, "Lucas");
        mergeLabel(10, 19, "Balthasar");
        mergeLabel(10, 20, "Felicianus");
        mergeLabel(10, 21, "11 000 jomfruer, Ursula");
        mergeLabel(10, 22, "Cordula");
        mergeLabel(10, 23, "Søren");
        mergeLabel(10, 24, "Proclus");
        mergeLabel(10, 25, "Crispinus");
        mergeLabel(10, 26, "Amandus");
        mergeLabel(10, 27, "Sem");
        mergeLabel(10, 28, "Judas, Simon");
        mergeLabel(10, 29, "Narcissus");
        mergeLabel(10, 30, "Absalon");
        mergeLabel(10, 31, "Louise");

        // November starts at day 3, so this list writes nothing on 1 and 2 November.
        mergeLabel(11, 3, "Hubertus");
        mergeLabel(11, 4, "Otto");
        mergeLabel(11, 5, "Malachias");
        mergeLabel(11, 6, "Leonhardus");
        mergeLabel(11, 7, "Engelbrecht");
        mergeLabel(11, 8, "Cladius");
        mergeLabel(11, 9, "Theodor");
        mergeLabel(11, 10, "Luther");
        mergeLabel(11, 11, "Morten bisp");
        mergeLabel(11, 12, "Torkild");
        mergeLabel(11, 13, "Arcadius");
        mergeLabel(11, 14, "Frederik");
        mergeLabel(11, 15, "Leopold");
        mergeLabel(11, 16, "Othenius");
        mergeLabel(11, 17, "Anianus");
        mergeLabel(11, 18, "Hesychius");
        mergeLabel(11, 19, "Elisabeth");
        mergeLabel(11, 20, "Volkmarus");
        mergeLabel(11, 21, "Maria ofring");
        mergeLabel(11, 22, "Cecilia");
        mergeLabel(11, 23, "Clemens");
        mergeLabel(11, 24, "Chrysogonus");
        mergeLabel(11, 25, "Catharina");
        mergeLabel(11, 26, "Conradus");
        mergeLabel(11, 27, "Facindus");
        mergeLabel(11, 28, "Sophie Magdalene");
        mergeLabel(11, 29, "Saturnius");
        mergeLabel(11, 30, "Andreas");

        mergeLabel(12, 1, "Arnold");
        mergeLabel(12, 2, "Bibiana");
        mergeLabel(12, 3, "Svend");
        mergeLabel(12, 4, "Barbara");
        mergeLabel(12, 5, "Sabina");
        mergeLabel(12, 6, "Nikolaus");
        mergeLabel(12, 7, "Agathon");
        mergeLabel(12, 8, "Maria undfangelse");
        mergeLabel(12, 9, "Rudolph");
        mergeLabel(12, 10, "Judith");
        mergeLabel(12, 11, "Damasus");
        mergeLabel(12, 12, "Epimachus");
        mergeLabel(12, 13, "Lucia");
        mergeLabel(12, 14, "Crispus");
        mergeLabel(12, 15, "Nikatius");
        mergeLabel(12, 16, "Lazarus");
        mergeLabel(12, 17, "Albina");
        mergeLabel(12, 18, "Lovise");
        mergeLabel(12, 19, "Nemesius");
        mergeLabel(12, 20, "Abraham");
        mergeLabel(12, 21, "Thomas");
        mergeLabel(12, 22, "Japetus");
        mergeLabel(12, 23, "Torlacus");
        mergeLabel(12, 24, "Adam, Alexandrine");
        // Goes from 24 to 26 December, so 25 December keeps only what other sources gave it.
        mergeLabel(12, 26, "Stefan");
        mergeLabel(12, 27, "Johannesevangeliets dag");
        mergeLabel(12, 28, "Børnedag");
        mergeLabel(12, 29, "Noah");
        mergeLabel(12, 30, "David");
        mergeLabel(12, 31, "Sylvester");
    }

	// Adds a label for every calendar day from January 2 through December 31.
	void addAllMonthDays(String ctr) {
		// Writes ctr through appendLabel, not mergeLabel, once for each date of a leap year except
		// 1 January, which makes 365 calls. The slots with no real date (30 and 31 February, and
		// 31 April, June, September and November) are skipped.
		appendLabel(1, 2, ctr);
		appendLabel(1, 3, ctr);
		appendLabel(1, 4, ctr);
		appendLabel(1, 5, ctr);
		appendLabel(1, 6, ctr);
		appendLabel(1, 7, ctr);
		appendLabel(1, 8, ctr);
		appendLabel(1, 9, ctr);
		appendLabel(1, 10, ctr);
		appendLabel(1, 11, ctr);
		appendLabel(1, 12, ctr);
		appendLabel(1, 13, ctr);
		appendLabel(1, 14, ctr);
		appendLabel(1, 15, ctr);
		appendLabel(1, 16, ctr);
		appendLabel(1, 17, ctr);
		appendLabel(1, 18, ctr);
		appendLabel(1, 19, ctr);
		appendLabel(1, 20, ctr);
		appendLabel(1, 21, ctr);
		appendLabel(1, 22, ctr);
		appendLabel(1, 23, ctr);
		appendLabel(1, 24, ctr);
		appendLabel(1, 25, ctr);
		appendLabel(1, 26, ctr);
		appendLabel(1, 27, ctr);
		appendLabel(1, 28, ctr);
		appendLabel(1, 29, ctr);
		appendLabel(1, 30, ctr);
		appendLabel(1, 31, ctr);
		// February runs to 29 with no year check, so the 29 February slot is written in every
		// year.
		appendLabel(2, 1, ctr);
		appendLabel(2, 2, ctr);
		appendLabel(2, 3, ctr);
		appendLabel(2, 4, ctr);
		appendLabel(2, 5, ctr);
		appendLabel(2, 6, ctr);
		appendLabel(2, 7, ctr);
		appendLabel(2, 8, ctr);
		appendLabel(2, 9, ctr);
		appendLabel(2, 10, ctr);
		appendLabel(2, 11, ctr);
		appendLabel(2, 12, ctr);
		appendLabel(2, 13, ctr);
		appendLabel(2, 14, ctr);
		appendLabel(2, 15, ctr);
		appendLabel(2, 16, ctr);
		appendLabel(2, 17, ctr);
		appendLabel(2, 18, ctr);
		appendLabel(2, 19, ctr);
		appendLabel(2, 20, ctr);
		appendLabel(2, 21, ctr);
		appendLabel(2, 22, ctr);
		appendLabel(2, 23, ctr);
		appendLabel(2, 24, ctr);
		appendLabel(2, 25, ctr);
		appendLabel(2, 26, ctr);
		appendLabel(2, 27, ctr);
		appendLabel(2, 28, ctr);
		appendLabel(2, 29, ctr);
		appendLabel(3, 1, ctr);
		appendLabel(3, 2, ctr);
		appendLabel(3, 3, ctr);
		appendLabel(3, 4, ctr);
		appendLabel(3, 5, ctr);
		appendLabel(3, 6, ctr);
		appendLabel(3, 7, ctr);
		appendLabel(3, 8, ctr);
		appendLabel(3, 9, ctr);
		appendLabel(3, 10, ctr);
		appendLabel(3, 11, ctr);
		appendLabel(3, 12, ctr);
		appendLabel(3, 13, ctr);
		appendLabel(3, 14, ctr);
		appendLabel(3, 15, ctr);
		appendLabel(3, 16, ctr);
		appendLabel(3, 17, ctr);
		appendLabel(3, 18, ctr);
		appendLabel(3, 19, ctr);
		appendLabel(3, 20, ctr);
		appendLabel(3, 21, ctr);
		appendLabel(3, 22, ctr);
		appendLabel(3, 23, ctr);
		appendLabel(3, 24, ctr);
		appendLabel(3, 25, ctr);
		appendLabel(3, 26, ctr);
		appendLabel(3, 27, ctr);
		appendLabel(3, 28, ctr);
		appendLabel(3, 29, ctr);
		appendLabel(3, 30, ctr);
		appendLabel(3, 31, ctr);
		appendLabel(4, 1, ctr);
		appendLabel(4, 2, ctr);
		appendLabel(4, 3, ctr);
		appendLabel(4, 4, ctr);
		appendLabel(4, 5, ctr);
		appendLabel(4, 6, ctr);
		appendLabel(4, 7, ctr);
		appendLabel(4, 8, ctr);
		appendLabel(4, 9, ctr);
		appendLabel(4, 10, ctr);
		appendLabel(4, 11, ctr);
		appendLabel(4, 12, ctr);
		appendLabel(4, 13, ctr);
		appendLabel(4, 14, ctr);
		appendLabel(4, 15, ctr);
		appendLabel(4, 16, ctr);
		appendLabel(4, 17, ctr);
		appendLabel(4, 18, ctr);
		appendLabel(4, 19, ctr);
		appendLabel(4, 20, ctr);
		appendLabel(4, 21, ctr);
		appendLabel(4, 22, ctr);
		appendLabel(4, 23, ctr);
		appendLabel(4, 24, ctr);
		appendLabel(4, 25, ctr);
		appendLabel(4, 26, ctr);
		appendLabel(4, 27, ctr);
		appendLabel(4, 28, ctr);
		appendLabel(4, 29, ctr);
		appendLabel(4, 30, ctr);
		appendLabel(5, 1, ctr);
		appendLabel(5, 2, ctr);
		appendLabel(5, 3, ctr);
		appendLabel(5, 4, ctr);
		appendLabel(5, 5, ctr);
		appendLabel(5, 6, ctr);
		appendLabel(5, 7, ctr);
		appendLabel(5, 8, ctr);
		appendLabel(5, 9, ctr);
		appendLabel(5, 10, ctr);
		appendLabel(5, 11, ctr);
		appendLabel(5, 12, ctr);
		appendLabel(5, 13, ctr);
		appendLabel(5, 14, ctr);
		appendLabel(5, 15, ctr);
		appendLabel(5, 16, ctr);
		appendLabel(5, 17, ctr);
		appendLabel(5, 18, ctr);
		appendLabel(5, 19, ctr);
		appendLabel(5, 20, ctr);
		appendLabel(5, 21, ctr);
		appendLabel(5, 22, ctr);
		appendLabel(5, 23, ctr);
		appendLabel(5, 24, ctr);
		appendLabel(5, 25, ctr);
		appendLabel(5, 26, ctr);
		appendLabel(5, 27, ctr);
		appendLabel(5, 28, ctr);
		appendLabel(5, 29, ctr);
		appendLabel(5, 30, ctr);
		appendLabel(5, 31, ctr);
		appendLabel(6, 1, ctr);
		appendLabel(6, 2, ctr);
		appendLabel(6, 3, ctr);
		appendLabel(6, 4, ctr);
		appendLabel(6, 5, ctr);
		appendLabel(6, 6, ctr);
		appendLabel(6, 7, ctr);
		appendLabel(6, 8, ctr);
		appendLabel(6, 9, ctr);
		appendLabel(6, 10, ctr);
		appendLabel(6, 11, ctr);
		appendLabel(6, 12, ctr);
		appendLabel(6, 13, ctr);
		appendLabel(6, 14, ctr);
		appendLabel(6, 15, ctr);
		appendLabel(6, 16, ctr);
		appendLabel(6, 17, ctr);
		appendLabel(6, 18, ctr);
		appendLabel(6, 19, ctr);
		appendLabel(6, 20, ctr);
		appendLabel(6, 21, ctr);
		appendLabel(6, 22, ctr);
		appendLabel(6, 23, ctr);
		appendLabel(6, 24, ctr);
		appendLabel(6, 25, ctr);
		appendLabel(6, 26, ctr);
		appendLabel(6, 27, ctr);
		appendLabel(6, 28, ctr);
		appendLabel(6, 29, ctr);
		appendLabel(6, 30, ctr);
		appendLabel(7, 1, ctr);
		appendLabel(7, 2, ctr);
		appendLabel(7, 3, ctr);
		appendLabel(7, 4, ctr);
		appendLabel(7, 5, ctr);
		appendLabel(7, 6, ctr);
		appendLabel(7, 7, ctr);
		appendLabel(7, 8, ctr);
		appendLabel(7, 9, ctr);
		appendLabel(7, 10, ctr);
		appendLabel(7, 11, ctr);
		appendLabel(7, 12, ctr);
		appendLabel(7, 13, ctr);
		appendLabel(7, 14, ctr);
		appendLabel(7, 15, ctr);
		appendLabel(7, 16, ctr);
		appendLabel(7, 17, ctr);
		appendLabel(7, 18, ctr);
		appendLabel(7, 19, ctr);
		appendLabel(7, 20, ctr);
		appendLabel(7, 21, ctr);
		appendLabel(7, 22, ctr);
		appendLabel(7, 23, ctr);
		appendLabel(7, 24, ctr);
		appendLabel(7, 25, ctr);
		appendLabel(7, 26, ctr);
		appendLabel(7, 27, ctr);
		appendLabel(7, 28, ctr);
		appendLabel(7, 29, ctr);
		appendLabel(7, 30, ctr);
		appendLabel(7, 31, ctr);
		appendLabel(8, 1, ctr);
		appendLabel(8, 2, ctr);
		appendLabel(8, 3, ctr);
		appendLabel(8, 4, ctr);
		appendLabel(8, 5, ctr);
		appendLabel(8, 6, ctr);
		appendLabel(8, 7, ctr);
		appendLabel(8, 8, ctr);
		appendLabel(8, 9, ctr);
		appendLabel(8, 10, ctr);
		appendLabel(8, 11, ctr);
		appendLabel(8, 12, ctr);
		appendLabel(8, 13, ctr);
		appendLabel(8, 14, ctr);
		appendLabel(8, 15, ctr);
		appendLabel(8, 16, ctr);
		appendLabel(8, 17, ctr);
		appendLabel(8, 18, ctr);
		appendLabel(8, 19, ctr);
		appendLabel(8, 20, ctr);
		appendLabel(8, 21, ctr);
		appendLabel(8, 22, ctr);
		appendLabel(8, 23, ctr);
		appendLabel(8, 24, ctr);
		appendLabel(8, 25, ctr);
		appendLabel(8, 26, ctr);
		appendLabel(8, 27, ctr);
		appendLabel(8, 28, ctr);
		appendLabel(8, 29, ctr);
		appendLabel(8, 30, ctr);
		appendLabel(8, 31, ctr);
		appendLabel(9, 1, ctr);
		appendLabel(9, 2, ctr);
		appendLabel(9, 3, ctr);
		appendLabel(9, 4, ctr);
		appendLabel(9, 5, ctr);
		appendLabel(9, 6, ctr);
		appendLabel(9, 7, ctr);
		appendLabel(9, 8, ctr);
		appendLabel(9, 9, ctr);
		appendLabel(9, 10, ctr);
		appendLabel(9, 11, ctr);
		appendLabel(9, 12, ctr);
		appendLabel(9, 13, ctr);
		appendLabel(9, 14, ctr);
		appendLabel(9, 15, ctr);
		appendLabel(9, 16, ctr);
		appendLabel(9, 17, ctr);
		appendLabel(9, 18, ctr);
		appendLabel(9, 19, ctr);
		appendLabel(9, 20, ctr);
		appendLabel(9, 21, ctr);
		appendLabel(9, 22, ctr);
		appendLabel(9, 23, ctr);
		appendLabel(9, 24, ctr);
		appendLabel(9, 25, ctr);
		appendLabel(9, 26, ctr);
		appendLabel(9, 27, ctr);
		appendLabel(9, 28, ctr);
		appendLabel(9, 29, ctr);
		appendLabel(9, 30, ctr);
		appendLabel(10, 1, ctr);
		appendLabel(10, 2, ctr);
		appendLabel(10, 3, ctr);
		appendLabel(10, 4, ctr);
		appendLabel(10, 5, ctr);
		appendLabel(10, 6, ctr);
		appendLabel(10, 7, ctr);
		appendLabel(10, 8, ctr);
		appendLabel(10, 9, ctr);
		appendLabel(10, 10, ctr);
		appendLabel(10, 11, ctr);
		appendLabel(10, 12, ctr);
		appendLabel(10, 13, ctr);
		appendLabel(10, 14, ctr);
		appendLabel(10, 15, ctr);
		appendLabel(10, 16, ctr);
		appendLabel(10, 17, ctr);
		appendLabel(10, 18, ctr);
		appendLabel(10, 19, ctr);
		appendLabel(10, 20, ctr);
		appendLabel(10, 21, ctr);
		appendLabel(10, 22, ctr);
		appendLabel(10, 23, ctr);
		appendLabel(10, 24, ctr);
		appendLabel(10, 25, ctr);
		appendLabel(10, 26, ctr);
		appendLabel(10, 27, ctr);
		appendLabel(10, 28, ctr);
		appendLabel(10, 29, ctr);
		appendLabel(10, 30, ctr);
		appendLabel(10, 31, ctr);
		appendLabel(11, 1, ctr);
		appendLabel(11, 2, ctr);
		appendLabel(11, 3, ctr);
		appendLabel(11, 4, ctr);
		appendLabel(11, 5, ctr);
		appendLabel(11, 6, ctr);
		appendLabel(11, 7, ctr);
		appendLabel(11, 8, ctr);
		appendLabel(11, 9, ctr);
		appendLabel(11, 10, ctr);
		appendLabel(11, 11, ctr);
		appendLabel(11, 12, ctr);
		appendLabel(11, 13, ctr);
		appendLabel(11, 14, ctr);
		appendLabel(11, 15, ctr);
		appendLabel(11, 16, ctr);
		appendLabel(11, 17, ctr);
		appendLabel(11, 18, ctr);
		appendLabel(11, 19, ctr);
		appendLabel(11, 20, ctr);
		appendLabel(11, 21, ctr);
		appendLabel(11, 22, ctr);
		appendLabel(11, 23, ctr);
		appendLabel(11, 24, ctr);
		appendLabel(11, 25, ctr);
		appendLabel(11, 26, ctr);
		appendLabel(11, 27, ctr);
		appendLabel(11, 28, ctr);
		appendLabel(11, 29, ctr);
		appendLabel(11, 30, ctr);
		appendLabel(12, 1, ctr);
		appendLabel(12, 2, ctr);
		appendLabel(12, 3, ctr);
		appendLabel(12, 4, ctr);
		appendLabel(12, 5, ctr);
		appendLabel(12, 6, ctr);
		appendLabel(12, 7, ctr);
		appendLabel(12, 8, ctr);
		appendLabel(12, 9, ctr);
		appendLabel(12, 10, ctr);
		appendLabel(12, 11, ctr);
		appendLabel(12, 12, ctr);
		appendLabel(12, 13, ctr);
		appendLabel(12, 14, ctr);
		appendLabel(12, 15, ctr);
		appendLabel(12, 16, ctr);
		appendLabel(12, 17, ctr);
		appendLabel(12, 18, ctr);
		appendLabel(12, 19, ctr);
		appendLabel(12, 20, ctr);
		appendLabel(12, 21, ctr);
		appendLabel(12, 22, ctr);
		appendLabel(12, 23, ctr);
		appendLabel(12, 24, ctr);
		appendLabel(12, 25, ctr);
		appendLabel(12, 26, ctr);
		appendLabel(12, 27, ctr);
		appendLabel(12, 28, ctr);
		appendLabel(12, 29, ctr);
		appendLabel(12, 30, ctr);
		appendLabel(12, 31, ctr);
	}

    /**
     * Fills the label table with German-language name days. loadSources calls it last of all
     * name-day sources, when the German name-day setting is on, so its text is merged after every
     * other enabled list on the same day. 25 December is the only date from 1 January to 31
     * December, 29 February included, with no call here.
     */
    private void populateNameDays() {
        mergeLabel(1, 1, "Maria");
        mergeLabel(1, 2, "Makarius, Gregor, Otfried, Dietmar");
        mergeLabel(1, 3, "Genoveva, Odilo, Irma");
        mergeLabel(1, 4, "Angelika, Christiane");
        mergeLabel(1, 5, "Emilia, Johann Nep.");
        mergeLabel(1, 6, "Raimund");
        mergeLabel(1, 7, "Reinhold, Valentin");
        mergeLabel(1, 8, "Severin, Erhard, Gudula, Heiko");
        mergeLabel(1, 9, "Adrian, Julian, Alice");
        mergeLabel(1, 10, "Paul Eins., Leonie");
        mergeLabel(1, 11, "Thomas v.C.");
        mergeLabel(1, 12, "Ernst, Tatjana, Xenia");
        mergeLabel(1, 13, "Jutta, Hilmar, Hilarius");
        mergeLabel(1, 14, "Rainer, Felix, Engelmar");
        mergeLabel(1, 15, "Arnold, Romedius, Mauro, Arno");
        mergeLabel(1, 16, "Marcel, Tilman, Dietwald, Uli");
        mergeLabel(1, 17, "Anton Eins., Rosalind");
        mergeLabel(1, 18, "Margitta, Ulfried, Uwe");
        mergeLabel(1, 19, "Mario, Pia, Martha");
        mergeLabel(1, 20, "Fabian, Sebastian, Ursula");
        mergeLabel(1, 21, "Agnes, Meinrad, Ines");
        mergeLabel(1, 22, "Vinzenz, Dietlinde, Jana");
        mergeLabel(1, 23, "Hartmut, Emerentia, Guido");
        mergeLabel(1, 24, "Franz v. S., Vera, Thurid, Bernd");
        mergeLabel(1, 25, "Pauli Bekehrung., Wolfram");
        mergeLabel(1, 26, "Timotheus u. Titus, Paula");
        mergeLabel(1, 27, "Angela, Alrun, Gerd");
        mergeLabel(1, 28, "Manfred, Thomas v. A., Karl, Karolina");
        mergeLabel(1, 29, "Gerhard, Gerd, Josef Fr.");
        mergeLabel(1, 30, "Martina, Adelgunde");
        mergeLabel(1, 31, "Johannes B., Marcella, Rudbert");
        mergeLabel(2, 1, "Brigitta, Brigitte, Reginald, Barbara");
        mergeLabel(2, 2, "Mariä Lichtmess, Bodo, Stephan");
        mergeLabel(2, 3, "Blasius, Ansgar, Oskar, Michael");
        mergeLabel(2, 4, "Andreas C., Veronika, Jenny");
        mergeLabel(2, 5, "Agatha, Albuin");
        mergeLabel(2, 6, "Dorothea, Doris, Paul M.");
        mergeLabel(2, 7, "Richard, Ava, Ronan");
        mergeLabel(2, 8, "Elfrieda, Hieronymus. Philipp");
        mergeLabel(2, 9, "Apollonia, Anne-Kathrin, Anna, Katharina");
        mergeLabel(2, 10, "Scholastika, Siegmar, Bruno");
        mergeLabel(2, 11, "Maria Lourdes, Theodora, Theodor");
        mergeLabel(2, 12, "Benedikt, Eulalia");
        mergeLabel(2, 13, "Christina, Irmhild, Adolf, Gisela");
        mergeLabel(2, 14, "Valentin, Cyrill, Method");
        mergeLabel(2, 15, "Siegfried, Jovita, Georgia");
        mergeLabel(2, 16, "Juliana, Liane");
        mergeLabel(2, 17, "Alexis, Benignus");
        mergeLabel(2, 18, "Constanze, Simon, Simone");
        mergeLabel(2, 19, "Irmgard, Irma, Hedwig");
        mergeLabel(2, 20, "Corona, Falko, Jacinta");
        mergeLabel(2, 21, "Petrus D., Gunhild, Enrica, Peter");
        mergeLabel(2, 22, "Petri Stuhlfeier, Isabella, Pit");
        mergeLabel(2, 23, "Romana, Raffaela, Polyk.");
        mergeLabel(2, 24, "Matthias");
        mergeLabel(2, 25, "Walburga, Edeltraud");
        mergeLabel(2, 26, "Gerlinde, Ottokar, Edigna, Denis, Mechthild");
        mergeLabel(2, 27, "Gabriel, Marko, Baldur");
        mergeLabel(2, 28, "Roman, Silvana, Oswald, Detlev");
        // Written in every year, leap or not, like the 29 February entries of the other lists.
        mergeLabel(2, 29, "Schalttag, Oswald");
        mergeLabel(3, 1, "Albin, Roger, Leontina");
        mergeLabel(3, 2, "Volker, Agnes, Karl");
        mergeLabel(3, 3, "Kunigunde, Camilla, Leif, Friedrich");
        mergeLabel(3, 4, "Kasimir, Edwin, Humbert");
        mergeLabel(3, 5, "Gerda, Olivia, Dietmar, Tim");
        mergeLabel(3, 6, "Fridolin, Nicola, Rosa, Nicole");
        mergeLabel(3, 7, "Reinhard, Felicitas, Perpet., Volker");
        mergeLabel(3, 8, "Johannes v.G., Gerhard");
        mergeLabel(3, 9, "Franziska, Bruno, Barbara, Dominik");
        mergeLabel(3, 10, "Emil, Gustav, 40 Märtyrer");
        mergeLabel(3, 11, "Rosina, Alram, Ulrich");
        mergeLabel(3, 12, "Beatrix, Almut, Serafina");
        mergeLabel(3, 13, "Judith, Pauline, Leander");
        mergeLabel(3, 14, "Mathilde, Eva, Evelyn");
        mergeLabel(3, 15, "Klemens, Louise");
        mergeLabel(3, 16, "Herbert, Rüdiger");
        mergeLabel(3, 17, "Gertrud, Gertraud, Patrick");
        mergeLabel(3, 18, "Edward, Sibylle, Cyrill");
        mergeLabel(3, 19, "Josef, Josefa, Josefine");
        mergeLabel(3, 20, "Claudia, Wolfram");
        mergeLabel(3, 21, "Christian, Axel, Emilia");
        mergeLabel(3, 22, "Lea, Elmar, Reinhilde");
        mergeLabel(3, 23, "Otto, Rebekka, Toribio");
        mergeLabel(3, 24, "Karin, Elias, Heidelinde");
        mergeLabel(3, 25, "Lucia");
        mergeLabel(3, 26, "Ludger, Manuel, Manuela, Lara");
        mergeLabel(3, 27, "Augusta, Heimo, Ernst");
        mergeLabel(3, 28, "Guntram, Ingbert, Willy");
        mergeLabel(3, 29, "Helmut, Ludolf, Berthold");
        mergeLabel(3, 30, "Amadeus, Diemut");
        mergeLabel(3, 31, "Cornelia, Conny, Nelly, Ben");
        mergeLabel(4, 1, "Irene, Irina, Hugo");
        mergeLabel(4, 2, "Franz v.P., Mirjam, Sandra, Frank");
        mergeLabel(4, 3, "Richard, Lisa");
        mergeLabel(4, 4, "Isidor, Konrad, Kurt");
        mergeLabel(4, 5, "Crescentia, Vinzenz F., Juliane");
        mergeLabel(4, 6, "Sixtus, William");
        mergeLabel(4, 7, "Ralph, Johann Baptist");
        mergeLabel(4, 8, "Walter, Beate, Rose-Marie");
        mergeLabel(4, 9, "Waltraud, Casilda, Hugo");
        mergeLabel(4, 10, "Gernot, Holda, Ezechiel, Engelbert");
        mergeLabel(4, 11, "Stanislaus, Hildebrand, Reiner");
        mergeLabel(4, 12, "Herta, Julius, Zeno");
        mergeLabel(4, 13, "Ida, Hermenegild, Gilda, Martin");
        mergeLabel(4, 14, "Ernestine, Erna, Elmo");
        mergeLabel(4, 15, "Anastasia, Una, Damian");
        mergeLabel(4, 16, "Bernadette, Magnus, Joachim");
        mergeLabel(4, 17, "Eberhard, Wanda, Isadora, Max");
        mergeLabel(4, 18, "Werner, Wigbert");
        mergeLabel(4, 19, "Gerold, Emma, Leo, Timo");
        mergeLabel(4, 20, "Odetta, Hildegund");
        mergeLabel(4, 21, "Alexandra, Anselm");
        mergeLabel(4, 22, "Alfred, Kaj, Leonidas");
        mergeLabel(4, 23, "Georg, Jörg, Jürgen");
        mergeLabel(4, 24, "Wilfried, Egbert, Virginia, Marion");
        mergeLabel(4, 25, "Markus Ev., Erwin");
        mergeLabel(4, 26, "Helene, Consuela");
        mergeLabel(4, 27, "Zita, Petrus C, Montserrat");
        mergeLabel(4, 28, "Hugo, Pierre, Ludwig");
        mergeLabel(4, 29, "Katharina v.S., Roswitha, Katja");
        mergeLabel(4, 30, "Pauline, Silvio, Pius V.");
        mergeLabel(5, 1, "Josef d. Arbeiter, Arnold");
        mergeLabel(5, 2, "Siegmund, Boris, Zoë");
        mergeLabel(5, 3, "Philipp u. Jakob, Viola, Alexander");
        mergeLabel(5, 4, "Florian, Guido, Valeria");
        mergeLabel(5, 5, "Gotthard, Sigrid, Jutta");
        mergeLabel(5, 6, "Gundula, Antonia, Britto");
        mergeLabel(5, 7, "Gisela, Silke, Notker, Helga");
        mergeLabel(5, 8, "Ida, Ulrike, Ulla, Klara");
        mergeLabel(5, 9, "Beat, Caroline, Volkmar, Theresia");
        mergeLabel(5, 10, "Isidor, Gordian, Liliana, Damian de Veuster");
        mergeLabel(5, 11, "Joachim, Mamertus");
        mergeLabel(5, 12, "Pankratius, Imelda, Joana");
        mergeLabel(5, 13, "Servatius, Rolanda");
        mergeLabel(5, 14, "Bonifatius, Ismar, Pascal, Christian");
        mergeLabel(5, 15, "Sophie, Sonja, Hertraud");
        mergeLabel(5, 16, "Johann Nepomuk, Adolf");
        mergeLabel(5, 17, "Dietmar, Pascal,Antonella");
        mergeLabel(5, 18, "Erich, Erika, Johannes I., Felix");
        mergeLabel(5, 19, "Ivo, Yvonne, Kuno");
        mergeLabel(5, 20, "Bernhardin, Elfriede,Mira");
        mergeLabel(5, 21, "Hermann, Wiltrud, Konst.");
        mergeLabel(5, 22, "Julia, Rita, Ortwin, Renate");
        mergeLabel(5, 23, "Renate, Désirée, Alma");
        mergeLabel(5, 24, "Dagmar, Esther");
        mergeLabel(5, 25, "Urban, Beda, Magdalene, Miriam");
        mergeLabel(5, 26, "Marianne, Philipp N.");
        mergeLabel(5, 27, "August, Bruno, Randolph");
        mergeLabel(5, 28, "Wilhelm, German");
        mergeLabel(5, 29, "Erwin, Irmtraud, Maximin");
        mergeLabel(5, 30, "Ferdinand, Johanna");
        mergeLabel(5, 31, "Petra, Mechthild, Helma");
        mergeLabel(6, 1, "Simeon, Silka, Silvana");
        mergeLabel(6, 2, "Armin, Erasmus, Blandina");
        mergeLabel(6, 3, "Karl, Silvia, Hildburg, Karoline");
        mergeLabel(6, 4, "Christa, Klothilde, Iona, Eva");
        mergeLabel(6, 5, "Winfried Bonifatius, Erika");
        mergeLabel(6, 6, "Norbert, Bertrand, Kevin, Alice");
        mergeLabel(6, 7, "Robert, Gottlieb, Anita");
        mergeLabel(6, 8, "Medardus, Elga, Chlodwig");
        mergeLabel(6, 9, "Grazia, Annamaria, Ephr., Diana");
        mergeLabel(6, 10, "Diana, Heinrich, Heinz, Olivia");
        mergeLabel(6, 11, "Paula, Barnabas, Alice, Udo");
        mergeLabel(6, 12, "Guido, Leo III., Florinda");
        mergeLabel(6, 13, "Antonius v.P., Bernhard");
        mergeLabel(6, 14, "Hartwig, Meinrad");
        mergeLabel(6, 15, "Veit, Lothar, Gebhard, Bernhard");
        mergeLabel(6, 16, "Benno, Luitgard, Quirin, Julietta");
        mergeLabel(6, 17, "Adolf, Volker, Alena");
        mergeLabel(6, 18, "Elisabeth, Ilsa, Marina, Isabella");
        mergeLabel(6, 19, "Juliana, Romuald");
        mergeLabel(6, 20, "Adalbert, Florentina, Margot");
        mergeLabel(6, 21, "Alois, Aloisia, Alban, Ralf");
        mergeLabel(6, 22, "Rotraud, Thomas M.");
        mergeLabel(6, 23, "Edeltraud, Ortrud, Marion");
        mergeLabel(6, 24, "Johannes d.T., Reingard");
        mergeLabel(6, 25, "Eleonora, Ella, Dorothea, Doris");
        mergeLabel(6, 26, "David, Konstantin, Vigil., Paul");
        mergeLabel(6, 27, "Hemma, Heimo, Cyrill, Daniel");
        mergeLabel(6, 28, "Harald, Ekkehard, Irenäus, Senta");
        mergeLabel(6, 29, "Peter u. Paul, Gero");
        mergeLabel(6, 30, "Otto, Bertram, Ehrentrud");
        mergeLabel(7, 1, "Dietrich, Aaron, Theobald, Regina");
        mergeLabel(7, 2, "Mariä Heimsuchg, Wiltrud, Jakob");
        mergeLabel(7, 3, "Thomas Ap., Ramon, Ramona");
        mergeLabel(7, 4, "Ulrich, Berta, Elisabeth, Else");
        mergeLabel(7, 5, "Albrecht, Kira, Letizia");
        mergeLabel(7, 6, "Marietta G., Goar, Isaias");
        mergeLabel(7, 7, "Willibald, Edda, Firmin");
        mergeLabel(7, 8, "Kilian, Amalia, Edgar");
        mergeLabel(7, 9, "Veronika, Hermine, Hannes");
        mergeLabel(7, 10, "Knud, Engelbert, Raphael, Sascha");
        mergeLabel(7, 11, "Olga, Oliver, Benedikt");
        mergeLabel(7, 12, "Siegbert, Henriette, Felix, Eleonore");
        mergeLabel(7, 13, "Heinrich, Sarah, Arno");
        mergeLabel(7, 14, "Roland, Camillo, Goswin");
        mergeLabel(7, 15, "Bonaventura, Egon, Björn");
        mergeLabel(7, 16, "Carmen, Irmgard");
        mergeLabel(7, 17, "Gabriella, Charlotte");
        mergeLabel(7, 18, "Arnulf, Ulf, Friedrich");
        mergeLabel(7, 19, "Marina, Reto, Bernold");
        mergeLabel(7, 20, "Margaretha, Greta, Elias");
        mergeLabel(7, 21, "Daniel, Daniela, Stella, Julia");
        mergeLabel(7, 22, "Magdalena, Marlene, Verena");
        mergeLabel(7, 23, "Birgitta, Birgit, Liborius");
        mergeLabel(7, 24, "Christoph, Sieglinde, Luise");
        mergeLabel(7, 25, "Jakob d.Ä., Valentina");
        mergeLabel(7, 26, "Anna u. Joachim, Gloria");
        mergeLabel(7, 27, "Rudolf, Rolf, Pantaleon, Natalie, Berthold");
        mergeLabel(7, 28, "Adele, Ada, Innozenz, Benno");
        mergeLabel(7, 29, "Martha, Olaf, Ladislaus, Flora");
        mergeLabel(7, 30, "Ingeborg, Inga, Petrus C.");
        mergeLabel(7, 31, "Ignatius, Joseph v. Ar., Herrmann");
        mergeLabel(8, 1, "Alfons, Kenneth, Peter F., Uwe");
        mergeLabel(8, 2, "Eusebius, Adriana, Julian, Julan");
        mergeLabel(8, 3, "Lydia, August, Nikodemus");
        mergeLabel(8, 4, "Johannes M.V., Rainer, Reinhard");
        mergeLabel(8, 5, "Oswald, Maria Schnee");
        mergeLabel(8, 6, "Christi Verklärung, Gilbert");
        mergeLabel(8, 7, "Cajetan, Afra, Albert");
        mergeLabel(8, 8, "Dominik, Cyriak, Elgar");
        mergeLabel(8, 9, "Edith, Altmann, Roman");
        mergeLabel(8, 10, "Laurenz, Lars, Astrid");
        mergeLabel(8, 11, "Klara, Philomena, Donald");
        mergeLabel(8, 12, "Radegunde, Innozenz XI., Andreas");
        mergeLabel(8, 13, "Hippolyt, Marko, Cassian");
        mergeLabel(8, 14, "Meinhard, Maximilian K.");
        mergeLabel(8, 15, "Steven");
        mergeLabel(8, 16, "Stefan, Rochus, Alfried, Stephanie");
        mergeLabel(8, 17, "Gudrun, Hyazinth, Janine, Clara");
        mergeLabel(8, 18, "Helena, Rainald, Claudia");
        mergeLabel(8, 19, "Sebald, Johann E., Julius, Bert");
        mergeLabel(8, 20, "Bernhard, Bernd, Ronald, Samuel");
        mergeLabel(8, 21, "Pius X., Maximilian, Pia");
        mergeLabel(8, 22, "Regina, Maria Regina, Sigfried");
        mergeLabel(8, 23, "Rosa, Isolde, Zachäus");
        mergeLabel(8, 24, "Bartholomäus, Michaela, Isolde");
        mergeLabel(8, 25, "Ludwig, Elvira, Ebba, Patricia");
        mergeLabel(8, 26, "Patricia, Miriam, Teresa, Margarita");
        mergeLabel(8, 27, "Monika, Gebhard, Vivian");
        mergeLabel(8, 28, "Augustin, Adelinde, Aline, Vivian");
        mergeLabel(8, 29, "Johannes Enthauptung, Beatrice");
        mergeLabel(8, 30, "Felix, Heribert, Rebekka, Alma");
        mergeLabel(8, 31, "Raimund, Aidan, Paulinus, Anja");
        mergeLabel(9, 1, "Verena, Ruth, Ägidius");
        mergeLabel(9, 2, "Ingrid, René, Salomon, Franz");
        mergeLabel(9, 3, "Gregor, Silvia, Phoebe, Sonja");
        mergeLabel(9, 4, "Rosalie, Ida, Iris, Irmgard, Sven");
        mergeLabel(9, 5, "Roswitha, Urs, Hermine");
        mergeLabel(9, 6, "Magnus, Gundolf, Bertram, Beate");
        mergeLabel(9, 7, "Regina, Otto, Ralph");
        mergeLabel(9, 8, "Mariä Geburt, Adrian, Otmar");
        mergeLabel(9, 9, "Otmar, Edgar, Pedro Cl.");
        mergeLabel(9, 10, "Diethard, Isabella, Carlo, Niels");
        mergeLabel(9, 11, "Helga, Felix u. Regula, Louis");
        mergeLabel(9, 12, "Maria Namen, Gerfried");
        mergeLabel(9, 13, "Notburga, Tobias, Johann.");
        mergeLabel(9, 14, "Albert, Jens");
        mergeLabel(9, 15, "Dolores, Melitta, Melissa");
        mergeLabel(9, 16, "Ludmilla, Cornelius");
        mergeLabel(9, 17, "Hildegard, Robert, Ariane");
        mergeLabel(9, 18, "Lambert, Herlinde, Rica");
        mergeLabel(9, 19, "Wilhelmine, Januarius, Thorsten");
        mergeLabel(9, 20, "Hertha, Eustach., Candida, Susanna");
        mergeLabel(9, 21, "Matthäus, Deborah, Jonas");
        mergeLabel(9, 22, "Mauritius, Emmeram, Gundula");
        mergeLabel(9, 23, "Linus, Thekla, Gerhild");
        mergeLabel(9, 24, "Rupert, Virgil, Gerhard");
        mergeLabel(9, 25, "Klaus, Serge, Irmfried");
        mergeLabel(9, 26, "Kosmas, Damian, Cosima");
        mergeLabel(9, 27, "Vinzenz, Hiltrud, Dietrich");
        mergeLabel(9, 28, "Wenzel, Lioba, Giselher");
        mergeLabel(9, 29, "Michael, Michaela, Gabriel, Gabriela, Gabi");
        mergeLabel(9, 30, "Hieronymus, Urs, Victor");
        mergeLabel(10, 1, "Remigius, Theresia v.L., Werner, Andrea, Emanuel");
        mergeLabel(10, 2, "Gideon, Bianca, Jacqueline");
        mergeLabel(10, 3, "Ewald, Udo, Bianca, Paulina");
        mergeLabel(10, 4, "Franz v.A., Edwin, Aurora, Emma, Thea");
        mergeLabel(10, 5, "Herwig, Meinolf, Gallina");
        mergeLabel(10, 6, "Bruno, Adalbero, Melanie, Brunhild, Gerald");
        mergeLabel(10, 7, "Rosa Maria, Justina, Jörg, Denise, Marc");
        mergeLabel(10, 8, "Günther, Laura, Hannah, Gerda");
        mergeLabel(10, 9, "Sibylle, Sara, Dionys, Elfriede");
        mergeLabel(10, 10, "Viktor, Samuel, Gereon, Valerie");
        mergeLabel(10, 11, "Alexander, Manuela, Georg");
        mergeLabel(10, 12, "Maximilian, Horst, Pilár, David");
        mergeLabel(10, 13, "Koloman, Edward, Andre");
        mergeLabel(10, 14, "Burkhard, Calixtus, Alan, Otilie");
        mergeLabel(10, 15, "Theresia v.A., Aurelia, Franziska");
        mergeLabel(10, 16, "Hedwig, Gallus, Gordon, Carlo");
        mergeLabel(10, 17, "Rudolf, Marie-Louise, Adelheid");
        mergeLabel(10, 18, "Lukas, Gwenn, Justus, Viviana");
        mergeLabel(10, 19, "Frieda, Frida, Isaak, Paul v. K.");
        mergeLabel(10, 20, "Wendelin, Ira, Irina, Jessica");
        mergeLabel(10, 21, "Ursula, Ulla, Celina, Holger");
        mergeLabel(10, 22, "Cordula, Salome, Ingbert");
        mergeLabel(10, 23, "Johannes C., Severin, Uta");
        mergeLabel(10, 24, "Anton, Armella, Alois, Aloisia, Victoria");
        mergeLabel(10, 25, "Ludwig, Lutz, Darja, Hans");
        mergeLabel(10, 26, "Amand., Albin, Wieland, Anastacia, Josephine");
        mergeLabel(10, 27, "Sabina, Wolfhard, Christa, Stefan");
        mergeLabel(10, 28, "Simon u. J. Thaddäus, Freddy");
        mergeLabel(10, 29, "Ermelinda, Melinda, Franco, Grete");
        mergeLabel(10, 30, "Dieter, Alfons, Angelo, Sabine");
        mergeLabel(10, 31, "Wolfgang, Quentin, Melanie");
        mergeLabel(11, 1, "Harald");
        mergeLabel(11, 2, "Angela");
        mergeLabel(11, 3, "Hubert, Pirmin, Martin P., Silvia");
        mergeLabel(11, 4, "Karl, Karla, Modesta, Charles");
        mergeLabel(11, 5, "Emmerich, Zacharias, Hardy");
        mergeLabel(11, 6, "Leonhard, Christine, Nina");
        mergeLabel(11, 7, "Engelbert, Carina, Willibr., Tina");
        mergeLabel(11, 8, "Gottfried, Willehad, Karina");
        mergeLabel(11, 9, "Theodor, Herfried, Roland, Gregor");
        mergeLabel(11, 10, "Leo, Andrea, Andreas, Jens, Ted");
        mergeLabel(11, 11, "Martin, Senta, Mennas, Leonie");
        mergeLabel(11, 12, "Christian, Kunibert");
        mergeLabel(11, 13, "Eugen, Stanislaus, Livia, Rene");
        mergeLabel(11, 14, "Sidonia, Nikolaus T., Karl");
        mergeLabel(11, 15, "Leopold, Leopoldine, Albert, Nikolaus");
        mergeLabel(11, 16, "Margarita, Otmar, Arthur");
        mergeLabel(11, 17, "Gertrud, Hilda, Florin, Walter");
        mergeLabel(11, 18, "Odo, Alda, Roman, Bettina");
        mergeLabel(11, 19, "Elisabeth, Bettina, Lisa, Roman");
        mergeLabel(11, 20, "Edmund, Corbinian, Felix, Elisabetz");
        mergeLabel(11, 21, "Amalie, Amelia, Rufus, Edmund");
        mergeLabel(11, 22, "Cäcilia, Silja, Salvator, Rufus");
        mergeLabel(11, 23, "Clemens, Detlef, Columb., Salvator");
        mergeLabel(11, 24, "Flora, Albert, Chrysogon, Clemens");
        mergeLabel(11, 25, "Katharina, Kathrin, Katja, Jasmin");
        mergeLabel(11, 26, "Konrad, Kurt, Anneliese");
        mergeLabel(11, 27, "Uta, Brunhilde, Albrecht, Ida");
        mergeLabel(11, 28, "Berta, Jakob, Albrecht");
        mergeLabel(11, 29, "Friedrich, Friederike, Berta");
        mergeLabel(11, 30, "Andreas, Andrea, Volkert, Kerstin");
        mergeLabel(12, 1, "Blanka, Natalie, Eligius");
        mergeLabel(12, 2, "Bibiana, Lucius, Jan");
        mergeLabel(12, 3, "Franz Xaver, Jason");
        mergeLabel(12, 4, "Barbara, Johannes v.D.");
        mergeLabel(12, 5, "Gerald, Reinhard, Niels");
        mergeLabel(12, 6, "Nikolaus, Denise, Henrike");
        mergeLabel(12, 7, "Ambros, Farah, Benedikte");
        mergeLabel(12, 8, "Edith");
        mergeLabel(12, 9, "Valerie, Liborius, Reinmar");
        mergeLabel(12, 10, "Emma, Imma, Loretta");
        mergeLabel(12, 11, "Arthur, Damasus, Tassilo");
        mergeLabel(12, 12, "Johanna, Hartmann");
        mergeLabel(12, 13, "Lucia, Ottilia, Jodok, Johanna");
        mergeLabel(12, 14, "Berthold, Johannes v.K.");
        mergeLabel(12, 15, "Christiane, Nina, Paola");
        mergeLabel(12, 16, "Adelheid, Heidi, Elke");
        mergeLabel(12, 17, "Lazarus, Jolanda, Viviana");
        mergeLabel(12, 18, "Esperanza, Luise, Gratian");
        mergeLabel(12, 19, "Susanna, Benjamin");
        mergeLabel(12, 20, "Julius, Holger, Eike");
        mergeLabel(12, 21, "Ingmar, Ingo, Hagar");
        mergeLabel(12, 22, "Jutta, Francesca-Saveria");
        mergeLabel(12, 23, "Victoria, Johannes C.");
        // Followed directly by 26 December, so 25 December gets no German name.
        mergeLabel(12, 24, "Hl. Abend, Adam u. Eva");
        mergeLabel(12, 26, "Stephan, Stephanie");
        mergeLabel(12, 27, "Johannes Ev., Fabiola");
        mergeLabel(12, 28, "Unschuldige Kinder, John");
        mergeLabel(12, 29, "David, Tamara, Jessica");
        mergeLabel(12, 30, "Hermine, Minna, Herma");
        mergeLabel(12, 31, "Silvester, Melanie");
    }

    
	
	// French name days
	private void loadFrenchNameDays() {
		
		// Starts at 2 January. The days this list skips are 1 January, 6 August, 14 September and
		// 8 December; they keep only the labels from other sources or the empty reset text.
		mergeLabel(1, 2, "Basile");
		mergeLabel(1, 3, "Geneiève");
		mergeLabel(1, 4, "Odlion");
		mergeLabel(1, 5, "Edouard");
		mergeLabel(1, 6, "Balthazar, Mélaine, Melchior, Tiffany");
		mergeLabel(1, 7, "Aldric, Cédric, Raymond, Virginie");
		mergeLabel(1, 8, "Lucien");
		mergeLabel(1, 9, "Alix");
		mergeLabel(1, 10, "Guillaume");
		mergeLabel(1, 11, "Hortense, Pauline");
		mergeLabel(1, 12, "Tatiana");
		mergeLabel(1, 13, "Hilaire, Yvette");
		mergeLabel(1, 14, "Nina");
		mergeLabel(1, 15, "Rachel, Rémi");
		mergeLabel(1, 16, "Marcel");
		mergeLabel(1, 17, "Roseline");
		mergeLabel(1, 18, "Gwendal, Prisca");
		mergeLabel(1, 19, "Marius");
		mergeLabel(1, 20, "Fabien, Sébastien");
		mergeLabel(1, 21, "Agnès");
		mergeLabel(1, 22, "Vincent");
		mergeLabel(1, 23, "Barnard");
		mergeLabel(1, 24, "François");
		mergeLabel(1, 25, "Conversion de Paul");
		mergeLabel(1, 26, "Pauline, Timothé");
		mergeLabel(1, 27, "Angèle");
		mergeLabel(1, 28, "Manfred, Thomas");
		mergeLabel(1, 29, "Gildas");
		mergeLabel(1, 30, "Jacinthe, Martine");
		mergeLabel(1, 31, "Marcelle");

		mergeLabel(2, 1, "Ella, Siméon");
		mergeLabel(2, 2, "Théophane");
		mergeLabel(2, 3, "Blaise, Nelson, Oscar");
		mergeLabel(2, 4, "Véronique");
		mergeLabel(2, 5, "Agathe");
		mergeLabel(2, 6, "Dorothée, Gaston");
		mergeLabel(2, 7, "Eugénie");
		mergeLabel(2, 8, "Jacqueline");
		mergeLabel(2, 9, "Apolline");
		mergeLabel(2, 10, "Amaud");
		mergeLabel(2, 11, "Lourdes");
		mergeLabel(2, 12, "Félix");
		mergeLabel(2, 13, "Béatrice");
		mergeLabel(2, 14, "Valentin");
		mergeLabel(2, 15, "Claude, Georgina, Jordan");
		mergeLabel(2, 16, "Julienne, Lucile, Onésime");
		mergeLabel(2, 17, "Alexis");
		mergeLabel(2, 18, "Bernadette");
		mergeLabel(2, 19, "Gabin");
		mergeLabel(2, 20, "Aimée");
		mergeLabel(2, 21, "Damien");
		mergeLabel(2, 22, "Isabelle");
		mergeLabel(2, 23, "Lazare");
		mergeLabel(2, 24, "Modeste");
		mergeLabel(2, 25, "Roméo");
		mergeLabel(2, 26, "Nestor");
		mergeLabel(2, 27, "Honorine, Léandre");
		mergeLabel(2, 28, "Romain");
		// 29 February is written in every year, as in the other lists.
		mergeLabel(2, 29, "Auguste");

		mergeLabel(3, 1, "Albin, Aubin, Jonathan");
		mergeLabel(3, 2, "Charles");
		mergeLabel(3, 3, "Guénolé, Marin");
		mergeLabel(3, 4, "Caismir");
		mergeLabel(3, 5, "Olovia");
		mergeLabel(3, 6, "Colette");
		mergeLabel(3, 7, "Félicie, Nathan");
		mergeLabel(3, 8, "Jean");
		mergeLabel(3, 9, "François");
		mergeLabel(3, 10, "Vivien");
		mergeLabel(3, 11, "Rosine");
		mergeLabel(3, 12, "Justine, Pol");
		mergeLabel(3, 13, "Rodrigue");
		mergeLabel(3, 14, "Mathilde");
		mergeLabel(3, 15, "Louise");
		mergeLabel(3, 16, "Bénédicte");
		mergeLabel(3, 17, "Patrice, Patrick");
		mergeLabel(3, 18, "Cyrille");
		mergeLabel(3, 19, "Joseph");
		mergeLabel(3, 20, "Herbert");
		mergeLabel(3, 21, "Axelle, Clémence");
		mergeLabel(3, 22, "Léa");
		mergeLabel(3, 23, "Rébecca, Victorien");
		mergeLabel(3, 24, "Catherine, Karine");
		mergeLabel(3, 25, "Humbert");
		mergeLabel(3, 26, "Larissa");
		mergeLabel(3, 27, "Habib");
		mergeLabel(3, 28, "Gontran");
		mergeLabel(3, 29, "Gladys");
		mergeLabel(3, 30, "Amédée");
		mergeLabel(3, 31, "Benjamin");

		mergeLabel(4, 1, "Hugues, Valéry");
		mergeLabel(4, 2, "Sandrine");
		mergeLabel(4, 3, "Richard");
		mergeLabel(4, 4, "Isidore");
		mergeLabel(4, 5, "Irène");
		mergeLabel(4, 6, "Marceline");
		mergeLabel(4, 7, "Clotaire, Jean-Baptiste");
		mergeLabel(4, 8, "Julie");
		mergeLabel(4, 9, "Gauthier");
		mergeLabel(4, 10, "Fulbert");
		mergeLabel(4, 11, "Stanislas");
		mergeLabel(4, 12, "Jules");
		mergeLabel(4, 13, "Ida");
		mergeLabel(4, 14, "Ludivine, Maxime");
		mergeLabel(4, 15, "César");
		mergeLabel(4, 16, "Rameaux");
		mergeLabel(4, 17, "Anicet");
		mergeLabel(4, 18, "Parfait");
		mergeLabel(4, 19, "Emma");
		mergeLabel(4, 20, "Odette, Théotime");
		mergeLabel(4, 21, "Anselme");
		mergeLabel(4, 22, "Alexandre");
		mergeLabel(4, 23, "Georges");
		mergeLabel(4, 24, "Fidèle");
		mergeLabel(4, 25, "Marc");
		mergeLabel(4, 26, "Alida");
		mergeLabel(4, 27, "Zita");
		mergeLabel(4, 28, "Valérie");
		mergeLabel(4, 29, "Catherine de Sienne");
		mergeLabel(4, 30, "Robert");

		// Longer lists are split across source lines but stay one string literal per call, so each
		// call still sets exactly one day.
		mergeLabel(5, 1,
				"Brieuc, Florine, Jérémie, Tamara");
		mergeLabel(5, 2, "Boris, Zoé");
		mergeLabel(5, 3, "Philippe, Jacques, Ewen");
		mergeLabel(5, 4, "Florian, Sylvain");
		mergeLabel(5, 5, "Judith");
		mergeLabel(5, 6, "Marien, Prudence");
		mergeLabel(5, 7, "Domitille, Gisèle");
		mergeLabel(5, 8, "Désiré");
		mergeLabel(5, 9, "Pacôme");
		mergeLabel(5, 10, "Solange");
		mergeLabel(5, 11, "Estelle, Mayeul");
		mergeLabel(5, 12, "Achille");
		mergeLabel(5, 13,
				"Maël, Orlane, Rolande");
		mergeLabel(5, 14, "Aglaé, Matthias");
		mergeLabel(5, 15, "Denise");
		mergeLabel(5, 16, "Brendan, Honoré");
		mergeLabel(5, 17, "Pascal");
		mergeLabel(5, 18, "Eric");
		mergeLabel(5, 19, "Célestin, Erwan, Yves");
		mergeLabel(5, 20, "Bernardin");
		mergeLabel(5, 21, "Constatin");
		mergeLabel(5, 22,
				"Emile, Quitterie, Rita");
		mergeLabel(5, 23, "Didier");
		mergeLabel(5, 24, "Donatien");
		mergeLabel(5, 25, "Sophie");
		mergeLabel(5, 26, "Bérenger");
		mergeLabel(5, 27, "Augustin");
		mergeLabel(5, 28, "Germain");
		mergeLabel(5, 29,
				"Aymar, Géraldine, Maximin");
		mergeLabel(5, 30,
				"Ferdinand, Jeanne, Lorraine");
		mergeLabel(5, 31, "Pétronille");

		mergeLabel(6, 1, "Justin, Ronan");
		mergeLabel(6, 2, "Blandine");
		mergeLabel(6, 3, "Kévin");
		mergeLabel(6, 4, "Clotilde");
		mergeLabel(6, 5, "Igor");
		mergeLabel(6, 6, "Norbert");
		mergeLabel(6, 7, "Gilbert");
		mergeLabel(6, 8, "Médard");
		mergeLabel(6, 9, "Diane");
		mergeLabel(6, 10, "Landry");
		mergeLabel(6, 11, "Barnabé");
		mergeLabel(6, 12, "Guy");
		mergeLabel(6, 13, "Antoine");
		mergeLabel(6, 14, "Elisée, Valère");
		mergeLabel(6, 15, "Germaine");
		mergeLabel(6, 16, "François-Régis, Régis");
		mergeLabel(6, 17, "Hervé");
		mergeLabel(6, 18, "Léonce");
		mergeLabel(6, 19, "Gervais, Romuald");
		mergeLabel(6, 20, "Silvère");
		mergeLabel(6, 21, "Rodolphe");
		mergeLabel(6, 22, "Alban");
		mergeLabel(6, 23, "Audrey");
		mergeLabel(6, 24, "Jean-Baptiste");
		mergeLabel(6, 25,
				"Aliénor, Eléonore, Salomon, Prosper");
		mergeLabel(6, 26, "Anthelme");
		mergeLabel(6, 27, "Fernand");
		mergeLabel(6, 28, "Irénée");
		mergeLabel(6, 29, "Pierre,Paul");
		mergeLabel(6, 30, "Adolphe, Martial");

		mergeLabel(7, 1,
				"Aaron, Esther, Goulwen, Thierry");
		mergeLabel(7, 2, "Martinien");
		mergeLabel(7, 3, "Thomas");
		mergeLabel(7, 4, "Florent");
		mergeLabel(7, 5, "Antoine");
		mergeLabel(7, 6, "Mariette, Nolwen");
		mergeLabel(7, 7, "Raoul");
		mergeLabel(7, 8,
				"Edgar, Killian, Priscillia, Thibault");
		mergeLabel(7, 9,
				"Amandine, Hermine, Marianne, Iphigénie");
		mergeLabel(7, 10, "Ulrich");
		mergeLabel(7, 11,
				"Benoit, Olga, Yolande");
		mergeLabel(7, 12, "Jason, Olivier");
		mergeLabel(7, 13,
				"Enzo, Eugène, Henri, Joël");
		mergeLabel(7, 14, "Camille");
		mergeLabel(7, 15, "Donald, Vladimir");
		mergeLabel(7, 16, "Elvire");
		mergeLabel(7, 17,
				"Arlette, Charlotte, Marcelline");
		mergeLabel(7, 18, "Frédéric");
		mergeLabel(7, 19, "Arsène, Micheline");
		mergeLabel(7, 20, "Elie, Marina");
		mergeLabel(7, 21,
				"Rodolphe, Térence, Victor");
		mergeLabel(7, 22, "Madeleine, Wandrille");
		mergeLabel(7, 23, "Bridgitte");
		mergeLabel(7, 24,
				"Christine, Ségolène");
		mergeLabel(7, 25, "Jacques, Valentine");
		mergeLabel(7, 26,
				"Anne, Hannah, Joachin");
		mergeLabel(7, 27,
				"Aurèle, Nathalie");
		mergeLabel(7, 28, "Samson");
		mergeLabel(7, 29, "Beatrix, Loup, Marthe");
		mergeLabel(7, 30, "Juliette");
		mergeLabel(7, 31, "Ignace");

		mergeLabel(8, 1, "Alphonse");
		mergeLabel(8, 2, "Julien");
		mergeLabel(8, 3, "Lydie");
		mergeLabel(8, 4, "Vianney");
		mergeLabel(8, 5, "Abel");
		// Goes from 5 to 7 August, so 6 August gets no French name.
		mergeLabel(8, 7, "Gaétan");
		mergeLabel(8, 8, "Dominique");
		mergeLabel(8, 9, "Amour");
		mergeLabel(8, 10, "Laurent");
		mergeLabel(8, 11,
				"Claire, Gilberte, Suzanne");
		mergeLabel(8, 12, "Clarisse");
		mergeLabel(8, 13, "Hippolyte");
		mergeLabel(8, 14, "Evrard");
		mergeLabel(8, 15, "Alfred, Marie");
		mergeLabel(8, 16, "Armel, Roch");
		mergeLabel(8, 17, "Hyacinthe");
		mergeLabel(8, 18, "Hélène, Laétitia");
		mergeLabel(8, 19, "Jean");
		mergeLabel(8, 20,
				"Bernard, Samuel");
		mergeLabel(8, 21,
				"Christophe, Grâce, Ombeline");
		mergeLabel(8, 22, "Fabrice");
		mergeLabel(8, 23, "Rose");
		mergeLabel(8, 24, "Barthélemy");
		mergeLabel(8, 25, "Louis");
		mergeLabel(8, 26, "Natacha");
		mergeLabel(8, 27, "Monique");
		mergeLabel(8, 28, "Augustin, Elouan");
		mergeLabel(8, 29, "Médéric, Sabine");
		mergeLabel(8, 30, "Fiacre");
		mergeLabel(8, 31, "Aristide");

		mergeLabel(9, 1,
				"Gilles, Jossué");
		mergeLabel(9, 2, "Ingrid");
		mergeLabel(9, 3, "Grégoire");
		mergeLabel(9, 4,
				"Iris, Moïse, Rosalie");
		mergeLabel(9, 5, "Raissa");
		mergeLabel(9, 6, "Bertrand, Eva");
		mergeLabel(9, 7, "Reine");
		mergeLabel(9, 8,
				"Adrien, Béline, Nativité");
		mergeLabel(9, 9, "Alain, Omer");
		mergeLabel(9, 10, " Inès");
		mergeLabel(9, 11,
				"Adelphe, Glenn, Vinciane");
		mergeLabel(9, 12, "Apollinaire");
		mergeLabel(9, 13, "Aimé");
		// Goes from 13 to 15 September, so 14 September gets no French name.
		mergeLabel(9, 15,
				"Dolores, Roland");
		mergeLabel(9, 16, "Edith");
		mergeLabel(9, 17,
				"Hildegarde, Lambert, Renaud");
		mergeLabel(9, 18,
				"Nadège, Véra");
		mergeLabel(9, 19, "Emilie");
		mergeLabel(9, 20, "Davy");
		mergeLabel(9, 21,
				"Déborah, Jonas, Matthieu, Mélissa");
		mergeLabel(9, 22, "Maurice");
		mergeLabel(9, 23, "Faustine");
		mergeLabel(9, 24, "Thècle");
		mergeLabel(9, 25, "Hermann");
		mergeLabel(9, 26, "Côme,Damien");
		mergeLabel(9, 27, "Vincent");
		mergeLabel(9, 28, "Vencelas");
		mergeLabel(9, 29,
				"Gabriel, Michel, Raphaël");
		mergeLabel(9, 30, "Jérôme");

		mergeLabel(10, 1,
				"Ariel, Mélodie, Muriel, Thérèse");
		mergeLabel(10, 2, "Léger, Ruth");
		mergeLabel(10, 3, "Gérard, Sybille");
		mergeLabel(10, 4,
				"Aure, Bérénice, François, Frank, Orianne, Sarah");
		mergeLabel(10, 5,
				"Camélia, Capucine, Eglantin, Daphne, Fleur, Placide");
		mergeLabel(10, 6, "Bruno");
		mergeLabel(10, 7,
				"Gustave, Serge");
		mergeLabel(10, 8, "Pélagie, Thaïs");
		mergeLabel(10, 9, "Denis");
		mergeLabel(10, 10,
				"Ghislain, Virgile");
		mergeLabel(10, 11, "Firmin");
		mergeLabel(10, 12,
				"Edwin, Séraphin, Wilfried");
		mergeLabel(10, 13, "Géraud");
		mergeLabel(10, 14,
				"Céleste, Gwendoline, Juste");
		mergeLabel(10, 15, "Thérèse");
		mergeLabel(10, 16, "Eduige");
		mergeLabel(10, 17, "Baudoin, Solène");
		mergeLabel(10, 18, "Luc");
		mergeLabel(10, 19, "Cléo, René");
		mergeLabel(10, 20,
				"Adeline, Aline");
		mergeLabel(10, 21,
				"Céline, Ursule");
		mergeLabel(10, 22,
				"Elodie, Salomé, Sara");
		mergeLabel(10, 23,
				"Jean de Capistran, Simon");
		mergeLabel(10, 24, "Florentin");
		mergeLabel(10, 25, "Crépin");
		mergeLabel(10, 26, "Dimitri");
		mergeLabel(10, 27, "Emeline");
		mergeLabel(10, 28, "Jude");
		mergeLabel(10, 29, "Narcisse");
		mergeLabel(10, 30,
				"Bienvenue, Maéva");
		mergeLabel(10, 31, "Quentin");

		mergeLabel(11, 1, "Toussaint");
		mergeLabel(11, 2, "Défunts");
		mergeLabel(11, 3,
				"Gwenaël, Hubert");
		mergeLabel(11, 4,
				"Aymeric, Charles, Jessé");
		mergeLabel(11, 5,
				"Sylvie, Zacharie");
		mergeLabel(11, 6,
				"Bertille, Léonard");
		mergeLabel(11, 7, "Carine");
		mergeLabel(11, 8, "Dora, Geoffroy");
		mergeLabel(11, 9,
				"Maturin, Théodore");
		mergeLabel(11, 10, "Léon, Noé");
		mergeLabel(11, 11, "Martin, Vérane");
		mergeLabel(11, 12, "Christian");
		mergeLabel(11, 13, "Brice");
		mergeLabel(11, 14, "Sidoine");
		mergeLabel(11, 15,
				"Albert, Arthur, Léopold, Malo, Victoire");
		mergeLabel(11, 16,
				"Gertrude, Marguerite, Mégane");
		mergeLabel(11, 17,
				"Elisabeth, Elise. Hilda");
		mergeLabel(11, 18, "Aude");
		mergeLabel(11, 19, "Tanguy");
		mergeLabel(11, 20, "Edmond, Octave");
		mergeLabel(11, 21, "Prés. V. Marie");
		mergeLabel(11, 22, "Cécile");
		mergeLabel(11, 23, "Clément");
		mergeLabel(11, 24, "Flora");
		mergeLabel(11, 25, "Catherine");
		mergeLabel(11, 26, "Delphine");
		mergeLabel(11, 27, "Séverin");
		mergeLabel(11, 28, "Jacques");
		mergeLabel(11, 29, "Saturnin");
		mergeLabel(11, 30, "André, Tugdual");

		mergeLabel(12, 1, "Florence");
		mergeLabel(12, 2, "Viviane");
		mergeLabel(12, 3, "Xavier");
		mergeLabel(12, 4, "Barbara");
		mergeLabel(12, 5, "Gérald, Gérard");
		mergeLabel(12, 6, "Nicolas");
		mergeLabel(12, 7, "Ambroise");
		// Goes from 7 to 9 December, so 8 December gets no French name.
		mergeLabel(12, 9, "Pierre");
		mergeLabel(12, 10,
				"Eulaire, Romaric");
		mergeLabel(12, 11, "Daniel");
		mergeLabel(12, 12, "Chantal");
		mergeLabel(12, 13,
				"Jocelyn, Lucie");
		mergeLabel(12, 14, "Odile");
		mergeLabel(12, 15, "Ninon");
		mergeLabel(12, 16, "Alice");
		mergeLabel(12, 17,
				"Adélaïde, Gaël, Judicaël, Olympe");
		mergeLabel(12, 18,
				"Briac, Gatien");
		mergeLabel(12, 19, "Urbain");
		mergeLabel(12, 20,
				"Abraham,Isaac, Jacob, Théophile");
		mergeLabel(12, 21, "Pierre");
		mergeLabel(12, 22,
				"Françoise-Xavière, Gratien");
		mergeLabel(12, 23, "Amand");
		mergeLabel(12, 24, "Adèle");
		mergeLabel(12, 25, "Manuel");
		mergeLabel(12, 26, "Etienne");
		mergeLabel(12, 27, "Fabiola, Jean");
		mergeLabel(12, 28, "Gaspard");
		mergeLabel(12, 29, "David");
		mergeLabel(12, 30, "Roger");
		mergeLabel(12, 31, "Colombe, Sylvestre");
	}

	

	private void loadSpanishNameDays() {
	}

	private void loadItalianNameDays() {
	}

    private void loadDutchNameDays() {
    }
	
    // Clears all day labels, then fills in the name days of every enabled source
    void loadSources(int year) {

        // Reads the name-day flags from settings before anything else, so the cached field
        // reflects the preferences at the time of this load, not the previous one.
        cachedNameDayFlags = CalendarUtils.getNamesDayFlags(context);

        // Clears all 12 × 31 slots, including those with no real date such as 31 April. The loop
        // counters are 1-based and the array is indexed with month - 1 and day - 1, so dayLabels
        // must have at least 12 rows of 31.
        for (int month = 1; month <= 12; month++) {
            for (int day = 1; day <= 31; day++) {
                // The slot is replaced directly with a new empty String and then passed through
                // mergeLabel with empty text. Both steps run for every slot before any source
                // writes, so no source text is left in dayLabels from an earlier load.
                dayLabels[month - 1][day - 1] = new String("");
                mergeLabel(month, day, "");
            }
        }

        // hasEvents starts false and becomes true only when at least one name-day source below is
        // switched on. dirty is reset here as well, before any source writes.
        hasEvents = false;
        dirty = false;

        // Any number of sources can be on at once, and each one writes into the same table in this
        // fixed order. Year-dependent loaders take year; the others ignore it.
        if (CalendarUtils.isSwedishNamesDaysEnabled(context)) {
            // Passes year because this loader takes one, as do the Finnish and Finland-Swedish
            // loaders. The Norwegian, Danish, French and German loaders get no year and write the
            // same days every year.
            addSwedishNameDays(year);
            hasEvents = true;
        }
        if (CalendarUtils.isNorwegianNamesDaysEnabled(context)) {
            addNorwegianNameDays();
            hasEvents = true;
        }
        if (CalendarUtils.isDanishNamesDaysEnabled(context)) {
            // The Danish list is merged after the Swedish and Norwegian ones; on days it skips,
            // those earlier labels are the only text.
            loadDanishNameDays();
            hasEvents = true;
        }
        if (CalendarUtils.isFinnishNamesDaysEnabled(context)) {
            addFinnishNameDays(year);
            hasEvents = true;
        }
        if (CalendarUtils.isFinlandSwedishNamesDaysEnabled(context)) {
            addFinlandSwedishNameDays(year);
            hasEvents = true;
        }
        if (CalendarUtils.isFrenchNamesDaysEnabled(context)) {
            loadFrenchNameDays();
            hasEvents = true;
        }

        if (CalendarUtils.isSpanishNamesDaysEnabled(context)) {
            loadSpanishNameDays();
            hasEvents = true;
        }

        if (CalendarUtils.isItalianNamesDaysEnabled(context)) {
            loadItalianNameDays();
            hasEvents = true;
        }

        if (CalendarUtils.isDutchNamesDaysEnabled(context)) {
            loadDutchNameDays();
            hasEvents = true;
        }

        if (CalendarUtils.isGermanNamesDaysEnabled(context)) {
            // The German list is merged last, after all other enabled sources.
            populateNameDays();
            hasEvents = true;
        }

        // Written only at the end, once every enabled source has been merged. It records the year
        // of this name-day load; currentYear is separate and only rebuildYear sets it in this
        // class.
        lastYear = year;
    }
	
	
    /**
     * Rebuilds the holiday data only when year is positive and differs from the year of the last
     * rebuild. For example, with currentYear 2024, setYear(2024) and setYear(0) do nothing and
     * setYear(2025) calls rebuildYear(2025). Name-day labels are not touched; loadSources has to
     * be called separately for them.
     */
    public void setYear(int year) {
        // A zero or negative year counts as no year and leaves all state as it is.
        boolean needsRebuild = (year > 0);
        // currentYear changes only inside rebuildYear, so calling rebuildYear directly rebuilds
        // even for the year already loaded.
        needsRebuild &= (currentYear != year);
        
        if (needsRebuild) rebuildYear(year);
    }

    // Resets every day of the year, applies the enabled holiday sources and marks Sundays
    public void rebuildYear(int year) {
        // Must run before any holiday method, because the Dutch, German, Finnish and
        // Finland-Swedish methods pass enabled as the holiday flag of Sunday entries. Reading the
        // setting here means each rebuild uses its current value.
        enabled = isAlwaysRedHolidaysOnSundays();

        // Set before the work below, so from now on setYear with this year is skipped, even if a
        // later step in this method throws.
        currentYear = year;
        // Cached once per rebuild. The per-source checks below read their settings directly
        // through CalendarUtils instead.
        cachedHolidayFlags = CalendarUtils.getHolidayFlags(context);


        // Resets all 12 × 31 cells with empty text, the Sunday test for that date, false, and
        // empty text again. Cells such as 30 February or 31 April are reset too, with the Sunday
        // test applied to whatever date DateHelper.createDate builds from those numbers.
        for (int month = 1; month <= 12; month++) {
            for (int day = 1; day <= 31; day++) {
                resetDay(month, day, "", DateHelper.isSunday(
                        DateHelper.createDate(year, month, day)), false, "");
            }
        }

        // Sources run in a fixed order, each only when its own setting is on. The Finnish method
        // runs before the Finland-Swedish one, but filterByRegion reads the Finnish setting, not
        // what that method wrote.
        if (CalendarUtils.isSwedishHolidaysEnabled(context))
            addSwedenHolidays(year);
        if (CalendarUtils.isNorwegianHolidaysEnabled(context))
            addNorwayHolidays(year);
        if (CalendarUtils.isDanishHolidaysEnabled(context))
            addDenmarkHolidays(year);
        if (CalendarUtils.isFinnishHolidaysEnabled(context))
            addFinlandHolidays(year);
        if (CalendarUtils.isFinlandSwedishHolidaysEnabled(context))
            addSwedishFinlandHolidays(year);

        // The four British and Irish sources are checked one by one; with several on, each adds
        // its own entries for the same year.
        if (CalendarUtils.isEnglandWalesHolidaysEnabled(context))
            addUnitedKingdomHolidays(year);
        if (CalendarUtils.isScotlandHolidaysEnabled(context))
            addScotlandHolidays(year);
        if (CalendarUtils.isNorthernIrelandHolidaysEnabled(context))
            addNorthernIrelandHolidays(year);
        if (CalendarUtils.isIrishHolidaysEnabled(context))
            addIrelandHolidays(year);

        if (CalendarUtils.isGermanHolidaysEnabled(context))
            addGermanyHolidays(year);
        if (CalendarUtils.isFrenchHolidaysEnabled(context))
            addFrenchHolidays(year);
        if (CalendarUtils.isSpanishHolidaysEnabled(context))
            addSpanishHolidays(year);
        if (CalendarUtils.isItalianHolidaysEnabled(context))
            addItalianHolidays(year);
        // The Dutch method is called last, so when it runs, the inherited country holds Nederland
        // at the end of the rebuild.
        if (CalendarUtils.isDutchHolidaysEnabled(context))
            addNetherlandsHolidays(year);


        // Sunday marking runs after all holiday sources, so whatever those calls set, every Sunday
        // of the year ends with setMarked(month, day, true). Like the reset loop, the scan covers
        // all 31 day numbers of each month.
        for (int month = 1; month <= 12; month++) {
            for (int day = 1; day <= 31; day++) {
                // Each month and day is turned into a date again with createDate; nothing is kept
                // from the reset loop.
                if (DateHelper.isSunday(DateHelper.createDate(year, month, day)))
                    setMarked(month, day, true);
            }
        }
    }
}
