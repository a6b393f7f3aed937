/*
 * Receives every packet on the connection. onMessage reads the packet by type, updates the shared
 * game data or opens the matching screen, and returns for the types it handles fully. Type 6 and
 * any type without a case go on to messageListener, which the current screen sets. A read error is
 * printed and the packet is dropped. The static ranking entry points choose a title from
 * MenuStrings.friendRankNames and let FriendManager show the page.
 */
package com;

import java.io.DataInputStream;
import java.util.Vector;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

/**
 * The connection's MessageHandler. It answers the session's packets itself (log in, register, the
 * forgotten password, the hotline, the character, notices, sounds, log out, the friend lists and
 * invitations, the own money, the top-up packs and the offers; types as Navigator lists them) and
 * hands every other packet to the listener that the current screen installed. A lost connection asks the player to log in again.
 */
public final class AppConfig implements MessageHandler {
    /**
     * Created lazily by getInstance and dropped by staticSuperCleaningRoutine; the next instance
     * starts with no listener and no session.
     */
    private static AppConfig instance;
    /**
     * Receives the packets that onMessage does not consume; on the fall-through path, a null
     * listener means the packet is ignored.
     */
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
            // Fields are read in the order the sender wrote them; a short packet throws, and the
            // catch below handles it.
            DataInputStream in = packet.getInput();
            Dialog dialog = Dialog.getInstance();
            switch (packet.type) {
                case 1:
                    GameMidlet.gameData.userId = in.readInt();
                    GameMidlet.gameData.username = in.readUTF();
                    GameMidlet.gameData.characterId = in.readInt();
                    // The player's own farm shares the user id.
                    GameMidlet.gameData.farmId = GameMidlet.gameData.userId;
                    session = GameMidlet.gameData.username;
                    GameMidlet.gameData.setName(GameMidlet.gameData.username);
                    // Money and items are reset so that nothing from an earlier account remains
                    // until fresh values arrive.
                    GameMidlet.gameData.money = 0;
                    GameMidlet.gameData.items.removeAllElements();
                    // The catalogue, the frames and parts of the avatars come first; the city map shows
                    // with the parts (-16), which come last.
                    ShopPacketHandler.register();
                    ServerRequestSender.getInstance().requestLogin();
                    ServerRequestSender.getInstance().requestItemInfo();
                    ServerRequestSender.getInstance().requestItemTypeMap();
                    ServerRequestSender.getInstance().requestItemMap();
                    ServerRequestSender.getInstance().requestImages();
                    ServerRequestSender.getInstance().requestParts();
                    return;
                case -16:
                    // The listener reads the packet first, and the map opens after it.
                    messageListener.handlePacket(packet);
                    MapScreen.getInstance().show();
                    return;
                case 4:
                    Game.showMessage(in.readUTF());
                    return;
                case 100:
                    // The own money and fullness: {i xu, i lượng, b fullness}.
                    GameMidlet.gameData.money = in.readInt();
                    GameMidlet.gameData.accounts[2] = in.readInt();
                    GameMidlet.resources.fullness = in.readByte();
                    return;
                case 101: {
                    // The top-up packs, {b n, n*(u label, u hint, u detail)}, in the money panel.
                    Vector packs = new Vector();
                    // The count is a signed byte, so a value above 127 reads as negative and no
                    // pack is added.
                    for (int n = in.readByte(), i = 0; i < n; i++) {
                        StringTriple pack = new StringTriple();
                        pack.label = in.readUTF();
                        pack.hint = in.readUTF();
                        pack.detail = in.readUTF();
                        packs.addElement(pack);
                    }
                    // Any open dialog is closed first, and the panel is built over
                    // Game.currentScreen.
                    Game.closeDialog();
                    new PaymentPanel(Game.currentScreen, packs).show();
                    return;
                }
                case 108: {
                    // An offer, {i part (-1 none), u label, u url, u SMS number, u SMS text}, in the world's items.
                    PromoOffer offer = new PromoOffer();
                    offer.itemId = in.readInt();
                    offer.name = in.readUTF();
                    offer.url = in.readUTF();
                    offer.smsNumber = in.readUTF();
                    offer.smsText = in.readUTF();
                    // Offers accumulate; nothing here removes earlier ones, so a repeated offer is
                    // added again.
                    ParkScreen.promos.addElement(offer);
                    return;
                }
                case 5:
                    // The number is stored on the dialog before CallSupportAction runs, because
                    // the action is given the dialog.
                    dialog.phoneNumber = in.readUTF();
                    Game.closeDialog();
                    new CallSupportAction(dialog).execute();
                    return;
                case 9:
                    // Result 0 fills the login fields with the lowercased new name and the stored
                    // password and starts at once. Any other result reads three strings for
                    // RegisterScreen.
                    if (in.readByte() == 0) {
                        // The account is made: log in with it.
                        dialog.accountField.setText(dialog.usernameField.getText().toLowerCase());
                        dialog.loginPasswordField.setText(dialog.password);
                        dialog.start();
                    } else {
                        Game.closeDialog();
                        // The name and password are kept joined by one space; for example, user
                        // "abc" with password "x" gives "abc x".
                        dialog.inputText = dialog.usernameField.getText().toLowerCase() + " " + dialog.password;
                        new RegisterScreen(in.readUTF(), in.readUTF(), in.readUTF()).show();
                    }
                    return;
                case 11:
                    GameMidlet.gameData.characterId = in.readInt();
                    Game.closeDialog();
                    MapScreen.getInstance().show();
                    return;
                case 90: {
                    // A park's zones: how full each is (0 full).
                    ParkScreen.parkId = in.readByte();
                    // The zone count and each zone value are signed bytes, so at most 127 zones
                    // can be read.
                    int[] zones = new int[in.readByte()];
                    for (int i = 0; i < zones.length; i++) {
                        zones[i] = in.readByte();
                    }
                    Game.closeDialog();
                    // The zone screen opens from the map first and receives the zone values after
                    // that.
                    ZoneScreen.getInstance().openFrom(MapScreen.getInstance());
                    ZoneScreen.getInstance().setItems(zones);
                    return;
                }
                case 39: {
                    // A player's profile: {i id, u name, b n, n*b level and ratings, i money}.
                    int id = in.readInt();
                    // The own id updates gameData itself, and another id reuses the avatar that
                    // ParkScreen finds. An unknown id gets a new PlayerAvatar that only feeds this
                    // profile view.
                    PlayerAvatar player = id == GameMidlet.gameData.userId ? GameMidlet.gameData : ParkScreen.find(id);
                    if (player == null) {
                        player = new PlayerAvatar();
                    }
                    player.setName(in.readUTF());
                    player.stats = new int[in.readByte()];
                    for (int i = 0; i < player.stats.length; i++) {
                        player.stats[i] = in.readByte();
                    }
                    player.money = in.readInt();
                    Vector info = new Vector();
                    info.addElement(ParkScreen.createInfo(player));
                    ChatBox.setDialog(player);
                    // A single tab carries the info; it is titled with the fixed own-profile label
                    // for the own player and with the player's name otherwise.
                    ChatBox.getInstance().setTabs(new String[] {player == GameMidlet.gameData ? "B\u1ea3n th\u00e2n" : player.name}, new Vector[1], info);
                    Game.closeDialog();
                    ChatBox.getInstance().show();
                    return;
                }
                case 97: {
                    // A private message: {i from, u name, u text}.
                    int from = in.readInt();
                    String name = in.readUTF();
                    ScreenManager.getInstance().addMessage(from, name, in.readUTF());
                    return;
                }
                case 110:
                    FriendManager.getInstance().setLists(in);
                    return;
                case 111:
                    FriendManager.getInstance().onRequest(in.readInt(), in.readUTF());
                    return;
                case 12: {
                    byte action = in.readByte();
                    String text = in.readUTF();
                    // Only action 3 carries a third string; other actions pass null.
                    new Flags().show(action, text, action == 3 ? in.readUTF() : null);
                    return;
                }
                case 13: {
                    byte id = in.readByte();
                    // Everything left in the packet after the id is the sound data, with
                    // available() taken as the remaining length.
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
                case 6:
                    // The rooms of a table game: its listener takes over.
                    GamePacketHandler.instance.install();
                    break;
                case -18:
                    // Logged out: the session ends.
                    new EndSessionAction(null).execute();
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

    /** A page of a ranking (PacketHandler, GamePacketHandler): 30 "Top cao thủ", 31 "Top đại gia". */
    public static void handlePacket(NetPacket packet) {
        // Type 30 maps to title index 2, and any other type maps to 1.
        showRanking(packet, packet.type == 30 ? 2 : 1);
    }

    /** The farm's rankings (PacketDispatcher): 30 "Phú nông", 31 "Thần nông". */
    public static void handlePacket30(NetPacket packet) {
        // Indexes 3 and 4 of friendRankNames title the farm rankings, whatever the packet type.
        showRanking(packet, 3);
    }

    public static void handlePacket31(NetPacket packet) {
        showRanking(packet, 4);
    }

    private static void showRanking(NetPacket packet, int name) {
        try {
            // Errors while reading the page are printed and not passed on.
            FriendManager.getInstance().showRanking(packet, MenuStrings.friendRankNames[name]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onDisconnected() {
        // Uses notice action 1 with no third string, the same form that a type 12 packet with
        // action 1 produces.
        new Flags().show(1, "M\u1ea5t k\u1ebft n\u1ed1i v\u1edbi m\u00e1y ch\u1ee7.", null);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.ia");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
