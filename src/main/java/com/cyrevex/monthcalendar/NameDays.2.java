package com.cyrevex.monthcalendar;

// Holiday and observance tables for the United Kingdom, Ireland, Norway and Denmark.
public class NameDays {
    /**
     * Each call that passes this flag gets the value it holds when the add method runs, because a
     * boolean is passed by value. Setting it later does not reach calls that have already been
     * made.
     */
    boolean enabled = true;
    /**
     * Every add method overwrites this. Scotland and Northern Ireland set the same value as the
     * United Kingdom, so this field alone cannot tell those three tables apart.
     */
    private String country;

    private class MonthDay {
        int month;
        int day;

        public MonthDay( int month, int day ) {
            this.month = month;
            this.day = day;
        }
    }

    private class MutableInt {
        private int value;

        public MutableInt(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }

        public void setIntValue(int value) {
            this.value = value;
        }
    }

    /**
     * Builds the table for one year. Fixed dates go through addEntry, offset dates through addDay,
     * and weekday rules through addNthWeekday. The same holiday list is repeated in the Scotland
     * and Northern Ireland methods, so a change common to all of them has to be made in each.
     */
    private void addUnitedKingdomHolidays(int year) {
        country = "United Kingdom";
        addNthWeekday(1, year, 10, 31, -31, "End of Summer time (clocks go back)", enabled, false, 1);
        addNthWeekday(1, year, 3, 31, -31, "Summer time (clocks go forward)",  enabled, false, 1 );

        addEntry(1, 1, "New Year's Day", true, false);
        addDay(year, -2, "Good Friday", true, false);
        addDay(year, +1, "Eastern Monday", true, false);
        // Only 2011 gets this entry; every other year skips it.
        if (year == 2011) {
            addEntry(4, 29, "Wedding of Prince William, Duke of Cambridge, and Kate Middleton", true, false);
        }
        addNthWeekday(2, year, 5, 1, 31, "May Day Bank Holiday", true, false, 1);
        // In 2012 two fixed June dates replace the computed Spring Bank Holiday. Every other year
        // uses the weekday rule in the else branch.
        if (year == 2012) {
            addEntry(6, 04, "Spring Bank Holiday subst.", true, false);
            addEntry(6, 05, "Diamond Jubilee of Queen Elizabeth II", true, false);
        } else {
            addNthWeekday(2, year, 5, 31, -31, "Spring Bank Holiday", true, false, 1 );
        }
        // This call passes the pair (31, -31), the same as Spring Bank Holiday. Scotland passes
        // (1, 31) here, the same as May Day.
        addNthWeekday(2, year, 8, 31, -31, "Summer Bank Holiday", true, false, 1);
        addEntry(12, 25, "Christmas Day", true, false);
        addEntry(12, 26, "Boxing Day", true, false);

        // These dates were already added through addEntry above. Moving one of these holidays
        // means changing both calls.
        addDayWithDefault(year, 1, 1, "New Year", true, false);
        addDayWithDefault(year, 12, 25, "Christmas", true, false);
        addDayWithDefault(year, 12, 26, "Christmas", true, false);

        addEntry(12, 24, "Christmas Eve", false, false);
        addEntry(12, 31, "New Year's Eve", false, false);
        addEntry(2, 14, "Valentine's Day", false, false);

        // These offsets differ by one, so the two entries land on consecutive days.
        addDay(year, -47, "Shrove Tuesday", false, false); // Fettisdagen
        addDay(year, -46, "Ash Wednesday", false, false);

        addEntry(7, 12, "Battle of Boyne's Day", false, false);
        addEntry(10, 31, "Halloween", false, false);
        addEntry(11, 5, "Guy Fawke's Night", false, false);
        addEntry(11, 11, "Remembrance Day", false, false);

        addEntry(1, 9, "The Duchess of Cambridge", false, true); // Kate
        addEntry(1, 20, "The Countess of Wessex", false, true); // Sophie
        addEntry(2, 6, "The Queen's accession in 1952", false, true);
        addEntry(2, 19, "The Duke of York", false, true); // Andrew
        addNthWeekday(1, year, 3, 1, 31, "Commonwealth Day", enabled, true, 2);
        addEntry(3, 1, "St David's Day", false, true);
        addEntry(3, 10, "The Earl of Wessex", false, true); // Edward
        addEntry(4, 21, "Elisabeth II's Birthday", false, true);
        addEntry(4, 23, "St George's Day", false, true);
        addEntry(5, 9, "Europe Day", false, true);
        addEntry(6, 2, "Queen's 1953 coronation", false, true);
        addEntry(6, 10, "Prince Philip, Duke of Edinburgh", false, true);
        // Only 2011 and 2012 get a fixed date here; other years get no Queen's Official Birthday
        // entry.
        if (year == 2011) {
            addEntry(6, 11, "Queen's Official Birthday", false, true);
        } else if (year == 2012) {
            addEntry(6, 16, "Queen's Official Birthday", false, true);
        }
        addEntry(7, 17, "The Duchess of Cornwall", false, true); // Camilla
        addEntry(8, 15, "The Princess Royal", false, true); // Anne
        addNthWeekday(1, year, 11, 1, 30, "Remembrance Sunday", enabled, true, 2); // Second Sunday
        addEntry(11, 14, "The Prince of Wales", false, true);
        addEntry(11, 20, "Ann. wedding of Queen&Duke", false, true);
    }

    /**
     * This follows the UK table with some differences. It adds 2 January and St Andrew's Day,
     * passes false for Eastern Monday, and uses the (1, 31) pair for Summer Bank Holiday. Guy
     * Fawke's Night, St David's Day, St George's Day and The Duchess of Cambridge are absent, and
     * Merchant Navy Day is added.
     */
    private void addScotlandHolidays(int year) {
        country = "United Kingdom";
        addNthWeekday(1, year, 10, 31, -31, "End of Summer time (clocks go back)", enabled, false, 1);
        addNthWeekday(1, year, 3, 31, -31, "Summer time (clocks go forward)",  enabled, false, 1 );
        addEntry(1, 1, "New Year's Day", true, false);
        addEntry(1, 2, "2 January", true, false);
        addDay(year, -2, "Good Friday", true, false);
        addDay(year, +1, "Eastern Monday", false, false);
        if (year == 2011) {
            addEntry(4, 29, "Wedding of Prince William, Duke of Cambridge, and Kate Middleton", true, false);
        }
        addNthWeekday(2, year, 5, 1, 31, "May Day Bank Holiday", true, false, 1);
        if (year == 2012) {
            addEntry(6, 04, "Spring Bank Holiday subst.", true, false);
            addEntry(6, 05, "Diamond Jubilee of Queen Elizabeth II", true, false);
        } else {
            addNthWeekday(2, year, 5, 31, -31, "Spring Bank Holiday", true, false, 1 );
        }
        addNthWeekday(2, year, 8, 1, 31, "Summer Bank Holiday", true, false, 1);
        // St Andrew's Day passes true for both flags, and its addDayWithDefault call below does
        // the same.
        addEntry(11, 30, "St Andrew's Day", true, true);
        addEntry(12, 25, "Christmas Day", true, false);
        addEntry(12, 26, "Boxing Day", true, false);

        addDayWithDefault(year, 1, 1, "New Year", true, false);
        addDayWithDefault(year, 1, 2, "New Year", true, false);
        addDayWithDefault(year, 11, 30, "St Andrew's Day", true, true);
        addDayWithDefault(year, 12, 25, "Christmas", true, false);
        addDayWithDefault(year, 12, 26, "Christmas", true, false);

        addEntry(12, 24, "Christmas Eve", false, false);
        addEntry(12, 31, "New Year's Eve", false, false);
        addEntry(2, 14, "Valentine's Day", false, false);

        addDay(year, -47, "Shrove Tuesday", false, false); // Fettisdagen
        addDay(year, -46, "Ash Wednesday", false, false);

        addEntry(7, 12, "Battle of Boyne's Day", false, false);
        addEntry(10, 31, "Halloween", false, false);
        addEntry(11, 11, "Remembrance Day", false, false);

        addEntry(1, 20, "The Countess of Wessex", false, true); // Sophie
        addEntry(2, 6, "The Queen's accession in 1952", false, true);
        addEntry(2, 19, "The Duke of York", false, true); // Andrew
        addNthWeekday(1, year, 3, 1, 31, "Commonwealth Day", enabled, true, 2);
        addEntry(3, 10, "The Earl of Wessex", false, true); // Edward
        addEntry(4, 21, "Elisabeth II's Birthday", false, true);
        addEntry(5, 9, "Europe Day", false, true);
        addEntry(6, 2, "Queen's 1953 coronation", false, true);
        addEntry(6, 10, "Prince Philip, Duke of Edinburgh", false, true);
        if (year == 2011) {
            addEntry(6, 11, "Queen's Official Birthday", false, true);
        } else if (year == 2012) {
            addEntry(6, 16, "Queen's Official Birthday", false, true);
        }
        addEntry(7, 17, "The Duchess of Cornwall", false, true); // Camilla
        addEntry(8, 15, "The Princess Royal", false, true); // Anne
        addEntry(9, 3, "Merchant Navy Day", false, true);
        addNthWeekday(1, year, 11, 1, 30, "Remembrance Sunday", enabled, true, 2); // Second Sunday
        addEntry(11, 14, "The Prince of Wales", false, true);
        addEntry(11, 20, "Ann. wedding of Queen&Duke", false, true);
    }

    /**
     * Ireland has no year-specific entries. Good Friday is passed false, while Eastern Monday is
     * true.
     */
    private void addIrelandHolidays(int year) {
        country = "Ireland";
        addNthWeekday(1, year, 10, 31, -31, "End of Summer time (clocks go back)", enabled, false, 1);
        addNthWeekday(1, year, 3, 31, -31, "Summer time (clocks go forward)",  enabled, false, 1 );
        addEntry(1, 1, "New Year's Day", true, false);
        addEntry(3, 17, "St Patrick's Day", true, false);
        addDay(year, -2, "Good Friday", false, false);
        addDay(year, +1, "Eastern Monday", true, false);
        addNthWeekday(2, year, 5, 1, 31, "May Day Bank Holiday", true, false, 1);
        addNthWeekday(2, year, 6, 1, 30, "June Bank Holiday", true, false, 1);
        addNthWeekday(2, year, 8, 1, 31, "Summer Bank Holiday", true, false, 1);
        addNthWeekday(2, year, 10, 31, -31, "October Bank Holiday", true, false, 1);

        addEntry(12, 25, "Christmas Day", true, false);
        addEntry(12, 26, "Boxing Day", true, false);

        addDayWithDefault(year, 1, 1, "New Year", true, false);
        addDayWithDefault(year, 3, 17, "St Patrick's Day", true, false);
        addDayWithDefault(year, 12, 25, "Christmas", true, false);
        addDayWithDefault(year, 12, 26, "Christmas", true, false);

        addEntry(12, 24, "Christmas Eve", false, false);
        addEntry(12, 31, "New Year's Eve", false, false);
        addEntry(2, 14, "Valentine's Day", false, false);

        addDay(year, -47, "Shrove Tuesday", false, false); // Fettisdagen
        addDay(year, -46, "Ash Wednesday", false, false);

        addEntry(10, 31, "Halloween", false, false);
    }

    /**
     * This adds St Patrick's Day and The Twelfth to the UK list. Both also go through
     * addDayWithDefault below, so a date change has to be made twice.
     */
    private void addNorthernIrelandHolidays(int year) {
        country = "United Kingdom";
        addNthWeekday(1, year, 10, 31, -31, "End of Summer time (clocks go back)", enabled, false, 1);
        addNthWeekday(1, year, 3, 31, -31, "Summer time (clocks go forward)",  enabled, false, 1 );
        addEntry(1, 1, "New Year's Day", true, false);
        addEntry(3, 17, "St Patrick's Day", true, true);
        addDay(year, -2, "Good Friday", true, false);
        addDay(year, +1, "Eastern Monday", true, false);
        if (year == 2011) {
            addEntry(4, 29, "Wedding of Prince William, Duke of Cambridge, and Kate Middleton", true, false);
        }
        addNthWeekday(2, year, 5, 1, 31, "May Day Bank Holiday", true, false, 1);
        if (year == 2012) {
            addEntry(6, 04, "Spring Bank Holiday subst.", true, false);
            addEntry(6, 05, "Diamond Jubilee of Queen Elizabeth II", true, false);
        } else {
            addNthWeekday(2, year, 5, 31, -31, "Spring Bank Holiday", true, false, 1 );
        }
        addEntry(7, 12, "The Twelfth", true, false);
        addNthWeekday(2, year, 8, 31, -31, "Summer Bank Holiday", true, false, 1);
        addEntry(12, 25, "Christmas Day", true, false);
        addEntry(12, 26, "Boxing Day", true, false);

        addDayWithDefault(year, 1, 1, "New Year", true, false);
        addDayWithDefault(year, 3, 17, "St Patrick's Day", true, true);
        addDayWithDefault(year, 7, 12, "The Twelfth", true, false);
        addDayWithDefault(year, 12, 25, "Christmas", true, false);
        addDayWithDefault(year, 12, 26, "Christmas", true, false);

        addEntry(12, 24, "Christmas Eve", false, false);
        addEntry(12, 31, "New Year's Eve", false, false);
        addEntry(2, 14, "Valentine's Day", false, false);

        addDay(year, -47, "Shrove Tuesday", false, false); // Fettisdagen
        addDay(year, -46, "Ash Wednesday", false, false);

        addEntry(10, 31, "Halloween", false, false);

        addEntry(1, 20, "The Countess of Wessex", false, true); // Sophie
        addEntry(2, 6, "The Queen's accession in 1952", false, true);
        addEntry(2, 19, "The Duke of York", false, true); // Andrew
        addNthWeekday(1, year, 3, 1, 31, "Commonwealth Day", enabled, true, 2);
        addEntry(3, 10, "The Earl of Wessex", false, true); // Edward
        addEntry(4, 21, "Elisabeth II's Birthday", false, true);
        addEntry(5, 9, "Europe Day", false, true);
        addEntry(6, 2, "Queen's 1953 coronation", false, true);
        addEntry(6, 10, "Prince Philip, Duke of Edinburgh", false, true);
        if (year == 2011) {
            addEntry(6, 11, "Queen's Official Birthday", false, true);
        } else if (year == 2012) {
            addEntry(6, 16, "Queen's Official Birthday", false, true);
        }
        addEntry(8, 15, "The Princess Royal", false, true); // Anne
        addEntry(11, 14, "The Prince of Wales", false, true);
        addEntry(11, 20, "Ann. wedding of Queen&Duke", false, true);
    }

    /**
     * The addDay offsets cluster around day 0. Palmesøndag is at -7 and Andre påskedag at 1;
     * Kristi himmelfartsdag is at 39, and Pinseaften, Første pinsedag and Andre pinsedag follow at
     * 48, 49 and 50.
     */
    private void addNorwayHolidays( int year ) {
        country = "Norge";
        addNthWeekday(1, year, 10, 31, -31, "Sommertiden slutt", enabled, false, 1);
        addNthWeekday(1, year, 3, 31, -31, "Sommertiden begynner", enabled, false, 1);
        addDay(year, -7, "Palmesøndag", enabled, false);
        addDay(year, -3, "Skjærtorsdag", true, false);
        addDay(year, -2, "Langfredag", true, false);
        addDay(year, -1, "Påskeaften", false, false);
        addDay(year, 0, "Første påskedag", true, true);
        addDay(year, 1, "Andre påskedag",true, false);
        addDay(year, 39, "Kristi himmelfartsdag", true, false);
        addDay(year, 48, "Pinseaften", false, false);
        addDay(year, 49, "Første pinsedag", true, true);
        addDay(year, 50, "Andre pinsedag", true, false);

        // The offsets -49 to -46 run on four consecutive days, ending 46 days before day 0.
        addDay(year, -49, "Fastelavenssøndag", enabled, false);
        addDay(year, -48, "Blåmandag", false, false);
        addDay(year, -47, "Fetetirsdag", false, false);
        addDay(year, -46, "Askeonsdag", false, false);

        addEntry(1, 1, "Første nyttårsdag", true, true);
        addEntry(1, 21, "Prinsesse Ingrid Alexandras fødselsdag", false, true);
        addEntry(2, 6, "Samefolkets dag", false, true);
        addEntry(2, 14, "St. Valentines dag", false, false);
        addEntry(2, 21, "H.M. Kong Harald Vs fødselsdag", false, true);
        addEntry(5, 1, "Offentlig høytidsdag", true, true);
        addEntry(5, 8, "Frigjøringsdagen 1945", false, true);

        addEntry(5, 17, "Grunnlovsdagen", true, true);

        addEntry(6, 23, "Sankthansaften", false, false);
        addEntry(6, 7, "Unionsoppløsningen 1905", false, true);
        addEntry(7, 4, "Dronning Sonjas fødselsdag", false, true);
        addEntry(7, 20, "Kronprins Haakons fødselsdag", false, true);
        addEntry(7, 29, "Olsokdagen", false, true);

        addEntry(8, 19, "Kronprinsesse Mette-Marits fødselsdag", false, true);

        addNthWeekday(5, year, 9, 30, -30, "Fårikålens dag", false, false, 1);

        addEntry(12, 24, "Julaften", false, false);
        addEntry(12, 25, "Første juledag", true, true);
        addEntry(12, 26, "Andre juledag", true, false);
        addEntry(12, 31, "Nyttårsaften", false, false);

        // Helpers compute the day of month for each year, while the month is fixed in the call.
        addEntry(3, norwaySpringEquinoxDay(year), "Vårjevndøgn", false, false);
        addEntry(9, norwayAutumnEquinoxDay(year), "Høstjevndøgn", false, false);
        addEntry(6, norwaySummerSolsticeDay(year), "Sommersolhverv", false, false);
        addEntry(12, norwayWinterSolsticeDay(year), "Vintersolhverv", false, false);

        // Storting elections are held every fourth year
        if ((year - 1)%4 == 0) {
            // This runs only when year - 1 is divisible by 4. For example, 2021 qualifies (2020 %
            // 4 == 0) but 2022 does not. For year 0, Java's % keeps the sign and gives -1, so no
            // entry is added.
            addNthWeekday(2, year, 9, 1, 30, "Dagen for stortingsvalg", true, true, 2 );
        }

        addNthWeekday(1, year, 2, 1, 28, "Morsdag", enabled, false, 2 );
        addNthWeekday(1, year, 11, 1, 30, "Farsdag", enabled, false, 2 );

        // The four calls step the start day down by 7 (24, 17, 10, 3), and each passes -7. Keep
        // the 7-day gaps when editing any one of them.
        addNthWeekday(1, year, 12, 24, -7, "4. Søndag i advent", enabled, false, 1 );
        addNthWeekday(1, year, 12, 17, -7, "3. Søndag i advent", enabled, false, 1 );
        addNthWeekday(1, year, 12, 10, -7, "2. Søndag i advent", enabled, false, 1 );
        addNthWeekday(1, year, 12, 3, -7, "1. Søndag i advent", enabled, false, 1 );
    }

    /**
     * Store Bededag at offset 26 is listed after Kristi Himmelfartsdag at 39, so the calls are not
     * in offset order. Unlike the Norway table, Skærtorsdag, Langfredag and 2. Påskedag pass true
     * for both flags.
     */
    private void addDenmarkHolidays( int year ) {
        country = "Danmark";
        addNthWeekday(1, year, 10, 31, -31, "Sommertid slut", enabled, false, 1);
        addNthWeekday(1, year, 3, 31, -31, "Sommertid start", enabled, false, 1);

        addDay( year, -3, "Skærtorsdag", true, true );
        addDay( year, -2, "Langfredag", true, true );
        addDay( year, -1, "Påskeaften", false, false );
        addDay( year, 0, "Påskedag", true, true );
        addDay( year, +1, "2. Påskedag", true, true );
        addDay( year, 39, "Kristi Himmelfartsdag", true, true );
        addDay( year, 26, "Store Bededag", true, true );
        addDay( year, 48, "Pinseaften", false, false );
        addDay( year, 49, "Pinsedag", true, true );
        addDay( year, 50, "2. Pinsedag", true, true );
        // This call takes no offset. The Palmesøndag entry itself comes from the addDay call with
        // -7 further down.
        addPalmSunday( 1, year, "Mariæ bebudelsesdag" );

        addEntry( 1, 1, "Nytårsdag", true, true );
        addEntry( 2, 14, "Valentinsdag", false, false );

        addDay( year, -49, "Fastelavn",  enabled, false );
        addDay( year, -7, "Palmesøndag",  enabled, true );
        addDay( year, -48, "Fastelavnsmandag", false, false );
        addDay( year, -47, "Hvidetirsdag", false, false );
        addDay( year, -46, "Askeonsdag", false, false );

        addEntry( 12, 25, "Juledag", true, true );
        addEntry( 12, 26, "2. Juledag", true, true );

        addNthWeekday(1, year, 5, 1, 31, "Mors dag", enabled, false, 2 );
        // 5 June is also added below as Grundlovsdag and as Kampen ved Dybbøl 1848, so this date
        // gets three addEntry calls.
        addEntry(6, 5, "Fars dag",  enabled, false );

        // These are the same 24, 17, 10, 3 steps with -7 as in the Norway table; keep the two in
        // step when changing either.
        addNthWeekday(1, year, 12, 24, -7, "4. Advent", enabled, false, 1 );
        addNthWeekday(1, year, 12, 17, -7, "3. Advent", enabled, false, 1 );
        addNthWeekday(1, year, 12, 10, -7, "2. Advent", enabled, false, 1 );
        addNthWeekday(1, year, 12, 3, -7, "1. Advent", enabled, false, 1 );

        // Danmarks solhvervdage ------------------------------------
        addEntry(3, denmarkSpringEquinoxDay(year), "Forårsjævndøgn", false, false);
        addEntry(9, denmarkAutumnEquinoxDay(year), "Efterårsjævndøgn", false, false);

        // As with the equinoxes, the month is fixed and a per-year helper supplies the day.
        addEntry(6, denmarkSummerSolsticeDay(year), "Sommersolhverv", false, false);
        addEntry(12, denmarkWinterSolsticeDay(year), "Vintersolhverv", false, false);

        // Danmarks kongefamilies fødselsdage -----------------------
        addEntry(2, 5, "Kronprinsesse Marys fødselsdag",false, true);
        addEntry(2, 6, "Prinsesse Maries fødselsdag", false, true);
        addEntry(4, 16, "Dronningens fødselsdag", false, true);
        addEntry(4, 29, "Prinsesse Benedikte fødselsdag", false, true);
        addEntry(5, 1, "Arbejdernes kampdag", false, false);
        addEntry(5, 5, "Danmarks befrielse", false, true);
        addEntry(5, 26, "Kronprins Frederiks fødselsdag", false, true);
        addEntry(6, 5, "Grundlovsdag", false, false);
        addEntry(6, 7, "Prins Joachims fødselsdag", false, true);
        addEntry(6, 11, "Prins Henriks fødselsdag", false, true);
        addEntry(6, 15, "Valdemarsdag, Genforeningsdag", false, true);
        addEntry(6, 23, "Sankt Hans Aften", false, false);
        addEntry(10, 31, "Allehelgensaften", false, false);
        addEntry(11, 1, "Allehelgensdag", false, false);
        addEntry(11, 2, "Alle sjæles dag", false, false);
        addEntry(11, 10, "Mortensaften", false, false);
        addEntry(11, 11, "Mortensdag", false, false);
        addEntry(12, 13, "Sankta Lucia", false, false);
        addEntry(12, 24, "Juleaften", false, false);
        addEntry(12, 31, "Nytårsaften", false, false);

        addEntry(3, 8, "Kvindernes internationale kampdag", false, false);
        addEntry(5, 31, "Røgfri dag", false, false);
        addEntry(6, 28, "International Hepatitisdag", false, false);
        addEntry(10, 1, "International vegetardag", false, false);
        addEntry(10, 24, "FN-dag", false, false);
        addEntry(11, 25, "FN's dag mod vold mod kvinder, Buy Nothing Day",  false, false);
        addEntry(2, 1, "Aids-dag", false, false);
        addEntry(12, 10, "FNs menneskerettighedsdag", false, false);

        addEntry(1, 6, "Hellige tre konger", false, false);
        addEntry(1, 29, "Holmens Hæderstegn", false, true);
        addEntry(2, 2, "Kampen ved Mysunde 1864", false, true);
        addEntry(2, 10, "Afstemningen i Sønderjylland 1920", false, true);
        addEntry(2, 11, "Stormen på København 1659", false, true);
        addEntry(4, 2, "Slaget på Reden 1801", false, true);
        addEntry(4, 9, "Danmarks besættelse 1940", false, true);
        addEntry(4, 18, "Slaget ved Dybbøl 1864", false, true);
        addEntry(5, 9, "Slaget ved Helgoland 1864", false, true);
        addEntry(6, 5, "Kampen ved Dybbøl 1848", false, true);
        addEntry(7, 1, "Slaget i Køge Bugt 1677", false, true);
        addEntry(7,6, "Udfaldet fra Fredericia 1849", false, true);
        addEntry(7, 25, "Slaget ved Isted 1850", false, true);
        addEntry(9,5, "Danmarks udsendte", false, true);
        addEntry(10,4, "Stormen på Frederiksstad 1850", false, true);
    }
}
