package com.cyrevex.monthcalendar;

import android.content.Context;

/**
 * Holds the name-day tables, chosen by year and by build flags read through context.
 */
public class NameDays {
	
	/**
	 * A non-static inner class, so each instance also holds a reference to the NameDays that
	 * created it. month and day are stored exactly as passed in.
	 */
	private class MonthDay {
		int	month;
		int day;
		public MonthDay(int month, int day) {
			super();
			this.month = month;
			this.day = day;
		}
	}
	
	/**
	 * Must be set before addNameDays3 runs, because every build check here takes it.
	 */
	Context context;

	/**
	 * Adds Swedish-language name days for the given year, but only in a non-test build where some
	 * build includes Finnish. Otherwise the date-by-date lists are skipped and the status text
	 * goes to addAllMonthDays, so year has no effect on that path.
	 */
	private void addNameDays3(int year) {
		// status text telling in which product the Finnish name days are included
		String addStatus = "Finska och finlandssvenska namnsdagar ingår ";
		
		// The status text is built on every call, but it is read only in the final else branch.
		if (CalendarUtils.isAnyBuildIncludingFinnish(context)) {
			// This suffix reaches addAllMonthDays only in a test build. A non-test build where
			// this check is true takes the merge branch at the next if instead.
			addStatus += "bara i fullversionen";
		}
		else {
			// Used whenever no build includes Finnish, whether or not this is a test build.
			addStatus += "inte i denna produkt";
		}
		
		// isTestBuild is checked first, so with && the second build check runs only outside test
		// builds. Both conditions must hold to add the name lists. If either fails, the status
		// text is passed on instead.
		if (!DateLimits.isTestBuild(context) && CalendarUtils.isAnyBuildIncludingFinnish(context)) {
			// The split is inclusive, so 2015 and later use the first list. Every smaller year,
			// including zero or negative values, uses the second list. The two lists differ in
			// content and in which date some names fall on, so an edit must go into the branch for
			// the years it applies to.
			if (year >= 2015) {
				// Months are 1-based here: month 2 ends at day 28 and is followed by (3, 1), and
				// month 4 stops at 30. Both lists start at January 2, so January 1 gets no label
				// from this method.
				mergeLabel(1, 2, "Gerhard, Gert, Jerry");
				mergeLabel(1, 3, "Elmer, Helmer");
				mergeLabel(1, 4, "Rut");
				mergeLabel(1, 5, "Lea");
				mergeLabel(1, 6, "Harry, Harriet");
				mergeLabel(1, 7, "August, Augusta");
				mergeLabel(1, 8, "Gunnar");
				mergeLabel(1, 9, "Bror");
				mergeLabel(1, 10, "Sigurd");
				mergeLabel(1, 11, "Osvald");
				mergeLabel(1, 12, "Eivor");
				mergeLabel(1, 13, "Knut");
				mergeLabel(1, 14, "Zacharias");
				mergeLabel(1, 15, "Doris");
				mergeLabel(1, 16, "Gudmund, Germund");
				mergeLabel(1, 17, "Anton, Tony, Antonia");
				mergeLabel(1, 18, "Laura");
				mergeLabel(1, 19, "Henrik, Henry, Henrika, Henrietta");
				mergeLabel(1, 20, "Sebastian, Fabian");
				mergeLabel(1, 21, "Agnes, Agneta");
				// Elof is on January 22 in this list, but on December 23 in the pre-2015 list.
				mergeLabel(1, 22, "Fridolf, Elof");
				mergeLabel(1, 23, "Ingegerd, Ingela");
				mergeLabel(1, 24, "Jarl");
				mergeLabel(1, 25, "Paul");
				mergeLabel(1, 26, "Jonatan");
				mergeLabel(1, 27, "Folke");
				mergeLabel(1, 28, "Karl, Kalle, Carola");
				mergeLabel(1, 29, "Valter, Volter");
				mergeLabel(1, 30, "Gunnel, Gunilla");
				mergeLabel(1, 31, "Alfhild, Alfa");
				mergeLabel(2, 1, "Berit");
				mergeLabel(2, 2, "Disa");
				mergeLabel(2, 3, "Hugo");
				mergeLabel(2, 4, "My, Ronja");
				mergeLabel(2, 5, "Sture");
				mergeLabel(2, 6, "Dorotea, Dora, Tea, Dorrit");
				mergeLabel(2, 7, "Rikard, Dick");
				mergeLabel(2, 8, "Rigmor, Lillemor, Moa");
				mergeLabel(2, 9, "Bodil");
				mergeLabel(2, 10, "Elin, Ellen, Ella, Elna, Elina");
				mergeLabel(2, 11, "Isabella, Isabel, Isa");
				mergeLabel(2, 12, "Elma");
				mergeLabel(2, 13, "Algot");
				mergeLabel(2, 14, "Valentin");
				mergeLabel(2, 15, "Sigfrid");
				mergeLabel(2, 16, "Kaj");
				mergeLabel(2, 17, "Carita, Rita");
				mergeLabel(2, 18, "Tyra");
				mergeLabel(2, 19, "Fritjof");
				mergeLabel(2, 20, "Ragnborg");
				mergeLabel(2, 21, "Alf, Alva");
				mergeLabel(2, 22, "Hildur, Hilda");
				mergeLabel(2, 23, "Bjarne");
				mergeLabel(2, 24, "Mattias, Mats");
				mergeLabel(2, 25, "Jessica, Vanessa");
				mergeLabel(2, 26, "Ingvar, Ingvald");
				mergeLabel(2, 27, "Torsten");
				mergeLabel(2, 28, "Rune, Runa");
				// There is no call for February 29, so in a leap year that date gets nothing from
				// this list.
				mergeLabel(3, 1, "Albin");
				mergeLabel(3, 2, "Fanny");
				mergeLabel(3, 3, "Torbjörn");
				mergeLabel(3, 4, "Adrian, Atle");
				mergeLabel(3, 5, "Laila, Leila");
				mergeLabel(3, 6, "Rudolf, Rolf");
				mergeLabel(3, 7, "Gudrun");
				mergeLabel(3, 8, "Filip, Filippa");
				mergeLabel(3, 9, "Edvin, Alvin");
				mergeLabel(3, 10, "Aurora");
				mergeLabel(3, 11, "Torgny, Torkel");
				mergeLabel(3, 12, "Gregorius, Greger, Grels");
				mergeLabel(3, 13, "Ernst");
				mergeLabel(3, 14, "Matilda, Tilda, Tilde, Mette");
				mergeLabel(3, 15, "Kristoffer");
				mergeLabel(3, 16, "Herbert");
				mergeLabel(3, 17, "Gertrud, Trude");
				mergeLabel(3, 18, "Edvard, Eddie");
				mergeLabel(3, 19, "Josef, Josefina, Josefin");
				mergeLabel(3, 20, "Joakim, Kim");
				mergeLabel(3, 21, "Bengt, Bengta, Benita");
				mergeLabel(3, 22, "Viktor, Viktoria");
				mergeLabel(3, 23, "Axel");
				mergeLabel(3, 24, "Gabriel, Gabriella");
				mergeLabel(3, 25, "Gunvor, Gunnevi");
				mergeLabel(3, 26, "Emanuel, Immanuel, Manne");
				mergeLabel(3, 27, "Torvald");
				mergeLabel(3, 28, "Sune");
				mergeLabel(3, 29, "Jonas");
				mergeLabel(3, 30, "Tage, Guy");
				mergeLabel(3, 31, "Amos, Irma, Irmelin");
				mergeLabel(4, 1, "Harald");
				mergeLabel(4, 2, "Vidar, Viggo");
				mergeLabel(4, 3, "Ferdinand");
				mergeLabel(4, 4, "Odin");
				mergeLabel(4, 5, "Irene, Ira ");
				mergeLabel(4, 6, "Vilhelm, William, Ville, Wilmer, Liam");
				mergeLabel(4, 7, "Allan");
				mergeLabel(4, 8, "Rea");
				mergeLabel(4, 9, "Elias, Elis, Eliel, Elliot");
				mergeLabel(4, 10, "Tryggve");
				mergeLabel(4, 11, "Verna, Minea");
				mergeLabel(4, 12, "Julius, Julia, Juliana, Jill");
				mergeLabel(4, 13, "Etel");
				mergeLabel(4, 14, "Ruben");
				mergeLabel(4, 15, "Linda, Linn, Belinda");
				mergeLabel(4, 16, "Patrik, Patricia");
				mergeLabel(4, 17, "Otto");
				mergeLabel(4, 18, "Valdemar, Volmar");
				mergeLabel(4, 19, "Bernhard, Bernt");
				mergeLabel(4, 20, "Arla, Tindra");
				mergeLabel(4, 21, "Camilla");
				mergeLabel(4, 22, "Alina");
				mergeLabel(4, 23, "Georg, Göran, Örjan, Jöran, Jörgen, Jörn");
				mergeLabel(4, 24, "Albert, Albertina");
				mergeLabel(4, 25, "Markus, Mark, Marco");
				mergeLabel(4, 26, "Teresia, Teresa, Terese");
				mergeLabel(4, 27, "Engelbrekt, Engelbert");
				mergeLabel(4, 28, "Ture");
				mergeLabel(4, 29, "Henning");
				mergeLabel(4, 30, "Mirjam, Mia, Mira");
				mergeLabel(5, 1, "Valborg");
				mergeLabel(5, 2, "Vivian, Vivan, Vivi");
				mergeLabel(5, 3, "Linus, Vincent");
				mergeLabel(5, 4, "Rosa, Rosita");
				mergeLabel(5, 5, "Melina, Melinda, Melissa, Miranda");
				mergeLabel(5, 6, "Frej, Frejvid, Freja");
				mergeLabel(5, 7, "Tua");
				mergeLabel(5, 8, "Åke");
				mergeLabel(5, 9, "Tim");
				mergeLabel(5, 10, "Aina, Aino");
				mergeLabel(5, 11, "Kennet, Kent, Ken");
				mergeLabel(5, 12, "Charlotta, Lotta, Lotten");
				mergeLabel(5, 13, "Flora");
				mergeLabel(5, 14, "Edit");
				mergeLabel(5, 15, "Sofia, Sofie, Sonja");
				mergeLabel(5, 16, "Ester");
				mergeLabel(5, 17, "Rebecka, Hagar");
				mergeLabel(5, 18, "Erik, Eirik, Jerker, Erika");
				mergeLabel(5, 19, "Emilia, Emma, Emelie, Amelie, Amalia, Milla");
				mergeLabel(5, 20, "Karolina, Lilli, Lilian, Lilja");
				mergeLabel(5, 21, "Konstantin, Conny");
				mergeLabel(5, 22, "Hemming");
				mergeLabel(5, 23, "Lydia");
				mergeLabel(5, 24, "Alarik");
				mergeLabel(5, 25, "Urban");
				mergeLabel(5, 26, "Vilhelmina, Wilma, Minna");
				mergeLabel(5, 27, "Ingeborg");
				mergeLabel(5, 28, "Alma");
				mergeLabel(5, 29, "Oliver, Olivia, Livia, Liv");
				mergeLabel(5, 30, "Rurik");
				mergeLabel(5, 31, "Helge, Helga");
				mergeLabel(6, 1, "Rabbe");
				mergeLabel(6, 2, "Vendla");
				mergeLabel(6, 3, "Viola");
				mergeLabel(6, 4, "Selim");
				mergeLabel(6, 5, "Stig");
				mergeLabel(6, 6, "Gustav, Gösta, Gustava");
				mergeLabel(6, 7, "Robert, Robin");
				mergeLabel(6, 8, "Kjell, Kettil");
				mergeLabel(6, 9, "Dag, Daga");
				mergeLabel(6, 10, "Svante");
				mergeLabel(6, 11, "Hjördis");
				mergeLabel(6, 12, "Eskil");
				mergeLabel(6, 13, "Åsa, Aslög");
				mergeLabel(6, 14, "Melvin, Milton");
				mergeLabel(6, 15, "Mona, Monika");
				mergeLabel(6, 16, "Eugen, Eugenia");
				mergeLabel(6, 17, "Birger, Börje");
				mergeLabel(6, 18, "Ingolf");
				mergeLabel(6, 19, "Sigrid, Siri");
				mergeLabel(6, 20, "Inga, Ingalill");
				mergeLabel(6, 21, "Ingemar, Ingmar, Inge");
				mergeLabel(6, 22, "Paula, Paulina, Lina");
				mergeLabel(6, 23, "Adolf");
				mergeLabel(6, 24, "Johannes, Johan, Jan, Janne, Jon, John, Johnny, Jens, Ian, Jean");
				mergeLabel(6, 25, "Uno");
				mergeLabel(6, 26, "Jeremias, Viveka");
				mergeLabel(6, 27, "Elvira, Elvi");
				mergeLabel(6, 28, "Leo, Leopold");
				mergeLabel(6, 29, "Peter, Per, Petter, Petra, Pernilla");
				mergeLabel(6, 30, "Leif");
				// The 2015 list puts Orvar on July 6 with Halvar. The older list has Orvar on May
				// 29.
				mergeLabel(7, 1, "Aron, Kasimir");
				mergeLabel(7, 2, "Maria, Marika, Maja, Maj, Marie, Mary");
				mergeLabel(7, 3, "Egil, Ejvind, Öjvind");
				mergeLabel(7, 4, "Ulrika, Ulla, Ulrik");
				mergeLabel(7, 5, "Ulf");
				mergeLabel(7, 6, "Halvar, Orvar");
				mergeLabel(7, 7, "Klas, Klaus");
				// Tord sits here with Tor in the 2015 list. The older list gives Tord June 14 on
				// its own.
				mergeLabel(7, 8, "Tor, Tore, Tord, Tora");
				mergeLabel(7, 9, "Nanna, Nanny, Jasmine ");
				mergeLabel(7, 10, "Saima, Saimi");
				mergeLabel(7, 11, "Eleonora, Nora, Leonora, Elli, Ellinor, Nelly");
				mergeLabel(7, 12, "Herman");
				mergeLabel(7, 13, "Joel");
				mergeLabel(7, 14, "Alice, Alicia");
				mergeLabel(7, 15, "Ragnhild, Ragni, Ragna");
				mergeLabel(7, 16, "Reinhold");
				mergeLabel(7, 17, "Ossian");
				mergeLabel(7, 18, "Fredrik, Fred, Fredrika");
				mergeLabel(7, 19, "Sara, Sally");
				mergeLabel(7, 20, "Margareta, Margit, Marit, Margita, Greta, Gretel");
				mergeLabel(7, 21, "Johanna, Joanna, Jonna, Jenna, Jenny, Hanna, Hannele");
				mergeLabel(7, 22, "Magdalena, Malin, Malena, Madeleine, Lena, Lenita");
				mergeLabel(7, 23, "Olga ");
				mergeLabel(7, 24, "Kristina, Kerstin, Kristel, Krista, Kia, Stina, Tina");
				mergeLabel(7, 25, "Jakob, Jim, Jimmy");
				mergeLabel(7, 26, "Marta");
				mergeLabel(7, 27, "Heidi");
				mergeLabel(7, 28, "Håkan");
				mergeLabel(7, 29, "Olof, Olav, Ola, Ole, Olle");
				mergeLabel(7, 30, "Asta");
				mergeLabel(7, 31, "Helena");
				mergeLabel(8, 1, "Gerda, Gerd");
				mergeLabel(8, 2, "Holger");
				mergeLabel(8, 3, "Linnea, Nea");
				mergeLabel(8, 4, "Vera");
				mergeLabel(8, 5, "Gurli");
				mergeLabel(8, 6, "Sixten");
				mergeLabel(8, 7, "Yrsa");
				mergeLabel(8, 8, "Sylvia");
				mergeLabel(8, 9, "Eira, Natalie, Nadja");
				mergeLabel(8, 10, "Lars, Lorentz, Lasse");
				mergeLabel(8, 11, "Susanna, Susanne, Sanna");
				mergeLabel(8, 12, "Klara, Kira");
				mergeLabel(8, 13, "Alfons, Jesse");
				mergeLabel(8, 14, "Bianca");
				mergeLabel(8, 15, "Marita, Marianne, Marlene, Molly");
				mergeLabel(8, 16, "Brynolf");
				mergeLabel(8, 17, "Verner, Veronika");
				mergeLabel(8, 18, "Bo");
				mergeLabel(8, 19, "Magnus, Måns");
				mergeLabel(8, 20, "Samuel, Sam");
				mergeLabel(8, 21, "Sven");
				mergeLabel(8, 22, "Ivar");
				mergeLabel(8, 23, "Signe, Signhild");
				mergeLabel(8, 24, "Bertel, Bertil, Berta");
				mergeLabel(8, 25, "Lovisa, Louise");
				mergeLabel(8, 26, "Märta, Märit");
				mergeLabel(8, 27, "Ralf, Raul, Rufus");
				mergeLabel(8, 28, "Hilding");
				mergeLabel(8, 29, "Ines, Ina");
				mergeLabel(8, 30, "Emil");
				mergeLabel(8, 31, "Arvid");
				mergeLabel(9, 1, "Gottfrid");
				mergeLabel(9, 2, "Synnöve");
				mergeLabel(9, 3, "Solveig");
				mergeLabel(9, 4, "Roland");
				mergeLabel(9, 5, "Ragnvald, Ronald, Ronny");
				mergeLabel(9, 6, "Felix, Felicia");
				mergeLabel(9, 7, "Regina, Roy");
				mergeLabel(9, 8, "Göte, Göta");
				mergeLabel(9, 9, "Evert");
				mergeLabel(9, 10, "Östen");
				mergeLabel(9, 11, "Alexander, Alex, Alec, Alexandra, Sandra");
				mergeLabel(9, 12, "Dagny");
				mergeLabel(9, 13, "Ylva");
				mergeLabel(9, 14, "Ida");
				mergeLabel(9, 15, "Runar");
				mergeLabel(9, 16, "Hellevi, Hillevi, Helvig");
				mergeLabel(9, 17, "Hildegard, Hildegerd");
				mergeLabel(9, 18, "Pamela");
				mergeLabel(9, 19, "Torborg");
				mergeLabel(9, 20, "Erna");
				mergeLabel(9, 21, "Gunborg, Gunlög");
				mergeLabel(9, 22, "Mauritz, Moritz");
				mergeLabel(9, 23, "Tekla");
				mergeLabel(9, 24, "Alvar");
				mergeLabel(9, 25, "Sigvard");
				mergeLabel(9, 26, "Finn");
				mergeLabel(9, 27, "Torolf");
				mergeLabel(9, 28, "Leonard, Lennart");
				mergeLabel(9, 29, "Mikael, Mikaela, Michelle");
				mergeLabel(9, 30, "Roger");
				mergeLabel(10, 1, "Ragnar, Rainer");
				mergeLabel(10, 2, "Ludvig");
				mergeLabel(10, 3, "Evald");
				mergeLabel(10, 4, "Frans, Frank, Fransiska");
				mergeLabel(10, 5, "Ingrid, Inger");
				mergeLabel(10, 6, "Bruno");
				mergeLabel(10, 7, "Birgitta, Brita, Britta, Britt, Birgit");
				mergeLabel(10, 8, "Peik");
				mergeLabel(10, 9, "Marina");
				mergeLabel(10, 10, "Alexis");
				// Styrbjörn joins Björn on October 11 in this list. The older list has Styrbjörn
				// alone on November 8.
				mergeLabel(10, 11, "Björn, Styrbjörn");
				mergeLabel(10, 12, "Valfrid");
				mergeLabel(10, 13, "Ebbe, Ebba");
				mergeLabel(10, 14, "Elsa, Else, Ilse");
				mergeLabel(10, 15, "Hedvig, Hedda");
				mergeLabel(10, 16, "Stella, Luna, Vesta, Diana");
				mergeLabel(10, 17, "Saga");
				mergeLabel(10, 18, "Lukas");
				mergeLabel(10, 19, "Viking");
				mergeLabel(10, 20, "Kasper, Jesper");
				mergeLabel(10, 21, "Ursula");
				mergeLabel(10, 22, "Anita, Anja");
				mergeLabel(10, 23, "Severin, Sören");
				mergeLabel(10, 24, "Fjalar, Rasmus");
				mergeLabel(10, 25, "Yvonne");
				mergeLabel(10, 26, "Amanda, Nina, Ninni");
				mergeLabel(10, 27, "Sabina");
				mergeLabel(10, 28, "Simon, Simone");
				mergeLabel(10, 29, "Alfred");
				mergeLabel(10, 30, "Jennifer");
				mergeLabel(10, 31, "Artur");
				mergeLabel(11, 1, "Gun, Gunhild");
				mergeLabel(11, 2, "Tobias");
				mergeLabel(11, 3, "Erland");
				mergeLabel(11, 4, "Cassandra");
				mergeLabel(11, 5, "Torhild, Magnhild, Magna");
				// In this list November 6 carries a name. The pre-2015 list puts Svea on August 14
				// and gives November 6 a day title instead.
				mergeLabel(11, 6, "Svea");
				mergeLabel(11, 7, "Glenn, Kevin, Erin");
				// Dennis and Denise are on November 8 here. The older list has them on May 5.
				mergeLabel(11, 8, "Dennis, Denise");
				mergeLabel(11, 9, "Teodor, Ted, Theo");
				mergeLabel(11, 10, "Martin, Mårten, Martina");
				mergeLabel(11, 11, "Boris");
				mergeLabel(11, 12, "Konrad, Kurt");
				mergeLabel(11, 13, "Kristian, Krister");
				mergeLabel(11, 14, "Iris");
				mergeLabel(11, 15, "Janina, Jannika, Janica, Jeanette");
				mergeLabel(11, 16, "Arne, Arnold, Arna");
				mergeLabel(11, 17, "Einar, Enar");
				mergeLabel(11, 18, "Max, Maximilian");
				mergeLabel(11, 19, "Elisabet, Lisa, Lisen, Lisbet, Elise, Bettina");
				mergeLabel(11, 20, "Hjalmar, Pontus");
				mergeLabel(11, 21, "Hilma");
				mergeLabel(11, 22, "Cecilia");
				mergeLabel(11, 23, "Yngve, Yngvar");
				mergeLabel(11, 24, "Siv");
				// Carina is part of the November 25 group here. The older list gives Carina
				// November 4 on its own.
				mergeLabel(11, 25, "Katarina, Karin, Carina, Kajsa, Katrina, Katja");
				mergeLabel(11, 26, "Dagmar");
				mergeLabel(11, 27, "Astrid, Estrid");
				mergeLabel(11, 28, "Sten");
				mergeLabel(11, 29, "Edgar");
				mergeLabel(11, 30, "Anders, Andreas, André, Andrea");
				mergeLabel(12, 1, "Oskar");
				mergeLabel(12, 2, "Beata, Beatrice, Bernice");
				mergeLabel(12, 3, "Urda");
				mergeLabel(12, 4, "Barbara, Barbro");
				mergeLabel(12, 5, "Selma");
				mergeLabel(12, 6, "Nils, Niklas, Nicolas, Nico, Nicole");
				mergeLabel(12, 7, "Agata, Agda, Ågot");
				mergeLabel(12, 8, "Angela, Angelika, Angelina");
				mergeLabel(12, 9, "Anna, Ann, Anne, Anni, Annika, Anneli, Annette");
				mergeLabel(12, 10, "Judit, Jutta");
				mergeLabel(12, 11, "Daniel, Dan, Daniela");
				mergeLabel(12, 12, "Tove");
				mergeLabel(12, 13, "Lucia");
				mergeLabel(12, 14, "Ove, Sverker");
				mergeLabel(12, 15, "Noah");
				mergeLabel(12, 16, "Ada, Adele");
				mergeLabel(12, 17, "Rakel");
				mergeLabel(12, 18, "Abraham");
				mergeLabel(12, 19, "Isak");
				mergeLabel(12, 20, "Benjamin, Ben, Benny");
				mergeLabel(12, 21, "Tomas, Tom, Tommy");
				mergeLabel(12, 22, "Rafael");
				mergeLabel(12, 23, "Noel");
				mergeLabel(12, 24, "Adam, Eva, Evelina");
				// December 25 has no call in either list, so that date gets no label from this
				// method.
				mergeLabel(12, 26, "Stefan, Staffan");
				mergeLabel(12, 27, "Hans, Hannes, Hampus");
				mergeLabel(12, 28, "Pia");
				mergeLabel(12, 29, "Frida");
				mergeLabel(12, 30, "David");
				mergeLabel(12, 31, "Sylvester");
			}
			else {
				// years before 2015
				
				mergeLabel(1, 2, "Gerhard, Gert");
				// This list starts at January 2 too, for the years before 2015. It uses the same
				// month and day numbering as the 2015 list.
				mergeLabel(1, 3, "Elmer, Helmer");
				mergeLabel(1, 4, "Rut");
				mergeLabel(1, 5, "Lea");
				mergeLabel(1, 6, "Harry, Harriet");
				mergeLabel(1, 7, "August, Augusta");
				mergeLabel(1, 8, "Gunnar");
				mergeLabel(1, 9, "Bror");
				mergeLabel(1, 10, "Sigurd");
				mergeLabel(1, 11, "Osvald");
				mergeLabel(1, 12, "Eivor");
				mergeLabel(1, 13, "Knut");
				mergeLabel(1, 14, "Zacharias");
				mergeLabel(1, 15, "Doris");
				mergeLabel(1, 16, "Gudmund, Germund");
				mergeLabel(1, 17, "Anton, Tony, Antonia");
				mergeLabel(1, 18, "Laura");
				mergeLabel(1, 19, "Henrik, Henry, Henrika, Henrietta");
				mergeLabel(1, 20, "Sebastian, Fabian");
				mergeLabel(1, 21, "Agnes, Agneta");
				mergeLabel(1, 22, "Fridolf");
				mergeLabel(1, 23, "Ingegerd, Ingela");
				mergeLabel(1, 24, "Jarl");
				mergeLabel(1, 25, "Paul");
				mergeLabel(1, 26, "Jonatan");
				mergeLabel(1, 27, "Folke");
				mergeLabel(1, 28, "Karl, Carola");
				mergeLabel(1, 29, "Valter, Volter");
				mergeLabel(1, 30, "Gunnel, Gunilla");
				mergeLabel(1, 31, "Alfhild, Alfa");
				mergeLabel(2, 1, "Berit");
				mergeLabel(2, 2, "Disa");
				mergeLabel(2, 3, "Hugo");
				mergeLabel(2, 4, "My, Ronja");
				mergeLabel(2, 5, "Sture");
				mergeLabel(2, 6, "Dorotea, Dora, Tea, Dorrit");
				mergeLabel(2, 7, "Rikard, Dick");
				mergeLabel(2, 8, "Rigmor, Lillemor, Moa");
				mergeLabel(2, 9, "Bodil");
				mergeLabel(2, 10, "Elin, Ellen, Ella, Elna");
				mergeLabel(2, 11, "Isabella, Isa");
				mergeLabel(2, 12, "Elma");
				mergeLabel(2, 13, "Algot");
				mergeLabel(2, 14, "Valentin");
				mergeLabel(2, 15, "Sigfrid");
				mergeLabel(2, 16, "Kaj");
				mergeLabel(2, 17, "Carita, Rita");
				mergeLabel(2, 18, "Tyra");
				mergeLabel(2, 19, "Fritjof");
				mergeLabel(2, 20, "Ragnborg");
				mergeLabel(2, 21, "Alf, Alva");
				mergeLabel(2, 22, "Hildur, Hilda");
				mergeLabel(2, 23, "Bjarne");
				mergeLabel(2, 24, "Mattias, Mats");
				mergeLabel(2, 25, "Jessica, Vanessa");
				mergeLabel(2, 26, "Ingvar, Ingvald");
				mergeLabel(2, 27, "Torsten");
				mergeLabel(2, 28, "Rune, Runa");
				// As in the 2015 list, February 29 has no call here.
				mergeLabel(3, 1, "Albin");
				mergeLabel(3, 2, "Fanny");
				mergeLabel(3, 3, "Torbjörn");
				mergeLabel(3, 4, "Adrian, Atle");
				mergeLabel(3, 5, "Laila, Leila");
				mergeLabel(3, 6, "Rudolf, Rolf");
				mergeLabel(3, 7, "Gudrun");
				mergeLabel(3, 8, "Filip, Filippa");
				mergeLabel(3, 9, "Edvin, Alvin");
				mergeLabel(3, 10, "Aurora");
				mergeLabel(3, 11, "Torgny, Torkel");
				mergeLabel(3, 12, "Gregorius, Greger, Grels");
				mergeLabel(3, 13, "Ernst");
				mergeLabel(3, 14, "Matilda, Tilda, Tilde");
				mergeLabel(3, 15, "Kristoffer");
				mergeLabel(3, 16, "Herbert");
				mergeLabel(3, 17, "Gertrud, Trude");
				mergeLabel(3, 18, "Edvard");
				mergeLabel(3, 19, "Josef, Josefina");
				mergeLabel(3, 20, "Joakim, Kim");
				mergeLabel(3, 21, "Bengt, Bengta, Benita");
				mergeLabel(3, 22, "Viktor, Viktoria");
				mergeLabel(3, 23, "Axel");
				mergeLabel(3, 24, "Gabriel, Gabriella");
				mergeLabel(3, 25, "Gunvor, Gunnevi");
				mergeLabel(3, 26, "Emanuel, Immanuel, Manne");
				mergeLabel(3, 27, "Torvald");
				mergeLabel(3, 28, "Sune");
				mergeLabel(3, 29, "Jonas");
				mergeLabel(3, 30, "Tage, Guy");
				mergeLabel(3, 31, "Irma, Irmelin");
				mergeLabel(4, 1, "Harald");
				mergeLabel(4, 2, "Vidar");
				mergeLabel(4, 3, "Ferdinand");
				mergeLabel(4, 4, "Odin");
				mergeLabel(4, 5, "Irene ");
				mergeLabel(4, 6, "Vilhelm, William, Liam");
				mergeLabel(4, 7, "Allan");
				mergeLabel(4, 8, "Rea");
				mergeLabel(4, 9, "Elias, Elis, Eliel");
				mergeLabel(4, 10, "Tryggve");
				mergeLabel(4, 11, "Verna, Minea");
				mergeLabel(4, 12, "Julius, Julia, Juliana");
				mergeLabel(4, 13, "Etel");
				mergeLabel(4, 14, "Ruben");
				mergeLabel(4, 15, "Linda, Linn");
				mergeLabel(4, 16, "Patrik, Patricia");
				mergeLabel(4, 17, "Otto");
				mergeLabel(4, 18, "Valdemar, Volmar");
				mergeLabel(4, 19, "Bernhard, Bernt");
				mergeLabel(4, 20, "Arla, Tindra");
				mergeLabel(4, 21, "Camilla");
				mergeLabel(4, 22, "Alina");
				mergeLabel(4, 23, "Georg, Göran, Örjan, Jöran, Jörgen, Jörn");
				mergeLabel(4, 24, "Albert, Albertina");
				mergeLabel(4, 25, "Markus, Mark");
				mergeLabel(4, 26, "Teresia, Teresa, Terese");
				mergeLabel(4, 27, "Engelbrekt, Engelbert");
				mergeLabel(4, 28, "Ture");
				mergeLabel(4, 29, "Henning");
				mergeLabel(4, 30, "Mirjam, Mia");
				mergeLabel(5, 1, "Valborg");
				mergeLabel(5, 2, "Vivian, Vivan, Vivi");
				mergeLabel(5, 3, "Linus, Vincent");
				mergeLabel(5, 4, "Rosa, Rosita");
				// In this list May 5 holds Dennis and Denise. The 2015 list moves them to November
				// 8.
				mergeLabel(5, 5, "Dennis, Denise");
				mergeLabel(5, 6, "Frej, Frejvid, Freja");
				mergeLabel(5, 7, "Tua");
				mergeLabel(5, 8, "Åke");
				mergeLabel(5, 9, "Tim");
				mergeLabel(5, 10, "Aina, Aino");
				mergeLabel(5, 11, "Kennet, Kent");
				mergeLabel(5, 12, "Charlotta, Lotta, Lotten");
				mergeLabel(5, 13, "Flora");
				mergeLabel(5, 14, "Edit");
				mergeLabel(5, 15, "Sofia, Sofie, Sonja");
				mergeLabel(5, 16, "Ester");
				mergeLabel(5, 17, "Rebecka, Hagar");
				mergeLabel(5, 18, "Erik, Eirik, Jerker, Erika");
				mergeLabel(5, 19, "Emilia, Emma, Emelie, Amalia, Mili");
				mergeLabel(5, 20, "Karolina, Lilli, Lilian");
				mergeLabel(5, 21, "Konstantin, Conny");
				mergeLabel(5, 22, "Hemming");
				mergeLabel(5, 23, "Lydia");
				mergeLabel(5, 24, "Alarik");
				mergeLabel(5, 25, "Urban");
				mergeLabel(5, 26, "Vilhelmina, Wilma, Minna");
				mergeLabel(5, 27, "Ingeborg");
				mergeLabel(5, 28, "Alma");
				// Orvar is here on May 29 in this list. The 2015 list moves Orvar to July 6.
				mergeLabel(5, 29, "Orvar, Oliver, Olivia");
				mergeLabel(5, 30, "Rurik");
				mergeLabel(5, 31, "Helge, Helga");
				mergeLabel(6, 1, "Rabbe");
				mergeLabel(6, 2, "Vendla");
				mergeLabel(6, 3, "Viola");
				mergeLabel(6, 4, "Selim");
				mergeLabel(6, 5, "Stig");
				mergeLabel(6, 6, "Gustav, Gösta, Gustava");
				mergeLabel(6, 7, "Robert, Robin");
				mergeLabel(6, 8, "Kjell, Kettil");
				mergeLabel(6, 9, "Dag, Daga");
				mergeLabel(6, 10, "Svante");
				mergeLabel(6, 11, "Hjördis");
				mergeLabel(6, 12, "Eskil");
				mergeLabel(6, 13, "Åsa, Aslög");
				// Tord has its own date here. The 2015 list moves it to July 8.
				mergeLabel(6, 14, "Tord");
				mergeLabel(6, 15, "Mona, Monika");
				mergeLabel(6, 16, "Eugen, Eugenia");
				mergeLabel(6, 17, "Birger, Börje");
				mergeLabel(6, 18, "Ingolf");
				mergeLabel(6, 19, "Sigrid, Siri");
				mergeLabel(6, 20, "Inga, Ingalill");
				mergeLabel(6, 21, "Ingemar, Ingmar, Inge");
				mergeLabel(6, 22, "Paula, Paulina, Lina");
				mergeLabel(6, 23, "Adolf");
				mergeLabel(6, 24, "Johannes, Johan, Jan, Jon, John, Johnny, Jens");
				mergeLabel(6, 25, "Uno");
				mergeLabel(6, 26, "Viveka");
				mergeLabel(6, 27, "Elvira, Elvi");
				mergeLabel(6, 28, "Leo, Leopold");
				mergeLabel(6, 29, "Peter, Per, Petter, Petra, Pernilla");
				mergeLabel(6, 30, "Leif");
				mergeLabel(7, 1, "Aron, Kasimir");
				mergeLabel(7, 2, "Maria, Marika, Maja, Maj, Marie, Mary");
				mergeLabel(7, 3, "Egil, Ejvind, Öjvind");
				mergeLabel(7, 4, "Ulrika, Ulla, Ulrik");
				mergeLabel(7, 5, "Ulf");
				mergeLabel(7, 6, "Halvar");
				mergeLabel(7, 7, "Klas, Klaus");
				mergeLabel(7, 8, "Tor, Tore, Tora");
				mergeLabel(7, 9, "Nanna, Nanny ");
				mergeLabel(7, 10, "Saima, Saimi");
				mergeLabel(7, 11, "Eleonora, Nora, Leonora, Elli, Ellinor");
				mergeLabel(7, 12, "Herman");
				mergeLabel(7, 13, "Joel");
				mergeLabel(7, 14, "Alice");
				mergeLabel(7, 15, "Ragnhild, Ragni, Ragna");
				mergeLabel(7, 16, "Reinhold");
				mergeLabel(7, 17, "Ossian");
				mergeLabel(7, 18, "Fredrik, Fred, Fredrika");
				mergeLabel(7, 19, "Sara, Sally");
				mergeLabel(7, 20, "Margareta, Margit, Marit, Margita, Greta, Gretel");
				mergeLabel(7, 21, "Johanna, Joanna, Jonna, Jenny, Hanna, Hannele");
				mergeLabel(7, 22, "Magdalena, Malin, Malena, Lena, Madeleine");
				mergeLabel(7, 23, "Olga ");
				mergeLabel(7, 24, "Kristina, Kerstin, Kristel, Kia, Stina, Tina");
				mergeLabel(7, 25, "Jakob, Jim");
				mergeLabel(7, 26, "Marta");
				mergeLabel(7, 27, "Heidi");
				mergeLabel(7, 28, "Håkan");
				mergeLabel(7, 29, "Olof, Olav, Ola, Ole, Olle");
				mergeLabel(7, 30, "Asta");
				mergeLabel(7, 31, "Helena");
				mergeLabel(8, 1, "Gerda, Gerd");
				mergeLabel(8, 2, "Holger");
				mergeLabel(8, 3, "Linnea");
				mergeLabel(8, 4, "Vera");
				mergeLabel(8, 5, "Gurli");
				mergeLabel(8, 6, "Sixten");
				mergeLabel(8, 7, "Yrsa");
				mergeLabel(8, 8, "Sylvia");
				mergeLabel(8, 9, "Eira, Natalie");
				mergeLabel(8, 10, "Lars, Lorentz");
				mergeLabel(8, 11, "Susanna, Susanne, Sanna");
				mergeLabel(8, 12, "Klara");
				mergeLabel(8, 13, "Alfons");
				// Svea is on August 14 in this list. The 2015 list moves it to November 6.
				mergeLabel(8, 14, "Svea");
				mergeLabel(8, 15, "Marita, Marianne, Marlene");
				mergeLabel(8, 16, "Brynolf");
				mergeLabel(8, 17, "Verner, Veronika");
				mergeLabel(8, 18, "Bo");
				mergeLabel(8, 19, "Magnus, Måns");
				mergeLabel(8, 20, "Samuel, Sam");
				mergeLabel(8, 21, "Sven");
				mergeLabel(8, 22, "Ivar");
				mergeLabel(8, 23, "Signe, Signhild");
				mergeLabel(8, 24, "Bertel, Bertil, Berta");
				mergeLabel(8, 25, "Lovisa, Louise");
				mergeLabel(8, 26, "Märta, Märit");
				mergeLabel(8, 27, "Ralf, Raul, Rufus");
				mergeLabel(8, 28, "Hilding");
				mergeLabel(8, 29, "Ines, Ina");
				mergeLabel(8, 30, "Emil");
				mergeLabel(8, 31, "Arvid");
				mergeLabel(9, 1, "Gottfrid");
				mergeLabel(9, 2, "Synnöve");
				mergeLabel(9, 3, "Solveig");
				mergeLabel(9, 4, "Roland");
				mergeLabel(9, 5, "Ragnvald, Ronald, Ronny");
				mergeLabel(9, 6, "Felix, Felicia");
				mergeLabel(9, 7, "Regina, Roy");
				mergeLabel(9, 8, "Göte, Göta");
				mergeLabel(9, 9, "Evert");
				mergeLabel(9, 10, "Östen");
				mergeLabel(9, 11, "Alexander, Alex, Alec, Alexandra, Sandra");
				mergeLabel(9, 12, "Dagny");
				mergeLabel(9, 13, "Ylva");
				mergeLabel(9, 14, "Ida");
				mergeLabel(9, 15, "Runar");
				mergeLabel(9, 16, "Hellevi, Hillevi, Helvig");
				mergeLabel(9, 17, "Hildegard, Hildegerd");
				mergeLabel(9, 18, "Pamela");
				mergeLabel(9, 19, "Torborg");
				mergeLabel(9, 20, "Erna");
				mergeLabel(9, 21, "Gunborg, Gunlög");
				mergeLabel(9, 22, "Mauritz, Moritz");
				mergeLabel(9, 23, "Tekla");
				mergeLabel(9, 24, "Alvar");
				mergeLabel(9, 25, "Sigvard");
				mergeLabel(9, 26, "Finn");
				mergeLabel(9, 27, "Torolf");
				mergeLabel(9, 28, "Leonard, Lennart");
				mergeLabel(9, 29, "Mikael, Mikaela");
				mergeLabel(9, 30, "Roger");
				mergeLabel(10, 1, "Ragnar, Rainer");
				mergeLabel(10, 2, "Ludvig");
				mergeLabel(10, 3, "Evald");
				mergeLabel(10, 4, "Frans, Frank, Fransiska");
				mergeLabel(10, 5, "Ingrid, Inger");
				mergeLabel(10, 6, "Bruno");
				mergeLabel(10, 7, "Birgitta, Brita, Britta, Britt, Birgit");
				mergeLabel(10, 8, "Peik");
				mergeLabel(10, 9, "Marina");
				mergeLabel(10, 10, "Alexis");
				mergeLabel(10, 11, "Björn");
				mergeLabel(10, 12, "Valfrid");
				mergeLabel(10, 13, "Ebbe, Ebba");
				mergeLabel(10, 14, "Elsa, Else, Ilse");
				mergeLabel(10, 15, "Hedvig, Hedda");
				mergeLabel(10, 16, "Stella, Luna, Vesta, Diana");
				mergeLabel(10, 17, "Saga");
				mergeLabel(10, 18, "Lukas");
				mergeLabel(10, 19, "Viking");
				mergeLabel(10, 20, "Kasper, Jesper");
				mergeLabel(10, 21, "Ursula");
				mergeLabel(10, 22, "Anita, Anja");
				mergeLabel(10, 23, "Severin, Sören");
				mergeLabel(10, 24, "Fjalar, Rasmus");
				mergeLabel(10, 25, "Yvonne");
				mergeLabel(10, 26, "Amanda, Nina, Ninni");
				mergeLabel(10, 27, "Sabina");
				mergeLabel(10, 28, "Simon");
				mergeLabel(10, 29, "Alfred");
				mergeLabel(10, 30, "Jennifer");
				mergeLabel(10, 31, "Artur");
				mergeLabel(11, 1, "Gun, Gunhild");
				mergeLabel(11, 2, "Tobias");
				mergeLabel(11, 3, "Erland");
				// Carina stands alone on November 4 here. The 2015 list adds it to November 25.
				mergeLabel(11, 4, "Carina");
				mergeLabel(11, 5, "Torhild, Magnhild, Magna");
				// This entry is a day title, not a list of names.
				mergeLabel(11, 6, "Svenska dagen");
				mergeLabel(11, 7, "Glenn, Kevin, Erin");
				// Styrbjörn has its own date here. The 2015 list adds it to October 11.
				mergeLabel(11, 8, "Styrbjörn");
				mergeLabel(11, 9, "Teodor, Ted, Theo");
				mergeLabel(11, 10, "Martin, Mårten, Martina");
				mergeLabel(11, 11, "Boris");
				mergeLabel(11, 12, "Konrad, Kurt");
				mergeLabel(11, 13, "Kristian, Krister");
				mergeLabel(11, 14, "Iris");
				mergeLabel(11, 15, "Janina, Jannika, Jeanette");
				mergeLabel(11, 16, "Arne, Arnold, Arna");
				mergeLabel(11, 17, "Einar, Enar");
				mergeLabel(11, 18, "Max");
				mergeLabel(11, 19, "Elisabet, Lisa, Lisen, Lisbet, Elise, Bettina");
				mergeLabel(11, 20, "Hjalmar, Pontus");
				mergeLabel(11, 21, "Hilma");
				mergeLabel(11, 22, "Cecilia");
				mergeLabel(11, 23, "Yngve, Yngvar");
				mergeLabel(11, 24, "Siv");
				mergeLabel(11, 25, "Katarina, Karin, Kajsa, Katrina, Katja");
				mergeLabel(11, 26, "Dagmar");
				mergeLabel(11, 27, "Astrid, Estrid");
				mergeLabel(11, 28, "Sten");
				mergeLabel(11, 29, "Edgar");
				mergeLabel(11, 30, "Anders, Andreas, André, Andrea");
				mergeLabel(12, 1, "Oskar");
				mergeLabel(12, 2, "Beata, Beatrice, Bernice");
				mergeLabel(12, 3, "Urda");
				mergeLabel(12, 4, "Barbara, Barbro");
				mergeLabel(12, 5, "Selma");
				mergeLabel(12, 6, "Nils, Niklas, Nicolas");
				mergeLabel(12, 7, "Agata, Agda, Ågot");
				mergeLabel(12, 8, "Angela, Angelika, Angelina");
				mergeLabel(12, 9, "Anna, Anne, Anni, Annika, Anneli, Annette");
				mergeLabel(12, 10, "Judit, Jutta");
				mergeLabel(12, 11, "Daniel, Dan, Daniela");
				mergeLabel(12, 12, "Tove");
				mergeLabel(12, 13, "Lucia");
				mergeLabel(12, 14, "Ove, Sverker");
				mergeLabel(12, 15, "Noah");
				mergeLabel(12, 16, "Ada, Adele");
				mergeLabel(12, 17, "Rakel");
				mergeLabel(12, 18, "Abraham");
				mergeLabel(12, 19, "Isak");
				mergeLabel(12, 20, "Benjamin, Ben, Benny");
				mergeLabel(12, 21, "Tomas, Tom, Tommy");
				mergeLabel(12, 22, "Rafael");
				// Elof is on December 23 in this list. The 2015 list gives December 23 to Noel and
				// moves Elof to January 22.
				mergeLabel(12, 23, "Elof");
				mergeLabel(12, 24, "Adam, Eva");
				mergeLabel(12, 26, "Stefan, Staffan");
				mergeLabel(12, 27, "Hans, Hannes, Hampus");
				mergeLabel(12, 28, "Pia");
				mergeLabel(12, 29, "Frida");
				mergeLabel(12, 30, "David");
				mergeLabel(12, 31, "Sylvester");

			}
		}
		else {
			// Reached in any test build, or when no build includes Finnish. The suffix appended to
			// addStatus above tells these two cases apart.
			addAllMonthDays(addStatus);
			
		}
	}
	
}
