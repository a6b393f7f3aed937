/*
 * A table-game screen built on DragMode. Before the game starts, it shows the room and its info.
 * Once start runs, it shows the board held in the static turnState (a BoardView) with turn info
 * and a turn deadline. tick drives the deadline and the board's input, and playMove sends the
 * chosen move through CommandSender. receiveShot restarts the timer and applies the opponent's
 * move to the board. Chat lines are drawn over the screen while pendingFrames counts down.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;

import calrarel.CalraRel;

/**
 * Singleton table screen with a 20 by 20 board. The static turnState outlives instances until
 * staticSuperCleaningRoutine clears it.
 */
public final class BattleScreen extends DragMode {
    private static BattleScreen instance;
    /**
     * Each start fills every cell with -1.
     */
    private int[][] board = new int[20][20];
    /**
     * Counted down once per tick while positive; chat lines show only while it is above 0.
     */
    private int pendingFrames;
    private static BoardView turnState;
    private static String message;

    static {
        CalraRel.classLoaded("com.ak");
        message = null;
    }

    public static BattleScreen getInstance() {
        if (instance == null) {
            instance = new BattleScreen();
        }
        return instance;
    }

    public final void onEnter() {
        // On return to the screen, the board goes back to piece picking and is laid out again for
        // the current screen size.
        super.onEnter();
        if (turnState != null) {
            turnState.state = 0;
            turnState.initialized = false;
            turnState.update();
        }
    }

    /**
     * Clears every cell to -1 and sets the deadline to now plus turnSeconds; 30 gives 30000 ms.
     * BoardView.reversed is set only when the opponent moves first and is not reset here.
     */
    public final void start(int firstPlayerId, int turnSeconds) {
        DragMode.gameStarted = true;
        rightSoftKey = DragMode.moveCommand;
        leftSoftKey = DragMode.menuCommand;
        this.currentTurn = firstPlayerId;
        DragMode.moveSeconds = turnSeconds;
        for (int i = 0; i < 20; ++i) {
            for (int j = 0; j < 20; ++j) {
                this.board[i][j] = -1;
            }
        }
        DragMode.turnDeadline = System.currentTimeMillis() + ((long) (turnSeconds * 1000));
        // A new BoardView resets reversed, gameOver and animating and sets the opening position,
        // so reversed must be set after it is built.
        turnState = new BoardView();
        if (firstPlayerId == GameMidlet.gameData.userId) {
            DragMode.showNotice("Bạn đánh trước.", 65, -1);
        } else {
            BoardView.reversed = true;
            DragMode.showNotice("Đối thủ đánh trước.", 65, -1);
        }
    }

    public final void update() {
        super.update();
        // Direction keys are cleared after the superclass update has seen them.
        if (main.Game.keys[2] || main.Game.keys[8] || main.Game.keys[4] || main.Game.keys[6]) {
            main.Game.resetKeys();
        }
    }

    public final void playMove() {
        main.Game.resetKeys();
        // currentTurn stays -1 until receiveShot sets the next turn. When checkEnd holds, the
        // selection goes out as a rect message and is kept. Otherwise it goes out as a quad and is
        // cleared.
        if (BoardView.gameOver || turnState.selection != null) {
            this.currentTurn = -1;
            if (turnState.checkEnd()) {
                NetworkSender.getInstance();
                CommandSender.getInstance().sendRect(DragMode.roomId, DragMode.tableId, 6, 10, 1, 0, turnState.selection[0], turnState.selection[1]);
                return;
            }
            // receiveShot passes its x and y to BoardView.select as from and to, which matches
            // this pair.
            CommandSender.getInstance().sendQuad(DragMode.roomId, DragMode.tableId, turnState.selection[0], turnState.selection[1]);
            // Clearing the selection lets BoardView.choose accept the next move.
            turnState.selection = null;
        }
    }

    public final void tick() {
        if (this.pendingFrames > 0) {
            --this.pendingFrames;
        }
        super.tick();
        // Before the game starts, the room view is refreshed instead of the board.
        if (!DragMode.gameStarted) {
            updateRoom();
        } else {
            // During play, the soft keys are reassigned on every tick, which overrides any change
            // made since the last tick.
            rightSoftKey = DragMode.moveCommand;
            this.centerSoftKey = null;
            leftSoftKey = DragMode.menuCommand;
            // currentTime is refreshed only while a deadline is set. Once the deadline passes it
            // becomes 0, so the check stops.
            if (DragMode.turnDeadline != 0L && (DragMode.currentTime = System.currentTimeMillis()) > DragMode.turnDeadline) {
                DragMode.turnDeadline = 0L;
            }
            // turnState is null after cleaning until the next start.
            if (turnState != null) {
                turnState.handleInput();
            }
        }
    }

    public final void paint(Graphics g) {
        if (!DragMode.gameStarted) {
            main.Game.background.paint(g);
            this.paintRoom(g);
            g.translate(0, 0);
            this.paintRoomInfo(g);
        } else {
            GameScreen.drawWoodBackground(g);
            if (turnState != null) {
                turnState.paint(g);
            }
            g.setClip(0, 0, main.Game.screenWidth, main.Game.screenHeight);
            this.paintTurnInfo(g);
        }
        // Undoes any translation and clip left by either branch, so the chat overlay and
        // super.paint draw in screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, main.Game.screenWidth, main.Game.screenHeight);
        // While pendingFrames counts down, chat lines are drawn with the last element lowest, 65
        // px above the bottom and one barHeight apart.
        if (this.pendingFrames > 0) {
            int lineY = main.Game.screenHeight - 65;
            for (int line = DragMode.chatLines.size() - 1; line >= 0; --line) {
                // For example, with three lines, a barHeight of 20 and a 320 px screen, the last
                // line is drawn at 255 and the others at 235 and 215.
                TextStyle.normal.drawString(g, (String) DragMode.chatLines.elementAt(line), 10, lineY, 0);
                lineY -= GameScreen.barHeight;
            }
        }
        super.paint(g);
    }

    public final void receiveShot(int fromPlayer, byte x, byte y, int nextTurn) {
        // Every shot restarts the full turn timer. Shots by the local user only set
        // BoardView.animating; only other players' shots reach select.
        DragMode.turnDeadline = System.currentTimeMillis() + ((long) (DragMode.moveSeconds * 1000));
        this.currentTurn = nextTurn;
        if (fromPlayer == GameMidlet.gameData.userId) {
            BoardView.animating = true;
        } else {
            // The opponent's squares are applied to the local board as a move from x to y.
            turnState.select(x, y);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ak");
        message = null;
    }

    /**
     * Clears the singleton and turn state so the next getInstance builds a fresh screen.
     */
    public static void staticSuperCleaningRoutine() {
        instance = null;
        turnState = null;
        message = null;
    }
}
