package com.cyrevex.monthcalendar;

public class NameDayProvider {
    /**
     * Pairs a month with a day. As a non-static inner class, each instance keeps a reference to
     * its enclosing NameDayProvider. It can only be built where such an instance is at hand.
     */
    private class MonthDay {
        int month;
        int day;

        /**
         * Values are stored as given. Nothing here limits month to 1..12 or day to the length of
         * the month.
         */
        public MonthDay(int month, int day) {
            this.month = month;
            this.day = day;
        }
    }

    // Fills in the name-day table, month by month (months are 1-based).
    private void loadNameDays() {
        // Arguments are month first, then day, both 1-based, so (1, 2) is the second of January.
        // No day value exceeds its month's length, with February counted at 29. Each month/day
        // pair is passed only once in this method. A second call for a date already listed would
        // leave the outcome to mergeLabel.
        mergeLabel(1, 2, "Abel");
        mergeLabel(1, 3, "Enoch");
        mergeLabel(1, 4, "Metusalem");
        mergeLabel(1, 5, "Simeon");
        // The list jumps from 5 to 7, so 6 January has no call.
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
        // Several names sharing one day go in a single string joined by ", ", not in separate
        // calls. The same holds for every multi-name entry in this table.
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

        // February has 29 entries here, one more than a common year has days.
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
        // Labels such as this one hold non-ASCII letters (ø, æ, Æ). The source file must be
        // compiled with the encoding it was saved in, or these labels come out garbled.
        mergeLabel(2, 28, "Øllegaard");
        // Month 2, day 29 exists only in leap years, so in other years no calendar date reaches
        // this entry. The trailing asterisk is part of the stored label text.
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
        // "10 000" is label text with a space inside the number; nothing here reads it as a count.
        // The same applies to "11 000" in October.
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

        // November starts at day 3; days 1 and 2 have no call.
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
        // The list goes from 24 to 26, so 25 December has no call.
        mergeLabel(12, 26, "Stefan");
        mergeLabel(12, 27, "Johannesevangeliets dag");
        mergeLabel(12, 28, "Børnedag");
        mergeLabel(12, 29, "Noah");
        mergeLabel(12, 30, "David");
        mergeLabel(12, 31, "Sylvester");
    }
}
