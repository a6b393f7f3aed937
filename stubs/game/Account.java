/* Stand-in for the game's server (see GameServer): one player's account, its character and
 * money and its friends, kept in memory (Accounts). */
package game;

import java.util.Vector;

public final class Account {
    public final int id;
    public final String name;
    public String password;
    /** The phone the account was registered from, or null. */
    public String phone;
    /** 0 until the character is made. */
    public int characterId;
    public int gender;
    /** The parts the character wears. */
    public short[] parts = new short[0];
    /** Level, then the ratings: friendly, troublesome, stylish, cheerful, healthy. */
    public byte[] stats = {1, 0, 0, 0, 0, 0};
    /** Money in xu and in lượng. */
    public int xu;
    public int luong;
    /** The farm account, in xu (FarmArea). */
    public int farmMoney;
    /** Points won at the table games. */
    public int points;
    /** How full the player is (0..100), the parts in its chest, the fish it holds and all it has caught (ItemArea). */
    public int fullness = 50;
    public final Vector chest = new Vector();
    public int fish;
    public int caught;
    /** The ids of the players this one made its friends (FriendArea). */
    public final Vector friends = new Vector();

    Account(int id, String name, String password, String phone) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.phone = phone;
    }
}
