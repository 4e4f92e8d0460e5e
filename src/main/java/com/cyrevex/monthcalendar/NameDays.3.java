package com.cyrevex.monthcalendar;
import java.util.Date;

public class NameDays {
    /**
     * A plain month and day pair. Values are stored as given, with no range check.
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
     * A mutable int holder, so a value can be updated through a shared reference.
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
    };

    /**
     * A new entry starts with an empty name and description, zero order and position, and both
     * flags false.
     */
    private class DayEntry {
        public String name;
        public int order;
        private int position;
        private boolean isHoliday;
        private boolean isSpecial;
        private String description;
        public DayEntry() {
            name = new String("");
            order = 0;
            position = 0;
            isHoliday = false;
            isSpecial = false;
            description = new String();
        }
    }
    /**
     * Defaults to true. It is read as the first flag of several movable entries in every country
     * method.
     */
    boolean enabled = true;
    /**
     * Overwritten by whichever country method runs, so it holds the country of the last one
     * called.
     */
    private String country;

    private void addSwedishHolidays(int year) {
        country = "Sverige";
        // The offsets are counted in days from the Easter Sunday entry at 0. For example, -2 is
        // the Friday before, -7 is the Sunday before, 39 is a Thursday and 49 is the seventh
        // Sunday after.
        addDay(year, 0,  "Påskdagen", true, true);
        // Entries that pass `enabled` instead of a literal take their first flag from that field
        // at call time. Changing the field before this method runs changes how these entries are
        // flagged.
        addDay(year, -7,  "Palmsöndagen", enabled, false);
        addDay(year, 49,  "Pingstdagen", true, true);
        addAnnunciationDay(1, year, "Jungfru Marie bebådelsedag");
        addEntry(1, 6, "Trettondedag jul", true, false);
        // -49 is the Sunday seven weeks before Easter. The three following days use -48, -47 and
        // -46.
        addDay(year, -49, "Fastlagssöndagen", enabled, false);
        // The four advent searches count back 7 days from 24, 17, 10 and 3 December. The start
        // days are exactly a week apart, so each window holds a different Sunday. The 3 December
        // window gives the first advent.
        addNthWeekday(1, year, 12, 24, -7, "4:e advent", enabled, false, 1);
        addNthWeekday(1, year, 12, 17, -7, "3:e advent", enabled, false, 1);
        addNthWeekday(1, year, 12, 10, -7, "2:a advent", enabled, false, 1);
        addNthWeekday(1, year, 12, 3, -7, "1:a advent", enabled, false, 1);
        addExtraDays(year);
        addDay(year, -3, "Skärtorsdagen", false, false);
        addDay(year, -2, "Långfredagen", true, false);
        addDay(year, -1, "Påskafton", false, false);
        addDay(year, 1, "Annandag påsk", true, false);
        addDay(year, 39, "Kristi himmelsfärds dag", true, false);
        addDay(year, 48, "Pingstafton", false, false);
        addDay(year, 50, "Annandag pingst", false, false);
        // The Friday search starts on 19 June and the Saturday search on 20 June. Both run 7 days,
        // so the two results fall on consecutive days.
        addNthWeekday(6, year, 6, 19, 7, "Midsommarafton", false, false, 1);
        addNthWeekday(7, year, 6, 20, 7, "Midsommardagen", true, true, 1);
        // The Saturday within the 7 days from 31 October, so it can fall in early November.
        addNthWeekday(7, year, 10, 31, 7, "Alla helgons dag", true, false, 1);
        addEntry(1,1,"Nyårsdagen", true, true);
        addEntry(1,5,"Trettondagsafton", false, false);
        addEntry(1,13,"Tjugondedag jul", false, false);
        addDay(year, -48, "Blåmåndagen", false, false);
        addDay(year, -47, "Fettisdagen", false, false);
        addDay(year, -46, "Askonsdagen", false, false);
        addEntry(12, 24, "Julafton", false, false);
        addEntry(12, 25, "Juldagen", true, true);
        addEntry(12, 26, "Annandag jul", true, false);
        addEntry(12, 31, "Nyårsafton", false, false);
        addEntry(1, 28, "H.M. Konungens namnsdag", false, true);
        addEntry(2, 14, "Alla hjärtans dag", false, false);
        addEntry(4, 30, "Valborgsmässoafton, H.M. Konungens f.", false, true);
        addEntry(5, 1, "Första maj", true, true);
        addEntry(5, 17, "Norges nationaldag", false, false);
        addEntry(6, 6, "Sveriges nationaldag", true, true);
        // Counting back 31 days from the 31st and taking occurrence 1 gives the last Sunday of the
        // month. The same pattern is used for all daylight-saving entries.
        addNthWeekday(1, year, 10, 31, -31, "Sommartid upphör", enabled, false, 1);
        addNthWeekday(1, year, 3, 31, -31, "Sommartid börjar", enabled, false, 1);
        addEntry(10,24,"FN-dagen", false, true);
        addEntry(11,6,"Gustav Adolfsdagen", false, true);
        addEntry(12,10,"Nobeldagen", false, true);
        addEntry(12,13,"Luciadagen", false, false);
        addEntry(12,28,"Värnlösa barns dag", false, false);
        addEntry(12,23,"H.M. Drottningens födelsedag", false, true);
        addEntry(3,12,"H.K.H. Kronprinsessans namnsdag", false, true);
        addEntry(10,4,"Kanelbullens dag", false, false);
        addEntry(3,8,"Internationella kvinnodagen", false, false);
        addEntry(3,25,"Våffeldagen", false, false);
        addEntry(7,14,"H.K.H. Kronprinsessans födelsedag", false, true);
        addEntry(8,8,"H.M. Drottningens namnsdag", false, true);
        // True when year + 2 is a multiple of 4. For example, 2022 + 2 = 2024 qualifies, so
        // "Valdagen" is added for 2022, 2026, 2030 and so on. Other years get no entry.
        if ((year + 2) % 4 == 0) // election dates
        {
            // Occurrence 2 in the 30 days from 1 September gives the second Sunday of September,
            // the same pattern as "Fars dag" below.
            addNthWeekday(1, year, 9, 1, 30, "Valdagen", enabled, true, 2);
        }
        addNthWeekday(1, year, 5, 31, -31, "Mors dag", enabled, false, 1); // last sunday in may
        addNthWeekday(1, year, 11, 1, 30, "Fars dag", enabled, false, 2); // 2nd sunday in November

        // seasons
        addEntry(3, getVernalEquinoxDay(year), "Vårdagjämning", false, false);

        addEntry(9, getAutumnalEquinoxDay(year), "Höstdagjämning", false, false);

        addEntry(6, getSummerSolsticeDay(year), "Sommarsolståndet", false, false);

        addEntry(12, getWinterSolsticeDay(year), "Vintersolståndet", false, false);

    }
    /**
     * Pentecost is added before the Mother's Day check below, which depends on it being present.
     */
    private void addFrenchHolidays( int year ) {
        country = "France";
        addNthWeekday(1, year, 10, 31, -31, "Passage à l'heure d'hiver", enabled, false, 1);
        addNthWeekday(1, year, 3, 31, -31, "Passage à l'heure d'été", enabled, false, 1);

        addDay(year, -2, "Vendredi Saint (Alsace,Moselle)", false, false);
        addDay(year, 0, "Pâques", true, false);
        addDay(year, 1, "Lundi de Pâques", true, false);
        addDay(year, 39, "Ascension", true, false);
        addDay(year, 49, "Pentecôte", enabled, false);
        addDay(year, 50, "Lundi de Pentecôte", true, false);
        addEntry(5, 1, "Fête du Travail", true, false);
        addEntry(5, 8, "Victoire 1945", true, false);
        addEntry(7, 14, "14 Juillet – Fête Nationale", true, false);
        addEntry(8, 15, "Assomption", true, false);
        addEntry(11, 1, "Toussaint", true, false);
        addEntry(11, 11, "Armistice 1918", true, false);
        addEntry(12, 25, "Noël", true, false);
        addEntry(12, 26, "Saint Etienne (Alsace,Moselle)", false, false);
        addDay(year, -47, "Mardi gras", false, false);
        // Occurrence 3 in the 30 days from 1 June gives the third Sunday of June.
        addNthWeekday(1, year, 6, 1, 30, "Fête des Pères", enabled, false, 3);
        // Mother's day moves to June when the last sunday in May is Pentecost
        Date date = findNthWeekday(1, year, 5, 31, -31, 1);
        // If no matching date is found, neither Mother's Day entry is added for the year.
        if ( date != null ) {
            // This looks up the label already stored for the last-Sunday-in-May date. It can only
            // see "Pentecôte" because that entry is added further up with offset 49. If the
            // Pentecost line were moved below this block, the June branch could not be taken.
            if (getLabel(DateHelper.getMonth(date), DateHelper.getDayOfMonth(date)).contains("Pentecôte")) {
                addNthWeekday(1, year, 6, 1, 30, "Fête des Mères", enabled, false, 1);
            }
            else {
                addNthWeekday(1, year, 5, 31, -31, "Fête des Mères", enabled, false, 1);
            }
        }

        addEntry(1, 1, "Jour de l'An", true, false);
        addEntry(2, 14, "La Saint-Valentin", false, false);
        addEntry(3, 8, "Journée internationale de la femme", false, false);
        addNthWeekday(1, year, 12, 3, -7, "Avent", enabled, false, 1);

        // seasons
        addEntry(3, getVernalEquinoxDay(year), "Équinoxe de printemps", false, false);

        addEntry(9, getAutumnalEquinoxDay(year), "Équinoxe d'automne", false, false);

        addEntry(6, getSummerSolsticeDay(year), "Solstice d'été", false, false);

        addEntry(12, getWinterSolsticeDay(year), "Solstice d'hiver", false, false);

        addEntry(5, 9, "Journée de l'Europe", false, false);
        addEntry(4, 28, "Jour du Souv.", false, false);
        // This date can coincide with the last-Sunday-of-May Mother's Day chosen above.
        addEntry(5, 31, "Visitation", false, false);
    }
    /**
     * Fixed dates, Easter offsets and weekday searches are mixed in one list. The region tags in
     * parentheses are part of the label text.
     */
    private void addSpanishHolidays( int year ) {
        country = "España";
        boolean showinternational = enabled;

        addEntry(1, 1, "Año Nuevo", true, false);
        addEntry(1, 6, "Día de Reyes/Epifanía del Señor", true, false);
        addEntry(3, 19, "San José, Dia del Padre(ML,CL,CM,EX,GA,RI,MD,MC,NC,VC)", false, false);
        addDay(year, -2, "Viernes Santo", true, false);
        addDay(year, 1, "Lunes de Pascua(CT,IB,NC,PV,VC)", false, false);

        addEntry(5, 1, "Día del Trabajador", true, false);
        addEntry(8, 15, "Día de la Asunción de la Virgen", true, false);
        addEntry(10, 12, "Fiesta Nacional de España", true, false);
        addEntry(11, 1, "Día de todos los Santos", true, false);
        addEntry(12, 6, "Día de la Constitución", true, false);
        addEntry(12, 8, "Inmaculada Concepción", true, false);
        addEntry(12, 25, "Día de Navidad", true, false);

        addDay(year, -3, "Jueves Santo(exepto CT,VC)", true, false);
        addEntry(2, 28,"Día de Andalucía(AN)", false, false);
        addEntry(3, 1,"Dia de les Illes Balears(IB)", false, false);
        addEntry(4, 23,"San Jorge, Día de Aragón(AR), Día de Castilla y León(CL)", false, false);
        addEntry(5,2,"Fiesta de la Comunidad de Madrid(MD)", false, false);
        addEntry(5,17,"Día das Letras Galegas(GA)", false, false);
        addEntry(5,30,"Día de Canarias(CN)", false, false);
        // Shares 31 May with the "Visitación" entry added at the end of this method.
        addEntry(5,31,"Día de la Región Castilla-La Mancha(CM)", false, false);
        // The offset 60 from Easter Sunday is 8 weeks and 4 days, so it lands on a Thursday. That
        // is 11 days after Pentecost (49).
        addMovableDay(year, 60, "Corpus Christi(MD)", false, false, false); // second thursday after pentecostes
        addEntry(6,9,"Día de la Región de Murcia(MC), Día de La Rioja(RI)", false, false);
        addEntry(6,24,"Sant Joan(CT)", false, false);
        addEntry(9,11,"Diada Nacional de Catalunya(CT)", false, false);
        addEntry(7,25,"Santiago Apóstol(EX)", false, false);
        addEntry(9,2,"Día de Ceuta(CE)", false, false);
        addEntry(9,8,"Día de Asturias(AS), Día de Extremadura(EX)", false, false);
        // Occurrence 2 in the 31 days from 1 August gives the second Sunday of August.
        addNthWeekday(1,year,8, 1, 31, "Día de Cantabria(CB)", enabled, false, 2);
        addEntry(10,9,"Dia de la Comunitat Valenciana(VC)", false, false);
        addEntry(10,25,"Euskadi Eguna(PV)", false, false);
        addEntry(12,26,"Sant Esteve(CT,IB)", false, false);
        addEidAlAdhaDates(year);

        addNthWeekday(1, year, 5, 1, 31, "Día de la Madre", enabled, false, 1); // first sunday in may
        addEntry(2, 14, "Día de San Valentín", false, false);
        addEntry(3, 8, "Día Internacional de la Mujer", false, false);
        addNthWeekday(1, year, 12, 3, -7, "Adviento", enabled, false, 1);
        addEntry(3, getVernalEquinoxDay(year), "Equinoccio", false, false);
        addEntry(9, getAutumnalEquinoxDay(year), "Equinoccio", false, false);
        addEntry(6, getSummerSolsticeDay(year), "Solsticio", false, false);
        addEntry(12, getWinterSolsticeDay(year), "Solsticio", false, false);
        addNthWeekday(1, year, 10, 31, -31, "Horario de invierno", enabled, false, 1); // last sunday in october
        addNthWeekday(1, year, 3, 31, -31, "Horario de verano", enabled, false, 1); // last Sunday in march

        addDay(year, -7, "Domingo de Ramos", enabled, false);
        addDay(year, 0, "Domingo de Resurrección", enabled, false);
        addDay(year, 49, "Pentecostés", enabled, false);
        addDay(year, 50, "Lunes de Pentecostés", false, false);
        addDay(year, -46, "Miércoles de Ceniza", false, false);
        addEntry(6,13,"Antonio de Padua(CE)", false, false);
        addEntry(7,28,"Día de las Instituciones de Cantabria(CB)", false, false);
        addEntry(8,5,"Virgen de África(CE)", false, false);
        addEntry(9,15,"Virgen de la Bien Aparecida(CB)", false, false);
        addEntry(9,17,"Día de Melilla(ML)", false, false);
        // Added for this single year only.
        if (year == 2016) {
            addEntry(10,7,"80 aniversario de la constitución del primer Ejecutivo(PV)", false, false);
        }
        addEntry(12,3,"Día de Navarra(NC)", false, false);
        addEntry(12,24,"Nochebuena", false, false);
        addEntry(12,31,"Nochevieja", false, false);


        addEntry(5, 9, "Día de Europa", false, false);

        // Same date as the Castilla-La Mancha entry above.
        addEntry(5, 31, "Visitación", false, false);

    }

    /**
     * Dates are a fixed table for 2010 through 2036 only. Any other year adds nothing. Each case
     * returns, so no year falls through into the next. From 2016 on, each year has two entries
     * with different region tags, and the second one is always 12 September.
     */
    private void addEidAlAdhaDates(int year) {
        switch (year) {
            case 2010:
                addEntry(11,17, "Celebración del Sacrificio(Eid-al-Adha)(CE,ML)", false, false);
                return;
            case 2011:
                addEntry(11,7, "Celebración del Sacrificio(Eid-al-Adha)(CE,ML)", false, false);
                return;
            case 2012:
                addEntry(10,26, "Celebración del Sacrificio(Eid-al-Adha)(CE,ML)", false, false);
                return;
            case 2013:
                addEntry(10,15, "Celebración del Sacrificio(Eid-al-Adha)(CE,ML)", false, false);
                return;
            case 2014:
                addEntry(10,6, "Celebración del Sacrificio(Eid-al-Adha)(CE,ML)", false, false);
                return;
            case 2015:
                addEntry(9,25, "Celebración del Sacrificio(Eid-al-Adha)(CE,ML)", false, false);
                return;
            case 2016:
                addEntry(9,12, "Celebración del Sacrificio(Eid-al-Adha)(ML)", false, false);
                addEntry(9,13, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                return;
            case 2017:
                addEntry(9,2, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(9,12, "Celebración del Sacrificio(Eid-al-Adha)(ME)", false, false);
                return;
            case 2018:
                addEntry(8,22, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(9,12, "Celebración del Sacrificio(Eid-al-Adha)(ME)", false, false);
                return;
            case 2019:
                addEntry(8,12, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(9,12, "Celebración del Sacrificio(Eid-al-Adha)(ME)", false, false);
                return;
            case 2020:
                addEntry(7,31, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(9,12, "Celebración del Sacrificio(Eid-al-Adha)(ME)", false, false);
                return;
            case 2021:
                addEntry(7,20, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(9,12, "Celebración del Sacrificio(Eid-al-Adha)(ME)", false, false);
                return;
            case 2022:
                addEntry(7,10, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(9,12, "Celebración del Sacrificio(Eid-al-Adha)(ME)", false, false);
                return;
            case 2023:
                addEntry(6,29, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(9,12, "Celebración del Sacrificio(Eid-al-Adha)(ME)", false, false);
                return;
            case 2024:
                addEntry(6,17, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(9,12, "Celebración del Sacrificio(Eid-al-Adha)(ME)", false, false);
                return;
            case 2025:
                addEntry(6,7, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(9,12, "Celebración del Sacrificio(Eid-al-Adha)(ME)", false, false);
                return;
            case 2026:
                addEntry(5,27, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(9,12, "Celebración del Sacrificio(Eid-al-Adha)(ME)", false, false);
                return;
            case 2027:
                addEntry(5,17, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(9,12, "Celebración del Sacrificio(Eid-al-Adha)(ME)", false, false);
                return;
            case 2028:
                addEntry(5,5, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(9,12, "Celebración del Sacrificio(Eid-al-Adha)(ME)", false, false);
                return;
            case 2029:
                addEntry(4,24, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(9,12, "Celebración del Sacrificio(Eid-al-Adha)(ME)", false, false);
                return;
            case 2030:
                addEntry(4,14, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(9,12, "Celebración del Sacrificio(Eid-al-Adha)(ME)", false, false);
                return;
            case 2031:
                addEntry(4,3, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(9,12, "Celebración del Sacrificio(Eid-al-Adha)(ME)", false, false);
                return;
            case 2032:
                addEntry(3,22, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(9,12, "Celebración del Sacrificio(Eid-al-Adha)(ME)", false, false);
                return;
            case 2033:
                addEntry(3,12, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(9,12, "Celebración del Sacrificio(Eid-al-Adha)(ME)", false, false);
                return;
            case 2034:
                addEntry(3,1, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(9,12, "Celebración del Sacrificio(Eid-al-Adha)(ME)", false, false);
                return;
            case 2035:
                addEntry(2,18, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(9,12, "Celebración del Sacrificio(Eid-al-Adha)(ME)", false, false);
                return;
            case 2036:
                addEntry(2,8, "Celebración del Sacrificio(Eid-al-Adha)(CE)", false, false);
                addEntry(9,12, "Celebración del Sacrificio(Eid-al-Adha)(ME)", false, false);
                return;
        }
    }
    /**
     * Easter Monday is added with offset 1 and the holiday flag set. Easter Sunday itself is added
     * later with `enabled` as its flag.
     */
    private void addItalianHolidays( int year ) {
        country = "Italia";
        boolean showinternational = enabled;
        addEntry(1, 1, "Capodanno", true, false);
        addEntry(1, 6, "Epifania", true, false);
        addDay(year, 1, "Pasquetta", true, false);
        addEntry(4, 25, "Anniversario della Liberazione", true, false);
        addEntry(5, 1, "Festa del Lavoro", true, false);
        addEntry(6, 2, "Festa della Repubblica", true, false);
        addEntry(8, 15, "Assunzione di Maria", true, false);
        addEntry(11, 1, "Tutti i santi",true, false);
        addEntry(12, 8, "Immacolata Concezione", true, false);
        addEntry(12, 25, "Natale", true, false);
        addEntry(12, 26, "Santo Stefano", true, false);

        addEntry(1, 7, "Festa del tricolore", false, true);
        addEntry(1, 27, "Giorno della Memoria", false, false);
        addEntry(3, 17, "Anniversario dell'Unità d'Italia", false, false);
        addEntry(11, 4, "Giorno dell'Unità Nazionale", false, false);

        addNthWeekday(1, year, 5, 1, 31, "Festa della mamma", enabled, false, 2); // 2nd sunday in may
        addDay(year, -2, "Venerdì Santo", false, false);
        addEntry(2, 14, "El Día de San Valentín", false, false);
        addEntry(3, 8, "Giornata internazionale della donna", false, false);
        addNthWeekday(1, year, 12, 3, -7, "Avvento", enabled, false, 1);
        addEntry(3, getVernalEquinoxDay(year), "Equinozio", false, false);
        addEntry(9, getAutumnalEquinoxDay(year), "Equinozio", false, false);
        addEntry(6, getSummerSolsticeDay(year), "Solstizio", false, false);
        addEntry(12, getWinterSolsticeDay(year), "Solstizio", false, false);
        addNthWeekday(1, year, 10, 31, -31, "Orario invernale", enabled, false, 1); // last sunday in october
        addNthWeekday(1, year, 3, 31, -31, "Ora legale", enabled, false, 1); // last Sunday in march
        addDay(year, -7, "Domenica delle Palme", enabled, false);
        addDay(year, 0, "Pasqua", enabled, false);
        addDay(year, 49, "Pentecoste", enabled, false);
        addDay(year, 50, "Lunedi di Pentecoste", false, false);
        addDay(year, -46, "Mercoledì delle Ceneri", false, false);
        addEntry(12, 24, "Veglia di Natale", false, false);
        addEntry(12, 31, "Vigilia di Capodanno", false, false);
        addEntry(5, 9, "Giornata dell'Europa", false, false);

        addEntry(5, 31, "Visitazione della Beata Vergine Maria", false, false);
    }
}
