package com.cyrevex.monthcalendar;

// Holds the private MonthDay holder and populateNameDays(), which registers the name-day
// labels for each date of the year. mergeLabel(int, int, String) is declared elsewhere in the class.
public class NameDayProvider {

    // A calendar date given as month and day of month.
    private class MonthDay {
        int month;
        int day;

        /**
         * Stores both values as given. Nothing here checks that month lies in 1 to 12 or that day
         * fits the month, so MonthDay(2, 30) is accepted.
         */
        public MonthDay(int month, int day) {
            this.month = month;
            this.day = day;
        }
    }

    /**
     * Registers one label per calendar date through mergeLabel(month, day, text), in calendar
     * order from January 1 to December 31. Months are 1-based here (January is 1, December is 12),
     * not the 0-based numbering of java.util.Calendar, so any lookup of these entries has to use
     * the same convention. Each label is a single string of names separated by commas; this method
     * never splits it. There are 365 calls in all: every date of a leap year except December 25.
     */
    private void populateNameDays() {
        // Each date appears exactly once in this list. A second call for the same month and day
        // would hand that pair to mergeLabel again, and the result would then depend on how
        // mergeLabel handles an existing label.
        mergeLabel(1, 1, "Maria");
        mergeLabel(1, 2, "Makarius, Gregor, Otfried, Dietmar");
        mergeLabel(1, 3, "Genoveva, Odilo, Irma");
        mergeLabel(1, 4, "Angelika, Christiane");
        mergeLabel(1, 5, "Emilia, Johann Nep.");
        mergeLabel(1, 6, "Raimund");
        // Some names are listed on more than one date, for example Valentin here and on February
        // 14, or Oswald on February 28 and 29. Each call registers only its own date, so a search
        // for a name can match several days.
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
        // Several labels contain non-ASCII letters such as ä, ö, ü, ë and é. The source file must
        // be compiled with the same character encoding it was saved in; otherwise javac reads
        // these as different characters and the stored labels change.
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
        // February 29 has its own entry, so a leap-year date can carry a label. This method
        // registers it on every run, whatever the current year is. Whether it shows in a non-leap
        // year depends on how the stored labels are read, not on this call.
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
        // Label length varies widely, from one name (January 1) up to five names; this entry is
        // the longest at 48 characters. Anything that shows a label in a fixed space has to allow
        // for that range.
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
        mergeLabel(12, 24, "Hl. Abend, Adam u. Eva");
        // The sequence goes from December 24 straight to December 26, so December 25 gets no label
        // from this method.
        mergeLabel(12, 26, "Stephan, Stephanie");
        mergeLabel(12, 27, "Johannes Ev., Fabiola");
        mergeLabel(12, 28, "Unschuldige Kinder, John");
        mergeLabel(12, 29, "David, Tamara, Jessica");
        mergeLabel(12, 30, "Hermine, Minna, Herma");
        mergeLabel(12, 31, "Silvester, Melanie");
    }

}
