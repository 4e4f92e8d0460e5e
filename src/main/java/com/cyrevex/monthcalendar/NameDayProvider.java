package com.cyrevex.monthcalendar;

import android.content.Context;

/**
 * Builds the per-country day lists through the add* calls. The enabled field is passed as the
 * fourth argument for Sunday observances such as Easter Sunday, Pentecost, Palm Sunday, Advent and
 * the clock changes, while public holidays that fall on other weekdays pass a literal true.
 */
public class NameDayProvider {
    boolean enabled = true;
    /**
     * filterByRegion passes this to CalendarUtils, so assign it before addSwedishFinlandHolidays
     * runs.
     */
    Context context;
    /**
     * Overwritten by every add*Holidays call, so it holds the name from the last list built. Both
     * Finnish variants write "Suomi", so this field cannot tell them apart.
     */
    private String country;

    /**
     * Stores month and day as given, with no range check, so invalid pairs such as 2/30 are kept.
     */
    private class MonthDay {
        int month;
        int day;

        public MonthDay(int month, int day) {
            this.month = month;
            this.day = day;
        }
    }

    /**
     * An int holder whose value can be changed after creation. Every reference to the same
     * instance sees a setIntValue change, unlike a plain int passed by value.
     */
    private class MutableInt {
        private int value;

        public MutableInt(int value) {
            this.value = value;
        }

        public int intValue() {
            return this.value;
        }

        public void setIntValue(int value) {
            this.value = value;
        }
    }

    /**
     * Sundays pass the current value of enabled, because Java copies a boolean argument at the
     * call. Changing enabled later does not alter entries already added.
     */
    private void addNetherlandsHolidays(int year) {
        country = "Nederland";
        boolean wasEnabled = enabled;
        addEntry(1, 1, "Nieuwjaarsdag", true, false);
        addDay(year, -2, "Goede vrijdag", false, false);
        addDay(year, 0, " Eerste paasdag", enabled, false);
        addDay(year, 1, " Tweede paasdag", true, false);
        addEntry(4, 27, "Koningsdag", true, false);
        addEntry(5, 5, "Bevrijdingsdag", true, false);
        addDay(year, 39, "Hemelvaartsdag", true, false);
        addDay(year, 49, "Eerste pinksterdag", enabled, false);
        addDay(year, 50, "Tweede pinksterdag", true, false);
        addEntry(12, 25, "Eerste kerstdag", true, false);
        addEntry(12, 26, "Tweede kerstdag", true, false);
        addEntry(5, 1, "Dag van de arbeid", false, false);
        addEntry(9, 6, "Dia di Himno y Bandera (Bonaire)", false, false);
        addEntry(11, 16, "Statia day (Sint Eustatius)", false, false);
        addNthWeekday(6, year, 12, 1, 31, "Saba Day (Saba)", false, false, 1);
        addEntry(12, 5, "Sinterklaas", false, false);
        addEntry(11, 1, "Allerheiligen (kat.)", false, false);
        addEntry(8, 15, "Maria-Tenhemelopneming (kat.)", false, false);
        addNthWeekday(1, year, 5, 1, 31, "Moederdag", enabled, false, 2);
        addEntry(2, 14, "Valentijnsdag", false, false);
        addEntry(3, 8, "Internationale Vrouwendag", false, false);
        addNthWeekday(1, year, 12, 3, -7, "Advent", enabled, false, 1);
        addEntry(3, getVernalEquinoxDay(year), "Equinox", false, false);
        addEntry(9, getAutumnalEquinoxDay(year), "Equinox", false, false);
        addEntry(6, getSummerSolsticeDay(year), "Zomerwende", false, false);
        addEntry(12, getWinterSolsticeDay(year), "Zomerwende", false, false);

        // Daylight saving time
        addNthWeekday(1, year, 10, 31, -31, "Wintertijd", enabled, false, 1);
        addNthWeekday(1, year, 3, 31, -31, "Zomertijd", enabled, false, 1);

        addDay(year, -7, "Palmzondag", enabled, false);
        addDay(year, -46, "Aswoensdag", false, false);
        addEntry(12, 24, "Kerstavond", false, false);
        addEntry(12, 31, "Oudejaarsavond", false, false);
        addEntry(5, 9, "Europadag", false, false);
    }

    private void addGermanyHolidays(int year) {
        country = "Deutschland";
        // Daylight saving time
        addNthWeekday(1, year, 10, 31, -31, "Sommerzeit endet", enabled, false, 1);
        addNthWeekday(1, year, 3, 31, -31, "Sommerzeit beginnt", enabled, false, 1);

        addDay(year, -7, "Palmssonntag", enabled, false);
        addDay(year, -3, "Gründonnerstag", false, false);
        addDay(year, -2, "Karfreitag", true, false);
        addDay(year, -1, "Karsamstag", false, false);
        addDay(year, 0, "Ostersonntag", enabled, false);
        addDay(year, 1, "Ostermontag", true, false);
        addDay(year, 39, "Christi Himmelfahrt", true, false);
        addDay(year, 49, "Pfingstsonntag", enabled, false);
        addDay(year, 50, "Pfingstmontag", true, false);
        addDay(year, 60, "Fronleichnam(BW,BY,HE,NW,RP,SL)", false, false);
        // Uses the same offset, 39, as Christi Himmelfahrt, so both entries land on the same day.
        addDay(year, 39, "Vatertag, Männertag oder", false, false);

        // Variations between areas of Germany:
        addEntry(8, 8, "Friedensfest(Augsburg)", false, false);
        addEntry(8, 15, "Mariä Himmelfahrt(BY,SL)", false, false);
        addEntry(10, 31, "Reformationstag(BB,MV,SN,ST,TH)", false, false);
        addEntry(11, 1, "Allerheiligen(BW,BY,NW,RP,SL)", false, false);
        addEntry(11, 11, "Martinstag", false, false);

        addEntry(1, 1, "Neujahrstag", true, false);
        addEntry(1, 6, "Heilige Drei Könige(BW,BY,ST)", false, false);
        addEntry(2, 14, "Valentinstag", false, false);
        addEntry(12, 6, "Nikolaus", false, false);

        addNthWeekday(4, year, 11, 22, -7, "Buß- und Bettag(SN)", false, false, 1);

        addDay(year, -48, "Rosenmontag", false, false);
        addDay(year, -47, "Fastnacht", false, false);
        addDay(year, -46, "Aschermittwoch", false, false);

        addEntry(3, 8, "Internationaler Frauentag", false, false);
        addEntry(12, 24, "Heiligabend", false, false);
        addEntry(10, 24, "Tag der Vereinten Nationen", false, false);
        addEntry(12, 25, "Weihnachtstag", true, false);
        addEntry(12, 26, "Zweiter Weihnachtsfeiertag", true, false);
        addEntry(12, 31, "Silvester", false, false);

        addNthWeekday(1, year, 5, 1, 14, "Muttertag", enabled, false, 2);
        addNthWeekday(1, year, 12, 24, -7, "4:e Advent", enabled, false, 1);
        addNthWeekday(1, year, 12, 17, -7, "3:e Advent", enabled, false, 1);
        addNthWeekday(1, year, 12, 10, -7, "2:e Advent", enabled, false, 1);
        addNthWeekday(1, year, 12, 3, -7, "1:e Advent", enabled, false, 1);
        addNthWeekday(1, year, 12, 2, -14, "Totensonntag", enabled, false, 2);

        addEntry(3, getVernalEquinoxDay(year), "Frühlingspunkt", false, false);
        addEntry(9, getAutumnalEquinoxDay(year), "Herbstpunkt", false, false);
        addEntry(6, getSummerSolsticeDay(year), "Sommersonnenwende", false, false);
        addEntry(12, getWinterSolsticeDay(year), "Wintersonnenwende", false, false);

        // From here the last argument is true, so these are the flag days in this list. Labour Day
        // and Unity Day are also public holidays, with true in both positions.
        addEntry(1, 27, "Tag des Ged. an die Opfer des NS", false, true);
        addEntry(5, 1, "Tag der Arbeit", true, true);
        addEntry(5, 9, "Europatag", false, true);
        addEntry(5, 23, "Jahrestag der Verkündung des Grundgesetzes", false, true);
        addEntry(6, 17, " Jahrestag des 17. Juni 1953", false, true);
        addEntry(7, 20, "Jahrestag des 20. Juli 1944", false, true);
        addEntry(10, 3, "Tag der Deutschen Einheit", true, true);
        addNthWeekday(1, year, 12, 2, -21, "Volkstrauertag", enabled, true, 3);
    }

    private void addFinlandHolidays(int year) {
        country = "Suomi";

        // Daylight saving time
        addNthWeekday(1, year, 10, 31, -31, "Kesäaika päättyy", enabled, false, 1);
        addNthWeekday(1, year, 3, 31, -31, "Kesäaika alkaa", enabled, false, 1);

        // Easter holidays
        addDay(year, -7, "Palmusunnuntai", enabled, false);
        addDay(year, -3, "Kiirastorstai", false, false);
        addDay(year, -2, "Pitkäperjantai", true, false);
        addDay(year, -1, "Pääsiäisaatto", false, false);
        addDay(year, 0, "Pääsiäispäivä", true, false);
        addDay(year, 1, "Toinen pääsiäispäivä", true, false);
        addDay(year, 39, "Helatorstai", true, false);
        addDay(year, 48, "Helluntaiaatto", false, false);

        // Pentecost
        addDay(year, 49, "Helluntaipäivä", true, false);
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
        addDay(year, -49, "Laskiaissunnuntai", enabled, false);
        addDay(year, -47, "Laskiainen", false, false);
        addDay(year, -46, "Tuhkakeskiviikko", false, false);
        // Added only from 2014 on. Earlier years get no entry for 8 April.
        if (year >= 2014)
            addEntry(4, 8, "Romanien kansallispäivä", false, false);
        addEntry(12, 24, "Jouluaatto", false, false);
        addEntry(12, 25, "Joulupäivä", true, false);
        addEntry(12, 26, "Tapaninpäivä", true, false);
        addEntry(12, 31, "Uudenvuodenaatto", false, false);

        addNthWeekday(1, year, 5, 1, 31, "Äitienpäivä", enabled, true, 2);
        addNthWeekday(1, year, 11, 1, 30, "Isänpäivä", enabled, true, 2);

        // Advent
        addNthWeekday(1, year, 12, 24, -7, "4. adventtisunnuntai", enabled, false, 1);
        addNthWeekday(1, year, 12, 17, -7, "3. adventtisunnuntai", enabled, false, 1);
        addNthWeekday(1, year, 12, 10, -7, "2. adventtisunnuntai", enabled, false, 1);
        addNthWeekday(1, year, 12, 3, -7, "1. adventtisunnuntai", enabled, false, 1);

        addEntry(12, 6, "Suomen Itsenäisyyspäivä",  true, true);
        addEntry(5, 1, "Vappu, Suomalaisen työn päivä", true, true);
        addEntry(4, 30, "Vappuaatto", false, false);

        addEntry(3, getFinnishVernalEquinoxDay(year), "Kevätpäiväntasaus", false, false);
        addEntry(9, getFinnishAutumnalEquinoxDay(year), "Syyspäiväntasaus", false, false);
        addEntry(6, getFinnishSummerSolsticeDay(year), "Kesäpäivänseisaus", false, false);
        addEntry(12, getFinnishWinterSolsticeDay(year), "Talvipäivänseisaus", false, false);

        // Official flag days:
        addEntry(2, 28, "Kalevalan päivä, suomalaisen kulttuurin päivä",  false, true);
        addEntry(6, 4, "Puolustusvoimain lippujuhlan päivä", false, true);
        addEntry(2, 5, "J. L. Runebergin päivä", false, true);
        addEntry(3, 19, "Minna Canthin päivä, tasa-arvon päivä", false, true);
        addEntry(4, 9, "Mikael Agricolan päiva, suomen kielen päivä", false, true);
        addEntry(4, 27, "Kansallinen veteraanipäivä", false, true);
        addEntry(5, 9, "Eurooppa-päivä", false, true);
        addEntry(5, 12, "J. V. Snellmanin päivä, suomalaisuuden päivä",  false, true);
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
        // A false argument returns false without reading the setting. Every call shown passes
        // true, so each call reads the setting.
        if (!flagDay)
            return flagDay;
        // Read again on each call. With the Finnish list enabled, every filtered flag in the
        // Swedish list becomes false.
        return !CalendarUtils.isFinnishHolidaysEnabled(context);
    }

    /**
     * The dates match addFinlandHolidays, but every flag day goes through filterByRegion. The
     * Finnish list marks the same dates with true, so when it is enabled this list passes false
     * for them. Labour Day, for example, is true/true in the Finnish list and true/false here.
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
        addEntry(1, 13, "Tjugondedag jul", false, false);
        addEntry(2, 14, "Alla hjärtans dag", false, false);
        addDay(year, -49, "Fastlagssöndagen", enabled, false);
        addDay(year, -48, "Blåmåndagen", false, false);
        addDay(year, -47, "Fettisdagen", false, false);
        addDay(year, -46, "Askonsdagen", false, false);

        if (year >= 2014)
            addEntry(4, 8, "Romernas nationaldag", false, false);

        addEntry(12, 24, "Julafton", false, false);
        addEntry(12, 25, "Juldagen", true, false);
        addEntry(12, 26, "Annandag jul, stefanidagen", true, false);
        addEntry(12, 31, "Nyårsafton", false, false);

        // Mother's and Father's Day are flag days in the Finnish list too, so they are filtered
        // the same way.
        addNthWeekday(1, year, 5, 1, 31, "Mors dag", enabled, filterByRegion(true), 2);
        addNthWeekday(1, year, 11, 1, 30, "Fars dag", enabled, filterByRegion(true), 2);

        // Advent
        addNthWeekday(1, year, 12, 24, -7, "4:e advent", enabled, false, 1);
        addNthWeekday(1, year, 12, 17, -7, "3:e advent", enabled, false, 1);
        addNthWeekday(1, year, 12, 10, -7, "2:e advent", enabled, false, 1);
        addNthWeekday(1, year, 12, 3, -7, "1:e advent", enabled, false, 1);

        addEntry(12, 6, "Finlands självständighetsdag",  true, filterByRegion(true));
        addEntry(5, 1, "Första maj, det finländska arbetets dag", true, filterByRegion(true));
        addEntry(4, 30, "Valborgsmässoafton", false, false);

        addEntry(3, getFinnishVernalEquinoxDay(year), "Vårdagjämning", false, false);
        addEntry(9, getFinnishAutumnalEquinoxDay(year), "Höstdagjämning", false, false);
        addEntry(6, getFinnishSummerSolsticeDay(year), "Sommarsolståndet", false, false);
        addEntry(12, getFinnishWinterSolsticeDay(year), "Vintersolståndet", false, false);

        // Official flag days:
        addEntry(2, 28, "Kalevaladagen, Den finska kulturens dag",  false, filterByRegion(true));
        addEntry(6, 4, "Dagen för försvarets fanfest", false, filterByRegion(true));
        addEntry(2, 5, "J.L. Runeberg dagen", false, filterByRegion(true));

        // Åland-only flag day. It has no counterpart in addFinlandHolidays, so it passes a literal
        // false instead of going through filterByRegion.
        addEntry(3, 30, "Högtidlighållande av Ålands demilitiarisering och neutralisering (flaggdag på Åland)", false, false);
        addEntry(3, 19, "Minna Canth dagen, Jämlikhetens dag", false, filterByRegion(true));
        addEntry(4, 9, "Mikael Agricola dagen, Finska språkets dag", false, filterByRegion(true));
        addEntry(4, 27, "Nationella veterandagen", false, filterByRegion(true));
        // Same as the Åland entry above. A literal false means the Finnish setting never affects
        // it.
        addEntry(4, 29, "Ålands flaggas dag (flaggdag på Åland)", false, false);
        addEntry(5, 9, "Europa dagen", false, filterByRegion(true));
        addEntry(5, 12, "J. V. Snellman dagen, Finskhetens dag",  false, filterByRegion(true));
        // Unlike the fixed-date flag days, this one is computed by weekday. It keeps enabled for
        // its fourth argument and takes the filtered flag for its fifth.
        addNthWeekday(1, year, 5, 1, 21, "De stupades dag", enabled, filterByRegion(true), 3);
        addEntry(7, 6, "Eino Leinon dagen, Dikten och sommarens dag", false, filterByRegion(true));
        addEntry(10, 10, "Aleksis Kive dagen, Finska litteraturens dag", false, filterByRegion(true));
        addEntry(10, 24, "FN-dagen", false, filterByRegion(true));
        addEntry(11, 6, "Svenska dagen", false, filterByRegion(true));
        addEntry(12, 8, "Sibeliusdagen, den finländska musikens dag", false, filterByRegion(true));

        addEntry(12, 28, "Menlösa barns dag", false, false);
    }
}
