package com.cyrevex.monthcalendar;

/**
 * Swedish name days, listed by month and day.
 */
public class NameDays {

    /**
     * This is a non-static inner class, so each instance holds a reference to its enclosing
     * NameDays. Month and day are plain ints with no range checking.
     */
    private class MonthDay {
        int month, day;

        public MonthDay(int month, int day) {
            this.month = month;
            this.day = day;
        }
    }

    // Registers the name days; some dates list extra names from 2015 or 2018 on.
    private void addNameDays(int year) {
        // Months and days are 1-based, so (1, 2) is 2 January. The list starts on the 2nd because
        // 1 January has no label. 25 December is also skipped further down. Each month's dates are
        // registered in ascending order, and apart from the year branches every date is registered
        // once per call.
        mergeLabel(1, 2, "Svea");
        mergeLabel(1, 3, "Alfred, Alfrida");
        mergeLabel(1, 4, "Rut");
        mergeLabel(1, 5, "Hanna, Hannele");
        mergeLabel(1, 6, "Baltsar, Kasper, Melker");
        mergeLabel(1, 7, "August, Augusta");
        mergeLabel(1, 8, "Erland");
        mergeLabel(1, 9, "Gunder, Gunnar");
        mergeLabel(1, 10, "Sigbritt, Sigurd");
        mergeLabel(1, 11, "Jan, Jannike");
        mergeLabel(1, 12, "Frideborg, Fridolf");
        mergeLabel(1, 13, "Knut");
        mergeLabel(1, 14, "Felicia, Felix");
        mergeLabel(1, 15, "Laura, Lorentz");
        mergeLabel(1, 16, "Helmer, Hjalmar");
        mergeLabel(1, 17, "Anton, Tony");
        mergeLabel(1, 18, "Hilda, Hildur");
        mergeLabel(1, 19, "Henrik");
        mergeLabel(1, 20, "Fabian, Sebastian");
        mergeLabel(1, 21, "Agnes, Agneta");
        mergeLabel(1, 22, "Viktor, Vincent");
        mergeLabel(1, 23, "Frej, Freja");
        mergeLabel(1, 24, "Erika");
        mergeLabel(1, 25, "Paul, Pål");
        mergeLabel(1, 26, "Bodil, Boel");
        mergeLabel(1, 27, "Göta, Göte");
        mergeLabel(1, 28, "Karl, Karla");
        mergeLabel(1, 29, "Diana");
        mergeLabel(1, 30, "Gunhild, Gunilla");
        mergeLabel(1, 31, "Ivar, Joar");
        mergeLabel(2, 1, "Max, Maximilian");
        // Not every label is a list of personal names. This date and the ones for 25 March, 24
        // June and 1 November hold the name of a day instead. They are passed the same way as name
        // lists, so anything that splits labels into names must allow for such text.
        mergeLabel(2, 2, "Kyndelsmässodagen");
        mergeLabel(2, 3, "Disa, Hjördis");
        mergeLabel(2, 4, "Anselm, Ansgar");
        mergeLabel(2, 5, "Agata, Agda");
        mergeLabel(2, 6, "Doris, Dorotea");
        mergeLabel(2, 7, "Dick, Rikard");
        mergeLabel(2, 8, "Bert, Berta");
        mergeLabel(2, 9, "Fanny, Franciska");
        mergeLabel(2, 10, "Iris");
        mergeLabel(2, 11, "Inge, Yngve");
        mergeLabel(2, 12, "Evelina, Evy");
        mergeLabel(2, 13, "Agne, Ove");
        mergeLabel(2, 14, "Valentin");
        mergeLabel(2, 15, "Sigfrid");
        mergeLabel(2, 16, "Julia, Julius");
        mergeLabel(2, 17, "Alexandra, Sandra");
        mergeLabel(2, 18, "Frida, Fritiof");
        mergeLabel(2, 19, "Ella, Gabriella");
        mergeLabel(2, 20, "Vivianne");
        mergeLabel(2, 21, "Hilding");
        mergeLabel(2, 22, "Pia");
        mergeLabel(2, 23, "Torsten, Torun");
        mergeLabel(2, 24, "Mats, Mattias");
        mergeLabel(2, 25, "Sigvard, Sivert");
        mergeLabel(2, 26, "Torgny, Torkel");
        mergeLabel(2, 27, "Lage");
        mergeLabel(2, 28, "Maria");
        // 29 February is registered unconditionally. This method does not check whether the year
        // is a leap year.
        mergeLabel(2, 29, "Skottdagen");
        mergeLabel(3, 1, "Albin, Elvira");
        mergeLabel(3, 2, "Erna, Ernst");
        mergeLabel(3, 3, "Gunborg, Gunvor");
        mergeLabel(3, 4, "Adrian, Adriana");
        mergeLabel(3, 5, "Tora, Tove");
        mergeLabel(3, 6, "Ebba, Ebbe");
        mergeLabel(3, 7, "Camilla");
        // The year test decides only this label: 2017 and earlier give "Siv", while 2018 and later
        // give "Saga, Siv". The added name goes before "Siv" so the two names stay in alphabetical
        // order. Exactly one branch runs, so 8 March is registered once per call whatever the
        // year.
        if (year < 2018)
            mergeLabel(3, 8, "Siv");
        else
            mergeLabel(3, 8, "Saga, Siv");
        mergeLabel(3, 9, "Torbjörn, Torleif");
        mergeLabel(3, 10, "Ada, Edla");
        mergeLabel(3, 11, "Edvin, Egon");
        mergeLabel(3, 12, "Viktoria");
        mergeLabel(3, 13, "Greger");
        mergeLabel(3, 14, "Matilda, Maud");
        mergeLabel(3, 15, "Christel, Kristoffer");
        mergeLabel(3, 16, "Gilbert, Herbert");
        mergeLabel(3, 17, "Gertrud");
        mergeLabel(3, 18, "Edmund, Edvard");
        mergeLabel(3, 19, "Josef, Josefina");
        mergeLabel(3, 20, "Joakim, Kim");
        mergeLabel(3, 21, "Bengt");
        mergeLabel(3, 22, "Kennet, Kent");
        mergeLabel(3, 23, "Gerd, Gerda");
        mergeLabel(3, 24, "Gabriel, Rafael");
        mergeLabel(3, 25, "Marie bebådelsedag");
        mergeLabel(3, 26, "Emanuel");
        mergeLabel(3, 27, "Ralf, Rudolf");
        mergeLabel(3, 28, "Malkolm, Morgan");
        mergeLabel(3, 29, "Jens, Jonas");
        mergeLabel(3, 30, "Holger, Holmfrid");
        mergeLabel(3, 31, "Ester");
        mergeLabel(4, 1, "Harald, Hervor");
        mergeLabel(4, 2, "Gudmund, Ingemund");
        mergeLabel(4, 3, "Ferdinand, Nanna");
        mergeLabel(4, 4, "Marianne, Marlene");
        mergeLabel(4, 5, "Irene, Irja");
        mergeLabel(4, 6, "William, Vilhelm");
        mergeLabel(4, 7, "Irma, Irmelin");
        mergeLabel(4, 8, "Nadja, Tanja");
        mergeLabel(4, 9, "Ottilia, Otto");
        mergeLabel(4, 10, "Ingvar, Ingvor");
        mergeLabel(4, 11, "Ulf, Ylva");
        mergeLabel(4, 12, "Liv");
        mergeLabel(4, 13, "Artur, Douglas");
        mergeLabel(4, 14, "Tiburtius");
        mergeLabel(4, 15, "Oliver, Olivia");
        mergeLabel(4, 16, "Patricia, Patrik");
        mergeLabel(4, 17, "Elias, Elis");
        mergeLabel(4, 18, "Valdemar, Volmar");
        mergeLabel(4, 19, "Ola, Olaus");
        // This date is one of the few with three names, as is 6 January. Code that reads labels
        // must not assume at most two names separated by a single ", ".
        mergeLabel(4, 20, "Amalia, Amelie, Emelie");
        mergeLabel(4, 21, "Anneli, Annika");
        mergeLabel(4, 22, "Allan, Glenn");
        mergeLabel(4, 23, "Georg, Göran");
        mergeLabel(4, 24, "Vega");
        mergeLabel(4, 25, "Markus");
        mergeLabel(4, 26, "Terese, Teresia");
        mergeLabel(4, 27, "Engelbrekt");
        mergeLabel(4, 28, "Ture, Tyra");
        mergeLabel(4, 29, "Tyko");
        mergeLabel(4, 30, "Mariana");
        mergeLabel(5, 1, "Valborg");
        mergeLabel(5, 2, "Filip, Filippa");
        mergeLabel(5, 3, "Jane, John");
        mergeLabel(5, 4, "Mona, Monika");
        mergeLabel(5, 5, "Erhard, Gotthard");
        mergeLabel(5, 6, "Marit, Rita");
        mergeLabel(5, 7, "Carina, Carita");
        mergeLabel(5, 8, "Åke");
        mergeLabel(5, 9, "Reidar, Reidun");
        mergeLabel(5, 10, "Esbjörn, Styrbjörn");
        mergeLabel(5, 11, "Märit, Märta");
        mergeLabel(5, 12, "Charlotta, Lotta");
        mergeLabel(5, 13, "Linn, Linnea");
        mergeLabel(5, 14, "Halvar, Halvard");
        mergeLabel(5, 15, "Sofia, Sonja");
        mergeLabel(5, 16, "Ronald, Ronny");
        mergeLabel(5, 17, "Rebecka, Ruben");
        mergeLabel(5, 18, "Erik");
        mergeLabel(5, 19, "Maj, Majken");
        mergeLabel(5, 20, "Carola, Karolina");
        mergeLabel(5, 21, "Conny, Konstantin");
        mergeLabel(5, 22, "Hemming, Henning");
        mergeLabel(5, 23, "Desideria, Desirée");
        mergeLabel(5, 24, "Ivan, Vanja");
        mergeLabel(5, 25, "Urban");
        mergeLabel(5, 26, "Vilhelmina, Vilma");
        mergeLabel(5, 27, "Beda, Blenda");
        mergeLabel(5, 28, "Borghild, Ingeborg");
        mergeLabel(5, 29, "Jeanette, Yvonne");
        mergeLabel(5, 30, "Vera, Veronika");
        mergeLabel(5, 31, "Pernilla, Petronella");
        mergeLabel(6, 1, "Gun, Gunnel");
        mergeLabel(6, 2, "Roger, Rutger");
        mergeLabel(6, 3, "Gudmar, Ingemar");
        mergeLabel(6, 4, "Solbritt, Solveig");
        mergeLabel(6, 5, "Bo");
        mergeLabel(6, 6, "Gustav, Gösta");
        mergeLabel(6, 7, "Robert, Robin");
        mergeLabel(6, 8, "Eivor, Majvor");
        mergeLabel(6, 9, "Birger, Börje");
        mergeLabel(6, 10, "Boris, Svante");
        mergeLabel(6, 11, "Berthold, Bertil");
        mergeLabel(6, 12, "Eskil");
        mergeLabel(6, 13, "Aina, Aino");
        mergeLabel(6, 14, "Hakon, Håkan");
        mergeLabel(6, 15, "Margit, Margot");
        mergeLabel(6, 16, "Axel, Axelina");
        mergeLabel(6, 17, "Torborg, Torvald");
        mergeLabel(6, 18, "Bjarne, Björn");
        mergeLabel(6, 19, "Germund, Görel");
        mergeLabel(6, 20, "Linda");
        mergeLabel(6, 21, "Alf, Alvar");
        mergeLabel(6, 22, "Paula, Paulina");
        mergeLabel(6, 23, "Adolf, Alice");
        mergeLabel(6, 24, "Johannes Döparens dag");
        mergeLabel(6, 25, "David, Salomon");
        mergeLabel(6, 26, "Lea, Rakel");
        mergeLabel(6, 27, "Fingal, Selma");
        mergeLabel(6, 28, "Leo");
        mergeLabel(6, 29, "Peter, Petra");
        mergeLabel(6, 30, "Elof, Leif");
        mergeLabel(7, 1, "Aron, Mirjam");
        mergeLabel(7, 2, "Rosa, Rosita");
        mergeLabel(7, 3, "Aurora");
        mergeLabel(7, 4, "Ulla, Ulrika");
        mergeLabel(7, 5, "Laila, Ritva");
        mergeLabel(7, 6, "Esaias, Jessika");
        mergeLabel(7, 7, "Klas");
        mergeLabel(7, 8, "Kjell");
        mergeLabel(7, 9, "Jörgen, Örjan");
        mergeLabel(7, 10, "André, Andrea");
        mergeLabel(7, 11, "Eleonora, Ellinor");
        mergeLabel(7, 12, "Herman, Hermine");
        mergeLabel(7, 13, "Joel, Judit");
        mergeLabel(7, 14, "Folke");
        mergeLabel(7, 15, "Ragnhild, Ragnvald");
        mergeLabel(7, 16, "Reine, Reinhold");
        mergeLabel(7, 17, "Bruno");
        mergeLabel(7, 18, "Fredrik, Fritz");
        mergeLabel(7, 19, "Sara");
        mergeLabel(7, 20, "Greta, Margareta");
        mergeLabel(7, 21, "Johanna");
        mergeLabel(7, 22, "Madeleine, Magdalena");
        // This is the first of two dates whose label changes at 2015. A year of 2014 gives "Emma"
        // and 2015 gives "Emma, Emmy". The boundary is a strict less-than, so 2015 itself already
        // uses the longer list.
        if (year < 2015)
            mergeLabel(7, 23, "Emma");
        else
            mergeLabel(7, 23, "Emma, Emmy");
        mergeLabel(7, 24, "Kerstin, Kristina");
        mergeLabel(7, 25, "Jakob");
        // This uses the same 2015 boundary as 23 July. 2014 gives "Jesper" and 2015 gives
        // "Jasmine, Jesper", with the added name placed first to keep alphabetical order. If the
        // boundary changes, both July dates must change together, or one year would show one
        // updated date and one old date.
        if (year < 2015)
            mergeLabel(7, 26, "Jesper");
        else
            mergeLabel(7, 26, "Jasmine, Jesper");
        mergeLabel(7, 27, "Marta");
        mergeLabel(7, 28, "Botvid, Seved");
        mergeLabel(7, 29, "Olof");
        mergeLabel(7, 30, "Algot");
        mergeLabel(7, 31, "Elin, Helena");
        mergeLabel(8, 1, "Per");
        mergeLabel(8, 2, "Kajsa, Karin");
        mergeLabel(8, 3, "Tage");
        mergeLabel(8, 4, "Arne, Arnold");
        mergeLabel(8, 5, "Alrik, Ulrik");
        mergeLabel(8, 6, "Alfons, Inez");
        mergeLabel(8, 7, "Denise, Dennis");
        mergeLabel(8, 8, "Silvia, Sylvia");
        mergeLabel(8, 9, "Roland");
        mergeLabel(8, 10, "Lars");
        mergeLabel(8, 11, "Susanna");
        mergeLabel(8, 12, "Klara");
        mergeLabel(8, 13, "Kaj");
        mergeLabel(8, 14, "Uno");
        mergeLabel(8, 15, "Estelle, Stella");
        mergeLabel(8, 16, "Brynolf");
        mergeLabel(8, 17, "Valter, Verner");
        mergeLabel(8, 18, "Ellen, Lena");
        mergeLabel(8, 19, "Magnus, Måns");
        mergeLabel(8, 20, "Bernhard, Bernt");
        mergeLabel(8, 21, "Jon, Jonna");
        mergeLabel(8, 22, "Henrietta, Henrika");
        mergeLabel(8, 23, "Signe, Signhild");
        mergeLabel(8, 24, "Bartolomeus");
        mergeLabel(8, 25, "Louise, Lovisa");
        mergeLabel(8, 26, "Östen");
        mergeLabel(8, 27, "Raoul, Rolf");
        mergeLabel(8, 28, "Fatima, Leila");
        mergeLabel(8, 29, "Hampus, Hans");
        mergeLabel(8, 30, "Albert, Albertina");
        mergeLabel(8, 31, "Arvid, Vidar");
        mergeLabel(9, 1, "Sam, Samuel");
        mergeLabel(9, 2, "Justina, Justus");
        mergeLabel(9, 3, "Alfhild, Alva");
        mergeLabel(9, 4, "Gisela");
        mergeLabel(9, 5, "Adela, Heidi");
        mergeLabel(9, 6, "Lilian, Lilly");
        mergeLabel(9, 7, "Kevin, Roy");
        mergeLabel(9, 8, "Alma, Hulda");
        mergeLabel(9, 9, "Anita, Annette");
        mergeLabel(9, 10, "Tord, Turid");
        mergeLabel(9, 11, "Dagny, Helny");
        mergeLabel(9, 12, "Åsa, Åslög");
        mergeLabel(9, 13, "Sture");
        // This uses the same 2018 boundary as 8 March: 2017 gives "Ida" and 2018 gives "Ida,
        // Ronja". Only four dates in the whole list depend on the year, and this is the last of
        // them. Every other label is the same for any int year, including zero or negative values.
        if (year < 2018)
            mergeLabel(9, 14, "Ida");
        else
            mergeLabel(9, 14, "Ida, Ronja");
        mergeLabel(9, 15, "Sigrid, Siri");
        mergeLabel(9, 16, "Dag, Daga");
        mergeLabel(9, 17, "Hildegard, Magnhild");
        mergeLabel(9, 18, "Orvar");
        mergeLabel(9, 19, "Fredrika");
        mergeLabel(9, 20, "Elise, Lisa");
        mergeLabel(9, 21, "Matteus");
        mergeLabel(9, 22, "Maurits, Moritz");
        mergeLabel(9, 23, "Tea, Tekla");
        mergeLabel(9, 24, "Gerhard, Gert");
        mergeLabel(9, 25, "Tryggve");
        mergeLabel(9, 26, "Einar, Enar");
        mergeLabel(9, 27, "Dagmar, Rigmor");
        mergeLabel(9, 28, "Lennart, Leonard");
        mergeLabel(9, 29, "Mikael, Mikaela");
        mergeLabel(9, 30, "Helge");
        mergeLabel(10, 1, "Ragna, Ragnar");
        mergeLabel(10, 2, "Love, Ludvig");
        mergeLabel(10, 3, "Evald, Osvald");
        mergeLabel(10, 4, "Frank, Frans");
        mergeLabel(10, 5, "Bror");
        mergeLabel(10, 6, "Jennifer, Jenny");
        mergeLabel(10, 7, "Birgitta, Britta");
        mergeLabel(10, 8, "Nils");
        mergeLabel(10, 9, "Inger, Ingrid");
        mergeLabel(10, 10, "Harriet, Harry");
        mergeLabel(10, 11, "Erling, Jarl");
        mergeLabel(10, 12, "Manfred, Valfrid");
        mergeLabel(10, 13, "Berit, Birgit");
        mergeLabel(10, 14, "Stellan");
        mergeLabel(10, 15, "Hedvig, Hillevi");
        mergeLabel(10, 16, "Finn");
        mergeLabel(10, 17, "Antonia, Toini");
        mergeLabel(10, 18, "Lukas");
        mergeLabel(10, 19, "Tor, Tore");
        mergeLabel(10, 20, "Sibylla");
        mergeLabel(10, 21, "Ursula, Yrsa");
        mergeLabel(10, 22, "Marika, Marita");
        mergeLabel(10, 23, "Severin, Sören");
        mergeLabel(10, 24, "Eilert, Evert");
        mergeLabel(10, 25, "Inga, Ingalill");
        mergeLabel(10, 26, "Amanda, Rasmus");
        mergeLabel(10, 27, "Sabina");
        mergeLabel(10, 28, "Simon, Simone");
        mergeLabel(10, 29, "Viola");
        mergeLabel(10, 30, "Elsa, Isabella");
        mergeLabel(10, 31, "Edgar, Edit");
        mergeLabel(11, 1, "Allahelgonadagen");
        mergeLabel(11, 2, "Tobias");
        mergeLabel(11, 3, "Hubert, Hugo");
        mergeLabel(11, 4, "Sverker");
        mergeLabel(11, 5, "Eugen, Eugenia");
        // This label has no comma, so it is one name containing a space rather than two names.
        // Splitting labels on spaces instead of ", " would wrongly turn it into "Gustav" and
        // "Adolf".
        mergeLabel(11, 6, "Gustav Adolf");
        mergeLabel(11, 7, "Ingegerd, Ingela");
        mergeLabel(11, 8, "Vendela");
        mergeLabel(11, 9, "Teodor, Teodora");
        mergeLabel(11, 10, "Martin, Martina");
        mergeLabel(11, 11, "Mårten");
        mergeLabel(11, 12, "Konrad, Kurt");
        mergeLabel(11, 13, "Krister, Kristian");
        mergeLabel(11, 14, "Emil, Emilia");
        mergeLabel(11, 15, "Leopold");
        mergeLabel(11, 16, "Vibeke, Viveka");
        mergeLabel(11, 17, "Naemi, Naima");
        mergeLabel(11, 18, "Lillemor, Moa");
        mergeLabel(11, 19, "Elisabet, Lisbet");
        mergeLabel(11, 20, "Marina, Pontus");
        mergeLabel(11, 21, "Helga, Olga");
        mergeLabel(11, 22, "Cecilia, Sissela");
        mergeLabel(11, 23, "Klemens");
        mergeLabel(11, 24, "Gudrun, Rune");
        mergeLabel(11, 25, "Katarina, Katja");
        mergeLabel(11, 26, "Linus");
        mergeLabel(11, 27, "Asta, Astrid");
        mergeLabel(11, 28, "Malte");
        mergeLabel(11, 29, "Sune");
        mergeLabel(11, 30, "Anders, Andreas");
        mergeLabel(12, 1, "Oskar, Ossian");
        mergeLabel(12, 2, "Beata, Beatrice");
        mergeLabel(12, 3, "Lydia");
        mergeLabel(12, 4, "Barbara, Barbro");
        mergeLabel(12, 5, "Sven");
        mergeLabel(12, 6, "Niklas, Nikolaus");
        mergeLabel(12, 7, "Angela, Angelika");
        mergeLabel(12, 8, "Virginia");
        mergeLabel(12, 9, "Anna");
        mergeLabel(12, 10, "Malena, Malin");
        mergeLabel(12, 11, "Daniel, Daniela");
        mergeLabel(12, 12, "Alexander, Alexis");
        mergeLabel(12, 13, "Lucia");
        mergeLabel(12, 14, "Sixten, Sten");
        mergeLabel(12, 15, "Gottfrid");
        mergeLabel(12, 16, "Assar");
        mergeLabel(12, 17, "Stig");
        mergeLabel(12, 18, "Abraham");
        mergeLabel(12, 19, "Isak");
        mergeLabel(12, 20, "Israel, Moses");
        mergeLabel(12, 21, "Tomas");
        mergeLabel(12, 22, "Jonatan, Natanael");
        mergeLabel(12, 23, "Adam");
        mergeLabel(12, 24, "Eva");
        // There is no (12, 25) entry, so 25 December gets no name-day label from this method. The
        // list goes from 24 December straight to 26 December.
        mergeLabel(12, 26, "Staffan, Stefan");
        mergeLabel(12, 27, "Johan, Johannes");
        mergeLabel(12, 28, "Benjamin");
        mergeLabel(12, 29, "Natalia, Natalie");
        mergeLabel(12, 30, "Abel, Set");
        mergeLabel(12, 31, "Sylvester");
    }
}
