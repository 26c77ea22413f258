/*
 * Builds the game's fixed question bank in memory, as one list of question and answer pairs per
 * category, gathered into a map keyed by category. buildAll is the only public entry point. It
 * calls six private builders, and each builder creates a new ArrayList, tags every entry with one
 * category constant held in a local, and appends entries through the q helper. No state is shared
 * between calls: each call to buildAll allocates a new map, new lists and new Question objects, so
 * a caller can shuffle or remove entries without affecting a later call. Each builder adds 25
 * entries, written in French.
 */
package trivial.model;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Built-in question database, grouped by category.
 */
public final class QuestionData {
    /**
     * The private constructor, together with the final class, stops QuestionData from being
     * instantiated or subclassed, so it only serves as a holder for the static builders.
     */
    private QuestionData() {}

    /**
     * Every call rebuilds all six lists and constructs every Question again, so code that wants
     * one shared bank should keep the returned map instead of calling this repeatedly.
     */
    public static Map<Category, List<Question>> buildAll() {
        // EnumMap iterates keys in the declaration order of Category, not in the order of the put
        // calls below, so reordering these lines does not change iteration order. A Category
        // constant that gets no put below would have no key, and get would return null for it.
        Map<Category, List<Question>> map = new EnumMap<>(Category.class);
        // Each key receives the list from the builder that tags its entries with that same
        // constant, so every Question in a list shares its map key; adding a category needs both a
        // new builder and a new put here.
        map.put(Category.GEOGRAPHIE,          geographie());
        map.put(Category.DIVERTISSEMENT,      divertissement());
        map.put(Category.HISTOIRE,            histoire());
        map.put(Category.ARTS_LITTERATURE,    artsLitterature());
        map.put(Category.SCIENCES_NATURE,     sciencesNature());
        map.put(Category.SPORT_LOISIRS,       sportLoisirs());
        // The map is returned as is, still mutable, with the six keys filled above.
        return map;
    }

    /**
     * Forwards its three arguments to the Question constructor in the same order (category,
     * question text, answer), which keeps each entry below on a single line.
     */
    private static Question q(Category c, String text, String answer) {
        return new Question(c, text, answer);
    }

    // ──────────────────────────────────────────────────────────────────────
    //  GÉOGRAPHIE
    // ──────────────────────────────────────────────────────────────────────
    private static List<Question> geographie() {
        // The category is read once into c so every entry in this list carries GEOGRAPHIE,
        // matching the key that buildAll stores this list under.
        Category c = Category.GEOGRAPHIE;
        // ArrayList keeps insertion order, so index 0 is the Canberra entry and index 24 is the
        // Australia entry; the list is returned mutable.
        List<Question> l = new ArrayList<>();
        // Each add call pairs one question text with its expected answer; texts use the French
        // spacing before the question mark, and answers keep their leading article, as in Le Nil.
        l.add(q(c, "Quelle est la capitale de l'Australie ?", "Canberra"));
        l.add(q(c, "Quel est le plus long fleuve du monde ?", "Le Nil"));
        l.add(q(c, "Quel est le plus grand désert chaud du monde ?", "Le Sahara"));
        l.add(q(c, "Quelle est la capitale du Canada ?", "Ottawa"));
        l.add(q(c, "Quel est l'océan le plus vaste du monde ?", "L'océan Pacifique"));
        l.add(q(c, "Quelle chaîne de montagnes est traditionnellement considérée comme la frontière entre l'Europe et l'Asie ?", "L'Oural"));
        l.add(q(c, "Quel est le plus petit État du monde ?", "Le Vatican"));
        l.add(q(c, "Quelle est la capitale de l'Égypte ?", "Le Caire"));
        l.add(q(c, "Quel est le plus grand pays du monde par la superficie ?", "La Russie"));
        l.add(q(c, "Quelle est la capitale du Japon ?", "Tokyo"));
        l.add(q(c, "Quel détroit sépare l'Europe de l'Afrique ?", "Le détroit de Gibraltar"));
        l.add(q(c, "Quelle est la plus haute montagne du monde ?", "L'Everest"));
        l.add(q(c, "Quel fleuve traverse Paris ?", "La Seine"));
        // Answers are not unique: Rome is also the answer to the Ville Éternelle entry below, so
        // an answer string cannot identify a question.
        l.add(q(c, "Quelle est la capitale de l'Italie ?", "Rome"));
        l.add(q(c, "Sur quel continent se trouve le désert du Sahara ?", "L'Afrique"));
        l.add(q(c, "Quelle mer borde la Grèce à l'est ?", "La mer Égée"));
        l.add(q(c, "Quelle est la capitale de l'Argentine ?", "Buenos Aires"));
        l.add(q(c, "Lisbonne est la capitale de quel pays ?", "Le Portugal"));
        l.add(q(c, "Quel est le point culminant de l'Afrique ?", "Le Kilimandjaro"));
        l.add(q(c, "Quelle est la capitale de la Norvège ?", "Oslo"));
        l.add(q(c, "Quel archipel du Pacifique, au large de l'Équateur, est célèbre pour ses tortues géantes ?", "Les îles Galápagos"));
        l.add(q(c, "Quel est le fleuve le plus long d'Amérique du Sud ?", "L'Amazone"));
        l.add(q(c, "Quelle ville est surnommée la « Ville Éternelle » ?", "Rome"));
        l.add(q(c, "Quelle est la capitale de la Chine ?", "Pékin"));
        l.add(q(c, "Quel pays est aussi un continent à lui seul ?", "L'Australie"));
        return l;
    }

    // ──────────────────────────────────────────────────────────────────────
    //  DIVERTISSEMENT
    // ──────────────────────────────────────────────────────────────────────
    private static List<Question> divertissement() {
        // Built the same way as geographie, with all 25 entries tagged DIVERTISSEMENT through the
        // local c.
        Category c = Category.DIVERTISSEMENT;
        List<Question> l = new ArrayList<>();
        l.add(q(c, "Quel réalisateur a mis en scène la trilogie du « Parrain » ?", "Francis Ford Coppola"));
        l.add(q(c, "Quel groupe britannique a interprété « Bohemian Rhapsody » ?", "Queen"));
        l.add(q(c, "Qui a réalisé le film « E.T. l'extra-terrestre » ?", "Steven Spielberg"));
        l.add(q(c, "Dans quel film Dorothy suit-elle une route de briques jaunes ?", "Le Magicien d'Oz"));
        l.add(q(c, "Quel acteur incarne Iron Man / Tony Stark au cinéma ?", "Robert Downey Jr."));
        l.add(q(c, "Quel est le premier long métrage d'animation en couleurs des studios Disney ?", "Blanche-Neige et les Sept Nains"));
        l.add(q(c, "Qui a composé la musique de « Star Wars » ?", "John Williams"));
        l.add(q(c, "Quel chanteur est surnommé le « King of Pop » ?", "Michael Jackson"));
        l.add(q(c, "Dans quelle ville se déroule la série « Friends » ?", "New York"));
        l.add(q(c, "Quel film de James Cameron raconte le naufrage d'un paquebot en 1912 ?", "Titanic"));
        l.add(q(c, "Qui interprète le rôle de Jack Sparrow dans « Pirates des Caraïbes » ?", "Johnny Depp"));
        l.add(q(c, "Quel est le nom du jeune sorcier créé par l'autrice J.K. Rowling ?", "Harry Potter"));
        l.add(q(c, "Quel groupe britannique a chanté « Hey Jude » ?", "The Beatles"));
        l.add(q(c, "Quel film met en scène un tyrannosaure ressuscité par ADN dans un parc à thème ?", "Jurassic Park"));
        l.add(q(c, "Qui a réalisé « Pulp Fiction » ?", "Quentin Tarantino"));
        l.add(q(c, "Quelle chanteuse américaine est surnommée la « Reine de la pop » ?", "Madonna"));
        l.add(q(c, "Quel est le nom du lionceau héros du dessin animé Disney « Le Roi Lion » ?", "Simba"));
        l.add(q(c, "Quel acteur a incarné « Forrest Gump » ?", "Tom Hanks"));
        l.add(q(c, "Quel groupe est l'auteur de l'album « The Dark Side of the Moon » ?", "Pink Floyd"));
        l.add(q(c, "Quel acteur a incarné le Joker dans « The Dark Knight » (2008) ?", "Heath Ledger"));
        l.add(q(c, "Quel film d'animation raconte l'histoire d'un poisson-clown parti à la recherche de son fils ?", "Le Monde de Nemo"));
        // Michael Jackson is the answer here and to the King of Pop entry; an entry only pairs a
        // text with an answer, so repeated answers are accepted without any check.
        l.add(q(c, "Qui a chanté « Thriller » ?", "Michael Jackson"));
        l.add(q(c, "Quel réalisateur français est connu pour le film « Le Fabuleux Destin d'Amélie Poulain » ?", "Jean-Pierre Jeunet"));
        l.add(q(c, "Quelle actrice incarne Hermione Granger dans les films Harry Potter ?", "Emma Watson"));
        // This answer carries a parenthetical, so answer strings can hold more than a bare name;
        // they are stored exactly as written.
        l.add(q(c, "Quel super-héros de Marvel est le milliardaire propriétaire de Stark Industries ?", "Iron Man (Tony Stark)"));
        return l;
    }

    // ──────────────────────────────────────────────────────────────────────
    //  HISTOIRE
    // ──────────────────────────────────────────────────────────────────────
    private static List<Question> histoire() {
        // Same pattern again, with every entry tagged HISTOIRE to match its key in buildAll.
        Category c = Category.HISTOIRE;
        List<Question> l = new ArrayList<>();
        // Years are stored as strings like every other answer, so 1789 here is text, and the same
        // string 1944 appears twice in this list (the Normandy landing and the women's vote).
        l.add(q(c, "En quelle année a eu lieu la prise de la Bastille ?", "1789"));
        l.add(q(c, "Qui fut le premier empereur des Français ?", "Napoléon Bonaparte"));
        l.add(q(c, "En quelle année le mur de Berlin est-il tombé ?", "1989"));
        l.add(q(c, "Quel roi de France, surnommé le « Roi Soleil », est resté sur le trône le plus longtemps ?", "Louis XIV"));
        l.add(q(c, "En quelle année a débuté la Première Guerre mondiale ?", "1914"));
        l.add(q(c, "Quel traité de 1919 a officiellement mis fin à la Première Guerre mondiale ?", "Le traité de Versailles"));
        l.add(q(c, "Qui fut la figure emblématique du mouvement non-violent pour l'indépendance de l'Inde ?", "Gandhi"));
        l.add(q(c, "En quelle année a eu lieu le débarquement de Normandie ?", "1944"));
        l.add(q(c, "Quelle ancienne civilisation a construit les pyramides de Gizeh ?", "L'Égypte antique"));
        l.add(q(c, "Qui a été le premier président des États-Unis ?", "George Washington"));
        l.add(q(c, "En quelle année Christophe Colomb a-t-il atteint les Amériques ?", "1492"));
        l.add(q(c, "Quel empire avait pour capitale Constantinople ?", "L'Empire byzantin"));
        l.add(q(c, "Quelle reine d'Égypte est célèbre pour ses liaisons avec Jules César puis Marc Antoine ?", "Cléopâtre"));
        l.add(q(c, "En quelle année la Seconde Guerre mondiale s'est-elle terminée ?", "1945"));
        l.add(q(c, "Quelle dynastie chinoise a fait bâtir la majeure partie de la Grande Muraille dans sa forme actuelle ?", "La dynastie Ming"));
        l.add(q(c, "Quel explorateur portugais a dirigé la première expédition ayant fait le tour du monde ?", "Fernand de Magellan"));
        l.add(q(c, "En quelle année la révolution d'Octobre a-t-elle eu lieu en Russie ?", "1917"));
        l.add(q(c, "Quel mur a séparé Berlin-Est et Berlin-Ouest de 1961 à 1989 ?", "Le mur de Berlin"));
        l.add(q(c, "Quel pharaon, dont la tombe presque intacte fut découverte en 1922 par Howard Carter, est très célèbre ?", "Toutânkhamon"));
        l.add(q(c, "Quelle bataille de 1815 marque la défaite finale de Napoléon ?", "La bataille de Waterloo"));
        l.add(q(c, "En quelle année les femmes ont-elles obtenu le droit de vote en France ?", "1944"));
        l.add(q(c, "Quel philosophe grec fut le précepteur d'Alexandre le Grand ?", "Aristote"));
        l.add(q(c, "Quelle guerre a opposé le Nord et le Sud des États-Unis de 1861 à 1865 ?", "La guerre de Sécession"));
        l.add(q(c, "Qui a été le premier être humain à marcher sur la Lune ?", "Neil Armstrong"));
        l.add(q(c, "Sur quelle île Napoléon fut-il exilé une première fois en 1814 ?", "L'île d'Elbe"));
        return l;
    }

    // ──────────────────────────────────────────────────────────────────────
    //  ARTS ET LITTÉRATURE
    // ──────────────────────────────────────────────────────────────────────
    private static List<Question> artsLitterature() {
        // Tagged with ARTS_LITTERATURE; Pablo Picasso and Alexandre Dumas each appear as the
        // answer to two entries in this list.
        Category c = Category.ARTS_LITTERATURE;
        List<Question> l = new ArrayList<>();
        l.add(q(c, "Qui a peint la Joconde ?", "Léonard de Vinci"));
        l.add(q(c, "Qui a écrit « Les Misérables » ?", "Victor Hugo"));
        l.add(q(c, "Quel peintre néerlandais est célèbre pour son tableau « La Nuit étoilée » ?", "Vincent van Gogh"));
        l.add(q(c, "Qui a écrit « Roméo et Juliette » ?", "William Shakespeare"));
        l.add(q(c, "Quel peintre espagnol est, avec Georges Braque, le fondateur du cubisme ?", "Pablo Picasso"));
        l.add(q(c, "Qui a écrit « Le Petit Prince » ?", "Antoine de Saint-Exupéry"));
        l.add(q(c, "Quel sculpteur français a réalisé « Le Penseur » ?", "Auguste Rodin"));
        l.add(q(c, "Qui est l'autrice de la saga « Harry Potter » ?", "J.K. Rowling"));
        l.add(q(c, "Quel artiste italien de la Renaissance a peint le plafond de la chapelle Sixtine ?", "Michel-Ange"));
        l.add(q(c, "Qui a écrit « Vingt mille lieues sous les mers » ?", "Jules Verne"));
        l.add(q(c, "Quel mouvement pictural Claude Monet a-t-il contribué à fonder ?", "L'impressionnisme"));
        l.add(q(c, "Qui a écrit « Crime et Châtiment » ?", "Fiodor Dostoïevski"));
        l.add(q(c, "Quel peintre norvégien est l'auteur du tableau « Le Cri » ?", "Edvard Munch"));
        l.add(q(c, "Qui a écrit « Don Quichotte » ?", "Miguel de Cervantès"));
        l.add(q(c, "Quel écrivain français a écrit « Le Comte de Monte-Cristo » ?", "Alexandre Dumas"));
        l.add(q(c, "Quel peintre néerlandais du XVIIe siècle a peint « La Jeune Fille à la perle » ?", "Johannes Vermeer"));
        l.add(q(c, "Qui a écrit la pièce de théâtre « Cyrano de Bergerac » ?", "Edmond Rostand"));
        l.add(q(c, "Quel écrivain russe a écrit « Guerre et Paix » ?", "Léon Tolstoï"));
        l.add(q(c, "Quel artiste a peint « Guernica » en réaction au bombardement de la ville basque du même nom ?", "Pablo Picasso"));
        l.add(q(c, "Qui a écrit le recueil de poèmes « Les Fleurs du mal » ?", "Charles Baudelaire"));
        l.add(q(c, "Quel compositeur allemand, devenu sourd, a composé la « Neuvième Symphonie » ?", "Ludwig van Beethoven"));
        l.add(q(c, "Qui a écrit « Madame Bovary » ?", "Gustave Flaubert"));
        l.add(q(c, "Quel peintre surréaliste est l'auteur de « La Persistance de la mémoire » (les montres molles) ?", "Salvador Dalí"));
        l.add(q(c, "Qui a écrit le roman « Les Trois Mousquetaires » ?", "Alexandre Dumas"));
        l.add(q(c, "Quel compositeur autrichien, enfant prodige, est l'auteur de l'opéra « La Flûte enchantée » ?", "Wolfgang Amadeus Mozart"));
        return l;
    }

    // ──────────────────────────────────────────────────────────────────────
    //  SCIENCES ET NATURE
    // ──────────────────────────────────────────────────────────────────────
    private static List<Question> sciencesNature() {
        // Same pattern, with every entry tagged SCIENCES_NATURE.
        Category c = Category.SCIENCES_NATURE;
        List<Question> l = new ArrayList<>();
        l.add(q(c, "Quelle est la planète la plus proche du Soleil ?", "Mercure"));
        // Short answers such as Au or H2O are kept exactly as written, case included.
        l.add(q(c, "Quel est le symbole chimique de l'or ?", "Au"));
        l.add(q(c, "Combien d'os compte le squelette d'un adulte humain ?", "206"));
        l.add(q(c, "Quel scientifique a formulé la théorie de la relativité ?", "Albert Einstein"));
        l.add(q(c, "Quel gaz les plantes absorbent-elles principalement pour la photosynthèse ?", "Le dioxyde de carbone (CO2)"));
        l.add(q(c, "Quelle est la plus grande planète du système solaire ?", "Jupiter"));
        l.add(q(c, "Quel organe pompe le sang dans le corps humain ?", "Le cœur"));
        l.add(q(c, "Qui a formulé la théorie de l'évolution par sélection naturelle ?", "Charles Darwin"));
        l.add(q(c, "Quel métal est liquide à température ambiante ?", "Le mercure"));
        l.add(q(c, "Combien de chromosomes possède une cellule humaine normale ?", "46"));
        l.add(q(c, "Quelle est l'unité de mesure de la force dans le système international ?", "Le newton"));
        l.add(q(c, "Quel physicien anglais a formulé la loi de la gravitation universelle ?", "Isaac Newton"));
        l.add(q(c, "Quel est le plus grand mammifère du monde ?", "La baleine bleue"));
        l.add(q(c, "Quel gaz représente environ 78 % de l'atmosphère terrestre ?", "L'azote"));
        l.add(q(c, "Quelle scientifique d'origine polonaise a reçu deux prix Nobel dans deux disciplines différentes ?", "Marie Curie"));
        // Approximate answers are stored as a full phrase that includes the qualifier, here
        // Environ 300 000 km par seconde, rather than as a bare number.
        l.add(q(c, "Quelle est, arrondie, la vitesse de la lumière dans le vide ?", "Environ 300 000 km par seconde"));
        l.add(q(c, "Quel organe filtre le sang et produit l'urine ?", "Le rein"));
        l.add(q(c, "Quelle planète est surnommée la « planète rouge » ?", "Mars"));
        l.add(q(c, "Quel scientifique américain a inventé le paratonnerre ?", "Benjamin Franklin"));
        l.add(q(c, "Quel est le nom du processus par lequel les plantes produisent de l'énergie à partir de la lumière ?", "La photosynthèse"));
        l.add(q(c, "Quelle est la plus petite unité de matière conservant les propriétés chimiques d'un élément ?", "L'atome"));
        l.add(q(c, "Quel est l'animal terrestre le plus rapide sur de courtes distances ?", "Le guépard"));
        l.add(q(c, "Quelle est la formule chimique de l'eau ?", "H2O"));
        l.add(q(c, "Quel savant italien a perfectionné la lunette astronomique et défendu l'héliocentrisme ?", "Galilée"));
        l.add(q(c, "Quel insecte produit le miel ?", "L'abeille"));
        return l;
    }

    // ──────────────────────────────────────────────────────────────────────
    //  SPORT ET LOISIRS
    // ──────────────────────────────────────────────────────────────────────
    private static List<Question> sportLoisirs() {
        // Same pattern, with every entry tagged SPORT_LOISIRS.
        Category c = Category.SPORT_LOISIRS;
        List<Question> l = new ArrayList<>();
        // Question texts contain French guillemets and accented letters, so these literals rely on
        // the source file being compiled with a matching character encoding.
        l.add(q(c, "Tous les combien d'années ont lieu les Jeux olympiques d'été, hors interruptions exceptionnelles ?", "Tous les 4 ans"));
        // Some counts are bare digits like 11, while others add a unit (6 points, 3 sets, 90
        // minutes), so answer formats vary within one category.
        l.add(q(c, "Combien de joueurs une équipe de football aligne-t-elle sur le terrain, gardien compris ?", "11"));
        l.add(q(c, "Dans quel sport de raquette utilise-t-on un volant (« birdie ») ?", "Le badminton"));
        l.add(q(c, "Combien de points rapporte un « touchdown » au football américain, sans transformation ?", "6 points"));
        l.add(q(c, "Quel pays est traditionnellement crédité de l'invention du rugby ?", "L'Angleterre"));
        l.add(q(c, "Combien de joueurs une équipe de basketball aligne-t-elle sur le terrain ?", "5"));
        l.add(q(c, "Dans quel sport de raquette peut-on réaliser un « ace » sur un service ?", "Le tennis"));
        l.add(q(c, "Combien de trous compte un parcours de golf classique ?", "18"));
        l.add(q(c, "Quel est le sport de lutte traditionnel emblématique du Japon ?", "Le sumo"));
        l.add(q(c, "Combien de temps dure un match de football en temps réglementaire, hors prolongations ?", "90 minutes"));
        l.add(q(c, "Dans quel sport la France a-t-elle remporté la Coupe du monde en 1998, sur son propre sol ?", "Le football"));
        l.add(q(c, "Combien d'anneaux entrelacés compte le symbole olympique ?", "5"));
        l.add(q(c, "Quelle distance représente approximativement un marathon ?", "Environ 42 kilomètres"));
        l.add(q(c, "Dans quel sport de combat porte-t-on une ceinture de couleur indiquant son niveau ?", "Le judo"));
        l.add(q(c, "Combien de joueurs une équipe de volley-ball aligne-t-elle sur le terrain ?", "6"));
        l.add(q(c, "Quel sport de combat se pratique sur un ring, avec des gants ?", "La boxe"));
        l.add(q(c, "Combien de sets doit gagner un joueur pour remporter un match de tennis en Grand Chelem messieurs ?", "3 sets"));
        l.add(q(c, "Quel pays a remporté le plus grand nombre de Coupes du monde de football, avec un record historique de 5 titres ?", "Le Brésil"));
        l.add(q(c, "Dans quel sport utilise-t-on le terme « strike » lorsqu'on abat toutes les quilles d'un coup ?", "Le bowling"));
        l.add(q(c, "Combien de joueurs compose une équipe de rugby à XV sur le terrain ?", "15"));
        l.add(q(c, "Quel sport d'hiver se joue sur la glace avec des patins, des crosses et un palet ?", "Le hockey sur glace"));
        l.add(q(c, "Dans quel sport cycliste décerne-t-on un maillot jaune au leader du classement général ?", "Le cyclisme (le Tour de France)"));
        l.add(q(c, "Quel est le score maximum que l'on peut réaliser en une seule partie de bowling ?", "300"));
        // Le tennis is also the answer to the ace entry, and 5 and 6 each answer two entries,
        // another case of answers repeating inside one list.
        l.add(q(c, "Dans quel sport de raquette parle-t-on de « grand chelem » lorsqu'un joueur remporte les quatre tournois majeurs la même année ?", "Le tennis"));
        l.add(q(c, "Combien de joueurs par équipe sont sur la glace au hockey sur glace, gardien compris ?", "6"));
        // None of the builders removes duplicates or checks the list size, so the number of
        // entries per category is simply the number of add calls, here 25.
        return l;
    }
}
