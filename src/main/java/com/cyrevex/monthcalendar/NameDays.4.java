package com.cyrevex.monthcalendar;

import android.content.Context;

/**
 * Fixed table of name days, one label per calendar date. Each label is a comma-separated list of
 * two or three names. Nothing is registered unless the build passes
 * CalendarUtils.isNomonthcalendarBuild.
 */
public class NameDays {
    /**
     * Package-private and null until assigned. It has to be set before addNameDays runs, because
     * that method hands it to the build check before registering anything.
     */
    Context context;

    /**
     * Pairs a month with a day of the month. As a non-static inner class, every instance keeps a
     * reference to the NameDays object that created it.
     */
    private class MonthDay {
        int month;
        int day;

        /**
         * Both values are stored exactly as given, with no range check. A pair such as month 2,
         * day 30, or day 0, is kept unchanged.
         */
        public MonthDay(int month, int day) {
            this.month = month;
            this.day = day;
        }
    }

    /**
     * Registers the name-day label for each date of the year (month, day, names).
     */
    private void addNameDays() {
        // This check gates the whole table. When it is false the method returns without a single
        // mergeLabel call, so there is never a partial table. When it is true, all 366 dates are
        // registered in one pass.
        if (CalendarUtils.isNomonthcalendarBuild(context)) {
            // Months here run 1 to 12 and days run 1 to the month's length. So 1 is January and 12
            // is December, not the 0-based month numbering of java.util.Calendar. The table has
            // one call per date of a leap year: 31+29+31+30+31+30+31+31+30+31+30+31 = 366 calls. A
            // new or corrected entry should keep this one-call-per-date shape rather than add a
            // second call for an existing date.
            mergeLabel(1, 1, "Jesus");
            mergeLabel(1, 2, "Dagfinn, Dagfrid");
            mergeLabel(1, 3, "Alfred, Alf");
            mergeLabel(1, 4, "Roar, Roger");
            mergeLabel(1, 5, "Hanna, Hanne");
            mergeLabel(1, 6, "Aslaug, Åslaug");
            mergeLabel(1, 7, "Eldbjørg, Knut");
            mergeLabel(1, 8, "Turid, Torfinn");
            mergeLabel(1, 9, "Gunnar, Gunn");
            mergeLabel(1, 10, "Sigmund, Sigrun");
            mergeLabel(1, 11, "Børge, Børre");
            mergeLabel(1, 12, "Reinhard, Reinert");
            mergeLabel(1, 13, "Gisle, Gislaug");
            mergeLabel(1, 14, "Herbjørn, Herbjørg");
            mergeLabel(1, 15, "Laurits, Laura");
            mergeLabel(1, 16, "Hjalmar, Hilmar");
            mergeLabel(1, 17, "Anton, Tønnes, Tony");
            mergeLabel(1, 18, "Hildur, Hild");
            mergeLabel(1, 19, "Marius, Margunn");
            mergeLabel(1, 20, "Fabian, Sebastian, Bastian");
            mergeLabel(1, 21, "Agnes, Agnete");
            mergeLabel(1, 22, "Ivan, Vanja");
            mergeLabel(1, 23, "Emil, Emilie, Emma");
            mergeLabel(1, 24, "Joar, Jarle, Jarl");
            mergeLabel(1, 25, "Paul, Pål");
            mergeLabel(1, 26, "Øystein, Esten");
            mergeLabel(1, 27, "Gaute, Gurli, Gry");
            mergeLabel(1, 28, "Karl, Karoline");
            mergeLabel(1, 29, "Herdis, Hermod, Hermann");
            mergeLabel(1, 30, "Gunnhild, Gunda");
            mergeLabel(1, 31, "Idun, Ivar");
            mergeLabel(2, 1, "Birte, Bjarte");
            mergeLabel(2, 2, "Jomar, Jostein");
            mergeLabel(2, 3, "Ansgar, Asgeir");
            mergeLabel(2, 4, "Veronika, Vera");
            mergeLabel(2, 5, "Agate, Ågot");
            mergeLabel(2, 6, "Dortea, Dorte");
            mergeLabel(2, 7, "Rikard, Rigmor, Riborg");
            mergeLabel(2, 8, "Åshild, Åsne");
            mergeLabel(2, 9, "Lone, Leikny");
            mergeLabel(2, 10, "Ingfrid, Ingrid");
            mergeLabel(2, 11, "Ingve, Yngve");
            mergeLabel(2, 12, "Randulf, Randi, Ronja");
            mergeLabel(2, 13, "Svanhild, Svanaug");
            mergeLabel(2, 14, "Hjørdis, Jardar");
            mergeLabel(2, 15, "Sigfred, Sigbjørn");
            mergeLabel(2, 16, "Julian, Juliane, Jill");
            mergeLabel(2, 17, "Aleksandra, Sandra, Sondre");
            mergeLabel(2, 18, "Frøydis, Frode");
            mergeLabel(2, 19, "Ella, Elna");
            mergeLabel(2, 20, "Halldis, Halldor");
            mergeLabel(2, 21, "Samuel, Selma, Celine");
            mergeLabel(2, 22, "Tina, Tim");
            mergeLabel(2, 23, "Torstein, Torunn");
            mergeLabel(2, 24, "Mattias, Mattis, Mats");
            mergeLabel(2, 25, "Viktor, Viktoria");
            mergeLabel(2, 26, "Inger, Ingjerd");
            mergeLabel(2, 27, "Laila, Lill");
            mergeLabel(2, 28, "Marina, Maren");
            // February 29 has its own call, made with an empty label. It sits next to the February
            // 28 entry rather than having its names folded into it, so leap years still have an
            // entry for every date.
            mergeLabel(2, 29, "");
            // March 1 directly follows the February 29 call. In a non-leap year the February 29
            // call simply has no date to match in that year's calendar, and the month order is
            // unaffected.
            mergeLabel(3, 1, "Audny, Audun");
            mergeLabel(3, 2, "Erna, Ernst");
            mergeLabel(3, 3, "Gunnbjørg, Gunnveig");
            mergeLabel(3, 4, "Ada, Adrian");
            mergeLabel(3, 5, "Patrick, Patricia");
            mergeLabel(3, 6, "Annfrid, Andor");
            mergeLabel(3, 7, "Arild, Are");
            mergeLabel(3, 8, "Beate, Betty, Bettina");
            mergeLabel(3, 9, "Sverre, Sindre");
            mergeLabel(3, 10, "Edel, Edle");
            mergeLabel(3, 11, "Edvin, Tale");
            mergeLabel(3, 12, "Gregor, Gro");
            mergeLabel(3, 13, "Greta, Grete");
            mergeLabel(3, 14, "Mathilde, Mette");
            mergeLabel(3, 15, "Christel, Christer, Chris");
            mergeLabel(3, 16, "Gudmund, Gudny");
            mergeLabel(3, 17, "Gjertrud, Trude");
            mergeLabel(3, 18, "Aleksander, Sander, Edvard");
            mergeLabel(3, 19, "Josef, Josefine");
            mergeLabel(3, 20, "Joakim, Kim");
            mergeLabel(3, 21, "Bendik, Bengt, Bent");
            mergeLabel(3, 22, "Paula, Pauline");
            mergeLabel(3, 23, "Gerda, Gerd");
            mergeLabel(3, 24, "Ulrikke, Rikke");
            mergeLabel(3, 25, "Maria, Marie, Mari");
            mergeLabel(3, 26, "Gabriel, Glenn");
            mergeLabel(3, 27, "Rudolf, Rudi");
            mergeLabel(3, 28, "Åsta, Åste");
            mergeLabel(3, 29, "Jonas, Jonatan");
            mergeLabel(3, 30, "Holger, Olga");
            mergeLabel(3, 31, "Vebjørn, Vegard");
            mergeLabel(4, 1, "Aron, Arve, Arvid");
            mergeLabel(4, 2, "Sigvard, Sivert");
            mergeLabel(4, 3, "Gunnvald, Gunvor");
            mergeLabel(4, 4, "Nanna, Nancy, Nina");
            mergeLabel(4, 5, "Irene, Eirin, Eiril");
            mergeLabel(4, 6, "Åsmund, Asmund");
            mergeLabel(4, 7, "Oddveig, Oddvin");
            mergeLabel(4, 8, "Asle, Atle");
            mergeLabel(4, 9, "Rannveig, Rønnaug");
            mergeLabel(4, 10, "Ingvald, Ingveig");
            mergeLabel(4, 11, "Ylva, Ulf");
            mergeLabel(4, 12, "Julius, Julie");
            mergeLabel(4, 13, "Asta, Astrid");
            mergeLabel(4, 14, "Ellinor, Nora");
            mergeLabel(4, 15, "Oda, Odin, Odd");
            mergeLabel(4, 16, "Magnus, Mons");
            mergeLabel(4, 17, "Elise, Else, Elsa");
            mergeLabel(4, 18, "Eilen, Eilert");
            mergeLabel(4, 19, "Arnfinn, Arnstein");
            mergeLabel(4, 20, "Kjellaug, Kjellrun");
            mergeLabel(4, 21, "Jeanette, Jannike");
            mergeLabel(4, 22, "Oddgeir, Oddny");
            mergeLabel(4, 23, "Georg, Jørgen, Jørn");
            mergeLabel(4, 24, "Albert, Olaug");
            mergeLabel(4, 25, "Markus, Mark");
            mergeLabel(4, 26, "Terese, Tea");
            mergeLabel(4, 27, "Charles, Charlotte, Lotte");
            mergeLabel(4, 28, "Vivi, Vivian");
            mergeLabel(4, 29, "Toralf, Torolf");
            mergeLabel(4, 30, "Gina, Gitte");
            mergeLabel(5, 1, "Filip, Valborg");
            mergeLabel(5, 2, "Åsa, Åse");
            mergeLabel(5, 3, "Gjermund, Gøril");
            mergeLabel(5, 4, "Monika, Mona");
            mergeLabel(5, 5, "Gudbrand, Gullborg");
            mergeLabel(5, 6, "Guri, Gyri");
            mergeLabel(5, 7, "5a, 5, 5ken");
            mergeLabel(5, 8, "Åge, Åke");
            mergeLabel(5, 9, "Kasper, Jesper");
            mergeLabel(5, 10, "Asbjørg, Asbjørn, Espen");
            mergeLabel(5, 11, "Magda, Malvin");
            mergeLabel(5, 12, "Normann, Norvald");
            mergeLabel(5, 13, "Linda, Line, Linn");
            mergeLabel(5, 14, "Kristian, Kristen, Karsten");
            mergeLabel(5, 15, "Hallvard, Halvor");
            mergeLabel(5, 16, "Sara, Siren");
            mergeLabel(5, 17, "Harald, Ragnhild");
            mergeLabel(5, 18, "Eirik, Erik, Erika");
            mergeLabel(5, 19, "Torjus, Torje, Truls");
            mergeLabel(5, 20, "Bjørnar, Bjørnhild");
            mergeLabel(5, 21, "Helene, Ellen, Eli");
            mergeLabel(5, 22, "Henning, Henny");
            mergeLabel(5, 23, "Oddleif, Oddlaug");
            mergeLabel(5, 24, "Ester, Iris");
            mergeLabel(5, 25, "Ragna, Ragnar");
            mergeLabel(5, 26, "Annbjørg, Annlaug");
            mergeLabel(5, 27, "Katinka, Cato");
            mergeLabel(5, 28, "Vilhelm, William, Willy");
            mergeLabel(5, 29, "Magnar, Magnhild");
            mergeLabel(5, 30, "Gard, Geir");
            mergeLabel(5, 31, "Pernille, Preben");
            mergeLabel(6, 1, "June, Juni");
            mergeLabel(6, 2, "Runa, Runar, Rune");
            mergeLabel(6, 3, "Rasmus, Rakel");
            mergeLabel(6, 4, "Heidi, Heid");
            mergeLabel(6, 5, "Torbjørg, Torbjørn, Torben");
            mergeLabel(6, 6, "Gustav, Gyda");
            mergeLabel(6, 7, "Robert, Robin");
            mergeLabel(6, 8, "Renate, René");
            mergeLabel(6, 9, "Kolbein, Kolbjørn");
            mergeLabel(6, 10, "Ingolf, Ingunn");
            mergeLabel(6, 11, "Borgar, Bjørge, Bjørg");
            mergeLabel(6, 12, "Sigfrid, Sigrid, Siri");
            mergeLabel(6, 13, "Tone, Tonje, Tanja");
            mergeLabel(6, 14, "Erlend, Erland");
            mergeLabel(6, 15, "Vigdis, Viggo");
            mergeLabel(6, 16, "Torhild, Toril, Tiril");
            mergeLabel(6, 17, "Botolv, Bodil");
            mergeLabel(6, 18, "Bjarne, Bjørn");
            mergeLabel(6, 19, "Erling, Elling");
            mergeLabel(6, 20, "Salve, Sølve, Sølvi");
            mergeLabel(6, 21, "Agnar, Annar");
            mergeLabel(6, 22, "Håkon, Maud");
            mergeLabel(6, 23, "Elfrid, Eldrid");
            mergeLabel(6, 24, "Johannes, Jon, Hans");
            mergeLabel(6, 25, "Jørund, Jorunn");
            mergeLabel(6, 26, "Jenny, Jonny");
            mergeLabel(6, 27, "Aina, Ina, Ine");
            mergeLabel(6, 28, "Lea, Leo, Leon");
            mergeLabel(6, 29, "Peter, Petter, Per");
            mergeLabel(6, 30, "Solbjørg, Solgunn");
            mergeLabel(7, 1, "Ask, Embla");
            mergeLabel(7, 2, "Kjartan, Kjellfrid");
            mergeLabel(7, 3, "Andrea, Andrine, André");
            mergeLabel(7, 4, "Ulrik, Ulla");
            mergeLabel(7, 5, "Mirjam, Mina");
            mergeLabel(7, 6, "Torgrim, Torgunn");
            mergeLabel(7, 7, "Håvard, Hulda");
            mergeLabel(7, 8, "Sunniva, Synnøve, Synne");
            mergeLabel(7, 9, "Gøran, Jøran, Ørjan");
            mergeLabel(7, 10, "Anita, Anja");
            mergeLabel(7, 11, "Kjetil, Kjell");
            mergeLabel(7, 12, "Elias, Eldar");
            mergeLabel(7, 13, "Mildrid, Melissa, Mia");
            mergeLabel(7, 14, "Solfrid, Solrun");
            mergeLabel(7, 15, "Oddmund, Oddrun");
            mergeLabel(7, 16, "Susanne, Sanna");
            mergeLabel(7, 17, "Guttorm, Gorm");
            mergeLabel(7, 18, "Arnulf, Ørnulf");
            mergeLabel(7, 19, "Gerhard, Gjert");
            mergeLabel(7, 20, "Margareta, Margit, Marit");
            mergeLabel(7, 21, "Johanne, Janne, Jane");
            mergeLabel(7, 22, "Malene, Malin, Mali");
            mergeLabel(7, 23, "Brita, Brit, Britt");
            mergeLabel(7, 24, "Kristine, Kristin, Kristi");
            mergeLabel(7, 25, "Jakob, Jack, Jim");
            mergeLabel(7, 26, "Anna, Anne, Ane");
            mergeLabel(7, 27, "Marita, Rita");
            mergeLabel(7, 28, "Reidar, Reidun");
            mergeLabel(7, 29, "Olav, Ola, Ole");
            mergeLabel(7, 30, "Aurora, Audhild, Aud");
            mergeLabel(7, 31, "Elin, Eline");
            mergeLabel(8, 1, "Peder, Petra");
            mergeLabel(8, 2, "Karen, Karin");
            mergeLabel(8, 3, "Oline, Oliver, Olve");
            mergeLabel(8, 4, "Arnhild, Arna, Arne");
            mergeLabel(8, 5, "Osvald, Oskar");
            mergeLabel(8, 6, "Gunnlaug, Gunnleiv");
            mergeLabel(8, 7, "Didrik, Doris");
            mergeLabel(8, 8, "Evy, Yvonne");
            mergeLabel(8, 9, "Ronald, Ronny");
            mergeLabel(8, 10, "Lorents, Lars, Lasse");
            mergeLabel(8, 11, "Torvald, Tarald");
            mergeLabel(8, 12, "Klara, Camilla");
            mergeLabel(8, 13, "Anny, Anine, Ann");
            mergeLabel(8, 14, "Hallgeir, Hallgjerd");
            mergeLabel(8, 15, "Margot, Mary, Marielle");
            mergeLabel(8, 16, "Brynjulf, Brynhild");
            mergeLabel(8, 17, "Verner, Wenche");
            mergeLabel(8, 18, "Tormod, Torodd");
            mergeLabel(8, 19, "Sigvald, Sigve");
            mergeLabel(8, 20, "Bernhard, Bernt");
            mergeLabel(8, 21, "Ragnvald, Ragni");
            mergeLabel(8, 22, "Harriet, Harry");
            mergeLabel(8, 23, "Signe, Signy");
            mergeLabel(8, 24, "Belinda, Bertil");
            mergeLabel(8, 25, "Ludvig, Lovise, Louise");
            mergeLabel(8, 26, "Øyvind, Eivind, Even");
            mergeLabel(8, 27, "Roald, Rolf");
            mergeLabel(8, 28, "Artur, 8");
            mergeLabel(8, 29, "Johan, Jone, Jo");
            mergeLabel(8, 30, "Benjamin, Ben");
            mergeLabel(8, 31, "Berta, Berte");
            mergeLabel(9, 1, "Solveig, Solvor");
            mergeLabel(9, 2, "Lisa, Lise, Liss");
            mergeLabel(9, 3, "Alise, Alvhild, Vilde");
            mergeLabel(9, 4, "Ida, Idar");
            mergeLabel(9, 5, "Brede, Brian, Njål");
            mergeLabel(9, 6, "Sollaug, Siril, Siv");
            mergeLabel(9, 7, "Regine, Rose");
            mergeLabel(9, 8, "Amalie, Alma, Allan");
            mergeLabel(9, 9, "Trygve, Tyra, Trym");
            mergeLabel(9, 10, "Tord, Tor");
            mergeLabel(9, 11, "Dagny, Dag");
            mergeLabel(9, 12, "Jofrid, Jorid");
            mergeLabel(9, 13, "Stian, Stig");
            mergeLabel(9, 14, "Ingebjørg, Ingeborg");
            mergeLabel(9, 15, "Aslak, Eskil");
            mergeLabel(9, 16, "Lillian, Lilly");
            mergeLabel(9, 17, "Hildebjørg, Hildegunn");
            mergeLabel(9, 18, "Henriette, Henry");
            mergeLabel(9, 19, "Konstanse, Connie");
            mergeLabel(9, 20, "Tobias, Tage");
            mergeLabel(9, 21, "Trine, Trond");
            mergeLabel(9, 22, "Kyrre, Kåre");
            mergeLabel(9, 23, "Snorre, Snefrid");
            mergeLabel(9, 24, "Jan, Jens");
            mergeLabel(9, 25, "Ingvar, Yngvar");
            mergeLabel(9, 26, "Einar, Endre");
            mergeLabel(9, 27, "Dagmar, Dagrun");
            mergeLabel(9, 28, "Lena, Lene");
            mergeLabel(9, 29, "Mikael, Mikal, Mikkel");
            mergeLabel(9, 30, "Helga, Helge, Hege");
            mergeLabel(10, 1, "Rebekka, Remi");
            mergeLabel(10, 2, "Live, Liv");
            mergeLabel(10, 3, "Evald, Evelyn");
            mergeLabel(10, 4, "Frans, Frank");
            mergeLabel(10, 5, "Brynjar, Boye, Bo");
            mergeLabel(10, 6, "Målfrid, Møyfrid");
            mergeLabel(10, 7, "Birgitte, Birgit, Berit");
            mergeLabel(10, 8, "Benedikte, Bente");
            mergeLabel(10, 9, "Leidulf, Leif");
            mergeLabel(10, 10, "Fridtjof, Frida, Frits");
            mergeLabel(10, 11, "Kevin, Kennet, Kent");
            mergeLabel(10, 12, "Valter, Vibeke");
            mergeLabel(10, 13, "Torgeir, Terje, Tarjei");
            mergeLabel(10, 14, "Kaia, Kai");
            mergeLabel(10, 15, "Hedvig, Hedda");
            mergeLabel(10, 16, "Flemming, Finn");
            mergeLabel(10, 17, "Marta, Marte");
            mergeLabel(10, 18, "Kjersti, Kjerstin");
            mergeLabel(10, 19, "Tora, Tore");
            mergeLabel(10, 20, "Henrik, Heine, Henrikke");
            mergeLabel(10, 21, "Bergljot, Birger");
            mergeLabel(10, 22, "Karianne, Karine, Kine");
            mergeLabel(10, 23, "Severin, Søren");
            mergeLabel(10, 24, "Eilif, Eivor");
            mergeLabel(10, 25, "Margrete, Merete, Märtha");
            mergeLabel(10, 26, "Amandus, Amanda");
            mergeLabel(10, 27, "Sturla, Sture");
            mergeLabel(10, 28, "Simon, Simen");
            mergeLabel(10, 29, "Noralf, Norunn");
            mergeLabel(10, 30, "Aksel, Ånund, Ove");
            mergeLabel(10, 31, "Edit, Edna");
            mergeLabel(11, 1, "Veslemøy, Vetle");
            mergeLabel(11, 2, "Tove, Tuva");
            mergeLabel(11, 3, "Raymond, Roy");
            mergeLabel(11, 4, "Otto, Ottar");
            mergeLabel(11, 5, "Egil, Egon");
            mergeLabel(11, 6, "Leonard, Lennart");
            mergeLabel(11, 7, "Ingebrigt, Ingelin");
            mergeLabel(11, 8, "Ingvild, Yngvild");
            mergeLabel(11, 9, "Tordis, Teodor");
            mergeLabel(11, 10, "Gudbjørg, Gudveig");
            mergeLabel(11, 11, "Martin, Morten, Martine");
            mergeLabel(11, 12, "Torkjell, Torkil");
            mergeLabel(11, 13, "Kirsten, Kirsti");
            mergeLabel(11, 14, "Fredrik, Fred, Freddy");
            mergeLabel(11, 15, "Oddfrid, Oddvar");
            mergeLabel(11, 16, "Edmund, Edgar");
            mergeLabel(11, 17, "Hugo, Hogne, Hauk");
            mergeLabel(11, 18, "Magne, Magny");
            mergeLabel(11, 19, "Elisabeth, Lisbet");
            mergeLabel(11, 20, "Halvdan, Helle");
            mergeLabel(11, 21, "Mariann, Marianne");
            mergeLabel(11, 22, "Cecilie, Silje, Sissel");
            mergeLabel(11, 23, "Klement, Klaus");
            mergeLabel(11, 24, "Gudrun, Guro");
            mergeLabel(11, 25, "Katarina, Katrine, Kari");
            mergeLabel(11, 26, "Konrad, Kurt");
            mergeLabel(11, 27, "Torlaug, Torleif");
            mergeLabel(11, 28, "Ruben, Rut");
            mergeLabel(11, 29, "Sofie, Sonja");
            mergeLabel(11, 30, "Andreas, Anders");
            mergeLabel(12, 1, "Arnold, Arnljot, Arnt");
            mergeLabel(12, 2, "Borghild, Borgny, Bård");
            mergeLabel(12, 3, "Sveinung, Svein");
            mergeLabel(12, 4, "Barbara, Barbro");
            mergeLabel(12, 5, "Stine, Ståle");
            mergeLabel(12, 6, "Nils, Nikolai");
            mergeLabel(12, 7, "Hallfrid, Hallstein");
            mergeLabel(12, 8, "Marlene, Marion, Morgan");
            mergeLabel(12, 9, "Anniken, Annette");
            mergeLabel(12, 10, "Judit, Jytte");
            mergeLabel(12, 11, "Daniel, Dan");
            mergeLabel(12, 12, "Pia, Peggy");
            mergeLabel(12, 13, "Lucia, Lydia");
            mergeLabel(12, 14, "Steinar, Stein");
            mergeLabel(12, 15, "Hilda, Hilde");
            mergeLabel(12, 16, "Oddbjørg, Oddbjørn");
            mergeLabel(12, 17, "Inga, Inge");
            mergeLabel(12, 18, "Kristoffer, Kate");
            mergeLabel(12, 19, "Iselin, Isak");
            mergeLabel(12, 20, "Abraham, Amund");
            mergeLabel(12, 21, "Tomas, Tom, Tommy");
            mergeLabel(12, 22, "Ingemar, Ingar");
            mergeLabel(12, 23, "Sigurd, Sjur");
            mergeLabel(12, 24, "Adam, Eva");
            // December 25 is the second date given an empty label. Its neighbours, December 24 and
            // 26, carry names as usual.
            mergeLabel(12, 25, "");
            mergeLabel(12, 26, "Stefan, Steffen");
            mergeLabel(12, 27, "Narve, Natalie");
            mergeLabel(12, 28, "Unni, Une, Unn");
            mergeLabel(12, 29, "Vidar, Vemund");
            mergeLabel(12, 30, "David, Diana, Dina");
            mergeLabel(12, 31, "Sylfest, Sylvia, Sylvi");
        }
    }

}
