/* Stand-in for the game's server (see GameServer): the accounts, by name (lower case), in memory.
 * Seeded with "demo" (password 123456, registered from 0912345678, has a character) and
 * "newbie" (password 123456, no phone, no character yet), each the other's friend. */
package game;

import java.util.Hashtable;
import java.util.Vector;

public final class Accounts {
    private final Hashtable byName = new Hashtable();
    private int lastId = 1000;

    public Accounts() {
        Account demo = create("demo", "123456", "0912345678");
        demo.characterId = demo.id;
        demo.gender = 1;
        demo.parts = new short[] {8, 6, 4, 10, 1};
        demo.xu = 5000;
        demo.luong = 20;
        Account newbie = create("newbie", "123456", null);
        newbie.xu = 1000;
        demo.friends.addElement(new Integer(newbie.id));
        newbie.friends.addElement(new Integer(demo.id));
    }

    public synchronized Account get(int id) {
        for (java.util.Enumeration e = byName.elements(); e.hasMoreElements();) {
            Account account = (Account) e.nextElement();
            if (account.id == id) {
                return account;
            }
        }
        return null;
    }

    public synchronized Vector all() {
        return new Vector(byName.values());
    }

    public synchronized Account get(String name) {
        return (Account) byName.get(name.toLowerCase());
    }

    /** A new account, or null when the name is taken. */
    public synchronized Account create(String name, String password, String phone) {
        if (get(name) != null) {
            return null;
        }
        Account account = new Account(++lastId, name.toLowerCase(), password, phone);
        byName.put(account.name, account);
        return account;
    }
}
