/*
 * Picks one promotion from a fixed weighted table and turns it into a localized PromoItem for
 * display. getPromo goes through tryGetPromo, which calls pickEntry to choose a PromoEntry and
 * then buildPromo to fill a PromoItem with a store target, an icon name, a title and a description
 * looked up by the entry's id. The weighted draw is cached in two static fields and is redrawn
 * only when the 15-minute window index changes. Callers in the same window therefore see the same
 * pick, unless an exclusion resets it to the catalog entry. Any Throwable along the way becomes a
 * null result.
 */
package app.promo;

import java.util.Random;

public class PromoCatalog {

    /**
     * Mutable result handed to callers. target holds either a store package or a store id,
     * depending on the excludeInstalled flag given to buildPromo. packageName carries the entry's
     * icon name, which is not always a package.
     */
    public static class PromoItem {
        public String target;
        public String packageName;
        public String title;
        public String description;

        /**
         * All fields start as "" so a fresh item never holds null; buildPromo overwrites all four
         * before returning it.
         */
        public PromoItem() {
            target = "";
            packageName = "";
            title = "";
            description = "";
        }
    }

    /**
     * One row of the promotion table. id keys both the weighted pick and every title and
     * description switch. weight is the row's relative share of the draw.
     */
    private static class PromoEntry {
        int id;
        int weight;
        String storePackage;
        String iconName;
        String storeId;

        /**
         * This form leaves storeId empty, which keeps the row out of the draw when only rows with
         * a store id are wanted.
         */
        PromoEntry(int id, int weight, String storePackage) {
            this.id = id;
            this.weight = weight;
            this.storePackage = storePackage;
            // An empty package, which here is only the id 1 catalog row, falls back to the literal
            // icon name "quarzoicon", so no table row has an empty icon name.
            this.iconName = StringUtil.isEmpty(storePackage) ? "quarzoicon" : storePackage;
            this.storeId = "";
        }

        /**
         * Same as the three-argument form, but also records a store id; only rows built this way
         * take part in an excludeInstalled draw.
         */
        PromoEntry(int id, int weight, String storePackage, String storeId) {
            this.id = id;
            this.weight = weight;
            this.storePackage = storePackage;
            this.iconName = StringUtil.isEmpty(storePackage) ? "quarzoicon" : storePackage;
            this.storeId = storeId;
        }
    }


    /**
     * Array order matters. The draw walks it front to back, giving each eligible row a contiguous
     * slice of the weight range. entries[0] is also the fallback for an empty sum and for an id
     * that is not found. Ids must be unique because the lookup stops at the first match. All
     * weights together sum to 100 + 5×40 + 9×80 = 1020. The seven rows with a store id sum to 7×80
     * = 560.
     */
    private static final PromoEntry[] entries = new PromoEntry[]{
            new PromoEntry(1,100,""),
            new PromoEntry(2,40,"com.jdpapps.briscaaa"),
            new PromoEntry(3,40,"com.jdpapps.escobaaa"),
            new PromoEntry(7,40,"com.jdpapps.paintmandalasaa"),
            new PromoEntry(13,80,"com.jdpapps.wordsearchaa"),
            new PromoEntry(18,40,"com.quarzo.anagramwordsaa"),
            new PromoEntry(21,80,"com.quarzo.crosswordsaa","1450975436"),
            new PromoEntry(23,80,"com.connect4.creative", "1441517950"),
            new PromoEntry(19,80,"com.quarzo.hangmanwordsaa","1453292738"),
            new PromoEntry(10,80,"com.quarzo.solitairepackaa"),
            new PromoEntry(11,80,"com.quarzo.solitariosaa","1442198518"),
            new PromoEntry(26,80,"com.quarzo.sudokuaa","1444730067"),
            new PromoEntry(24,80,"com.quarzo.wordscreatoraa","1457322120"),
            new PromoEntry(16,80,"com.quarzo.wordsfindaa","1457322116"),
            new PromoEntry(6,40,"com.quarzoapps.matchpairsaa"),
    };

    /**
     * Id chosen for the current window, shared by every call whatever its arguments. The value 1
     * means the catalog row.
     */
    private static int pickedId=0;
    /**
     * Index of the 15-minute window in which pickedId was drawn. It starts at 0, which the current
     * time divided into windows never equals, so the first call always draws.
     */
    private static long pickWindow=0L;

    /**
     * The arguments shape the draw only when a new window starts. Later calls in the same window
     * reuse pickedId even if they pass a different idExclude or excludeInstalled flag, apart from
     * the exclusion reset further down.
     */
    private static PromoEntry pickEntry(int idExclude,boolean allowCatalog,boolean bExcludeInstalled) {
        Random r = new Random();

        // a new weighted pick is made once every 15 minutes
        long currentWindow = System.currentTimeMillis() / (1000L * 60L * 15L);
        // pickWindow is updated before the draw. Even the zero-sum early return therefore uses up
        // this window's draw and leaves pickedId unchanged.
        if (pickWindow != currentWindow) {
            pickWindow = currentWindow;
            int sum = 0;
            for (int i = 0; i < entries.length; i++) {
                // when requested, only entries with a store id take part
                if(!bExcludeInstalled || !StringUtil.isEmpty(entries[i].storeId)) {
                    sum += entries[i].weight;
                }
            }

            // The sum is zero only when no row qualifies. Row 0 is then returned directly,
            // skipping the exclusion and lookup steps.
            if (sum == 0) return entries[0];

            // nextInt(sum + 1) yields 0..sum inclusive. With the full table, look is in 0..1020.
            // Id 1 wins for look 0..100, which is 101 of 1021 values, and id 2 wins for 101..140.
            int look = r.nextInt(sum + 1);

            // This default is only a starting value. Since look never exceeds the final running
            // total, the loop below always replaces it when sum is positive.
            pickedId = 1;
            sum = 0;
            // This pass must use the same filter as the summing pass so the running totals match
            // the range that look was drawn from. With excludeInstalled, sum is 560: id 21 covers
            // look 0..80, id 23 covers 81..160, and so on.
            for (int i = 0; i < entries.length; i++) {
                if(!bExcludeInstalled || !StringUtil.isEmpty(entries[i].storeId)) {
                    sum += entries[i].weight;
                    // The first eligible row whose running total reaches look wins. The break
                    // stops later rows from overriding it.
                    if (look <= sum) {
                        pickedId = entries[i].id;
                        break;
                    }
                }
            }
        }

        // The reset is written to the shared field. It applies even when no new draw happened, and
        // the rest of the window keeps returning the catalog row.
        if(idExclude==pickedId) pickedId=1;

        // Recursion happens only when allowCatalog is false. getPromo always passes true, so
        // through the public path the catalog row can be returned.
        if((!allowCatalog)&&(pickedId==1)) return pickEntry(idExclude,false,bExcludeInstalled);

        // Starting at 0 means an id missing from the table maps to the first row, the catalog
        // entry.
        int pickedIndex=0;
        for (int i = 0; i < entries.length; i++) {
            if(entries[i].id==pickedId) {pickedIndex=i;break;}
        }

        // The result is always a row of the shared static array, not a copy, so callers must not
        // rely on changing it.
        return entries[pickedIndex];
    }

    /**
     * Public entry point. It always allows the catalog row and may return null, because
     * tryGetPromo turns any failure into null. idExclude is an entry id that, if drawn, is swapped
     * for the catalog row.
     */
    public static PromoItem getPromo(int idExclude, String language, boolean excludeInstalled) {
        return tryGetPromo(idExclude, language, true, excludeInstalled);
    }

    /**
     * Copies the chosen row's fields into a new PromoItem and picks the text set by language code.
     * It returns null only for a null entry.
     */
    private static PromoItem buildPromo(PromoEntry pickedEntry, String language, boolean excludeInstalled) {
        if(pickedEntry==null) return null;

        int languageReq;
        // "es" selects Spanish and "pt" selects Portuguese, both compared ignoring case. Any other
        // value, such as "pt-BR" (which is not equal to "pt") or null, falls to English.
        if((language!=null)&&(language.equalsIgnoreCase("es"))) languageReq =2;
        else if((language!=null)&&(language.equalsIgnoreCase("pt"))) languageReq =3;
        else languageReq =1;

        PromoItem promoItem=new PromoItem();
        // For the crosswords row, excludeInstalled gives "1450975436", otherwise
        // "com.quarzo.crosswordsaa". The catalog row gives "" in both modes.
        promoItem.target=excludeInstalled?pickedEntry.storeId:pickedEntry.storePackage;
        promoItem.packageName=pickedEntry.iconName;
        // Title and description use the same language choice, so they always come from one
        // language set. An id with no case in a switch yields "".
        promoItem.title=(languageReq ==1)? getEnglishTitle(pickedEntry.id): (languageReq ==2)?getSpanishTitle(pickedEntry.id): getPortugueseTitle(pickedEntry.id);
        promoItem.description=(languageReq ==1)? getEnglishDescription(pickedEntry.id): (languageReq ==2)?getSpanishDescription(pickedEntry.id): getPortugueseDescription(pickedEntry.id);
        return promoItem;
    }

    /**
     * Wraps the pick and the build in one try block. Catching Throwable means errors as well as
     * exceptions end in null, so every caller of getPromo must handle a null item.
     */
    private static PromoItem tryGetPromo(int idExclude, String language, boolean allowCatalog, boolean bExcludeInstalled) {
        try {
            PromoEntry pickedEntry = pickEntry(idExclude,allowCatalog,bExcludeInstalled);

            return buildPromo(pickedEntry,language,bExcludeInstalled);
        }
        catch(Throwable ignored)
        {
            return null;
        }
    }

    /**
     * Looks up the English description by entry id. An id without a case leaves desc as "", so the
     * caller gets an empty description rather than null.
     */
    private static String getEnglishDescription(int id) {
        String desc="";

        switch (id) {
            // Id 1 is the catalog row, so its text points to the catalog rather than to a single
            // game.
            case 1: desc="If you like this game you can find other games and apps that for sure you will love. Click here to view the Lumen Studio catalog."; break;
            case 2: desc="Play La Brisca (Briscola) cards game. You still don't know? Download La Brisca of Lumen Studio and play offline or against others in the online mode."; break;
            case 3: desc="Play La Escoba or Scopa (broom game) card game, from 2 up to 4 players. Play against the AI or against a friend via Bluetooth. With many possibilities and guaranteed fun. What are you waiting to play ?. Powered by Lumen Studio."; break;
            case 4: desc="Do you like puzzles and exercise your brain? Play our version of the numerical puzzle 2048. Of course the game is free and with very few ads."; break;
            case 5: desc="Do you like puzzles and exercise your brain? Play our original game 55555. Of course the game is free and with very few ads."; break;
            case 6: desc="Do you like puzzles and exercise your memory? Play the match pairs (memory) game. Suitable for all ages. Of course the game is free and with very few ads."; break;
            case 7: desc="Relax coloring the most beautiful Mandalas designs. Includes a zen music and 200 templates for coloring. Completely free and with very few ads."; break;
            case 8: desc="Do you like puzzles and exercise your brain? We have a game that sure you'll like: Beautiful Puzzles. With many different images and suitable for all audiences."; break;
            case 9: desc="The Snake game is a great classic that for sure you will love. Click to download. With very few ads."; break;
            case 10: desc="Download the most successful game of solitaire. With very few ads and many possibilities and a large collection of different games. It includes more than 30 different solitaires. Of course free."; break;
            case 11: desc="Download the Spanish Solitaire suite game. The only that contains many of the traditional spanish-deck solitaire. With very few ads and many different possibilities and games. It includes more than 30 different solitaires. Of course free."; break;
            case 12: desc="This is the cards game Speed or Spit!. You will love it. It has a fast pace and helps exercise your reflexes, concentration and visual acuity. Download it for free and start playing now."; break;
            case 13: desc="Do you like word puzzles? With our Word Search game you'll never get bored. With plenty of game modes and options. You can even create your own word search puzzle. Download it for free and start playing now."; break;
            case 16: desc="Will you find all the 1000 hidden words? New game to relax and exercise your memory with the hundreds of levels included. If you like Word Search games download it for free and start playing now."; break;
            case 18: desc="Do you like word games? And word anagrams?. New game to relax and exercise your memory and learn new vocabulary. Download it for free and start playing now."; break;
            case 19: desc="Now you can play the classic Hangman game on your device. With thousands of words and dozens of categories. Also available for two players. Download it for free."; break;
            case 21: desc="Do you like CrossWords puzzles? Learning spanish? This is your game! Train your brain now. With thousands of words definitions. Download it for free now."; break;
            case 22: desc="More than a game! A Fidget Spinner simulator! Move! Spin! Play! and collect all the Fidget Spinners. With a very complete workshop. Download it for free"; break;
            case 23: desc="Who has not played the 4-in-a-row game in his childhood? The traditional strategy game for one or two players. With many game modes and challenges. Exercise your brain now!. Download it for free"; break;
            case 24: desc="Will you find all the hidden words? Did you know that WON and NOW use the same letters?. If you like Word Search games download it for free and start playing now."; break;
            case 26: desc="Do you like Sudoku? This is your game! With an infinite puzzle generator and 7 difficulty levels. Many options and settings. Train your brain now solving Sudokus."; break;
        }

        return desc;
    }

    /**
     * Spanish counterpart of the English description lookup, used when the language code equals
     * "es". It is keyed by the same ids, with "" for any id not listed.
     */
    private static String getSpanishDescription(int id) {
        String desc="";

        switch (id) {
            case 1: desc="Si te gusta este juego puedes encontrar otros juegos y aplicaciones que seguro que te encantarán. Pulsa aquí para ver el catálogo de Lumen Studio."; break;
            case 2: desc="El juego de cartas mas internacional del mundo. ¿Todavía no lo conoces? Descárgate La Brisca de Lumen Studio y juega offline o contra otras personas en el modo Online."; break;
            case 3: desc="Juego de cartas de 2 a 4 jugadores. Puedes jugar 1 vs IA o por Bluetooth contra un amigo. Con muchas posibilidades y diversión asegurada. ¿A que esperas para jugar?. Desarrollado por Lumen Studio."; break;
            case 4: desc="¿Te gustan los puzles y ejercitar tu cerebro? Juega a nuestra versión del puzle numérico 2048. Por supuesto el juego es gratuito y con muy pocos anuncios."; break;
            case 5: desc="¿Te gustan los puzles y ejercitar tu cerebro? Juega a nuestro juego 55555. Por supuesto el juego es gratuito y con muy pocos anuncios."; break;
            case 6: desc="¿Te gustan los puzles y ejercitar tu memoria? Juega al inolvidable juego de buscar las parejas. Apto para todas las edades. Por supuesto el juego es gratuito y con muy pocos anuncios."; break;
            case 7: desc="Relájate coloreando los diseños de Mandalas más bonitos. Incluye una música zen y 200 plantillas para colorear. Totalmente gratuito y con muy pocos anuncios."; break;
            case 8: desc="¿Te gustan los puzles y ejercitar tu cerebro? Tenemos un juego que seguro que te gustará: Puzles Preciosos. Con muchas imágenes diferentes y apto para todos los públicos."; break;
            case 9: desc="El Snake o juego de la serpiente es un gran clásico que seguro que te encantará. Pulsa para descargar gratis. Con muy pocos anuncios."; break;
            case 10: desc="Descarga el juego de solitarios más exitoso. Con muy poca publicidad y muchas posibilidades y una gran colección de juegos diferentes. Incluye más de 30 solitarios diferentes. Por supuesto gratis."; break;
            case 11: desc="Descarga el juego de solitarios españoles. El único que contiene solitarios de la baraja española. Con muy poca publicidad y muchas posibilidades y juegos diferentes. Incluye más de 30 solitarios diferentes. Por supuesto gratis."; break;
            case 12: desc="El juego de cartas de El rápido te encantará. Tiene un ritmo trepidante y ayuda a ejercitar los reflejos, concentración y agudeza visual. Descárgalo gratis y empieza a jugar ya."; break;
            case 13: desc="¿Te gustan las sopas de letras? Con nuestro juego de sopas de letras nunca te aburrirás. Con infinidad de modos de juego y opciones. Puedes incluso crear tu propia sopa de letras. Descárgalo gratis y empieza a jugar ya."; break;
            case 16: desc="¿Serás capaz de encontrar las 1000 palabras escondidas?. Nuevo juego para relajarse y ejercitar tu memoria y agudeza visual con los cientos de niveles. Si te gustan los juegos de palabras descárgalo gratis y empieza a jugar ya."; break;
            case 18: desc="¿Te gustan los juegos de palabras? ¿Y los anagramas?. Nuevo juego para relajarse y ejercitar tu memoria y conocer nuevo vocabulario. Descárgalo gratis y empieza a jugar ya."; break;
            case 19: desc="Ya puedes jugar al clásico juego del Ahorcado el tu móvil. Con miles de palabras y decenas de categorías. También disponible para dos jugadores. Descárgalo gratis."; break;
            case 21: desc="¿Te gustan los crucigramas? Si es así éste es tu juego. Con infinitas posibilidades de juego y decenas de miles de palabras y definiciones. ¡Ejercita tu cerebro!. Descárgalo gratis."; break;
            case 22: desc="Simulador de Spinners. ¡Gira! ¡Mueve! ¡Juega! y colecciona todos los spinners disponibles. Contiene también un taller de construcción de spinners. Descárgalo gratis."; break;
            case 23: desc="¿Quien no ha jugado alguna vez al juego de las cuatro en raya? El tradicional juego de estrategia para uno o dos jugadores. Con muchos modos de juego y retos. ¡Ejercita tu cerebro!. Descárgalo gratis."; break;
            case 24: desc="¿Serás capaz de encontrar todas las palabras de cada puzle utilizando solo unas pocas letras?. ¿Sabías que AMOR y ROMA usan las mismas letras? Si te gustan los juegos de palabras descárgalo gratis y empieza a jugar ya."; break;
            case 26: desc="¿Te gustan los sudokus? Si es así éste es tu juego. Con generador infinito de puzzles repartidos en 7 niveles de dificultad. Muchas posibles configuraciones y ayudas. ¡Ejercita tu cerebro resolviendo Sudokus!."; break;
        }

        return desc;
    }

    /**
     * Portuguese description lookup, used only for the exact code "pt". It returns "" for ids
     * without a case, like the other lookups.
     */
    private static String getPortugueseDescription(int id) {
        String desc="";

        switch (id) {
            case 1: desc="Se você gosta deste jogo você pode encontrar outros jogos e aplicativos que com certeza você vai adorar, Clique aqui para ver o catálogo Lumen Studio."; break;
            case 2: desc="Jogar o Jogo de Brisca (Briscola) cartões Você ainda não sabe Download O Brisca de Lumen Studio e jogar offline ou contra os outros no modo online."; break;
            case 3: desc="Jogar vassoura ou Scopa (jogo de vassoura) jogo de cartas, de 2 até 4 jogadores. Jogar contra o AI ou contra um amigo via Bluetooth. Com muitas possibilidades e diversão garantida. O que você está esperando para jogar? Powered by Lumen Studio."; break;
            case 4: desc="Você gosta de quebra-cabeças e exercitar o cérebro Jogar a nossa versão do quebra-cabeça numérico 2048. Claro que o jogo é gratuito e com muito poucos anúncios."; break;
            case 5: desc="Você gosta de quebra-cabeças e exercitar o cérebro Jogar o nosso 55555. É claro que o jogo original do jogo é gratuito e com muito poucos anúncios."; break;
            case 6: desc="Você gosta de quebra-cabeças e exercer a sua memória Jogo da Memória jogo satisfatório para todas as idades Claro que o jogo é gratuito e com muito poucos anúncios."; break;
            case 7: desc="Relaxe as mais belas Mandalas colorir desenhos. Inclui uma música zen e 200 modelos para colorir. Completamente livre e com muito poucos anúncios."; break;
            case 8: desc="Você gosta de quebra-cabeças e exercitar o cérebro. Nós temos um jogo que certeza que você vai gostar: Puzzles bonita com muitas imagens diferentes e adequado para todas as audiências."; break;
            case 9: desc="O jogo Snake (Cobra) é um grande clássico que com certeza você vai adorar. Clique para baixar. Com muito poucos anúncios."; break;
            case 10: desc="Baixar o jogo mais bem sucedido de paciência. Com muito poucos anúncios e muitas possibilidades e uma grande coleção de jogos diferentes. Ele inclui mais de 30 diferentes solitários, naturalmente, livre."; break;
            case 11: desc="Baixe o Solitaire Espanhol. A suíte jogo contém somente então muitos dos tradicionais paciência spanish-deck com muito poucos anúncios e muitas possibilidades diferentes e jogos mais de 30 Inclui diferentes solitários, naturalmente, livre."; break;
            case 12: desc="Este é os cartões de velocidade do jogo ou Spit Você vai adorar Ele tem um ritmo rápido e os seus reflexos. Ajuda exercício, concentração e acuidade visual. Download gratuito e começar a jogar agora!"; break;
            case 13: desc="Caça Palavras definitivo. Treine seu cérebro agora! Completo em Portugues (BR). Resolva os todos os desafios disponíveis ou jogue partidas customizáveis com infinitas combinações."; break;
            case 16: desc="Você vai encontrar todas as palavras escondidas <1000 Palavras>. Novo jogo para relaxar e exercitar sua memória com as centenas de níveis incluídos Se você gosta de jogos de palavras da pesquisa baixá-lo gratuitamente e começar a jogar agora."; break;
            case 18: desc="Você gosta de jogos de palavras e anagramas palavras. Novo jogo para relaxar e exercitar sua memória e aprender vocabulário novo. Download gratuito e começar a jogar agora."; break;
            case 19: desc="Agora você pode jogar o jogo <Jogo do faca> clássico no seu dispositivo com milhares de palavras e dezenas de categorias. Também disponível para dois jogadores. Download gratuito."; break;
            case 21: desc="¿Te gustan los crucigramas? Si es así éste es tu juego. Con infinitas posibilidades de juego y decenas de miles de palabras y definiciones. ¡Ejercita tu cerebro!. Descárgalo gratis."; break;
            case 22: desc="Simulador Fidget Spinner + Oficina. Mover! Girar! Toque! E colete todos os Spinners! Agora Oficina de spinners! Download gratuitamente."; break;
            case 23: desc="Quem não jogou o jogo de 4 em linha? O jogo de estratégia tradicional para um ou dois jogadores. Com muitos modos de jogo e desafios. Exercise seu cérebro! Download gratuitamente."; break;
            case 24: desc="Will you find all the hidden words? Did you know that WON and NOW use the same letters?. If you like Word Search games download it for free and start playing now."; break;
            case 26: desc="Você gosta de Sudoku? Este é o seu jogo! Com um gerador de sudoku infinito e 7 níveis de dificuldade. Muitas opções e configurações. Treine seu cérebro agora resolvendo Sudokus."; break;
        }

        return desc;
    }

    /**
     * English title lookup, also the fallback for null and unrecognised language codes. Ids
     * without a case give an empty title.
     */
    private static String getEnglishTitle(int id) {
        String title="";

        switch (id) {
            // The catalog row's English title differs from the Spanish and Portuguese ones, which
            // both use the studio name.
            case 1: title="Creative Console"; break;
            case 2: title="Briscola - La Brisca"; break;
            case 3: title="La Escoba - Broom game"; break;
            case 4: title="Fortune 2048"; break;
            case 5: title="55555 - Puzzle game"; break;
            case 6: title="Match pairs"; break;
            case 7: title="Mandalas coloring pages"; break;
            case 8: title="Puzzles game"; break;
            case 9: title="Snake Game"; break;
            case 10: title="Solitaire suit"; break;
            case 11: title="Solitaire spanish pack"; break;
            case 12: title="Speed card - Spit!"; break;
            case 13: title="Word search game"; break;
            case 16: title="1000 Words"; break;
            case 18: title="AnagramApp"; break;
            case 19: title="Hangman classic"; break;
            case 21: title="Crosswords (Spanish)"; break;
            case 22: title="Fidget Spinner"; break;
            case 23: title="connect4"; break;
            case 24: title="Word Architect"; break;
            case 26: title="Sudoku"; break;
        }

        return title;
    }

    /**
     * Spanish title lookup paired with getSpanishDescription by buildPromo. It covers the same
     * ids, with "" otherwise.
     */
    private static String getSpanishTitle(int id) {
        String title="";

        switch (id) {
            case 1: title="Lumen Studio"; break;
            case 2: title="La Brisca"; break;
            case 3: title="La Escoba"; break;
            case 4: title="Fortune 2048"; break;
            case 5: title="55555 - puzle"; break;
            case 6: title="Empareja (Juego de memoria)"; break;
            case 7: title="Mandalas para colorear"; break;
            case 8: title="Puzzles bonitos"; break;
            case 9: title="Juego de la serpiente"; break;
            case 10: title="Solitarios"; break;
            case 11: title="Solitarios españoles"; break;
            case 12: title="El rápido"; break;
            case 13: title="Sopa de letras - en español"; break;
            case 16: title="1000 Palabras"; break;
            case 18: title="AnagramApp"; break;
            case 19: title="El ahorcado - en español"; break;
            case 21: title="Crucigramas - en español"; break;
            case 22: title="Fidget Spinner"; break;
            case 23: title="4 en raya"; break;
            case 24: title="Arquitecto de palabras"; break;
            case 26: title="Sudoku"; break;
        }

        return title;
    }

    /**
     * Portuguese title lookup paired with getPortugueseDescription. An unlisted id yields "", just
     * as in the other five lookups.
     */
    private static String getPortugueseTitle(int id) {
        String title="";

        switch (id) {
            case 1: title="Lumen Studio"; break;
            case 2: title="Briscola - La Brisca"; break;
            case 3: title="Vassoura - Broom game"; break;
            case 4: title="Fortune 2048"; break;
            case 5: title="55555 - Puzzle"; break;
            case 6: title="Jogo de memória"; break;
            case 7: title="Mandalas Colorir"; break;
            case 8: title="Puzzles preciosos"; break;
            case 9: title="Snake - jogo de Cobra"; break;
            case 10: title="Solitaire"; break;
            case 11: title="Solitaire español"; break;
            case 12: title="Cartões rápidos - Spit!"; break;
            case 13: title="Caça palavras"; break;
            case 16: title="1000 Palavras"; break;
            case 18: title="AnagramApp"; break;
            case 19: title="Jogo da forca"; break;
            case 21: title="Crucigramas - en español"; break;
            case 22: title="Fidget Spinner"; break;
            case 23: title="4 em linha"; break;
            case 24: title="Word Architect"; break;
            case 26: title="Sudoku"; break;
        }

        return title;
    }
}
