/*
 * Runs the main game screen. It picks a save key from the screen it was opened from, then either
 * loads a saved game into a GameRecord or starts a fresh one for that mode. It also rebuilds a
 * scene2d Stage that stacks a background, the info panels, the board and a touch-disabled overlay.
 * Taps reach onCellTapped and then applyMove, and updateButtons starts a background search thread
 * whenever it is not the human's turn. Finished rounds are shown by showPuzzleResult in mode 3, or
 * by showTurnEnd and showGameEnd otherwise. pause stores the mode key under "lastcode" plus the
 * game string, and resume reads them back before rebuilding.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import app.dialog.ButtonTheme;
import app.promo.StringUtil;
import app.DebugLog;

import java.util.Random;

/**
 * Главный экран игры.
 */
public class GameScreen extends BaseScreen {

    // основные таблицы
    Table infoTable = null;
    /**
     * Layer on top of the stack; showGameEnd spawns its particles here.
     */
    Table overlayTable = null;
    /**
     * Holds the board and every end-of-round label and button; rebuildStage replaces it, so those
     * actors are rebuilt from the state each time.
     */
    Table boardTable = null;
    /**
     * Shared record for all methods here; its state field carries the board, turn and move stack.
     */
    GameRecord gameState = null;
    /**
     * Recomputed on each rebuild from the stage's width and height.
     */
    boolean portrait = true;
    TopBarPanel headerPanel = null;
    PlayerInfoPanel turnPanel = null;
    ButtonPanel scorePanel = null;
    BoardView boardView = null;

    /**
     * Replaced by the theme colour on every rebuild and used by render to clear the screen.
     */
    Color backgroundColor = Color.LIGHT_GRAY;
    private int stateIndex = -1;

    /**
     * Single background search thread; started and stopped only inside the synchronized
     * startSolver and stopSolver.
     */
    private Thread solverThread = null;

    /**
     * Replaced on every rebuildStage; getStage returns whichever stage is current.
     */
    Stage stage = new Stage(new ScreenViewport());
    FPSLogger fpsLogger;

    /**
     * Главный конструктор.
     */
    public GameScreen(MainGame context, int backScreenId) {
        // параметры окна
        super(context, MainGame.SCREEN_GAME, backScreenId);
        // Routes input to the first stage; rebuildStage sets it again for each new stage.
        Gdx.input.setInputProcessor(this.stage);
        this.fpsLogger = new FPSLogger();

        // запускаем игру
        this.gameState = new GameRecord();
        // The parameter picks the save key here, while startNewGameByMode reads the backScreenId
        // field set by the base constructor.
        this.loadGameForMode(backScreenId);
    }

    /**
     * Перезапуск игры.
     */
    final void startNextPuzzle() {
        // Moves the level progress on before the game is reset, so a puzzle restart reads the page
        // and level it has just advanced to.
        this.getContext().getLevelProgress().advance();

        // Order matters: clear, then start the puzzle for the already advanced page and level,
        // then defer the redraw.
        this.restartGame();
        this.startNewGameByMode();
        this.scheduleRefresh();
    }

    /**
     * The refresh runs 0.1 s later inside stage.act on the render thread; a stage disposed by
     * rebuildStage before then no longer acts, so its pending refresh is not run.
     */
    final void scheduleRefresh() {
        RefreshTask task = new RefreshTask(this);
        this.stage.addAction(Actions.sequence(Actions.delay(0.1f), Actions.run(task)));
    }

    private Table buildBackgroundTable() {
        Table table = new Table();
        // The save data adds the background to both the stage and the table, so it follows the
        // current theme.
        this.getContext().getSaveData().addBackground(this.stage, table);
        return table;
    }

    private Table buildBoardPanel() {
        // таблица под доску
        Table boardTable = new Table();

        // строим доску
        Rectangle rect = this.rectFromFractions(0f, 1f, 0.02f, 0.9f);
        this.boardView = new BoardView();
        // The view gets the live game state and the pick listener that turns taps into column
        // moves.
        this.boardView.setUp(this.getContext(), this.stage, boardTable,
                rect, this.gameState.state, new BoardPickListener(this));

        // помещаем в рабочую таблицу
        this.boardTable = boardTable;
        return this.boardTable;
    }

    private Table buildOverlayTable() {
        Table overlayTable = new Table();
        // The overlay sits on top of the Stack; disabling touch lets taps pass through to the
        // board below.
        overlayTable.setTouchable(Touchable.disabled);
        this.overlayTable = overlayTable;
        return this.overlayTable;
    }

    private Table buildInfoTable() {
        // создаём таблицу
        Table table = new Table();

        // строим шапку
        this.headerPanel = new TopBarPanel(this);
        // Header takes the top 7% of the stage (93% to 100% of the height).
        Rectangle rect1 = this.rectFromFractions(0f, 1f, 0.93f, 1.0f);
        String title = this.buildTitleText();
        this.headerPanel.setUp(this.getContext(), table, rect1, title, true);

        // строим панель кнопок
        this.scorePanel = new ButtonPanel(this);
        // Button strip between 36% and 42% of the height, which lies inside the board band.
        Rectangle rect2 = this.rectFromFractions(0f, 1f, 0.36f, 0.42f);
        this.scorePanel.layout(this.getContext(), table, rect2);
        this.scorePanel.hideButtons(this.gameState);

        // строим панель игроков
        this.turnPanel = new PlayerInfoPanel(this);
        Rectangle rect4 = this.rectFromFractions(0.02f, 0.98f, 0.88f, 0.92f);
        this.turnPanel.setUp(this.getContext(), table, rect4);
        // Labels are filled from the current record at once, not only after the next move.
        this.turnPanel.updateMoveLabels(this.gameState);

        // сохраняем результат
        this.infoTable = table;
        return this.infoTable;
    }

    /**
     * Диалог выбора сопротивника.
     */
    final void showOpponentDialog() {
        UiManager env = this.getContext();
        // The dialog lists the levels in this array's order, so the preselected index refers to
        // it.
        int[] levels = SetPlayersScreen.levelOptions;

        // список уровней
        String[] labels = new String[levels.length];
        int selectedIndex = -1;
        int k;
        for(k = 0; k < labels.length; k ++) {
            int opt = levels[k];
            labels[k] = AiLogic.levelLabel(levels[k], env);
            // The preselected entry is the level that matches the AI player id; if none
            // matches, selectedIndex stays at -1.
            if (opt == this.gameState.getAiPlayerId()) selectedIndex = k;
        }

        // диалог выбора
        AiLevelSelectListener listener = new AiLevelSelectListener(this, env);
        // An index of -1 reaches the dialog when no listed level matches the current AI player id.
        PlayerSelectDialog dlg = new PlayerSelectDialog(this.getContext(), listener, selectedIndex);
        dlg.show(this.getStage());
    }

    private String buildTitleText() {
        String s;
        // Mode 3 gives "puzzle label #page.level", e.g. page 2, level 5 gives "#2.5"; other modes
        // append the translated win limit, e.g. limit 3 reads "setplayers_numwins3".
        if (this.gameState.mode == 3) {
            LevelProgress p = this.getContext().getLevelProgress();
            s = this.getContext().translate("puzzle_label") + " #" +
                    p.getPage() + "." + p.getLevel();
        } else {
            s = this.getContext().translate("menu_title").toLowerCase();
            int numWins = this.gameState.limits.limit;
            String numWinsText = this.getContext().translate("setplayers_numwins" + numWins);
            s += " (" + numWinsText + ")";
        }
        return s;
    }

    private synchronized void startSolver() {
        // останавливаем предыдущий поиск
        this.stopSolver();
        // Without a state or board there is nothing to search, and the interrupted old thread is
        // not replaced.
        if (this.gameState == null || this.gameState.state == null)
            return;
        if (this.gameState.state.board == null)
            return;

        // запускаем новый поиск
        try {
            Random rnd = this.getContext().getRandom();
            // The task gets a new Board built from the current one, not the live board the UI
            // keeps changing.
            Board boardCopy = new Board(this.gameState.state.board);
            int turn = this.gameState.state.turn;
            int playerId = this.gameState.getCurrentPlayerId();
            // Turn and player id are captured now, so the task works on the position as it stood
            // when the search began.
            TimedTask task = new TimedTask(this, rnd, boardCopy, turn, playerId);
            this.solverThread = new Thread(task);
            // Any exception while building or starting the task ends the method quietly and no
            // search runs.
            this.solverThread.start();
        } catch(Exception e) { return; }
    }

    /**
     * Останавливает поток поиска.
     */
    private synchronized void stopSolver() {
        // Stopping only interrupts, so it relies on the task reacting; the field keeps the old
        // reference until startSolver overwrites it.
        boolean running = this.solverThread != null &&
                this.solverThread.isAlive();
        if (running) {
            this.solverThread.interrupt();
        }
    }

    private void restoreLastGame() {
        // сохранённая игра
        Preferences pr = this.getContext().getPreferences();
        // The key written by pause from getModeKey; libGDX returns "" when it is absent, and then
        // nothing is loaded.
        String lastGame = pr.getString("lastcode");
        if (!StringUtil.isEmpty(lastGame)) {
            this.loadGame(lastGame);
        }

        // запускаем новую игру
        if (this.gameState.isUnset()) {
            // начинаем новую игру
            this.startNewGameByMode();
        }
    }

    private void startNewGameByMode() {
        UiManager env = this.getContext();

        // Unknown screen ids fall through to a one-player game.
        if (this.backScreenId == MainGame.SCREEN_ONE_PLAYER) {
            // быстрая игра
            this.gameState.startOnePlayer(env);
        }
        else if (this.backScreenId == MainGame.SCREEN_TWO_PLAYERS) {
            // игра с другом
            this.gameState.start2Players(env);
        }
        else if (this.backScreenId == MainGame.SCREEN_PUZZLE_LEVELS) {
            // игра по страницам
            LevelProgress p = env.getLevelProgress();
            // The puzzle comes from the current page and level, which is why startNextPuzzle
            // advances progress before this call.
            PuzzleCatalog.MoveHint puzzle = PuzzleCatalog.getPuzzle(
                    p.getPage(), p.getLevel());
            this.gameState.startPuzzle(env, puzzle);
        }
        else {
            // запасной вариант
            this.gameState.startOnePlayer(env);
        }
    }

    /**
     * Начинает новую игру.
     */
    final void startNextGame() {
        // начинаем новую игру
        this.restartGame();
        // restartGame is called first so startNextRound works on the cleared state.
        this.gameState.startNextRound(this.getContext());
        // Redraw is deferred like the other restart paths.
        this.scheduleRefresh();
    }

    @Override
    public void rebuildStage() {
        // цвет фона
        UiManager env = this.getContext();
        // Reading the theme on every rebuild means a changed theme shows after the next resize or
        // resume.
        this.backgroundColor = env.getSaveData().getThemeColor();

        // основной стек сцены; the previous stage and its batch are released first
        if (this.stage != null) this.stage.dispose();
        this.stage = new Stage(new ScreenViewport());
        // Uses the new stage's size, so it reflects the current window.
        this.portrait = stage.getWidth() < stage.getHeight();
        // A Stack lays its children over the same area in add order: background at the bottom,
        // overlay at the top.
        Stack master = new Stack();

        // внутренние компоненты
        master.add(this.buildBackgroundTable());
        master.add(this.buildInfoTable());
        // Added after the info table, so the board layer lies above the button strip it overlaps.
        master.add(this.buildBoardPanel());
        master.add(this.buildOverlayTable());

        // назначение компоненты
        this.stage.addActor(master);
        Gdx.input.setInputProcessor(this.stage);
        // The base class listener is attached to each new stage, because listeners on the disposed
        // stage are gone.
        this.attachInputListener(this.stage);

        // показ подсказки при надобности
        Preferences prefs = this.getContext().getPreferences();
        // While "shown_help" is false, every rebuild (each resize and resume) opens the help
        // dialog.
        boolean shownHelp = prefs.getBoolean("shown_help", false);
        if (shownHelp == false) {
            this.showHelpDialog();
        }
        // True skips the end-screen animations, so a finished game is redrawn in place; the call
        // also restarts the search if the computer is to move.
        this.updateButtons(true);
    }

    @Override
    public void goToMenu() { super.goToMenu(); }

    @Override
    public void quitGame() { super.quitGame(); }

    @Override
    public void pause() {
        super.pause();

        // останавливаем поток поиска
        this.stopSolver();

        // сохраняем игру
        String modeKey = this.gameState.getModeKey();
        Preferences pr = this.getContext().getPreferences();
        // Records which key the game goes under, so restoreLastGame can find it; saveGame then
        // writes the game string under that key.
        pr.putString("lastcode", modeKey);
        pr.flush();
        this.saveGame(modeKey);
    }

    public void showPuzzleResult() {
        // переменные
        UiManager env = this.getContext();
        GameState st = this.gameState.state;
        int status = st.getStatus();
        int winningSide = this.gameState.getWinningSide();
        Rectangle field = this.boardView.bounds;

        // победа/поражение
        boolean win = winningSide == 1 && this.gameState.limits.used >= 0;
        String key = win ? "puzzles_win" : "puzzles_lost";
        String msg = env.translate(key);
        // libGDX colour markup: "[#CCFF00]" starts the colour and "[]" ends it.
        String colorMsg = "[#CCFF00]" + msg + "[]";

        // заголовок "победа"
        Actor winMsg = new Label(colorMsg, env.getSkin(), "label_outline");
        // Centred horizontally at 90% of the board height.
        winMsg.setPosition(
                field.x + field.width * 0.5f, field.y + field.height * 0.9f, Align.center);
        winMsg.setOrigin(winMsg.getWidth(), winMsg.getHeight());
        winMsg.setVisible(false);
        this.boardTable.addActor(winMsg);
        // The message appears after 0.1 s, stays 2 s, then hides.
        winMsg.addAction(Actions.sequence(Actions.delay(0.1f), Actions.visible(true),
                Actions.delay(2f), Actions.visible(false)));

        // кнопка "следующий"
        float nextY = field.y + field.getHeight() * 0.15f;
        // The same win flag picks the label and is handed to ChoiceClickListener.
        String key2 = win ? "puzzles_next" : "puzzles_tryagain";
        TextButton nextBut = new TextButton(env.translate(key2),
                env.getSkin(), "button_big");
        ButtonTheme.apply(nextBut, ButtonTheme.ButtonStyle.STYLE_TRANSPARENT, env.getAssets().uiControlsAtlas);
        nextBut.addListener(new ChoiceClickListener(this, win));
        float nextHeight = 3f * env.iconSize;
        nextBut.setSize(field.width * 0.8f, nextHeight);
        // The button starts centred one button width left of the board and bounces in over 2 s;
        // with field.x=0 and width 500 it moves from x=-400 to 250.
        nextBut.setPosition(field.x - nextBut.getWidth(), nextY, Align.center);
        nextBut.setOrigin(nextBut.getWidth(), nextBut.getHeight());
        nextBut.setVisible(false);
        this.boardTable.addActor(nextBut);
        MoveToAction mv = Actions.moveToAligned(field.x + field.width * 0.5f, nextY,
                Align.center, 2f, Interpolation.bounce);
        nextBut.addAction(Actions.sequence(Actions.delay(0.1f), Actions.visible(true), mv));
    }

    public void continueGame() {
        // начинаем новую игру
        this.startNewGameByMode();
        // Here the new game is set up before restartGame, which is the opposite order to
        // startNextPuzzle.
        this.restartGame();
        // Redraw is deferred after the state is reset.
        this.scheduleRefresh();
    }

    @Override
    public void render(float delta) {
        // вывод фона
        Gdx.gl.glClearColor(this.backgroundColor.r, this.backgroundColor.g,
                this.backgroundColor.b, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Uses the Gdx frame delta rather than the delta argument.
        float frameDelta = Gdx.graphics.getDeltaTime();
        this.stage.act(frameDelta);
        this.stage.draw();

        // метод обновления всплывающего сообщения
        if (this.toast !=  null) {
            frameDelta = Gdx.graphics.getDeltaTime();
            this.toast.update(frameDelta);
        }
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // All layout rectangles are fractions of the stage size, so the whole stage is rebuilt on
        // every resize.
        this.rebuildStage();
    }

    @Override
    public void resume() {
        super.resume();

        // останавливаем поток поиска
        this.stopSolver();

        // загружаем игру
        this.restoreLastGame();

        // перестраиваем сцену
        this.rebuildStage();
    }

    /**
     * Отменяет последний ход.
     */
    public void undoLastMove() {
        UiManager env = this.getContext();
        GameState st = this.gameState.state;
        // Undo needs at least one recorded move.
        boolean enabled = st != null && st.moveStack != null &&
                st.moveStack.size() > 0;
        if (enabled) {
            boolean free = this.gameState.isHumanTurn();
            // Allowed on the human's turn or once the game is over; during an unfinished computer
            // turn the tap is ignored.
            if (free || this.gameState.state.getStatus() > 0) {
                // восстанавливаем
                this.getContext().playSound(6);
                this.gameState.undoMove(env);
                // In human-versus-AI on the human's turn, a second undo also removes the AI reply,
                // so the human is to move again; e.g. two undos after [human, AI].
                if (this.gameState.isHumanVsAi() && free) {
                    this.gameState.undoMove(env);
                }
                // A full rebuild redraws the board and removes any end-of-round widgets.
                this.rebuildStage();
            }
        }
    }

    private void saveGame(String key) {
        // Unset games are not written, so an earlier save under the same key stays in place.
        boolean unset = this.gameState.isUnset();
        if (!unset) {
            // Paired with loadGame, which calls onPause after parseSave.
            this.gameState.onResume();
            String gameCode = this.gameState.toSaveString();

            // сохраняем строку игры
            Preferences pr = this.getContext().getPreferences();
            pr.putString(key, gameCode);
            pr.flush();
        }
    }

    @Override
    public Stage getStage() { return this.stage; }

    private Rectangle rectFromFractions(float xFrom, float xTo,
                                        float yFrom, float yTo) {
        // Fractions are taken from the current stage; e.g. 0.02 to 0.98 of a 500-pixel width gives
        // x=10, w=480.
        float stageWidth = this.stage.getWidth();
        float stageHeight = this.stage.getHeight();
        float x = xFrom * stageWidth;
        float y = yFrom * stageHeight;
        float w = (xTo * stageWidth) - x;
        float h = (yTo * stageHeight) - y;
        return new Rectangle(x, y, w, h);
    }

    /**
     * Загружает базовое состояние игры.
     * @param preferenceKey ключ доступа.
     */
    private void loadGame(String preferenceKey) {
        Preferences pr = this.getContext().getPreferences();
        // A missing key yields "" and the record is left unchanged.
        String code = pr.getString(preferenceKey);
        if (!StringUtil.isEmpty(code)) {
            // загружаем игру
            int errorCode = this.gameState.parseSave(code);

            // ошибки загрузки
            if (errorCode != 0) {
                String tag = "@@@MAIN";
                String msg = "(error in loadgame " + errorCode +")";
                DebugLog.log(tag, msg);
            }

            // Called whether or not parsing succeeded.
            this.gameState.onPause();
        }
    }

    /**
     * Очищает игру двух игроков.
     */
    public static void clearTwoPlayerMode(UiManager env) {
        Preferences pref = env.getPreferences();
        // Stores an empty string instead of removing the key; hasTwoPlayerSave treats empty as no
        // save.
        pref.putString("game_mode2pl", "");
        pref.flush();
    }

    /**
     * Проверяет наличие игры для одного игрока.
     */
    public static boolean hasOnePlayerSave(UiManager env) {
        Preferences pr = env.getPreferences();
        String s = pr.getString("game_mode1pl", "");
        return !StringUtil.isEmpty(s);
    }

    /**
     * CLears game with one player.
     */
    public static void clearOnePlayerMode(UiManager env) {
        Preferences pref = env.getPreferences();
        pref.putString("game_mode1pl", "");
        pref.flush();
    }

    /**
     * Загружает сохранённую игру для режима.
     */
    private void loadGameForMode(int backScreenId) {
        String saveKey;
        // The menu, one-player and unknown screens share the one-player key; two-player and puzzle
        // games have their own keys.
        if (backScreenId == MainGame.SCREEN_MENU) {
            // игра одного игрока
            saveKey = "game_mode1pl";
        }
        else if (backScreenId == MainGame.SCREEN_ONE_PLAYER) {
            // игра одного игрока
            saveKey = "game_mode1pl";
        }
        else if (backScreenId == MainGame.SCREEN_TWO_PLAYERS) {
            // игра двух игроков
            saveKey = "game_mode2pl";
        }
        else if (backScreenId == MainGame.SCREEN_PUZZLE_LEVELS) {
            // игра по страницам
            saveKey = "game_modePuzzle";
        }
        else { saveKey = "game_mode1pl"; }

        // загружаем игру
        if (!StringUtil.isEmpty(saveKey)) {
            this.loadGame(saveKey);
        }
        // A failed or missing load leaves the record unset, so a fresh game for the mode starts.
        if (this.gameState.isUnset()) {
            this.startNewGameByMode();
        }
    }

    void onCellTapped(int column) {
        // если колонка заполнена
        UiManager env = this.getContext();
        GameState st = this.gameState.state;
        // A column that cannot be played gives sound 2 and no move.
        boolean can = st.canPlayColumn(column);
        if (!can) {
            // играть нельзя
            env.playSound(2);
        }
        else {
            // играть можно
            boolean free = this.gameState.isHumanTurn();
            // Taps during the computer's turn are ignored.
            if (free) {
                this.applyMove(column);
            }
        }
    }

    /**
     * Проверяет наличие игры для 2 игроков.
     */
    public static boolean hasTwoPlayerSave(UiManager env) {
        Preferences pref = env.getPreferences();
        String str = pref.getString("game_mode2pl", "");
        return !StringUtil.isEmpty(str);
    }

    /**
     * Разыгрывает ход.
     *
     * @param column колонка игры.
     */
    void applyMove(int column) {
        // размещаем на доске
        UiManager env = this.getContext();
        GameState st = this.gameState.state;
        // Player and row are read before the move, so they describe the disc being placed rather
        // than the state after it.
        int player = st.turn;
        int row = st.board.heightOf(column);
        boolean moved = this.gameState.applyMove(env, column);
        // The disc is drawn only when the record accepted the move.
        if (moved) boardView.placeDisc(column, row, player, true);

        // проверяем окончание партии
        int status = this.gameState.state.getStatus();
        // Status 0 means play goes on and 3 is a draw; any other value shows win marks. Puzzles
        // schedule event 11 on a win (status 1, used >= 0) or 2 otherwise, and other modes
        // schedule 12, each after 0.45 s.
        if (status != 0) {
            // останавливаем игру
            if (status == 3) {
                // ничья
                env.playSound(3);
            }
            else {
                // находим игрока победителя
                this.boardView.showWinMarks(
                        this.gameState.state, true);
                if (this.gameState.mode == 3) {
                    boolean win = status == 1 &&
                            this.gameState.limits.used >= 0;
                    int nextEvent = win ? 11 : 2;
                    env.scheduleAction(this.infoTable, nextEvent, 0.45000002f);
                }
                else {
                    // конец для игры на нескольких
                    env.scheduleAction(this.infoTable, 12, 0.45000002f);
                }
            }
        }
        // False keeps the end-of-round animations.
        this.updateButtons(false);
    }

    /**
     * Показывает итог партии.
     *
     * @param serieFinish признак победы.
     * @param noWinAnim убираем анимацию победы.
     */
    public void showGameEnd(boolean serieFinish, boolean noWinAnim) {
        String colorMessage;
        UiManager env = this.getContext();

        if (serieFinish) {
            // звук
            env.playSound(1);

            // частицы
            Effects.spawnParticles(env, this.overlayTable);
        } else {
            // звук проигрыша
            env.playSound(3);
        }

        // With animation, retry bounces in over 2 s and menu over 2.1 s after a 0.2 s delay; with
        // noWinAnim every delay and duration is 0, so widgets jump straight to place.
        float del, step;
        if (noWinAnim) {
            del = 0f;
            step = 0f;
        } else {
            del = 0.10f;
            step = 0.10f;
        }
        Rectangle field = boardView.bounds;
        float mx = field.x + field.width * 0.5f;
        float my = field.y + field.height * 0.5f;

        // цветное сообщение
        String msg;
        if (serieFinish) {
            msg = "[#40FF40]" + env.translate(
                    "but_label_gamewin") + "[]";
        } else {
            msg = "[#B683EA]" + env.translate(
                    "but_label_gamelost") + "[]";
        }
        GameRecord st = this.gameState;
        // Mode 2 replaces the message: equal tokens show a draw, otherwise the winner text names
        // the slot with more tokens.
        if (st.mode == 2) {
            GameRecord.PlayerSlot slot1 = st.slots[0];
            GameRecord.PlayerSlot slot2 = st.slots[1];
            colorMessage = "[#40FF40]"; {
                if (slot1.tokens == slot2.tokens) {
                    colorMessage += env.translate("but_label_end_draw");
                }
                else if (slot1.tokens > slot2.tokens) {
                    colorMessage += env.translate("but_label_end_winner");
                    colorMessage += " : " + this.gameState.slots[0].name;
                }
                else {
                    colorMessage += env.translate("but_label_end_winner");
                    colorMessage += " : " + this.gameState.slots[1].name;
                }
            }
            colorMessage += "[]";
            msg = colorMessage;
        }

        // заголовок "победа"
        Actor winMsg = new Label(msg, env.getSkin(), "label_outline");
        winMsg.setPosition(mx, my, Align.center);
        winMsg.setOrigin(winMsg.getWidth(), winMsg.getHeight());
        winMsg.setVisible(false);
        this.boardTable.addActor(winMsg);
        winMsg.addAction(Actions.sequence(Actions.delay(del), Actions.visible(true)));

        // кнопка "ещё раз"
        float retryHeight = field.height * 0.15f;
        float retryY = field.y + field.getHeight() * 0.20f;
        String retryText = env.translate("but_label_tryagain");
        TextButton retryBut = new TextButton(retryText,
                env.getSkin(), "button_big");
        ButtonTheme.apply(retryBut, ButtonTheme.ButtonStyle.STYLE_TRANSPARENT, env.getAssets().uiControlsAtlas);
        retryBut.addListener(new RetryClickListener(this));
        retryBut.setSize(field.width * 0.8f, retryHeight);
        retryBut.setPosition(field.x - retryBut.getWidth(), retryY, Align.center);
        retryBut.setOrigin(winMsg.getWidth(), winMsg.getHeight());
        retryBut.setVisible(false);
        this.boardTable.addActor(retryBut);
        MoveToAction mv = Actions.moveToAligned(mx, retryY, Align.center,
                step * 20.0f, Interpolation.bounce);
        retryBut.addAction(Actions.sequence(Actions.delay(del), Actions.visible(true), mv));

        // кнопка "исходное меню"
        float menuHeight = field.height * 0.10f;
        float menuY = field.y + field.getHeight() * 0.06f;
        String menuText = env.translate("but_label_menu");
        TextButton menuBut = new TextButton(menuText,
                env.getSkin(), "button_big");
        ButtonTheme.apply(menuBut, ButtonTheme.ButtonStyle.STYLE_TRANSPARENT, env.getAssets().uiControlsAtlas);
        menuBut.addListener(new GoToMenuListener(this));
        menuBut.setSize(field.width * 0.8f, menuHeight);
        menuBut.setPosition(field.x - menuBut.getWidth(), menuY, Align.center);
        menuBut.setOrigin(winMsg.getWidth(), winMsg.getHeight());
        menuBut.setVisible(false);
        this.boardTable.addActor(menuBut);
        MoveToAction menuMove = Actions.moveToAligned(mx, menuY, Align.center,
                step * 21.0f, Interpolation.bounce);
        menuBut.addAction(Actions.sequence(
                Actions.delay(del * 2.0f), Actions.visible(true), menuMove));
    }

    /**
     * Обновляет кнопки экрана.
     *
     * @param noPreviousWin убираем завершающую анимацию.
     */
    private void updateButtons(boolean noPreviousWin) {
        // включаем и выключаем
        boolean free = this.gameState.isHumanTurn();
        int status = this.gameState.state.getStatus();
        boolean over = status > 0;
        // Board input is on only on the human's turn in an unfinished game; the search starts only
        // when the computer is to move and the game is not over.
        boolean inputBlocked = !free || over;
        this.boardView.setInputEnabled(!inputBlocked);
        if (!free && !over) this.startSolver();

        // обновление поля с информацией
        this.turnPanel.updateMoveLabels(this.gameState);

        // показываем интерфейс победы или поражения
        if (over) {
            // Mode 3 uses the puzzle result screen; other modes use the series screen.
            if (this.gameState.mode == 3) {
                // режим паззла
                this.showPuzzleResult();
            }
            else {
                this.showTurnEnd(noPreviousWin);
            }
        }
    }

    /**
     * Clears puzzle game.
     */
    public static void clearPuzzleMode(UiManager env) {
        Preferences pref = env.getPreferences();
        pref.putString("game_modePuzzle", "");
        pref.flush();
    }

    /**
     * Показывает результаты конца серии.
     *
     * @param noWinAnim убираем сценарий последней победы.
     */
    public void showTurnEnd(boolean noWinAnim) {
        // переменные
        UiManager env = this.getContext();
        GameState st = this.gameState.state;
        int status = st.getStatus();
        // 0 means the series goes on (next-round button); above 0, showGameEnd ends the series.
        int winningSide = this.gameState.getWinningSide();

        float del, step;
        if (noWinAnim) {
            del = 0.0f;
            step = 0f;
        } else {
            del = 0.10f;
            step = 0.10f;
        }
        Rectangle field = this.boardView.bounds;

        // заголовок "победа"
        String text = "[#CCFF00]" + env.translate(
                status == 3 ?
                        "finish_msg_tie" : "finish_msg") + "[]";
        Actor winMsg = new Label(text, env.getSkin(), "label_outline");
        winMsg.setPosition(
                field.x + field.width * 0.5f, field.y + field.height * 0.9f, Align.center);
        winMsg.setOrigin(winMsg.getWidth(), winMsg.getHeight());
        winMsg.setVisible(false);
        this.boardTable.addActor(winMsg);
        SequenceAction seq0 = Actions.sequence(Actions.delay(del), Actions.visible(true),
                Actions.delay(20.0f * del), Actions.visible(false));
        winMsg.addAction(seq0);

        // кнопка "следующий"
        if (winningSide == 0) {
            // кнопка
            String key = "but_label_next";
            float centerX = field.x + field.width * 0.5f;
            float nextY = field.y + field.getHeight() * 0.17f;
            TextButton nextButColored = new TextButton(env.translate(key),
                    env.getSkin(), "button_big");
            ButtonTheme.apply(nextButColored, ButtonTheme.ButtonStyle.STYLE_TRANSPARENT, env.getAssets().uiControlsAtlas);
            nextButColored.addListener(new NextRoundClickListener(this));
            nextButColored.setSize(field.width * 0.8f, 3.0f * env.iconSize);
            nextButColored.setPosition(field.x - nextButColored.getWidth(), nextY, Align.center);
            nextButColored.setOrigin(nextButColored.getWidth(), nextButColored.getHeight());
            nextButColored.setVisible(false);
            this.boardTable.addActor(nextButColored);
            MoveToAction mv = Actions.moveToAligned(centerX, nextY, Align.center,
                    20f * step, Interpolation.bounce);
            nextButColored.addAction(Actions.sequence(Actions.delay(del), Actions.visible(true), mv));

            // кнопка смены сложности
            boolean isGameHalf = this.gameState.isHumanVsAi();
            TextButton levelBut = null;
            if (isGameHalf) {
                // создаём кнопку смены уровня
                float levelY = nextButColored.getY();
                // Placed from the next button's bottom edge plus gridSize minus 2.5 icon sizes,
                // then moved so its centre sits at that y.
                levelY += env.gridSize - 2.5f * env.iconSize;
                String key2 = "but_label_changelevel";
                levelBut = new TextButton(
                        env.translate(key2), env.getSkin(), "button_med");
                ButtonTheme.apply(levelBut, ButtonTheme.ButtonStyle.STYLE_TRANSPARENT,
                        env.getAssets().uiControlsAtlas);
                levelBut.addListener(new ChangeLevelClickListener(this));
                levelBut.setSize(field.width * 0.8f,
                        env.iconSize * 2.5f);
                // Starts off-board to the left by the next button's width, like the other buttons.
                levelBut.setPosition(field.x - nextButColored.getWidth(), levelY, Align.center);
                levelBut.setOrigin(nextButColored.getWidth(), nextButColored.getHeight());
                levelBut.setVisible(false);
                this.boardTable.addActor(levelBut);
                MoveToAction levelMove = Actions.moveToAligned(centerX, levelY, Align.center,
                        21f * step, Interpolation.bounce);
                levelBut.addAction(Actions.sequence(Actions.delay(del), Actions.visible(true), levelMove));
            }
        }

        // есть победитель серии
        if (winningSide > 0) {
            // возможность продолжить
            boolean toContinue = !this.gameState.isHumanVsAi() || winningSide == 1;
            this.showGameEnd(toContinue, noWinAnim);
        }
    }
}
