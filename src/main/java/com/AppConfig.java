package com;

import java.io.DataInputStream;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

/**
 * The connection's MessageHandler. It answers the session's packets itself (log in, register, the
 * forgotten password, the hotline, the character, notices, sounds, log out; types as Navigator
 * lists them) and hands every other packet to the listener that the current screen installed.
 * A lost connection asks the player to log in again.
 */
public final class AppConfig implements MessageHandler {
    private static AppConfig instance;
    public MessageListener messageListener;
    /** The account logged in, or null. */
    public String session;

    static {
        CalraRel.classLoaded("com.ia");
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public final void onMessage(NetPacket packet) {
        try {
            DataInputStream in = packet.getInput();
            Dialog dialog = Dialog.getInstance();
            switch (packet.type) {
                case 1:
                    GameMidlet.gameData.userId = in.readInt();
                    GameMidlet.gameData.username = in.readUTF();
                    GameMidlet.gameData.characterId = in.readInt();
                    session = GameMidlet.gameData.username;
                    Game.closeDialog();
                    return;
                case 4:
                    Game.showMessage(in.readUTF());
                    return;
                case 5:
                    dialog.phoneNumber = in.readUTF();
                    Game.closeDialog();
                    new CallSupportAction(dialog).execute();
                    return;
                case 9:
                    if (in.readByte() == 0) {
                        // The account is made: log in with it.
                        dialog.accountField.setText(dialog.usernameField.getText().toLowerCase());
                        dialog.loginPasswordField.setText(dialog.password);
                        dialog.start();
                    } else {
                        Game.closeDialog();
                        dialog.inputText = dialog.usernameField.getText().toLowerCase() + " " + dialog.password;
                        new RegisterScreen(in.readUTF(), in.readUTF(), in.readUTF()).show();
                    }
                    return;
                case 11:
                    GameMidlet.gameData.characterId = in.readInt();
                    Game.closeDialog();
                    return;
                case 12: {
                    byte action = in.readByte();
                    String text = in.readUTF();
                    new Flags().show(action, text, action == 3 ? in.readUTF() : null);
                    return;
                }
                case 13: {
                    byte id = in.readByte();
                    byte[] sound = new byte[in.available()];
                    in.readFully(sound);
                    SoundManager.instance.addSound(sound, id);
                    return;
                }
                case 14: {
                    byte id = in.readByte();
                    SoundManager.instance.showVolumeMenu(in.readUTF(), id);
                    return;
                }
                case -18:
                    // Logged out: the session ends.
                    new ResetAction4(null).execute();
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (messageListener != null) {
            messageListener.handlePacket(packet);
        }
    }

    public final void onDisconnected() {
        new Flags().show(1, "M\u1ea5t k\u1ebft n\u1ed1i v\u1edbi m\u00e1y ch\u1ee7.", null);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ia");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
