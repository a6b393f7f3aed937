/*
 * Keeps the friends and the invitations in two static vectors that packet handlers replace or
 * extend and that the menu commands index through selectedIndex. setLists and showRanking parse
 * packets into rows and pass them to open, which loads the shared ChatBox. toggle records the
 * chosen row so that showDetails, remove, accept and decline act on it later. The ranking fields
 * persist from page to page, so step and the numbering carry on from the last page shown.
 */
package com;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import main.Game;

import calrarel.CalraRel;

/**
 * The friends and the rankings, shown in the box of tabs (screen). The lists (refresh, answered
 * by 110) are the friends, whose farms are availableRooms, and the invitations: the players who
 * made the player their friend, whose lists the player is in (joinedRooms). Choosing a row opens
 * its menu (toggle): a friend's details, a visit to its farm, removing it; accepting an
 * invitation, or leaving that list. An invitation that comes (111) asks at once. A ranking (30,
 * 31; AppConfig) shows a page at a time; step asks for the next.
 */
public class FriendManager {
    static {
        CalraRel.classLoaded("com.do_");
    }

    /**
     * Built lazily by getInstance; staticSuperCleaningRoutine clears it together with both lists.
     */
    static FriendManager instance;
    /**
     * The friends, as Room(id, name); setLists replaces the whole list and add appends to it, and
     * isFriend, toggle, showDetails and remove read it.
     */
    public static Vector availableRooms = new Vector();
    /**
     * The invitations, as Room(id, name); setLists replaces the list, onRequest grows it and
     * decline shrinks it.
     */
    public static Vector joinedRooms = new Vector();
    public ChatBox screen;
    /** The row chosen in the list shown. */
    public int selectedIndex;
    /** The ranking shown (its type, 30 or 31), its page, the rows before it, whether more follow. */
    private int rankType;
    private int rankPage;
    private int ranked;
    private boolean more;

    public static FriendManager getInstance() {
        if (instance == null) {
            instance = new FriendManager();
        }
        return instance;
    }

    /** Closes the rooms of the table games (RoomListScreen "Đóng"): back to where the player was. */
    public final void closeList() {
        GamePacketHandler.instance.close();
    }

    /** "Top cao thủ" (in a farm "Phú nông"): the first page of the strongest players. */
    public final void closeHud() {
        NetworkRequests.getInstance().requestStrongestList(0);
    }

    /** "Top đại gia" (in a farm "Thần nông"): the first page of the richest players. */
    public final void closeMenu() {
        NetworkRequests.getInstance().requestRichestList(0);
    }

    /** Asks for the lists (17 {b 9}, as "Bạn bè" of the rooms does); they show when they come (110). */
    public final void refresh() {
        Game.showWaitDialog();
        // The wait dialog stays up until the lists arrive; when the answer opens the tabs, open
        // closes it through Game.closeDialog.
        Navigator.getInstance().switchScreen(9);
    }

    /**
     * The lists (110): {b n, n*(i id, u name)} the friends, then the invitations, then B asked: shown in
     * their tabs when asked for; else (at log-in, after a friend is made or dropped) only kept.
     */
    public final void setLists(DataInputStream in) throws IOException {
        // Both vectors are replaced before the flag is read, so the stored lists are current even
        // when nothing is shown.
        availableRooms = read(in);
        joinedRooms = read(in);
        if (!in.readBoolean()) {
            return;
        }
        Vector friends = rows(availableRooms);
        // The update row goes after every friend row, so a friend's row index still equals its
        // index in availableRooms, which toggle relies on.
        friends.addElement(new MenuItem("C\u1eadp nh\u1eadt", new FriendListRefreshCommand(this)));
        open(new String[] {MenuStrings.friendRankNames[0], "L\u1eddi m\u1eddi"}, new Vector[] {friends, rows(joinedRooms)});
    }

    private static Vector read(DataInputStream in) throws IOException {
        Vector rooms = new Vector();
        // The count is a signed byte, so a count of 0, or one read as negative (128 and up), gives
        // an empty list; a count of 3 reads three (int, UTF) pairs.
        for (int n = in.readByte(); n > 0; n--) {
            rooms.addElement(new Room(in.readInt(), in.readUTF()));
        }
        return rooms;
    }

    private Vector rows(Vector rooms) {
        Vector rows = new Vector();
        for (int i = 0; i < rooms.size(); i++) {
            // Each row is labelled with the name alone and gets a ToggleCommand for this manager.
            rows.addElement(new MenuItem(((Room) rooms.elementAt(i)).name, new ToggleCommand(this)));
        }
        return rows;
    }

    private void open(String[] titles, Vector[] lists) {
        screen = ChatBox.getInstance();
        // Drops any dialog held by the chat box before the new tabs are set, and closes the wait
        // dialog before showing, so the tab box is what the player ends up seeing.
        ChatBox.setDialog(null);
        screen.setTabs(titles, lists, null);
        Game.closeDialog();
        screen.show();
    }

    /** Whether the player is among the friends listed (a player's menu offers "Kết bạn" or "Xóa bạn"). */
    public static boolean isFriend(int id) {
        // Linear scan by id; an empty list gives false.
        for (int i = 0; i < availableRooms.size(); i++) {
            if (((Room) availableRooms.elementAt(i)).id == id) {
                return true;
            }
        }
        return false;
    }

    /** A friend made in the world (AddFriendAction). */
    public final void add(PlayerAvatar friend) {
        // Appended locally, so isFriend turns true at once, before any new lists arrive.
        availableRooms.addElement(new Room(friend.itemId, friend.name));
    }

    /** The menu of the row chosen: a friend's, or an invitation's. */
    static void toggle(FriendManager owner) {
        // The chat box's selection is saved here so the commands run later from this menu act on
        // this row even after that selection changes.
        owner.selectedIndex = ChatBox.selectedIndex;
        Vector rows = new Vector();
        Room room;
        // Tab 0 holds the friends and any other tab the invitations, matching the tab order
        // setLists gives open.
        if (ChatBox.selectedTab == 0) {
            room = (Room) availableRooms.elementAt(owner.selectedIndex);
            rows.addElement(new MenuItem("Th\u00f4ng tin", new FriendDetailsCommand(owner)));
            rows.addElement(new MenuItem("Th\u0103m n\u00f4ng tr\u1ea1i", new SelectRoomCommand(owner)));
            rows.addElement(new MenuItem("X\u00f3a b\u1ea1n", new FriendRemoveCommand(owner)));
        } else {
            room = (Room) joinedRooms.elementAt(owner.selectedIndex);
            rows.addElement(new MenuItem("\u0110\u1ed3ng \u00fd", new FriendAcceptCommand(owner)));
            rows.addElement(new MenuItem("T\u1eeb ch\u1ed1i", new LeaveRoomCommand(owner)));
        }
        Game.showOptions(room.name, rows);
    }

    /** A friend's details: its profile (39), which AppConfig shows. */
    public final void showDetails() {
        Game.showWaitDialog();
        // Uses the selectedIndex saved by toggle, so it must run after toggle on the friends tab.
        Navigator.getInstance().requestById(((Room) availableRooms.elementAt(selectedIndex)).id);
    }

    /** The friend chosen is no longer one (98); the lists come again. */
    public final void remove() {
        // Sends the friend flag as false for the saved row; refresh then asks for the lists again
        // instead of editing availableRooms here.
        FishingPacketSender.getInstance().sendIdFlag(((Room) availableRooms.elementAt(selectedIndex)).id, false);
        refresh();
    }

    /** An invitation (111 {i id, u name}): it joins the invitations, and the player is asked. */
    public final void onRequest(int id, String name) {
        joinedRooms.addElement(new Room(id, name));
        // The new invitation is the last element, so selectedIndex points at it for the accept or
        // decline of the prompt; with two invitations already held, it becomes index 2.
        selectedIndex = joinedRooms.size() - 1;
        Game.overlay.show(name + " mu\u1ed1n k\u1ebft b\u1ea1n v\u1edbi b\u1ea1n.", new MenuItem("\u0110\u1ed3ng \u00fd", new FriendAcceptCommand(this)),
                null, new MenuItem("T\u1eeb ch\u1ed1i", new FriendDeclineCommand(this)));
    }

    /** The invitation chosen is accepted: that player becomes a friend too (98); the lists come again. */
    public final void accept() {
        FishingPacketSender.getInstance().sendIdFlag(((Room) joinedRooms.elementAt(selectedIndex)).id, true);
        refresh();
    }

    /** The invitation is declined: the player leaves that list (112 {i id, b 2}), as LeaveRoomCommand does. */
    public final void decline() {
        Room room = (Room) joinedRooms.elementAt(selectedIndex);
        FishingPacketSender.getInstance().sendFishInfo(room.id, 2);
        // Removed locally because, unlike accept and remove, no new lists are requested here.
        joinedRooms.removeElement(room);
        Game.closeDialog();
    }

    /** A page of a ranking (AppConfig): {b page, b n, n*(u name, i value), B more}, numbered on from the pages before. */
    public final void showRanking(NetPacket packet, String title) throws IOException {
        DataInputStream in = packet.getInput();
        // The packet type, 30 or 31, is kept so that step asks again for the same ranking.
        rankType = packet.type;
        rankPage = in.readByte();
        // Page 0 restarts the numbering; later pages keep counting from the rows already shown.
        // Example: page 0 with 10 rows leaves ranked at 10, so the first row of page 1 is numbered
        // 11.
        ranked = rankPage == 0 ? 0 : ranked;
        Vector rows = new Vector();
        for (int n = in.readByte(); n > 0; n--) {
            // Each row reads rank, name and value and has no action; ++ranked numbers it before
            // the name is read.
            rows.addElement(new MenuItem(++ranked + ". " + in.readUTF() + ": " + in.readInt(), null));
        }
        more = in.readBoolean();
        // The navigation row appears when more pages follow ("Trang sau") or on a last page after
        // the first ("Trang đầu"); a ranking with a single page gets none.
        if (more || rankPage > 0) {
            rows.addElement(new MenuItem(more ? "Trang sau" : "Trang \u0111\u1ea7u", new RankingNextPageAction(EntityRegistry.getInstance())));
        }
        open(new String[] {title}, new Vector[] {rows});
    }

    /** The ranking's next page (RankingNextPageAction), or its first after the last. */
    public final void step() {
        if (rankType == 30) {
            // With more false the request asks for page 0 again, which restarts the numbering in
            // showRanking.
            NetworkRequests.getInstance().requestStrongestList(more ? rankPage + 1 : 0);
        } else {
            NetworkRequests.getInstance().requestRichestList(more ? rankPage + 1 : 0);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.do_");
        // Fresh empty lists, so lookups work again after staticSuperCleaningRoutine has set them
        // to null.
        availableRooms = new Vector();
        joinedRooms = new Vector();
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        availableRooms = null;
        joinedRooms = null;
    }
}
