package com.cyrevex.monthcalendar;

import android.content.Context;

public class NameDayProvider {

	Context context;
	boolean enabled = true;
	/**
	 * Zero until rebuildYear runs, so the first setYear with any positive year always triggers a
	 * build.
	 */
	private int currentYear;

	/**
	 * Year passed to the last loadSources call. It is tracked apart from currentYear, so names and
	 * holidays can be loaded for different years.
	 */
	private int lastYear;
	
	/**
	 * Holiday flags, read again from settings at the start of every rebuildYear.
	 */
	private boolean[] cachedFlagsA;
	/**
	 * Name-day flags, read again from settings at the start of every loadSources.
	 */
	private boolean[] cachedFlagsB;
	
    /**
     * Cleared by loadSources. Nothing in this class sets it.
     */
    boolean dirty;
    private String[][] dayLabels;
    /**
     * True when at least one name-day source is switched on, even if that source adds no labels.
     */
    public boolean hasEvents;
    
	
	// French name days
	private void loadNameDays2() {
		
		// Entries are fixed by month and day and never use the year, so every year gets the same
		// labels. Months and days are 1-based here.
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
		// Only leap years have this day, but the call runs every year.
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
		// Month 8 has no call for day 6, and neither do day 14 of month 9 and day 8 of month 12.
		// Those days keep the empty label set when loadSources cleared the table.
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

	

	private void loadOtherNamesOne() {
	}

	private void loadOtherNamesTwo() {
	}

    private void loadOtherNamesThree() {
    }
	
    // Clears all day labels, then fills in the name days of every enabled source
    private void loadSources(int y) {

        // The settings are read here, not kept from earlier, so sources switched on or off since
        // the last load are picked up.
        cachedFlagsB = CalendarUtils.getNamesDayFlags(context);

        // Every month gets all 31 slots, including days past its real end. Labels from a source
        // that is now switched off cannot survive the reload.
        for (int month = 1; month <= 12; month++) {
            for (int day = 1; day <= 31; day++) {
                dayLabels[month - 1][day - 1] = new String("");
                mergeLabel(month, day, "");
            }
        }

        // These reset before the sources run, so turning every source off leaves hasEvents false.
        hasEvents = false;
        dirty = false;

        // Any number of sources can be on at once, and each one writes into the same table in this
        // fixed order. Year-dependent loaders take y; the others ignore it.
        if (CalendarUtils.isSwedishNamesDaysEnabled(context)) {
            addNameDays(y);
            hasEvents = true;
        }
        if (CalendarUtils.isNorwegianNamesDaysEnabled(context)) {
            addNameDays();
            hasEvents = true;
        }
        if (CalendarUtils.isDanishNamesDaysEnabled(context)) {
            loadNameDays();
            hasEvents = true;
        }
        if (CalendarUtils.isFinnishNamesDaysEnabled(context)) {
            addNameDays2(y);
            hasEvents = true;
        }
        if (CalendarUtils.isFinlandSwedishNamesDaysEnabled(context)) {
            addNameDays3(y);
            hasEvents = true;
        }
        if (CalendarUtils.isFrenchNamesDaysEnabled(context)) {
            loadNameDays2();
            hasEvents = true;
        }

        if (CalendarUtils.isSpanishNamesDaysEnabled(context)) {
            loadOtherNamesOne();
            hasEvents = true;
        }

        if (CalendarUtils.isItalianNamesDaysEnabled(context)) {
            loadOtherNamesTwo();
            hasEvents = true;
        }

        if (CalendarUtils.isDutchNamesDaysEnabled(context)) {
            loadOtherNamesThree();
            hasEvents = true;
        }

        if (CalendarUtils.isGermanNamesDaysEnabled(context)) {
            populateNameDays();
            hasEvents = true;
        }

        // This is recorded only after every source has run.
        lastYear = y;
    }
	
	
    /**
     * The table rebuilds only for a positive year that differs from the one already loaded.
     * Calling this twice with the same year does nothing the second time. Use rebuildYear to force
     * a rebuild after settings change.
     */
    public void setYear(int year) {
        boolean b = (year > 0);
        // Zero or negative years are ignored, so the current table stays in place.
        b &= (currentYear != year);
        
        if (b) rebuildYear(year);
    }

    // Resets every day of the year, applies the enabled holiday sources and marks Sundays
    public void rebuildYear(int year) {
        // This is recomputed on every rebuild, so a settings change takes effect the next time a
        // year is built.
        enabled = isAlwaysRedHolidaysOnSundays();

        // currentYear is set before any source runs, so setYear treats this year as loaded even
        // while the rebuild is still in progress.
        currentYear = year;
        cachedFlagsA = CalendarUtils.getHolidayFlags(context);


        // All 31 slots of every month are reset before any source writes. Without this, holidays
        // from the previous year or from a source now switched off would stay on the table.
        for (int month = 1; month <= 12; month++) {
            for (int day = 1; day <= 31; day++) {
                resetDay(month, day, "", DateUtils.isSunday(
                        DateUtils.createDate(year, month, day)), false, "");
            }
        }

        // Sources run in a fixed order against the same days, so more than one country can touch a
        // single day.
        if (CalendarUtils.isSwedishHolidaysEnabled(context))
            addSwedishHolidays2(year);
        if (CalendarUtils.isNorwegianHolidaysEnabled(context))
            addNorwayHolidays(year);
        if (CalendarUtils.isDanishHolidaysEnabled(context))
            addDenmarkHolidays(year);
        if (CalendarUtils.isFinnishHolidaysEnabled(context))
            addFinlandHolidays(year);
        if (CalendarUtils.isFinlandSwedishHolidaysEnabled(context))
            addSwedishFinlandHolidays(year);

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
        if (CalendarUtils.isDutchHolidaysEnabled(context))
            addNetherlandsHolidays(year);


        // This pass runs after every holiday source. Whatever a source did to a day, each Sunday
        // of the year ends up marked.
        for (int month = 1; month <= 12; month++) {
            for (int day = 1; day <= 31; day++) {
                if (DateUtils.isSunday(DateUtils.createDate(year, month, day)))
                    setMarked(month, day, true);
            }
        }
    }
	
	
	/**
	 * Plain pair of a month and a day, in the same 1-based numbering used by mergeLabel and
	 * resetDay.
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
	 * Holder for an int whose value can be changed through setIntValue after construction.
	 */
	private class MutableInt {
		private int value;
		
		public MutableInt(int value) {
			this.value = value;
		}
		
		public int intValue() {
			return value;
		}
		
		public void setIntValue(int v) {
			value = v;
		}		
	}
	
	
	/**
	 * Per-day record. The text fields start as empty strings and the counters start at zero, so a
	 * fresh entry has no null fields.
	 */
	private class DayEntry {
		public DayEntry() {
		}
		
		public String name = new String("");
		public int count = 0;
		
		private int order = 0;
		private boolean isHoliday = false;
		private boolean isSpecial = false;
		
		private String description = new String();
	}
	
	
}
