/*
 * Singleton soft-key panel that lists match results. Each MapCell in results becomes two text
 * lines, an outcome line and a level/money change line, drawn on a panel near the screen bottom
 * before the inherited soft keys. The OK centre item runs a CloseMatchResultAction. results must
 * be assigned before the first paint.
 */
package com;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

import calrarel.CalraRel;

public final class MatchResultPanel extends CommandBar {

     public Vector results;
     static MatchResultPanel instance;

     static {
          CalraRel.classLoaded("com.ke");
     }

     public static MatchResultPanel getInstance() {
          if (MatchResultPanel.instance == null) {
               MatchResultPanel.instance = new MatchResultPanel();
          }
          return MatchResultPanel.instance;
     }

     public MatchResultPanel() {
          this.centerItem = new MenuItem("OK", new CloseMatchResultAction(this));
     }

     public final void paintSoftKeys(final Graphics graphics) {
          Notifier.drawPanel(graphics, 8, Game.screenHeight - 117, Game.screenWidth - 16, 94);
          // Rows start 110 pixels above the bottom and step 40. The panel spans from 117 to 23
          // pixels above the bottom, so two rows fit inside it, while a third row's detail line
          // would land at 10 pixels above the bottom, outside it.
          int rowY = Game.screenHeight - 110;
          for (int i = 0; i < this.results.size(); ++i) {
               String levelText;
               final MapCell cell = (MapCell) this.results.elementAt(i);
               String label = cell.label;
               // Types 0, -1 and 1 append draw, loss and win; any other type leaves the label
               // bare.
               if (cell.type == 0) {
                    label += ": Hòa";
               } else if (cell.type == -1) {
                    label += ": Thua";
               } else if (cell.type == 1) {
                    label += ": Thắng";
               }
               TextStyle.textFont.drawString(graphics, label, 40, rowY + 3, 0);
               String detail = null;
               // Zero y and state give the fixed no-change text. Otherwise both values get an
               // explicit sign: for example, flags 3 and state -200 give Cấp:+3%   Tiền: -200xu.
               if (cell.y == 0 && cell.state == 0) {
                    detail = "Tiền, cấp không đổi";
               } else {
                    final String levelPrefix = "Cấp:";
                    if (cell.flags >= 0) {
                         levelText = levelPrefix + "+" + cell.flags;
                    } else {
                         levelText = levelPrefix + cell.flags;
                    }
                    final String moneyPrefix = levelText + "%   Tiền: ";
                    if (cell.state >= 0) {
                         detail = moneyPrefix + "+" + cell.state;
                    } else {
                         detail = moneyPrefix + cell.state;
                    }
                    detail += "xu.";
               }
               TextStyle.textFont.drawString(graphics, detail, 40, rowY + 20, 0);
               rowY += 40;
          }
          super.paintSoftKeys(graphics);
     }

     public final void handleSoftKeys() {
          super.handleSoftKeys();
     }

     public static void staticClinitSuperClone() {
          CalraRel.classLoaded("com.ke");
     }

     public static void staticSuperCleaningRoutine() {
          instance = null;
     }
}
