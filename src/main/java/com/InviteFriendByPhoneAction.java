/*
 * Builds a native LCDUI form, separate from the game's own screens, and shows it through
 * FakeDisplay for GameMidlet.midlet. Control returns only through the PhoneInviteFormListener set
 * on the form.
 */
package com;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import main.GameMidlet;

import calrarel.FakeDisplay;
import calrarel.CalraRel;

final class InviteFriendByPhoneAction implements Action
{
    static
    {
        CalraRel.classLoaded("com.bk");
    }

    InviteFriendByPhoneAction(ParkScreen commander) {
    }
    
    /**
     * Opens a system form whose text field takes phone numbers, up to 50
     * characters. PhoneInviteFormListener handles both commands and restores the game screen.
     */
    public final void execute()
    {
        final Form form = new Form("Gui cho ban be");
        // The PHONENUMBER constraint limits the field to phone-number input. It starts empty.
        final TextField textField = new TextField("So dien thoai", "", 50, TextField.PHONENUMBER);
        form.append(textField);
        form.append("Ban co the chon so dien thoai tu Menu / Danh ba");
        final Command command = new Command("OK", Command.OK, 1);
        form.addCommand(command);
        form.addCommand(new Command("\u0110\u00f3ng", Command.BACK, 1));
        // The same OK Command instance and text field are handed to the listener together with
        // this action.
        form.setCommandListener(new PhoneInviteFormListener(this, command, textField));
        FakeDisplay.getDisplay(GameMidlet.midlet).setCurrent(form);
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bk");
    }

    public static void staticSuperCleaningRoutine() {}
}
