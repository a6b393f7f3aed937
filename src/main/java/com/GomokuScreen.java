/*
 * Runs the board view of an online gomoku match. start resets the 20x20 board. updateInput turns
 * drag, tap and D-pad input into a cursor cell and a scroll target, and tick eases the scroll
 * toward that target each frame. playMove places the local player's stone, checks for a win and
 * sends the move, while receiveShot applies moves from the server and hands over the turn. Both
 * paths call checkWin, which records the winning line that paint draws under the stones. Until
 * start sets DragMode.gameStarted, tick and paint show the room instead.
 */
package com;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

// Online gomoku on a 20x20 board. A run of exactly five wins; longer runs and
// fives blocked at both ends do not count.
public final class GomokuScreen extends DragMode {
    
    public static GomokuScreen instance;
    /**
     * Scroll position, in board pixels, that tick eases scrollX and scrollY toward; set when the
     * cursor moves, a drag ends or a move is received.
     */
    private int targetX;
    private int targetY;
    /**
     * Working values of the easing in tick; velX and velY keep only their low four bits, the
     * fraction of a pixel carried to the next frame.
     */
    private int accelX;
    private int accelY;
    private int velX;
    private int velY;
    /**
     * Current scroll of the board inside the view, kept by tick within 0..maxScrollX and
     * 0..maxScrollY.
     */
    private int scrollX;
    private int scrollY;
    /**
     * Largest scroll offsets: the board size 20*cellSize minus the view size.
     */
    private int maxScrollX;
    private int maxScrollY;
    /**
     * Indexed [column][row]; start fills it with -1 for empty, and any other value is the id of
     * the player whose stone is there.
     */
    private int[][] board;
    /**
     * Counts down by one per tick until it reaches zero.
     */
    private int cooldown;
    private int cursorCol;
    private int cursorRow;
    /**
     * Winning line for paint: the first cell plus a unit step per axis, drawn four steps long; -1
     * in lineStartX means no line.
     */
    private int lineStartX;
    private int lineStartY;
    private int lineDirX;
    private int lineDirY;
    /**
     * Left margin that centers a 240-wide view on screens wider than 260; it is never below 0.
     */
    private int offsetX;
    /**
     * Index 0 is the local player's stone image, index 1 the opponent's.
     */
    private Image[] images;
    /**
     * Static, so it is shared by all instances and zeroed by staticSuperCleaningRoutine;
     * initLayout sets it again.
     */
    private static int cellSize;
    private int viewWidth;
    private int viewHeight;
    private int viewLeft;
    private int viewTop;
    /**
     * Pointer movement since the press, measured while the pointer is down; only the vertical part
     * is scaled.
     */
    private int dragDy;
    private int dragDx;

    static {
        CalraRel.classLoaded("com.gz");
    }

    public GomokuScreen() {
        // A new array holds zeros, not the -1 empty marker; start fills it before the board view
        // is shown.
        this.board = new int[20][20];
        this.cursorCol = 10;
        this.cursorRow = 10;
        this.lineStartX = -1;
        this.lineStartY = -1;
        this.lineDirX = -1;
        this.lineDirY = -1;
        this.dragDy = 0;
        this.dragDx = 0;
        this.initLayout();
    }

    // Loads the stone images and sizes the board viewport for the current screen.
    private void initLayout() {
        // The array is reused when reset calls this again; only the images in it are replaced.
        if (this.images == null) {
            this.images = new Image[2];
        }
        final String[] smallNames = {"crs0", "crs1"};
        final String[] largeNames = {"cr0", "cr1"};
        // Both images are fetched between the open and close of the same resource file.
        ResourceLoader.open("/ongame.av");
        // Example: a 240x320 screen uses 16-pixel cells, viewWidth 220, viewHeight 240 after the
        // cap, maxScrollX 100 and maxScrollY 80. A 176x208 screen uses 12-pixel cells, a 156x148
        // view and limits of 84 and 92.
        if (Game.screenWidth < 200) {
            cellSize = 12;
            for (int i = 0; i < 2; ++i) {
                this.images[i] = ResourceLoader.getImage(smallNames[i]);
            }
        } else {
            cellSize = 16;
            for (int j = 0; j < 2; ++j) {
                this.images[j] = ResourceLoader.getImage(largeNames[j]);
            }
        }
        ResourceLoader.close();
        this.viewWidth = Game.screenWidth - 20;
        // Leaves 25 pixels above the view (viewTop) and 35 below it.
        this.viewHeight = Game.screenHeight - 35 - 25;
        if (this.viewWidth > 240) {
            this.viewWidth = 240;
        }
        if (this.viewHeight > 240) {
            this.viewHeight = 240;
        }
        this.maxScrollX = 20 * cellSize - this.viewWidth;
        this.maxScrollY = 20 * cellSize - this.viewHeight;
        // Example: 360 wide gives offsetX 50 and viewLeft 60, so the 240-wide view has 60 pixels
        // on each side; 240 wide gives -10, which is clamped to 0.
        this.offsetX = (Game.screenWidth - 20 - 240) / 2;
        if (this.offsetX < 0) {
            this.offsetX = 0;
        }
        this.viewLeft = 10 + this.offsetX;
        this.viewTop = 25;
    }

    /**
     * The layout is recomputed after the parent reset because cellSize and the view sizes depend
     * on the screen size.
     */
    public final void reset() {
        super.reset();
        this.initLayout();
    }

    // Starts a new match; firstPlayer moves first and each move has moveSeconds seconds.
    public final void start(final int firstPlayer, final int moveSeconds) {
        // Switches tick and paint from the room to the board, and puts the move and menu commands
        // on the center and left soft keys.
        DragMode.gameStarted = true;
        centerSoftKey = DragMode.moveCommand;
        leftSoftKey = DragMode.menuCommand;
        // Clears any winning line left from the previous match.
        lineDirY = -1;
        lineDirX = -1;
        lineStartY = -1;
        lineStartX = -1;
        currentTurn = firstPlayer;
        DragMode.moveSeconds = moveSeconds;
        cursorCol = 10;
        cursorRow = 10;
        // Aims the scroll so the cursor cell sits near screen center. With 16-pixel cells on
        // 240x320 that gives targetX 160 - 120 = 40 and targetY 160 - 160 = 0; tick clamps the
        // scroll to the valid range.
        targetX = cursorCol * cellSize - (Game.screenWidth >> 1);
        targetY = cursorRow * cellSize - (Game.screenHeight >> 1);
        for (int i = 0; i < 20; ++i) {
            for (int j = 0; j < 20; ++j) {
                board[i][j] = -1;
            }
        }
        // The deadline is in wall-clock milliseconds; tick resets it to 0 once it has passed.
        DragMode.turnDeadline = System.currentTimeMillis() + moveSeconds * 1000;
        // The notice text depends on whether the local user's id is the first player.
        if (firstPlayer == GameMidlet.gameData.userId) {
            DragMode.showNotice("Bạn đánh trước.", 65, -1);
            return;
        }
        DragMode.showNotice("Đối thủ đánh trước.", 65, -1);
    }

    // Drag scrolls the board; tapping the selected cell again triggers the move command.
    public final void updateInput() {
        // Set by any D-pad step, so the scroll is re-aimed at the new cursor cell.
        boolean moved = false;
        // Pointer input counts only inside the view, without the extra pixel that paint also clips
        // to: with the board scrolled to its end, that pixel lies past the last cell.
        if (Game.canvas.hasPointerEvents() && Game.isPointerIn(viewLeft, viewTop, viewWidth, viewHeight)) {
            if (Game.isPointerDown) {
                dragDy = Game.pointerY - Game.pointerStartY;
                final int scale;
                // Shift binds looser than * and /, so scale = (20*cellSize/viewHeight)*2; with
                // 16-pixel cells and a 240 view that is 320/240 = 1, doubled to 2.
                if ((scale = 20 * cellSize / viewHeight << 1) != 0) dragDy *= scale;
                dragDx = Game.pointerX - Game.pointerStartX;
            }
            if (Game.pointerReleased) {
                // On release the drag offset is added to the current scroll, then clamped to the
                // scroll range to give the new target.
                targetY = scrollY + dragDy;
                if (targetY < 0) targetY = 0;
                if (targetY > maxScrollY) targetY = maxScrollY;
                targetX = scrollX + dragDx;
                if (targetX < 0) targetX = 0;
                if (targetX > maxScrollX) targetX = maxScrollX;
                // The tapped cell is found from the press point and the new target. With 16-pixel
                // cells, viewTop 25, target 0 and a press at y 60: (0 + 60 - 25) / 16 = row 2.
                final int tappedRow = (targetY + Game.pointerStartY - viewTop) / cellSize;
                final int tappedCol = (targetX + Game.pointerStartX - viewLeft) / cellSize;
                // A tap on the cell that is already selected runs the center move command's
                // action; in both cases the cursor is then set to the tapped cell.
                if (this.cursorCol == tappedCol && this.cursorRow == tappedRow) {
                    DragMode.moveCommand.action.execute();
                }
                this.cursorRow = tappedRow;
                this.cursorCol = tappedCol;
            }
        }
        // Only one direction is handled per call; up and down wrap between rows 0 and 19, while
        // left and right stop at columns 0 and 19.
        if (Game.keyStates[2]) {                                                        // D-pad UP
            Game.keyStates[2] = false;
            if (--this.cursorRow < 0) this.cursorRow = 19;
            moved = true;
        } else if (Game.keyStates[8]) {                                                  // D-pad DOWN
            Game.keyStates[8] = false;
            if (++this.cursorRow > 19) this.cursorRow = 0;
            moved = true;
        } else if (Game.keyStates[4]) {                                                  // D-pad LEFT
            // Left and right clear every key state, not only their own.
            Game.resetKeys();
            if (--this.cursorCol < 0) this.cursorCol = 0;
            moved = true;
        } else if (Game.keyStates[6]) {                                                  // D-pad RIGHT
            Game.resetKeys();
            if (++this.cursorCol > 19) this.cursorCol = 19;
            moved = true;
        }
        if (moved) {
            targetX = this.cursorCol * cellSize - (Game.screenWidth >> 1);
            targetY = this.cursorRow * cellSize - (Game.screenHeight >> 1);
        }
        super.updateInput();
    }

    // Looks for a run of exactly five through (col, row) in all four directions;
    // on a win, stores where to draw the winning line.
    private boolean checkWin(final int col, final int row) {
        // The stone just placed; each direction measures the run of equal values through (col,
        // row).
        final int stone = this.board[col][row];
        boolean blockedBefore = false;
        boolean blockedAfter = false;
        // start and end walk outward until they leave the board or meet a different value, so the
        // run length is end - start - 1; cells 3..7 through col 5 leave start 2 and end 8, a
        // difference of 6.
        int start = col;
        int end = col;
        // Along the first board index
        while (start >= 0 && this.board[start][row] == stone) --start;
        // An end counts as blocked only by an opponent stone; an empty cell or the board edge
        // leaves it open.
        if (start >= 0) blockedBefore = (this.board[start][row] != stone && this.board[start][row] != -1);
        while (end <= 19 && this.board[end][row] == stone) ++end;
        if (end <= 19) blockedAfter = (this.board[end][row] != stone && this.board[end][row] != -1);
        // A difference above 6 means six or more stones; this shows a notice and goes on to the
        // next direction instead of returning.
        if (end - start > 6) {
            DragMode.showNotice("6 quân không thắng", 65, -1);
        } else if (end - start == 6) {
            if (blockedBefore && blockedAfter) {
                DragMode.showNotice("Chặn 2 đầu không thắng", 65, -1);
            } else {
                // The line starts at the first stone of the five and steps +1 along the first
                // index.
                this.lineStartX = start + 1;
                this.lineStartY = row;
                this.lineDirX = 1;
                this.lineDirY = 0;
                return true;
            }
        }
        // Along the second board index
        start = row;
        end = row;
        // The flags are reset because the previous direction may have set them.
        blockedBefore = (blockedAfter = false);
        while (start >= 0 && this.board[col][start] == stone) --start;
        if (start >= 0) blockedBefore = (this.board[col][start] != stone && this.board[col][start] != -1);
        while (end <= 19 && this.board[col][end] == stone) ++end;
        if (end <= 19) blockedAfter = (this.board[col][end] != stone && this.board[col][end] != -1);
        if (end - start > 6) {
            DragMode.showNotice("6 quân không thắng", 65, -1);
        } else if (end - start == 6) {
            if (blockedBefore && blockedAfter) {
                DragMode.showNotice("Chặn 2 đầu không thắng", 65, -1);
            } else {
                this.lineStartX = col;
                this.lineStartY = start + 1;
                this.lineDirX = 0;
                this.lineDirY = 1;
                return true;
            }
        }
        // Diagonal where both indices change in the same direction
        start = col;
        end = col;
        blockedBefore = (blockedAfter = false);
        // step counts how far the row moves with the column, so the walk covers (start, row -
        // step) backwards and (end, row + step) forwards.
        int step = 0;
        while (start >= 0 && row - step >= 0 && this.board[start][row - step] == stone) {
            --start;
            ++step;
        }
        if (start >= 0 && row - step >= 0) blockedBefore = (this.board[start][row - step] != stone && this.board[start][row - step] != -1);
        step = 0;
        while (end <= 19 && row + step <= 19 && this.board[end][row + step] == stone) {
            ++step;
            ++end;
        }
        if (end <= 19 && row + step <= 19) blockedAfter = (this.board[end][row + step] != stone && this.board[end][row + step] != -1);
        if (end - start > 6) {
            DragMode.showNotice("6 quân không thắng", 65, -1);
        } else if (end - start == 6) {
            if (blockedBefore && blockedAfter) {
                DragMode.showNotice("Chặn 2 đầu không thắng", 65, -1);
            } else {
                // The line starts at the last stone, (col + step - 1, row + step - 1), and points
                // back along the diagonal with step -1, -1.
                this.lineStartX = end - 1;
                this.lineStartY = row + step - 1;
                this.lineDirX = -1;
                this.lineDirY = -1;
                return true;
            }
        }
        // Diagonal where the indices change in opposite directions
        start = col;
        end = col;
        blockedBefore = (blockedAfter = false);
        step = 0;
        // Here the row grows as the column shrinks, and shrinks as the column grows.
        while (start >= 0 && row + step <= 19 && this.board[start][row + step] == stone) {
            --start;
            ++step;
        }
        if (start >= 0 && row + step <= 19) blockedBefore = (this.board[start][row + step] != stone && this.board[start][row + step] != -1);
        step = 0;
        while (end <= 19 && row - step >= 0 && this.board[end][row - step] == stone) {
            ++end;
            ++step;
        }
        if (end <= 19 && row - step >= 0) blockedAfter = (this.board[end][row - step] != stone && this.board[end][row - step] != -1);
        if (end - start > 6) {
            DragMode.showNotice("6 quân không thắng", 65, -1);
        } else if (end - start == 6) {
            if (blockedBefore && blockedAfter) {
                DragMode.showNotice("Chặn 2 đầu không thắng", 65, -1);
                return false;
            }
            // The line starts at the last stone, (end - 1, row - step + 1), and steps -1 in column
            // and +1 in row back to the first.
            this.lineStartX = end - 1;
            this.lineStartY = row - step + 1;
            this.lineDirX = -1;
            this.lineDirY = 1;
            return true;
        }
        // Reached when no direction has exactly five, or when every such five is blocked at both
        // ends.
        return false;
    }

    // Places the local player's stone at the cursor and sends the move (or the win).
    public final void playMove() {
        // Clears all key states so the press that triggered the move is not handled again.
        Game.resetKeys();
        // Moves are accepted only on the local player's turn.
        if (currentTurn == GameMidlet.gameData.userId) {
            if (board[cursorCol][cursorRow] != -1) return; // cell already occupied
            board[cursorCol][cursorRow] = currentTurn;
            // Clearing the turn stops a second stone until receiveShot hands over the next turn.
            currentTurn = -1;
            // A win sends the line data together with the cell; otherwise only the cell is sent,
            // cast to bytes.
            if (checkWin(cursorCol, cursorRow)) {
                CommandSender.getInstance().sendRect(DragMode.roomId, DragMode.tableId, lineStartX, lineStartY, lineDirX, lineDirY, cursorCol, cursorRow);
                return;
            }
            CommandSender.getInstance().sendQuad(DragMode.roomId, DragMode.tableId, (byte)cursorCol, (byte)cursorRow);
        }
    }

    public final void tick() {
        if (cooldown > 0) --cooldown;
        super.tick();
        // Before a match starts only the room is updated; the soft keys and scrolling are skipped.
        if (!DragMode.gameStarted) {
            updateRoom();
            return;
        }
        centerSoftKey = DragMode.moveCommand;
        rightSoftKey = null;
        leftSoftKey = DragMode.menuCommand;
        // Because && short-circuits, currentTime is refreshed only while a deadline is set; an
        // expired deadline is reset to 0, so the check stops.
        if (DragMode.turnDeadline != 0L && (DragMode.currentTime = System.currentTimeMillis()) > DragMode.turnDeadline) {
            DragMode.turnDeadline = 0L;
        }
        if (scrollX != targetX || scrollY != targetY) {
            // Ease the view towards the target in 1/16 pixel steps
            accelX = (targetX - scrollX << 2);
            accelY = (targetY - scrollY << 2);
            velX += accelX;
            scrollX += velX >> 4;
            velX &= 0xF;
            velY += accelY;
            scrollY += velY >> 4;
            velY &= 0xF;
            // Clamping keeps the view inside the board even when the target lies outside it, such
            // as a negative target near the top-left corner.
            if (scrollX > maxScrollX) scrollX = maxScrollX;
            if (scrollX < 0) scrollX = 0;
            if (scrollY > maxScrollY) scrollY = maxScrollY;
            if (scrollY < 0) scrollY = 0;
        }
    }

    public final void paint(final Graphics graphics) {
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        
        if (!DragMode.gameStarted) {
            Game.background.paint(graphics);
            paintRoom(graphics);
            paintRoomInfo(graphics);
        } else {
            GameScreen.drawWoodBackground(graphics);
            // After the two translations, board pixel (scrollX, scrollY) lands at the view's
            // top-left corner; the clip is one pixel larger than the view in each axis.
            graphics.setClip(this.viewLeft, this.viewTop, this.viewWidth + 1, this.viewHeight + 1);
            graphics.translate(-this.scrollX, -this.scrollY);
            graphics.translate(this.viewLeft, this.viewTop);
            final Graphics boardGraphics = graphics;
            graphics.setColor(15461355);
            boardGraphics.fillRect(0, 0, 20 * cellSize, 20 * cellSize);
            // Grid lines run through cell centers (i*cellSize + cellSize/2), so stones sit on
            // intersections; the other lines are drawn at each cell edge and a quarter cell to
            // either side of it.
            for (int i = 0; i < 20; ++i) {
                boardGraphics.setColor(12829635);
                boardGraphics.fillRect(i * cellSize + cellSize / 2, 0, 1, 20 * cellSize);
                boardGraphics.fillRect(0, i * cellSize + cellSize / 2, 20 * cellSize, 1);
                boardGraphics.setColor(14277119);
                boardGraphics.fillRect(0, i * cellSize, 20 * cellSize, 1);
                boardGraphics.fillRect(0, i * cellSize - cellSize / 4, 20 * cellSize, 1);
                boardGraphics.fillRect(0, i * cellSize + cellSize / 4, 20 * cellSize, 1);
            }
            // Drawn before the stones so they cover it; lineDir << 2 extends the line four cells,
            // from the first stone to the fifth.
            if (this.lineStartX != -1) {
                graphics.setColor(12723746);
                graphics.drawLine(this.lineStartX * cellSize + cellSize / 2, this.lineStartY * cellSize + cellSize / 2, (this.lineStartX + (this.lineDirX << 2)) * cellSize + cellSize / 2, (this.lineStartY + (this.lineDirY << 2)) * cellSize + cellSize / 2);
            }
            for (int n = 0; n < 20; ++n) {
                for (int j = 0; j < 20; ++j) {
                    if (this.board[n][j] != -1) {
                        // Image 0 is used for the local user's stones and image 1 for anyone
                        // else's. Anchor 3 is Graphics.HCENTER | VCENTER, so each image is
                        // centered one pixel right of and below its intersection.
                        final Image image = this.images[(this.board[n][j] != GameMidlet.gameData.userId) ? 1 : 0];
                        final int pieceX = n * cellSize + cellSize / 2 + 1;
                        final int pieceY = j * cellSize + cellSize / 2 + 1;
                        graphics.drawImage(image, pieceX, pieceY, 3);
                    }
                }
                graphics.setColor(12573412);
            }
            graphics.setColor(6250078);
            // The cursor blinks while it is the local player's turn
            if (this.currentTurn != GameMidlet.gameData.userId || Game.frameCounter % 10 < 5) {
                graphics.drawRect(this.cursorCol * cellSize, this.cursorRow * cellSize, cellSize, cellSize);
                graphics.drawRect(this.cursorCol * cellSize + 1, this.cursorRow * cellSize + 1, cellSize - 2, cellSize - 2);
            }
            // Returns to full-screen coordinates for the frame around the view and the turn info.
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
            graphics.setColor(3114306);
            graphics.drawRect(this.viewLeft, this.viewTop, this.viewWidth, this.viewHeight);
            graphics.setColor(4365910);
            graphics.drawRect(this.viewLeft - 1, this.viewTop - 1, this.viewWidth + 2, this.viewHeight + 2);
            this.paintTurnInfo(graphics);
        }
       
        // The notice and the parent's painting go on top in both the room and board views.
        DragMode.paintNotice(graphics);
        super.paint(graphics);
    }

    // Applies a move received from the server and hands the turn to nextPlayer.
    public final void receiveShot(final int player, final byte col, final byte row, final int nextPlayer) {
        // The cursor follows the received move, and the view is re-centered on it below.
        cursorCol = col;
        cursorRow = row;
        // Each received move restarts the turn timer for the next player.
        DragMode.turnDeadline = System.currentTimeMillis() + DragMode.moveSeconds * 1000;
        // The value is written as given, whatever the cell held before.
        board[col][row] = player;
        currentTurn = nextPlayer;
        // Called for its effects alone, the winning line and the notices; the result is not used.
        checkWin(col, row);
        targetX = cursorCol * cellSize - (Game.screenWidth >> 1);
        targetY = cursorRow * cellSize - (Game.screenHeight >> 1);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.gz");
    }

    /**
     * paint and input depend on cellSize, so initLayout, run by the constructor or reset, must set
     * it again after this.
     */
    public static void staticSuperCleaningRoutine() {
        instance = null;
        cellSize = 0;
    }
}
