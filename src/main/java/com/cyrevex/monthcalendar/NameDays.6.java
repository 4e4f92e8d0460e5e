package com.cyrevex.monthcalendar;

import android.content.Context;

/**
 * Utility class for name days related stuff.
 *
 */
public class NameDays {

    /**
     * Passed to both build checks in addNameDays2, so it has to be set before that method runs.
     * The checks are called again on every run rather than stored.
     */
    Context context;

    /**
     * Month and day pair. As a non-static inner class, each instance keeps a reference to the
     * NameDays object it was created from, so one can only be made through an existing NameDays
     * instance.
     */
    private class MonthDay {
		/**
		 * Stores the values as given with no range check, so a month of 13 or a day of 0 would be
		 * kept.
		 */
		public MonthDay(int month, int day) {
			this.month = month;
			this.day = day;
		}
		int month;
		int day;
	}

    /**
     * Adds the Finnish name days valid for the given year, or the notification
     * text on every day when they are not part of this build.
     */
    private void addNameDays2(int year) {
        // The two notification texts differ only in their ending. This one states that Finnish and
        // Finland-Swedish name days are not included in this product.
        String finnishNamesNotification1 = "Suomalaiset ja suomenruotsalaiset nimipäivät eivät sisälly " +
                "tähän tuotteeseen";
        // This one states that they are included only in the full version.
        String finnishNamesNotification2 = "Suomalaiset ja suomenruotsalaiset nimipäivät sisältyvät vain " +
                "täysversioon";
        // Default for builds without Finnish data. It is replaced below only for builds that
        // include Finnish.
        String finnishNamesNotification = finnishNamesNotification1;
        // The second text can only reach addAllMonthDays from a build that includes Finnish and is
        // also a test build, because a non-test Finnish build never takes the notification branch
        // below. A build without Finnish always gets the first text.
        if (CalendarUtils.isAnyBuildIncludingFinnish(context)) {
            finnishNamesNotification = finnishNamesNotification2;
        }


        // Test builds get the notification even when they include Finnish, so real names are only
        // added by a non-test build that includes Finnish. isTestBuild is evaluated first, and
        // when it returns true the Finnish check on this line is not called again.
        if (!DateLimits.isTestBuild(context) && CalendarUtils.isAnyBuildIncludingFinnish(context)) {
            // The year selects one of two complete lists. 2015 and later use this one. Every
            // earlier year uses the list in the else branch, including zero or negative values,
            // since nothing limits the year. For example, 2014 gives February 3 "Valo" while 2015
            // gives "Hugo, Valo".
            if (year >= 2015) {
                // The calls pass months and days counting from 1, with January as 1. Each string
                // is the whole label for its date, with names separated by a comma and a space.
                // Entries run in calendar order, one call per date.
                mergeLabel(1, 2, "Aapeli");
                mergeLabel(1, 3, "Elmeri, Elmo, Elmer");
                mergeLabel(1, 4, "Tiitus, Ruut");
                mergeLabel(1, 5, "Lea, Leea");
                mergeLabel(1, 6, "Harri");
                mergeLabel(1, 7, "Aku, Aukusti, August");
                mergeLabel(1, 8, "Titta, Hilppa");
                mergeLabel(1, 9, "Veikko, Veli, Veikka, Veijo");
                mergeLabel(1, 10, "Nyyrikki");
                mergeLabel(1, 11, "Kari, Karri");
                mergeLabel(1, 12, "Toini");
                mergeLabel(1, 13, "Nuutti");
                mergeLabel(1, 14, "Saku, Sakari, Sasu");
                mergeLabel(1, 15, "Solja");
                mergeLabel(1, 16, "Ilmari, Ilmo");
                mergeLabel(1, 17, "Toni, Anton, Antto, Anttoni");
                mergeLabel(1, 18, "Laura");
                mergeLabel(1, 19, "Henri, Henna, Heikki, Henrik, Henni, Henriikka, Henrikki");
                mergeLabel(1, 20, "Sebastian");
                mergeLabel(1, 21, "Oona, Netta, Aune, Auni");
                mergeLabel(1, 22, "Visa");
                mergeLabel(1, 23, "Enni, Enna, Eini, Eine");
                mergeLabel(1, 24, "Senja");
                mergeLabel(1, 25, "Pauli, Paavo, Paul, Paulus, Paavali");
                mergeLabel(1, 26, "Joonatan");
                mergeLabel(1, 27, "Viljo");
                mergeLabel(1, 28, "Kalle, Kaarlo, Kaarle, Mies");
                mergeLabel(1, 29, "Valtteri");
                mergeLabel(1, 30, "Irja");
                mergeLabel(1, 31, "Alli");
                mergeLabel(2, 1, "Riitta");
                mergeLabel(2, 2, "Jemina, Lumi, Aamu");
                mergeLabel(2, 3, "Hugo, Valo");
                mergeLabel(2, 4, "Ronja, Armi");
                mergeLabel(2, 5, "Asser");
                mergeLabel(2, 6, "Tiia, Terhi, Teija, Tea, Terhikki");
                mergeLabel(2, 7, "Riku, Rikhard");
                mergeLabel(2, 8, "Laina");
                mergeLabel(2, 9, "Raija, Raisa");
                mergeLabel(2, 10, "Elina, Ella, Ellen, Elna");
                mergeLabel(2, 11, "Iisa, Isabella, Talvikki");
                mergeLabel(2, 12, "Elma, Elmi");
                mergeLabel(2, 13, "Sulo, Sulho");
                mergeLabel(2, 14, "Tino, Voitto, Valentin");
                mergeLabel(2, 15, "Sipi, Sippo");
                mergeLabel(2, 16, "Kai");
                mergeLabel(2, 17, "Väinö, Rita, Karita, Väinämö");
                mergeLabel(2, 18, "Kaino");
                mergeLabel(2, 19, "Eija");
                mergeLabel(2, 20, "Heli, Heljä, Helinä, Hely");
                mergeLabel(2, 21, "Keijo");
                mergeLabel(2, 22, "Tuuli, Tuulia, Hilda, Tuulikki");
                mergeLabel(2, 23, "Aslak");
                mergeLabel(2, 24, "Matti, Matias");
                mergeLabel(2, 25, "Tuija, Tuire, Vanessa");
                mergeLabel(2, 26, "Nestori");
                mergeLabel(2, 27, "Torsti");
                // February ends at the 28th. No entry exists for February 29, so in a leap year
                // this method passes nothing for that day.
                mergeLabel(2, 28, "Onni, Sisu");

                mergeLabel(3, 1, "Alpo, Alpi, Alvi");
                mergeLabel(3, 2, "Virve, Fanni, Virva");
                mergeLabel(3, 3, "Kauko");
                mergeLabel(3, 4, "Ari, Arsi, Atro");
                mergeLabel(3, 5, "Leila, Laila");
                mergeLabel(3, 6, "Tarmo");
                mergeLabel(3, 7, "Tarja, Taru, Taika");
                mergeLabel(3, 8, "Vilppu");
                mergeLabel(3, 9, "Auvo");
                mergeLabel(3, 10, "Aurora, Aura, Auri");
                mergeLabel(3, 11, "Kalervo");
                mergeLabel(3, 12, "Reijo, Reko");
                mergeLabel(3, 13, "Erno, Tarvo, Ernesti");
                mergeLabel(3, 14, "Matilda, Mette, Tilda");
                mergeLabel(3, 15, "Risto");
                mergeLabel(3, 16, "Ilkka");
                mergeLabel(3, 17, "Kerttu, Kerttuli");
                mergeLabel(3, 18, "Eetu, Edvard");
                mergeLabel(3, 19, "Juuso, Josefiina, Joose, Jooseppi, Joosef");
                mergeLabel(3, 20, "Aki, Kim, Kimi, Joakim, Jooa, Jaakkima");
                mergeLabel(3, 21, "Pentti");
                mergeLabel(3, 22, "Vihtori");
                mergeLabel(3, 23, "Akseli");
                mergeLabel(3, 24, "Kaapo, Gabriel, Kaapro, Kaappo");
                mergeLabel(3, 25, "Aija, Aava");
                mergeLabel(3, 26, "Manu, Manne, Immo, Immanuel");
                mergeLabel(3, 27, "Sauli, Saul");
                mergeLabel(3, 28, "Armas");
                mergeLabel(3, 29, "Joni, Joonas, Jouni, Joona, Jonne, Jonni");
                mergeLabel(3, 30, "Usko");
                mergeLabel(3, 31, "Irma, Irmeli");

                mergeLabel(4, 1, "Peppi, Raita, Pulmu");
                mergeLabel(4, 2, "Pellervo");
                mergeLabel(4, 3, "Veeti, Sampo");
                mergeLabel(4, 4, "Ukko");
                mergeLabel(4, 5, "Ira, Irina, Irene, Iro");
                mergeLabel(4, 6, "Ville, Vili, Jami, Viljami, Vilho, Vilhelm");
                mergeLabel(4, 7, "Allan, Ahvo");
                mergeLabel(4, 8, "Suoma, Suometar");
                mergeLabel(4, 9, "Elias, Eelis, Eeli, Eljas");
                mergeLabel(4, 10, "Tero");
                mergeLabel(4, 11, "Minea, Verna");
                mergeLabel(4, 12, "Julia, Julius, Janna, Juuli, Janni, Juliaana ");
                mergeLabel(4, 13, "Tellervo");
                mergeLabel(4, 14, "Taito");
                mergeLabel(4, 15, "Linda, Tuomi");
                mergeLabel(4, 16, "Patrik, Jalo");
                mergeLabel(4, 17, "Otto");
                mergeLabel(4, 18, "Valto, Valdemar");
                mergeLabel(4, 19, "Pilvi, Pälvi");
                mergeLabel(4, 20, "Nella, Lauha");
                mergeLabel(4, 21, "Anssi, Anselmi");
                mergeLabel(4, 22, "Alina");
                mergeLabel(4, 23, "Jyrki, Jyri, Jori, Jiri, Yrjö, Yrjänä");
                mergeLabel(4, 24, "Pertti, Albert, Altti");
                mergeLabel(4, 25, "Marko, Markus, Markku");
                mergeLabel(4, 26, "Teresa, Tessa, Terttu");
                mergeLabel(4, 27, "Merja");
                mergeLabel(4, 28, "Ilpo, Tuure, Ilppo");
                mergeLabel(4, 29, "Teijo");
                mergeLabel(4, 30, "Miia, Mira, Mirva, Mirka, Mirja, Mirella, Mirkka, Mirjami");

                mergeLabel(5, 1, "Vappu, Valpuri");
                mergeLabel(5, 2, "Viivi, Vuokko");
                mergeLabel(5, 3, "Outi");
                mergeLabel(5, 4, "Roosa, Rosa, Ruusu");
                mergeLabel(5, 5, "Melina, Melissa, Maini");
                mergeLabel(5, 6, "Ylermi");
                mergeLabel(5, 7, "Helmi, Kastehelmi");
                mergeLabel(5, 8, "Heino");
                mergeLabel(5, 9, "Timo, Timi");
                mergeLabel(5, 10, "Aino, Aini, Aina, Ainikki");
                mergeLabel(5, 11, "Osmo");
                mergeLabel(5, 12, "Lotta");
                mergeLabel(5, 13, "Kukka, Floora");
                mergeLabel(5, 14, "Tuula");
                mergeLabel(5, 15, "Sonja, Sofia, Sohvi");
                mergeLabel(5, 16, "Essi, Ester, Esteri");
                mergeLabel(5, 17, "Maisa, Rebekka, Mailis, Maila, Maili ");
                mergeLabel(5, 18, "Eero, Erkki, Eerika, Eerik, Erkka, Eerikki");
                mergeLabel(5, 19, "Emma, Emilia, Milla, Emmi, Milja, Mila, Milka, Amalia");
                mergeLabel(5, 20, "Karoliina, Lilja, Lilli");
                mergeLabel(5, 21, "Konsta, Kosti, Konstantin");
                mergeLabel(5, 22, "Hemmo, Hemminki");
                mergeLabel(5, 23, "Lyydia, Lyyli");
                mergeLabel(5, 24, "Tuukka, Touko");
                mergeLabel(5, 25, "Urpo");
                mergeLabel(5, 26, "Minna, Vilma, Miina, Mimmi, Vilhelmiina");
                mergeLabel(5, 27, "Ritva");
                mergeLabel(5, 28, "Alma");
                mergeLabel(5, 29, "Oliver, Olivia, Oiva, Oivi");
                mergeLabel(5, 30, "Pasi");
                mergeLabel(5, 31, "Helka, Helga");

                mergeLabel(6, 1, "Teemu, Nikodemus");
                mergeLabel(6, 2, "Venla");
                mergeLabel(6, 3, "Viola, Orvokki");
                mergeLabel(6, 4, "Toivo");
                mergeLabel(6, 5, "Sulevi");
                mergeLabel(6, 6, "Kyösti, Kustaa, Kustavi");
                mergeLabel(6, 7, "Suvi, Roope, Robert, Robin");
                mergeLabel(6, 8, "Salomon, Salomo");
                mergeLabel(6, 9, "Ensio");
                mergeLabel(6, 10, "Seppo");
                mergeLabel(6, 11, "Immi, Impi");
                mergeLabel(6, 12, "Esko");
                mergeLabel(6, 13, "Raili, Raila");
                mergeLabel(6, 14, "Pihla, Kielo");
                mergeLabel(6, 15, "Moona, Viena, Vieno");
                mergeLabel(6, 16, "Päivi, Päivikki, Päivä");
                mergeLabel(6, 17, "Urho");
                mergeLabel(6, 18, "Tapio");
                mergeLabel(6, 19, "Siiri");
                mergeLabel(6, 20, "Into");
                mergeLabel(6, 21, "Ahti, Ahto");
                mergeLabel(6, 22, "Paula, Pauliina, Liina");
                mergeLabel(6, 23, "Aatu, Aatto, Aadolf");
                mergeLabel(6, 24, "Juha, Janne, Jani, Jukka, Juho, Jussi, Johannes, Juhani, Juhana");
                mergeLabel(6, 25, "Uuno");
                mergeLabel(6, 26, "Jarkko, Jere, Jarno, Jarmo, Jorma, Jeremias");
                mergeLabel(6, 27, "Elviira, Elvi");
                mergeLabel(6, 28, "Leo");
                mergeLabel(6, 29, "Petri, Pekka, Petra, Petteri, Peetu, Pietari, Pekko");
                mergeLabel(6, 30, "Päivö, Päiviö");

                mergeLabel(7, 1, "Aaro, Aaron");
                mergeLabel(7, 2, "Mari, Maria, Marika, Maija, Maiju, Meeri, Riia, Maaria, Kukka-Maaria, Maikki");
                mergeLabel(7, 3, "Arvo");
                mergeLabel(7, 4, "Ulla, Ulpu");
                mergeLabel(7, 5, "Unto, Untamo");
                mergeLabel(7, 6, "Esa, Esaias");
                mergeLabel(7, 7, "Klaus, Launo");
                mergeLabel(7, 8, "Turo, Turkka");
                mergeLabel(7, 9, "Jasmin, Jade, Nanna, Ilta");
                mergeLabel(7, 10, "Saimi, Saima");
                mergeLabel(7, 11, "Noora, Elli, Nelli, Eleonoora");
                mergeLabel(7, 12, "Hermanni, Herkko, Herman");
                mergeLabel(7, 13, "Joel, Ilari, Lari");
                mergeLabel(7, 14, "Alisa, Aliisa");
                mergeLabel(7, 15, "Rauni, Rauna");
                mergeLabel(7, 16, "Reino");
                mergeLabel(7, 17, "Ossi, Ossian");
                mergeLabel(7, 18, "Riikka");
                mergeLabel(7, 19, "Sari, Sara, Saara, Salla, Sarita, Salli");
                mergeLabel(7, 20, "Maarit, Reetta, Reeta, Maaret, Marketta, Margareeta");
                mergeLabel(7, 21, "Hanna, Johanna, Jenni, Jenna, Jonna, Hanne, Hannele, Joanna");
                mergeLabel(7, 22, "Leena, Matleena, Lenita, Leeni");
                mergeLabel(7, 23, "Olga, Oili");
                mergeLabel(7, 24, "Tiina, Kirsi, Krista, Kristiina, Kiia, Kirsti, Tinja");
                mergeLabel(7, 25, "Jaakko, Jimi, Jaakob, Jaakoppi");
                mergeLabel(7, 26, "Martta");
                mergeLabel(7, 27, "Heidi");
                mergeLabel(7, 28, "Atso");
                mergeLabel(7, 29, "Olli, Olavi, Uolevi, Uoti");
                mergeLabel(7, 30, "Asta");
                mergeLabel(7, 31, "Helena, Elena");

                mergeLabel(8, 1, "Maire");
                mergeLabel(8, 2, "Kimmo");
                mergeLabel(8, 3, "Nea, Neea, Linnea, Vanamo");
                mergeLabel(8, 4, "Veera");
                mergeLabel(8, 5, "Salme, Sanelma");
                mergeLabel(8, 6, "Keimo, Toimi");
                mergeLabel(8, 7, "Lahja");
                mergeLabel(8, 8, "Silva, Sylvi, Sylvia ");
                mergeLabel(8, 9, "Erja, Nadja, Eira");
                mergeLabel(8, 10, "Lauri, Lasse, Lassi");
                mergeLabel(8, 11, "Sanna, Susanna, Sanni, Susanne");
                mergeLabel(8, 12, "Kiira, Klaara");
                mergeLabel(8, 13, "Jesse, Okko");
                mergeLabel(8, 14, "Onerva, Kanerva");
                mergeLabel(8, 15, "Jaana, Marjo, Marja, Marianne, Marjut, Marita, Marjaana, Marianna, Jatta, Marjukka, Maritta, Marjatta ");
                mergeLabel(8, 16, "Aulis");
                mergeLabel(8, 17, "Verneri");
                mergeLabel(8, 18, "Leevi");
                mergeLabel(8, 19, "Mauno, Maunu");
                mergeLabel(8, 20, "Sami, Samuli, Samu, Samuel");
                mergeLabel(8, 21, "Veini, Soini");
                mergeLabel(8, 22, "Iivari, Iivo");
                mergeLabel(8, 23, "Signe, Varma");
                mergeLabel(8, 24, "Perttu");
                mergeLabel(8, 25, "Loviisa");
                mergeLabel(8, 26, "Ilmi, Ilma, Ilmatar");
                mergeLabel(8, 27, "Rauli");
                mergeLabel(8, 28, "Tauno");
                mergeLabel(8, 29, "Iina, Iines, Inari");
                mergeLabel(8, 30, "Eemeli, Eemil, Eemi");
                mergeLabel(8, 31, "Arvi");

                mergeLabel(9, 1, "Pirkka");
                mergeLabel(9, 2, "Sini, Justus, Sinikka");
                mergeLabel(9, 3, "Soile, Soili, Soila");
                mergeLabel(9, 4, "Ansa");
                mergeLabel(9, 5, "Roni, Mainio");
                mergeLabel(9, 6, "Asko");
                mergeLabel(9, 7, "Miro, Milo, Arho, Arhippa");
                mergeLabel(9, 8, "Taimi");
                mergeLabel(9, 9, "Vertti, Isto, Eevert");
                mergeLabel(9, 10, "Kalevi, Kaleva");
                mergeLabel(9, 11, "Santeri, Santtu, Sandra, Aleksanteri, Ali, Aleksandra, Ale");
                mergeLabel(9, 12, "Vilja, Valma");
                mergeLabel(9, 13, "Orvo");
                mergeLabel(9, 14, "Iida, Isla");
                mergeLabel(9, 15, "Sirpa");
                mergeLabel(9, 16, "Hilla, Hille, Hellevi, Hillevi");
                mergeLabel(9, 17, "Aila, Aili");
                mergeLabel(9, 18, "Tytti, Tyyne, Tyyni");
                mergeLabel(9, 19, "Reija");
                mergeLabel(9, 20, "Varpu, Vaula");
                mergeLabel(9, 21, "Mervi");
                mergeLabel(9, 22, "Mauri");
                mergeLabel(9, 23, "Minja, Miisa, Mielikki");
                mergeLabel(9, 24, "Alvar, Auno");
                mergeLabel(9, 25, "Kullervo");
                mergeLabel(9, 26, "Kuisma");
                mergeLabel(9, 27, "Vesa");
                mergeLabel(9, 28, "Arja, Lenni");
                mergeLabel(9, 29, "Mika, Mikko, Miika, Mikael, Miikka, Miska, Miko, Mikaela");
                mergeLabel(9, 30, "Siru, Sirja, Sorja");

                mergeLabel(10, 1, "Rauno, Raine, Rainer, Raino");
                mergeLabel(10, 2, "Valio");
                mergeLabel(10, 3, "Raimo");
                mergeLabel(10, 4, "Saija, Saila, Frans");
                mergeLabel(10, 5, "Inka, Inkeri");
                mergeLabel(10, 6, "Pinja, Minttu");
                mergeLabel(10, 7, "Pirjo, Pirkko, Piritta, Pirita, Pipsa, Birgitta");
                mergeLabel(10, 8, "Hilja");
                mergeLabel(10, 9, "Ilona");
                mergeLabel(10, 10, "Aleksi, Aleksis");
                mergeLabel(10, 11, "Otso, Ohto");
                mergeLabel(10, 12, "Aarre, Aarto");
                mergeLabel(10, 13, "Tanja, Taina, Taija");
                mergeLabel(10, 14, "Elsa, Elsi, Else");
                mergeLabel(10, 15, "Helvi, Heta");
                mergeLabel(10, 16, "Stella, Sirkku, Sirkka");
                mergeLabel(10, 17, "Saana, Saaga, Saini");
                mergeLabel(10, 18, "Satu, Luukas, Luka, Säde");
                mergeLabel(10, 19, "Uljas");
                mergeLabel(10, 20, "Kasper, Kasperi, Jasper, Jesper, Kauno");
                mergeLabel(10, 21, "Ursula");
                mergeLabel(10, 22, "Anniina, Anita, Anette, Anja, Nita, Anitta");
                mergeLabel(10, 23, "Severi");
                mergeLabel(10, 24, "Rasmus, Asmo");
                mergeLabel(10, 25, "Sointu");
                mergeLabel(10, 26, "Nina, Niina, Amanda, Ninni, Manta");
                mergeLabel(10, 27, "Helli, Helle, Hellin, Hellä");
                mergeLabel(10, 28, "Simo");
                mergeLabel(10, 29, "Alfred, Urmas");
                mergeLabel(10, 30, "Eila");
                mergeLabel(10, 31, "Arttu, Arto, Artturi");

                mergeLabel(11, 1, "Pyry, Lyly");
                mergeLabel(11, 2, "Topi, Topias");
                mergeLabel(11, 3, "Terho");
                mergeLabel(11, 4, "Hertta");
                mergeLabel(11, 5, "Reima");
                mergeLabel(11, 6, "Mimosa");
                mergeLabel(11, 7, "Taisto");
                mergeLabel(11, 8, "Aatos");
                mergeLabel(11, 9, "Teuvo");
                mergeLabel(11, 10, "Martti");
                mergeLabel(11, 11, "Panu");
                mergeLabel(11, 12, "Virpi");
                mergeLabel(11, 13, "Kristian, Ano");
                mergeLabel(11, 14, "Iiris");
                mergeLabel(11, 15, "Janina, Janika, Janette, Janita");
                mergeLabel(11, 16, "Aarni, Aarne, Aarno");
                mergeLabel(11, 17, "Eino, Einari");
                mergeLabel(11, 18, "Max, Tenho, Jousia");
                mergeLabel(11, 19, "Liisa, Elisa, Elise, Eliisa, Liisi, Elisabet");
                mergeLabel(11, 20, "Jari, Jalmari");
                mergeLabel(11, 21, "Hilma");
                mergeLabel(11, 22, "Silja, Seela, Selja");
                mergeLabel(11, 23, "Ismo");
                mergeLabel(11, 24, "Lempi, Sivi, Lemmikki");
                mergeLabel(11, 25, "Katja, Kati, Katri, Kaisa, Riina, Katariina, Katriina, Kaisu, Kaija, Kaarina");
                mergeLabel(11, 26, "Sisko");
                mergeLabel(11, 27, "Hilkka");
                mergeLabel(11, 28, "Heini, Kaisla");
                mergeLabel(11, 29, "Aimo");
                mergeLabel(11, 30, "Antti, Atte, Antero");

                mergeLabel(12, 1, "Oskari");
                mergeLabel(12, 2, "Unelma, Anelma");
                mergeLabel(12, 3, "Meri, Vellamo");
                mergeLabel(12, 4, "Airi, Aira");
                mergeLabel(12, 5, "Selma");
                mergeLabel(12, 6, "Niko, Niklas, Niilo, Niki, Nikolai");
                mergeLabel(12, 7, "Sampsa");
                mergeLabel(12, 8, "Kyllikki, Kylli");
                mergeLabel(12, 9, "Anna, Anne, Anu, Anni, Annika, Annukka, Anneli, Annu, Annikki");
                mergeLabel(12, 10, "Jutta");
                mergeLabel(12, 11, "Tatu, Daniel, Taneli");
                mergeLabel(12, 12, "Tuovi");
                mergeLabel(12, 13, "Seija");
                mergeLabel(12, 14, "Jouko");
                mergeLabel(12, 15, "Nooa, Heimo");
                mergeLabel(12, 16, "Aada, Auli, Aulikki");
                mergeLabel(12, 17, "Raakel");
                mergeLabel(12, 18, "Aapo, Rami, Aappo");
                mergeLabel(12, 19, "Iiro, Iikka, Iisakki, Isko");
                mergeLabel(12, 20, "Benjamin, Kerkko");
                mergeLabel(12, 21, "Tomi, Tuomas, Tommi, Tuomo");
                mergeLabel(12, 22, "Raafael");
                mergeLabel(12, 23, "Senni, Noel");
                mergeLabel(12, 24, "Aatami, Eeva, Eveliina, Eevi");
                // There is no call for December 25. December 24 is followed directly by December
                // 26, in this list and in the older one.
                mergeLabel(12, 26, "Teppo, Tapani, Tahvo");
                mergeLabel(12, 27, "Hannu, Hannes, Hans");
                mergeLabel(12, 28, "Piia");
                mergeLabel(12, 29, "Rauha");
                mergeLabel(12, 30, "Taavi, Taavetti, Daavid");
                mergeLabel(12, 31, "Silvo, Sylvester");
            }else {
                mergeLabel(1, 2, "Aapeli");
                mergeLabel(1, 3, "Elmeri, Elmo, Elmer");
                mergeLabel(1, 4, "Ruut");
                mergeLabel(1, 5, "Lea, Leea");
                mergeLabel(1, 6, "Harri");
                mergeLabel(1, 7, "Aku, Aukusti, August");
                mergeLabel(1, 8, "Titta, Hilppa");
                mergeLabel(1, 9, "Veikko, Veli, Veijo, Veikka");
                mergeLabel(1, 10, "Nyyrikki");
                mergeLabel(1, 11, "Kari, Karri");
                mergeLabel(1, 12, "Toini");
                mergeLabel(1, 13, "Nuutti");
                mergeLabel(1, 14, "Sakari, Saku");
                mergeLabel(1, 15, "Solja");
                mergeLabel(1, 16, "Ilmari, Ilmo");
                mergeLabel(1, 17, "Toni, Anton, Anttoni, Antto");
                mergeLabel(1, 18, "Laura");
                mergeLabel(1, 19, "Heikki, Henri, Henna, Henrik, Henni, Henriikka, Henrikki");
                mergeLabel(1, 20, "Sebastian");
                mergeLabel(1, 21, "Aune, Oona, Netta, Auni");
                mergeLabel(1, 22, "Visa");
                mergeLabel(1, 23, "Enni, Eine, Eini");
                mergeLabel(1, 24, "Senja");
                mergeLabel(1, 25, "Paavo, Pauli, Paul, Paavali");
                mergeLabel(1, 26, "Joonatan");
                mergeLabel(1, 27, "Viljo");
                mergeLabel(1, 28, "Kalle, Kaarlo, Kaarle, Mies");
                mergeLabel(1, 29, "Valtteri");
                mergeLabel(1, 30, "Irja");
                mergeLabel(1, 31, "Alli");
                mergeLabel(2, 1, "Riitta");
                mergeLabel(2, 2, "Jemina, Lumi, Aamu");
                mergeLabel(2, 3, "Valo");
                mergeLabel(2, 4, "Armi, Ronja");
                mergeLabel(2, 5, "Asser");
                mergeLabel(2, 6, "Terhi, Teija, Tiia, Tea, Terhikki");
                mergeLabel(2, 7, "Riku, Rikhard");
                mergeLabel(2, 8, "Laina");
                mergeLabel(2, 9, "Raija, Raisa");
                mergeLabel(2, 10, "Elina, Ella, Ellen, Elna");
                mergeLabel(2, 11, "Talvikki");
                mergeLabel(2, 12, "Elma, Elmi");
                mergeLabel(2, 13, "Sulo, Sulho");
                mergeLabel(2, 14, "Voitto, Valentin, Tino");
                mergeLabel(2, 15, "Sipi, Sippo");
                mergeLabel(2, 16, "Kai");
                mergeLabel(2, 17, "Väinö, Karita, Rita, Väinämö");
                mergeLabel(2, 18, "Kaino");
                mergeLabel(2, 19, "Eija");
                mergeLabel(2, 20, "Heli, Heljä, Helinä, Hely");
                mergeLabel(2, 21, "Keijo");
                mergeLabel(2, 22, "Tuulikki, Tuuli, Hilda, Tuulia");
                mergeLabel(2, 23, "Aslak");
                mergeLabel(2, 24, "Matti, Matias");
                mergeLabel(2, 25, "Tuija, Tuire");
                mergeLabel(2, 26, "Nestori");
                mergeLabel(2, 27, "Torsti");
                // Same gap as in the newer list: there is nothing for February 29.
                mergeLabel(2, 28, "Onni");
                mergeLabel(3, 1, "Alpo, Alvi, Alpi");
                mergeLabel(3, 2, "Virve, Virva, Fanni");
                mergeLabel(3, 3, "Kauko");
                mergeLabel(3, 4, "Ari, Arsi, Atro");
                mergeLabel(3, 5, "Leila, Laila");
                mergeLabel(3, 6, "Tarmo");
                mergeLabel(3, 7, "Tarja, Taru");
                mergeLabel(3, 8, "Vilppu");
                mergeLabel(3, 9, "Auvo");
                mergeLabel(3, 10, "Aurora, Aura, Auri");
                mergeLabel(3, 11, "Kalervo");
                mergeLabel(3, 12, "Reijo, Reko");
                mergeLabel(3, 13, "Erno, Ernesti, Tarvo");
                mergeLabel(3, 14, "Matilda, Tilda, Mette");
                mergeLabel(3, 15, "Risto");
                mergeLabel(3, 16, "Ilkka");
                mergeLabel(3, 17, "Kerttu, Kerttuli");
                mergeLabel(3, 18, "Eetu, Edvard");
                mergeLabel(3, 19, "Juuso, Josefiina, Jooseppi, Joosef");
                mergeLabel(3, 20, "Aki, Kim, Joakim, Jaakkima");
                mergeLabel(3, 21, "Pentti");
                mergeLabel(3, 22, "Vihtori");
                mergeLabel(3, 23, "Akseli");
                mergeLabel(3, 24, "Gabriel, Kaapo, Kaapro, Kaappo");
                mergeLabel(3, 25, "Aija");
                mergeLabel(3, 26, "Manu, Manne, Immanuel, Immo");
                mergeLabel(3, 27, "Sauli, Saul");
                mergeLabel(3, 28, "Armas");
                mergeLabel(3, 29, "Jouni, Joni, Joonas, Joona, Jonne, Jonni");
                mergeLabel(3, 30, "Usko");
                mergeLabel(3, 31, "Irma, Irmeli");

                mergeLabel(4, 1, "Peppi, Raita, Pulmu");
                mergeLabel(4, 2, "Pellervo");
                mergeLabel(4, 3, "Sampo, Veeti");
                mergeLabel(4, 4, "Ukko");
                mergeLabel(4, 5, "Irene, Irina, Ira, Iro");
                mergeLabel(4, 6, "Ville, Vilho, Vili, Jami, Vilhelm, Viljami");
                mergeLabel(4, 7, "Allan, Ahvo");
                mergeLabel(4, 8, "Suoma, Suometar");
                mergeLabel(4, 9, "Elias, Eelis, Eeli, Eljas");
                mergeLabel(4, 10, "Tero");
                mergeLabel(4, 11, "Verna, Minea");
                mergeLabel(4, 12, "Julia, Julius, Janna, Juliaana");
                mergeLabel(4, 13, "Tellervo");
                mergeLabel(4, 14, "Taito");
                mergeLabel(4, 15, "Linda, Tuomi");
                mergeLabel(4, 16, "Jalo, Patrik");
                mergeLabel(4, 17, "Otto");
                mergeLabel(4, 18, "Valto, Valdemar");
                mergeLabel(4, 19, "Pilvi, Pälvi");
                mergeLabel(4, 20, "Nella, Lauha");
                mergeLabel(4, 21, "Anssi, Anselmi");
                mergeLabel(4, 22, "Alina");
                mergeLabel(4, 23, "Yrjö, Jyrki, Jyri, Jori, Jiri, Yrjänä");
                mergeLabel(4, 24, "Pertti, Albert, Altti");
                mergeLabel(4, 25, "Markku, Marko, Markus");
                mergeLabel(4, 26, "Terttu, Teresa, Tessa");
                mergeLabel(4, 27, "Merja");
                mergeLabel(4, 28, "Ilpo, Tuure, Ilppo");
                mergeLabel(4, 29, "Teijo");
                mergeLabel(4, 30, "Mirja, Miia, Mira, Mirva, Mirka, Mirjami, Mirkka");

                mergeLabel(5, 1, "Vappu, Valpuri");
                mergeLabel(5, 2, "Vuokko, Viivi");
                mergeLabel(5, 3, "Outi");
                mergeLabel(5, 4, "Roosa, Rosa, Ruusu");
                mergeLabel(5, 5, "Melina, Maini");
                mergeLabel(5, 6, "Ylermi");
                mergeLabel(5, 7, "Helmi, Kastehelmi");
                mergeLabel(5, 8, "Heino");
                mergeLabel(5, 9, "Timo, Timi");
                mergeLabel(5, 10, "Aino, Aini, Aina, Ainikki");
                mergeLabel(5, 11, "Osmo");
                mergeLabel(5, 12, "Lotta");
                mergeLabel(5, 13, "Kukka, Floora");
                mergeLabel(5, 14, "Tuula");
                mergeLabel(5, 15, "Sofia, Sonja, Sohvi");
                mergeLabel(5, 16, "Ester, Essi, Esteri");
                mergeLabel(5, 17, "Maila, Mailis, Maili, Maisa, Rebekka");
                mergeLabel(5, 18, "Erkki, Eero, Eerik, Eerika, Erkka, Eerikki");
                mergeLabel(5, 19, "Emilia, Emma, Emmi, Milla, Milja, Milka, Mila, Amalia");
                mergeLabel(5, 20, "Lilja, Karoliina, Lilli");
                mergeLabel(5, 21, "Kosti, Konsta, Konstantin");
                mergeLabel(5, 22, "Hemminki, Hemmo");
                mergeLabel(5, 23, "Lyydia, Lyyli");
                mergeLabel(5, 24, "Tuukka, Touko");
                mergeLabel(5, 25, "Urpo");
                mergeLabel(5, 26, "Minna, Vilma, Vilhelmiina, Miina, Mimmi");
                mergeLabel(5, 27, "Ritva");
                mergeLabel(5, 28, "Alma");
                mergeLabel(5, 29, "Oiva, Oliver, Olivia, Oivi");
                mergeLabel(5, 30, "Pasi");
                mergeLabel(5, 31, "Helka, Helga");

                mergeLabel(6, 1, "Teemu, Nikodemus");
                mergeLabel(6, 2, "Venla");
                mergeLabel(6, 3, "Orvokki, Viola");
                mergeLabel(6, 4, "Toivo");
                mergeLabel(6, 5, "Sulevi");
                mergeLabel(6, 6, "Kustaa, Kyösti, Kustavi");
                mergeLabel(6, 7, "Suvi, Roope, Robert");
                mergeLabel(6, 8, "Salomon, Salomo");
                mergeLabel(6, 9, "Ensio");
                mergeLabel(6, 10, "Seppo");
                mergeLabel(6, 11, "Impi, Immi");
                mergeLabel(6, 12, "Esko");
                mergeLabel(6, 13, "Raili, Raila");
                mergeLabel(6, 14, "Kielo, Pihla");
                mergeLabel(6, 15, "Vieno, Moona, Viena");
                mergeLabel(6, 16, "Päivi, Päivikki, Päivä");
                mergeLabel(6, 17, "Urho");
                mergeLabel(6, 18, "Tapio");
                mergeLabel(6, 19, "Siiri");
                mergeLabel(6, 20, "Into");
                mergeLabel(6, 21, "Ahti, Ahto");
                mergeLabel(6, 22, "Paula, Pauliina, Liina");
                mergeLabel(6, 23, "Aatu, Aatto, Aadolf");
                mergeLabel(6, 24, "Johannes, Juhani, Juha, Jukka, Janne, Juho, Jani, Jussi, Juhana");
                mergeLabel(6, 25, "Uuno");
                mergeLabel(6, 26, "Jorma, Jarmo, Jarkko, Jarno, Jere, Jeremias");
                mergeLabel(6, 27, "Elviira, Elvi");
                mergeLabel(6, 28, "Leo");
                mergeLabel(6, 29, "Pekka, Petri, Petra, Petteri, Pietari, Pekko");
                mergeLabel(6, 30, "Päiviö, Päivö");
                mergeLabel(7, 1, "Aaro, Aaron");
                mergeLabel(7, 2, "Maria, Maija, Mari, Meeri, Marika, Maiju, Riia, Maaria, Maikki, Kukka-Maaria");
                mergeLabel(7, 3, "Arvo");
                mergeLabel(7, 4, "Ulla, Ulpu");
                mergeLabel(7, 5, "Unto, Untamo");
                mergeLabel(7, 6, "Esa, Esaias");
                mergeLabel(7, 7, "Klaus, Launo");
                mergeLabel(7, 8, "Turo, Turkka");
                mergeLabel(7, 9, "Jasmin, Ilta, Jade");
                mergeLabel(7, 10, "Saima, Saimi");
                mergeLabel(7, 11, "Elli, Noora, Nelli, Eleonoora");
                mergeLabel(7, 12, "Hermanni, Herkko, Herman");
                mergeLabel(7, 13, "Joel, Ilari, Lari");
                mergeLabel(7, 14, "Aliisa, Alisa");
                mergeLabel(7, 15, "Rauni, Rauna");
                mergeLabel(7, 16, "Reino");
                mergeLabel(7, 17, "Ossi, Ossian");
                mergeLabel(7, 18, "Riikka");
                mergeLabel(7, 19, "Sari, Saara, Sara, Salla, Salli");
                mergeLabel(7, 20, "Marketta, Maarit, Reetta, Reeta, Maaret, Margareeta");
                mergeLabel(7, 21, "Johanna, Hanna, Jenni, Jenna, Jonna, Hannele, Hanne, Joanna");
                mergeLabel(7, 22, "Leena, Matleena, Leeni, Lenita");
                mergeLabel(7, 23, "Olga, Oili");
                mergeLabel(7, 24, "Kristiina, Tiina, Kirsti, Kirsi, Krista, Kiia, Tinja");
                mergeLabel(7, 25, "Jaakko, Jaakob, Jimi, Jaakoppi");
                mergeLabel(7, 26, "Martta");
                mergeLabel(7, 27, "Heidi");
                mergeLabel(7, 28, "Atso");
                mergeLabel(7, 29, "Olavi, Olli, Uolevi, Uoti");
                mergeLabel(7, 30, "Asta");
                mergeLabel(7, 31, "Helena, Elena");

                mergeLabel(8, 1, "Maire");
                mergeLabel(8, 2, "Kimmo");
                mergeLabel(8, 3, "Nea, Linnea, Neea, Vanamo");
                mergeLabel(8, 4, "Veera");
                mergeLabel(8, 5, "Salme, Sanelma");
                mergeLabel(8, 6, "Toimi, Keimo");
                mergeLabel(8, 7, "Lahja");
                mergeLabel(8, 8, "Sylvi, Sylvia, Silva");
                mergeLabel(8, 9, "Erja, Eira");
                mergeLabel(8, 10, "Lauri, Lasse, Lassi");
                mergeLabel(8, 11, "Sanna, Susanna, Sanni, Susanne");
                mergeLabel(8, 12, "Klaara");
                mergeLabel(8, 13, "Jesse");
                mergeLabel(8, 14, "Onerva, Kanerva");
                mergeLabel(8, 15, "Marja, Jaana, Marjatta, Marjo, Marita, Marjut, Marianne, Maritta, Marjaana, Marjukka, Marianna, Jatta");
                mergeLabel(8, 16, "Aulis");
                mergeLabel(8, 17, "Verneri");
                mergeLabel(8, 18, "Leevi");
                mergeLabel(8, 19, "Mauno, Maunu");
                mergeLabel(8, 20, "Sami, Samuli, Samu, Samuel");
                mergeLabel(8, 21, "Soini, Veini");
                mergeLabel(8, 22, "Iivari, Iivo");
                mergeLabel(8, 23, "Signe, Varma");
                mergeLabel(8, 24, "Perttu");
                mergeLabel(8, 25, "Loviisa");
                mergeLabel(8, 26, "Ilmi, Ilma, Ilmatar");
                mergeLabel(8, 27, "Rauli");
                mergeLabel(8, 28, "Tauno");
                mergeLabel(8, 29, "Iina, Iines, Inari");
                mergeLabel(8, 30, "Eemil, Eemeli");
                mergeLabel(8, 31, "Arvi");
                mergeLabel(9, 1, "Pirkka");
                mergeLabel(9, 2, "Sinikka, Sini, Justus");
                mergeLabel(9, 3, "Soile, Soili, Soila");
                mergeLabel(9, 4, "Ansa");
                mergeLabel(9, 5, "Roni, Mainio");
                mergeLabel(9, 6, "Asko");
                mergeLabel(9, 7, "Miro, Arho, Arhippa");
                mergeLabel(9, 8, "Taimi");
                mergeLabel(9, 9, "Isto, Eevert, Vertti");
                mergeLabel(9, 10, "Kalevi, Kaleva");
                mergeLabel(9, 11, "Santeri, Aleksanteri, Santtu, Aleksandra, Sandra, Ali, Ale");
                mergeLabel(9, 12, "Valma, Vilja");
                mergeLabel(9, 13, "Orvo");
                mergeLabel(9, 14, "Iida");
                mergeLabel(9, 15, "Sirpa");
                mergeLabel(9, 16, "Hilla, Hellevi, Hillevi, Hille");
                mergeLabel(9, 17, "Aili, Aila");
                mergeLabel(9, 18, "Tyyne, Tytti, Tyyni");
                mergeLabel(9, 19, "Reija");
                mergeLabel(9, 20, "Varpu, Vaula");
                mergeLabel(9, 21, "Mervi");
                mergeLabel(9, 22, "Mauri");
                mergeLabel(9, 23, "Minja, Miisa, Mielikki");
                mergeLabel(9, 24, "Alvar, Auno");
                mergeLabel(9, 25, "Kullervo");
                mergeLabel(9, 26, "Kuisma");
                mergeLabel(9, 27, "Vesa");
                mergeLabel(9, 28, "Arja, Lenni");
                mergeLabel(9, 29, "Mikko, Mika, Mikael, Miika, Miikka, Miska, Miko, Mikaela");
                mergeLabel(9, 30, "Siru, Sirja, Sorja");
                mergeLabel(10, 1, "Rauno, Rainer, Raine, Raino");
                mergeLabel(10, 2, "Valio");
                mergeLabel(10, 3, "Raimo");
                mergeLabel(10, 4, "Saija, Saila, Frans");
                mergeLabel(10, 5, "Inkeri, Inka");
                mergeLabel(10, 6, "Pinja, Minttu");
                mergeLabel(10, 7, "Pirkko, Pirjo, Piritta, Pirita, Birgitta");
                mergeLabel(10, 8, "Hilja");
                mergeLabel(10, 9, "Ilona");
                mergeLabel(10, 10, "Aleksi, Aleksis");
                mergeLabel(10, 11, "Otso, Ohto");
                mergeLabel(10, 12, "Aarre, Aarto");
                mergeLabel(10, 13, "Taina, Tanja, Taija");
                mergeLabel(10, 14, "Elsa, Else, Elsi");
                mergeLabel(10, 15, "Helvi, Heta");
                mergeLabel(10, 16, "Sirkka, Sirkku");
                mergeLabel(10, 17, "Saana, Saini");
                mergeLabel(10, 18, "Satu, Säde, Luukas");
                mergeLabel(10, 19, "Uljas");
                mergeLabel(10, 20, "Kauno, Kasperi, Jasper, Jesper");
                mergeLabel(10, 21, "Ursula");
                mergeLabel(10, 22, "Anja, Anita, Anniina, Anitta, Anette");
                mergeLabel(10, 23, "Severi");
                mergeLabel(10, 24, "Rasmus, Asmo");
                mergeLabel(10, 25, "Sointu");
                mergeLabel(10, 26, "Niina, Nina, Amanda, Ninni, Manta");
                mergeLabel(10, 27, "Helli, Hellin, Hellä, Helle");
                mergeLabel(10, 28, "Simo");
                mergeLabel(10, 29, "Alfred, Urmas");
                mergeLabel(10, 30, "Eila");
                mergeLabel(10, 31, "Arto, Arttu, Artturi");
                mergeLabel(11, 1, "Pyry, Lyly");
                mergeLabel(11, 2, "Topi, Topias");
                mergeLabel(11, 3, "Terho");
                mergeLabel(11, 4, "Hertta");
                mergeLabel(11, 5, "Reima");
                // Unlike the newer list, which has "Mimosa" on November 6, this entry is the title
                // of a day rather than names. It still goes through mergeLabel like any name list.
                mergeLabel(11, 6, "Ruotsalaisuuden päivä");
                mergeLabel(11, 7, "Taisto");
                mergeLabel(11, 8, "Aatos");
                mergeLabel(11, 9, "Teuvo");
                mergeLabel(11, 10, "Martti");
                mergeLabel(11, 11, "Panu");
                mergeLabel(11, 12, "Virpi");
                mergeLabel(11, 13, "Kristian, Ano");
                mergeLabel(11, 14, "Iiris");
                mergeLabel(11, 15, "Janina, Janika, Janita, Janette");
                mergeLabel(11, 16, "Aarne, Aarno, Aarni");
                mergeLabel(11, 17, "Eino, Einari");
                mergeLabel(11, 18, "Tenho, Max, Jousia");
                mergeLabel(11, 19, "Liisa, Elisa, Eliisa, Liisi, Elisabet, Elise");
                mergeLabel(11, 20, "Jari, Jalmari");
                mergeLabel(11, 21, "Hilma");
                mergeLabel(11, 22, "Silja, Selja");
                mergeLabel(11, 23, "Ismo");
                mergeLabel(11, 24, "Lempi, Lemmikki, Sivi");
                mergeLabel(11, 25, "Katri, Kaija, Katja, Kaisa, Kati, Kaarina, Kaisu, Riina, Katariina, Katriina");
                mergeLabel(11, 26, "Sisko");
                mergeLabel(11, 27, "Hilkka");
                mergeLabel(11, 28, "Heini, Kaisla");
                mergeLabel(11, 29, "Aimo");
                mergeLabel(11, 30, "Antti, Antero, Atte");
                mergeLabel(12, 1, "Oskari");
                mergeLabel(12, 2, "Anelma, Unelma");
                mergeLabel(12, 3, "Meri, Vellamo");
                mergeLabel(12, 4, "Airi, Aira");
                mergeLabel(12, 5, "Selma");
                mergeLabel(12, 6, "Niilo, Niko, Niklas, Niki, Nikolai");
                mergeLabel(12, 7, "Sampsa");
                mergeLabel(12, 8, "Kyllikki, Kylli");
                mergeLabel(12, 9, "Anna, Anne, Anni, Anu, Anneli, Annikki, Annika, Annukka");
                mergeLabel(12, 10, "Jutta");
                mergeLabel(12, 11, "Tatu, Daniel, Taneli");
                mergeLabel(12, 12, "Tuovi");
                mergeLabel(12, 13, "Seija");
                mergeLabel(12, 14, "Jouko");
                mergeLabel(12, 15, "Heimo");
                mergeLabel(12, 16, "Auli, Aulikki, Aada");
                mergeLabel(12, 17, "Raakel");
                mergeLabel(12, 18, "Aapo, Rami, Aappo");
                mergeLabel(12, 19, "Iiro, Iisakki, Iikka, Isko");
                mergeLabel(12, 20, "Benjamin, Kerkko");
                mergeLabel(12, 21, "Tuomas, Tomi, Tommi, Tuomo");
                mergeLabel(12, 22, "Raafael");
                mergeLabel(12, 23, "Senni");
                mergeLabel(12, 24, "Aatami, Eeva, Eevi, Eveliina");
                // December 25 is skipped here too.
                mergeLabel(12, 26, "Tapani, Teppo, Tahvo");
                mergeLabel(12, 27, "Hannu, Hannes, Hans");
                mergeLabel(12, 28, "Piia");
                mergeLabel(12, 29, "Rauha");
                mergeLabel(12, 30, "Taavetti, Taavi, Daavid");
                mergeLabel(12, 31, "Sylvester, Silvo");
            }
        }else {
            // Reached by every test build and every build without Finnish. The text picked above
            // is passed as is, so the year argument has no effect on this path.
            addAllMonthDays(finnishNamesNotification);
        }
    }

}
