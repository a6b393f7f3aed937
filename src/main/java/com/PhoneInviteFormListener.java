/*
 * Handles the commands of the invite-by-phone form. On OK with a typed number it sends request 2
 * with that number. After any handled command it puts the game canvas back in full-screen mode,
 * except that OK with an empty number leaves the form up.
 */
package com;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import main.Game;
import main.GameMidlet;

import calrarel.FakeDisplay;
import calrarel.CalraRel;

final class PhoneInviteFormListener implements CommandListener
{
    /**
     * The OK command, matched by identity, and the field whose text is sent; both are passed to
     * the constructor.
     */
    private final Command okCommand;
    private final TextField phoneField;

    static
    {
        CalraRel.classLoaded("com.bn");
    }
    
    PhoneInviteFormListener(final InviteFriendByPhoneAction friendAddMenu, final Command okCommand, final TextField phoneField)
    {
        this.okCommand = okCommand;
        this.phoneField = phoneField;
    }
    
    public final void commandAction(final Command command, final Displayable displayable)
    {
        // CalraRel gets the command first; this listener acts only when previewCommandAction
        // returns false.
        if (!CalraRel.previewCommandAction(this, command, displayable))
        {
            if (command == this.okCommand)
            {
                // OK with an empty number sends nothing and leaves the form showing.
                if (this.phoneField.getString().equals("")) {
                    return;
                }
                // Request code 2 carries the entered number as its payload.
                Navigator.getInstance().sendRequest((byte) 2, this.phoneField.getString());
            }
            // Any other command, or OK with a number, restores full-screen mode before returning
            // to the game screen.
            GameMidlet.game.setFullScreenMode(true);
            FakeDisplay.getDisplay(GameMidlet.midlet).setCurrent(Game.canvas);
        }
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bn");
    }

    public static void staticSuperCleaningRoutine() {}
}
