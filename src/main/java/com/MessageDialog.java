/*
 * Builds a message box on CommandBar. A show method wraps the text and makes fresh close and OK
 * items with their listeners; it must run before painting. paintSoftKeys draws the box, the
 * centred lines, the scroll area and then the bar. Keys and soft keys reach the scroll area before
 * CommandBar.
 */
package com;

import javax.microedition.lcdui.Graphics;

import main.Game;

import calrarel.CalraRel;

/**
 * Message box: wrapped text over a drawn box, a scroll area, and close and OK soft keys.
 */
public final class MessageDialog extends CommandBar
{
    private String[] lines;
    public Screen scrollBar;
    private Action okListener;
    private Action closeListener;

    static
    {
        CalraRel.classLoaded("com.c");
    }
    
    public MessageDialog()
    {
        this.scrollBar = new Screen();
        // layout's centerX - 40 depends on this 80-pixel width to centre the area.
        this.scrollBar.width = 80;
        this.layout();
        this.scrollBar.top = GameScreen.barHeight + 2;
        // top is set after layout, which sets only x and y.
        this.scrollBar.scrollable = true;
        // The right soft key reuses the scroll area's close item.
        this.rightItem = this.scrollBar.closeItem;
    }
    
    /**
     * Positions the scroll area from the current screen size; call it again if the size changes.
     */
    public final void layout()
    {
        this.scrollBar.x = Game.centerX - 40;
        // The area sits 48 px above the frame's bottom, inside the box drawn in paintSoftKeys.
        this.scrollBar.y = Game.frameHeight - 48;
    }
    
    /**
     * Replaces the text and both listeners. Text wraps to frameWidth minus 40; close runs
     * CloseDialogAction and OK runs the given action.
     */
    public final void showMessage(final String text, final Action action, final int width)
    {
        // The scroll area's text is cleared and its width set from the argument; the message lines
        // are wrapped separately and do not use that width.
        this.scrollBar.setText("");
        this.scrollBar.setWidth(width);
        this.lines = TextStyle.body.wrap(text, Game.frameWidth - 40);
        this.okListener = action;
        // A new listener is made on every call, each holding this dialog.
        this.closeListener = new CloseDialogAction(this);
        this.leftItem = new MenuItem("\u0110\u00f3ng", this.closeListener);
        // Both items are replaced on each call, so the previous message's actions no longer fire.
        this.centerItem = new MenuItem("OK", this.okListener);
    }
    
    /**
     * Same as showMessage, except that close runs xe.
     */
    public final void a_setTextFieldBg1(final String s, final Action action, final int width)
    {
        this.scrollBar.setText("");
        this.scrollBar.setWidth(width);
        this.lines = TextStyle.body.wrap(s, Game.frameWidth - 40);
        this.okListener = action;
        // Only the close listener differs from showMessage.
        this.closeListener = new xe(this);
        this.leftItem = new MenuItem("\u0110\u00f3ng", this.closeListener);
        this.centerItem = new MenuItem("OK", this.okListener);
    }
    
    public final void paintSoftKeys(final Graphics graphics)
    {
        // In integer arithmetic 110/2 is 55 and 174/2 is 87.
        Notifier.drawBox(graphics, Game.centerX - 110/2, Game.frameHeight - 174/2, 110, 69);
        // Starts half the line block above a fixed point to centre the text: 4 lines of height 12
        // with frameHeight 200 start at 91 and are drawn from 106. lines must be set by a show
        // method before painting.
        int lineY = Game.frameHeight - 35 - 50 - this.lines.length / 2 * TextStyle.body.getHeight();
        int i = 0;
        while (i < this.lines.length)
        {
            // Each line is drawn 15 px below its running y, centred on centerX.
            TextStyle.body.drawString(graphics, this.lines[i], Game.centerX, lineY + 15, 2);
            ++i;
            lineY += TextStyle.body.getHeight();
        }
        // The scroll area and then the bar are painted after the text, so they lie on top of it.
        this.scrollBar.paint(graphics);
        super.paintSoftKeys(graphics);
    }
    
    public final void handleKey(final int key)
    {
        // Keys go to the scroll area first, then to the bar.
        this.scrollBar.handleKey(key);
        // The bar gets the same key after the scroll area has seen it.
        super.handleKey(key);
    }
    
    public final void handleSoftKeys()
    {
        this.scrollBar.handleSoftKeys();
        // The scroll area goes first here as well, keeping the order of handleKey.
        super.handleSoftKeys();
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.c");
    }

    public static void staticSuperCleaningRoutine() {}
}
