/* Stand-in for the game's server (see GameServer): the farms. Every account has one (its id is
 * the owner's), made on first use with six plots of land, a chicken and a cow, some seeds and
 * farm items, and 1000 xu in its farm account (Account.farmMoney). The client enters its own farm
 * (18 {b 10}) or any farm (19); this area is then the session's own (Session.area) and answers the
 * farm's types (in Area) until the client leaves for the park (91). Time goes by the clock in
 * minutes, which a test may move on (advance): a crop ripens after its hours (a pest comes at a
 * third of them, a weed at two thirds, each costing a fifth of the harvest until sprayed; a
 * fertiliser is an hour more); an animal's product (eggs, milk) is ready each cycle, unless it is
 * hungry (two cycles after it last ate); it is grown after two cycles. A friend may take a tenth
 * of a ripe crop once, and its owner is told (67). Prices and sales move the farm account or
 * lượng; the storage holds 120. The account newbie's farm, a friend's to visit, has three ripe
 * crops and a dog. The crops' images are blank, as the project's placeholder art is. */
package game;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.imageio.ImageIO;

import game.GameServer.Packet;
import game.GameServer.Session;

public final class FarmArea extends Area {
    public static final String[] CROP_NAMES = {"C\u00e0 r\u1ed1t", "C\u00e0 chua", "B\u1eafp c\u1ea3i", "D\u01b0a h\u1ea5u"};
    /** By crop: {hours to grow, hours it keeps once ripe, seed price in xu, in lượng, yield, sale price}. */
    public static final int[][] CROPS = {{1, 4, 20, 1, 10, 5}, {2, 6, 40, 2, 12, 8}, {4, 8, 80, 3, 15, 12}, {8, 12, 150, 5, 8, 40}};
    /** The farm items 101..110: price in xu, in lượng. */
    public static final int[][] ITEMS = {{30, 1}, {20, 1}, {20, 1}, {50, 2}, {40, 2}, {40, 2}, {10, 1}, {20, 1}, {15, 1}, {15, 1}};
    public static final String[] ITEM_NAMES = {"Ph\u00e2n b\u00f3n", "Thu\u1ed1c tr\u1eeb s\u00e2u", "Thu\u1ed1c di\u1ec7t c\u1ecf",
            "Thu\u1ed1c b\u1ed5", "Thu\u1ed1c 2", "Thu\u1ed1c 3", "Th\u1ee9c \u0103n cho g\u00e0", "Th\u1ee9c \u0103n cho b\u00f2",
            "Th\u1ee9c \u0103n cho heo", "Th\u1ee9c \u0103n cho ch\u00f3"};
    /** The sale price of an egg (product 50) and of a litre of milk (51). */
    public static final int[] PRODUCT_PRICES = {15, 25};
    public static final String[] ANIMAL_NAMES = {"G\u00e0", "B\u00f2", "Heo", "Ch\u00f3"};
    public static final String[] ANIMAL_NOTES = {"\u0110\u1ebb tr\u1ee9ng", "Cho s\u1eefa", "B\u00e1n l\u1ea5y th\u1ecbt", "Gi\u1eef nh\u00e0"};
    /** The animals 50..53: {price in xu, in lượng, level, hours of a cycle}. */
    public static final int[][] ANIMALS = {{300, 3, 1, 2}, {1500, 10, 3, 4}, {800, 6, 2, 6}, {500, 5, 1, 3}};
    /** The price in xu of each plot by its number (a farm has at most twelve), and of one in lượng. */
    public static final int[] LAND = {0, 0, 0, 0, 0, 0, 500, 800, 1200, 1600, 2000, 3000};
    public static final int LAND_LUONG = 5;
    public int storage = 120;
    public static final int MAX_ANIMALS = 8;

    private final long start = System.currentTimeMillis();
    private long offset;
    /** The farms by their owner's id. */
    private final Hashtable farms = new Hashtable();
    /** The farm each session looks at. */
    private final Hashtable viewing = new Hashtable();

    /** A farm: its plots, its animals, and what it holds (by id: seeds by crop, tools 101..110, products). */
    public static final class Farm {
        public final Account owner;
        public final Vector plots = new Vector();
        public final Vector animals = new Vector();
        public final int[] seeds = new int[CROPS.length];
        public final int[] tools = new int[111];
        public final int[] products = new int[52];

        Farm(Account owner) {
            this.owner = owner;
        }

        public int used() {
            int n = 0;
            for (int i = 0; i < products.length; i++) {
                n += products[i];
            }
            return n;
        }
    }

    public static final class Plot {
        public int crop = -1;
        public long planted;
        public int hours;
        public int thefts;
        public boolean pestGone;
        public boolean weedGone;
        public final Vector takers = new Vector();
    }

    public static final class Animal {
        public int kind;
        public long born;
        public long fed;
        public long collected;
        public int tonic;
    }

    /** The farm's own types, answered while the client is in a farm (its Session.area). */
    private final Area inside;

    FarmArea(GameServer server) {
        super(server, new int[] {18, 19, 91});
        inside = new Area(server, new int[] {51, 54, 55, 56, 60, 61, 62, 63, 64, 65, 66, 69, 70, 71, 72, 73, 74, 75}) {
            public void handle(Session session, Packet p) throws IOException {
                FarmArea.this.handle(session, p);
            }
        };
        Farm friend = farm(server.accounts.get("newbie"));
        for (int i = 0; i < 3; i++) {
            plant((Plot) friend.plots.elementAt(i), i, CROPS[i][0] * 60);
        }
        buyAnimal(friend, 53);
    }

    /** Whether the client of this session is in a farm. */
    public boolean isIn(Session session) {
        return session.area == inside;
    }

    /** The clock, in minutes. */
    public synchronized long now() {
        return (System.currentTimeMillis() - start) / 60000 + offset;
    }

    /** Moves the clock on. */
    public synchronized void advance(int minutes) {
        offset += minutes;
    }

    /** The farm of this account, made on first use. */
    public synchronized Farm farm(Account owner) {
        Farm farm = (Farm) farms.get(new Integer(owner.id));
        if (farm == null) {
            farm = new Farm(owner);
            for (int i = 0; i < 6; i++) {
                farm.plots.addElement(new Plot());
            }
            buyAnimal(farm, 50);
            buyAnimal(farm, 51);
            farm.seeds[0] = 5;
            farm.seeds[1] = 2;
            farm.tools[101] = 2;
            farm.tools[102] = 2;
            farm.tools[103] = 1;
            farm.tools[107] = 5;
            farm.tools[108] = 2;
            owner.farmMoney = 1000;
            farms.put(new Integer(owner.id), farm);
        }
        return farm;
    }

    private Animal buyAnimal(Farm farm, int kind) {
        Animal animal = new Animal();
        animal.kind = kind;
        animal.born = animal.fed = animal.collected = now();
        farm.animals.addElement(animal);
        return animal;
    }

    /** Plants a crop on a plot as if the given minutes ago. */
    public void plant(Plot plot, int crop, int minutesAgo) {
        plot.crop = crop;
        plot.planted = now() - minutesAgo;
        plot.hours = plot.thefts = 0;
        plot.pestGone = plot.weedGone = false;
        plot.takers.removeAllElements();
    }

    public long growth(Plot plot) {
        return now() - plot.planted + plot.hours * 60;
    }

    public boolean ripe(Plot plot) {
        return growth(plot) >= CROPS[plot.crop][0] * 60;
    }

    public boolean pest(Plot plot) {
        return !plot.pestGone && growth(plot) >= CROPS[plot.crop][0] * 60 / 3;
    }

    public boolean weed(Plot plot) {
        return !plot.weedGone && growth(plot) >= CROPS[plot.crop][0] * 60 * 2 / 3;
    }

    /** The share of the harvest left, in percent. */
    public int progress(Plot plot) {
        return Math.max(0, 100 - (pest(plot) ? 20 : 0) - (weed(plot) ? 20 : 0) - 10 * plot.thefts);
    }

    private int cycle(Animal animal) {
        return ANIMALS[animal.kind - 50][3] * 60;
    }

    public boolean hungry(Animal animal) {
        return now() - animal.fed >= 2 * cycle(animal);
    }

    public boolean ready(Animal animal) {
        return animal.kind <= 51 && now() - animal.collected >= cycle(animal) && !hungry(animal);
    }

    public int growth(Animal animal) {
        return (int) Math.min(100, (now() - animal.born) * 100 / (2 * cycle(animal)) + animal.tonic);
    }

    /** What an animal sells for: its price as it has grown. */
    public int value(Animal animal) {
        return ANIMALS[animal.kind - 50][0] * growth(animal) / 100;
    }

    public synchronized void handle(Session session, Packet p) throws IOException {
        DataInputStream in = p.body();
        Account user = session.user;
        if (user == null) {
            return;
        }
        Farm own = farm(user);
        Integer looked = (Integer) viewing.get(session);
        Farm shown = looked == null ? own : (Farm) farms.get(looked);
        Packet reply = new Packet(p.type);
        DataOutputStream out = reply.out();
        switch (p.type) {
            case 18:
                if (in.readByte() != 10) {
                    server.pass(this, session, p);
                    return;
                }
                enter(session, user.id);
                return;
            case 19:
                // Out of the park's zone, as the bus takes one (15 {b 8}).
                server.world.closed(session);
                enter(session, in.readInt());
                return;
            case 91:
                viewing.remove(session);
                if (session.area == inside) {
                    session.area = null;
                }
                server.pass(this, session, p);
                return;
            case 51:
                sendTable(session);
                return;
            case 54:
                sendImage(session, in.readShort());
                return;
            case 55:
                sendFrames(session);
                return;
            case 56:
                sendCatalog(session);
                return;
            case 60:
                sendInventory(session, own);
                return;
            case 61:
                look(session, in.readInt());
                return;
            case 62: {
                int id = in.readByte();
                int qty = in.readByte();
                int currency = in.readByte();
                int unit = id > 100 ? ITEMS[id - 101][currency - 1] : CROPS[id][1 + currency];
                if (!pay(session, user, currency, unit * qty)) {
                    return;
                }
                if (id > 100) {
                    own.tools[id] += qty;
                } else {
                    own.seeds[id] += qty;
                }
                out.writeByte(id);
                out.writeByte(qty);
                out.writeInt(currency == 1 ? user.farmMoney : user.luong);
                out.writeByte(currency);
                session.send(reply);
                sendInventory(session, own);
                return;
            }
            case 63: {
                int earned = 0;
                for (int i = 0; i < own.products.length; i++) {
                    if (own.products[i] > 0) {
                        earned += own.products[i] * (i < 50 ? CROPS[i][5] : PRODUCT_PRICES[i - 50]);
                        own.products[i] = 0;
                    }
                }
                user.farmMoney += earned;
                out.writeInt(user.farmMoney);
                out.writeInt(own.used());
                session.send(reply);
                sendInventory(session, own);
                return;
            }
            case 64: {
                Farm farm = (Farm) farms.get(new Integer(in.readInt()));
                in.readByte();
                int index = in.readByte();
                Plot plot = (Plot) farm.plots.elementAt(index);
                if (plot.crop == -1 || !ripe(plot)) {
                    notice(session, "C\u00e2y ch\u01b0a ch\u00edn.");
                    return;
                }
                int yield = CROPS[plot.crop][4] * progress(plot) / 100;
                if (farm != own) {
                    if (plot.takers.contains(user)) {
                        notice(session, "B\u1ea1n \u0111\u00e3 l\u1ea5y \u1edf \u00f4 n\u00e0y r\u1ed3i.");
                        return;
                    }
                    yield = Math.max(1, CROPS[plot.crop][4] / 10);
                }
                if (own.used() + yield > storage) {
                    notice(session, "Kho \u0111\u00e3 \u0111\u1ea7y.");
                    return;
                }
                own.products[plot.crop] += yield;
                out.writeInt(farm.owner.id);
                out.writeByte(index);
                if (farm == own) {
                    plot.crop = -1;
                    out.writeByte(-1);
                } else {
                    plot.thefts++;
                    plot.takers.addElement(user);
                    out.writeByte(plot.thefts);
                    tellOwner(farm);
                }
                session.send(reply);
                sendInventory(session, own);
                return;
            }
            case 65: {
                Farm farm = (Farm) farms.get(new Integer(in.readInt()));
                int id = in.readByte();
                int target = in.readByte();
                if (own.tools[id] <= 0) {
                    notice(session, "\u0110\u00e3 h\u1ebft " + ITEM_NAMES[id - 101] + ".");
                    return;
                }
                out.writeByte(target);
                out.writeByte(id);
                if (id <= 103) {
                    Plot plot = (Plot) farm.plots.elementAt(target);
                    if (plot.crop == -1 || id == 102 && !pest(plot) || id == 103 && !weed(plot)) {
                        notice(session, id == 101 ? "\u00d4 \u0111\u1ea5t tr\u1ed1ng." : "C\u00e2y kh\u00f4ng c\u1ea7n thu\u1ed1c n\u00e0y.");
                        return;
                    }
                    if (id == 101) {
                        plot.hours++;
                        out.writeByte(1);
                    }
                    plot.pestGone |= id == 102;
                    plot.weedGone |= id == 103;
                } else {
                    Animal animal = (Animal) own.animals.elementAt(target);
                    if (id == 104) {
                        animal.tonic += 20;
                        out.writeByte(growth(animal));
                    } else if (id == animal.kind + 57) {
                        animal.fed = now();
                    } else {
                        notice(session, "Kh\u00f4ng ph\u1ea3i th\u1ee9c \u0103n c\u1ee7a " + ANIMAL_NAMES[animal.kind - 50] + ".");
                        return;
                    }
                }
                own.tools[id]--;
                session.send(reply);
                sendInventory(session, own);
                return;
            }
            case 66: {
                int seed = in.readInt();
                int index = in.readByte();
                Plot plot = (Plot) own.plots.elementAt(index);
                if (own != shown || plot.crop != -1 || own.seeds[seed] <= 0) {
                    notice(session, "Kh\u00f4ng gieo \u0111\u01b0\u1ee3c.");
                    return;
                }
                own.seeds[seed]--;
                plant(plot, seed, 0);
                out.writeByte(index);
                out.writeShort(0);
                session.send(reply);
                sendInventory(session, own);
                return;
            }
            case 69: {
                int crop = in.readInt();
                out.writeUTF("Gi\u00e1 b\u00e1n " + CROP_NAMES[crop] + ": " + CROPS[crop][5] + " xu m\u1ed9t qu\u1ea3.");
                session.send(reply);
                return;
            }
            case 70: {
                in.readInt();
                int currency = in.readByte();
                int n = own.plots.size();
                if (n >= LAND.length) {
                    notice(session, "N\u00f4ng tr\u1ea1i \u0111\u00e3 \u0111\u1ee7 \u0111\u1ea5t.");
                    return;
                }
                if (!pay(session, user, currency, currency == 1 ? LAND[n] : LAND_LUONG)) {
                    return;
                }
                own.plots.addElement(new Plot());
                out.writeInt(currency == 1 ? user.farmMoney : user.luong);
                out.writeInt(own.plots.size());
                out.writeByte(currency);
                session.send(reply);
                return;
            }
            case 71: {
                int kind = in.readByte();
                int currency = in.readByte();
                if (own.animals.size() >= MAX_ANIMALS) {
                    notice(session, "Chu\u1ed3ng \u0111\u00e3 \u0111\u1ea7y.");
                    return;
                }
                if (!pay(session, user, currency, ANIMALS[kind - 50][currency - 1])) {
                    return;
                }
                buyAnimal(own, kind);
                out.writeByte(kind);
                out.writeInt(currency == 1 ? user.farmMoney : user.luong);
                out.writeByte(currency);
                session.send(reply);
                look(session, user.id);
                return;
            }
            case 72: {
                int slot = in.readInt();
                in.readByte();
                Animal animal = (Animal) shown.animals.elementAt(slot);
                out.writeByte(slot);
                out.writeUTF("Gi\u00e1 b\u00e1n " + ANIMAL_NAMES[animal.kind - 50] + ": " + value(animal) + " xu.");
                session.send(reply);
                return;
            }
            case 73: {
                int slot = in.readInt();
                in.readByte();
                Animal animal = (Animal) own.animals.elementAt(slot);
                user.farmMoney += value(animal);
                out.writeInt(user.id);
                out.writeByte(slot);
                out.writeInt(user.farmMoney);
                session.send(reply);
                own.animals.removeElement(animal);
                look(session, user.id);
                return;
            }
            case 74: {
                in.readInt();
                int slot = in.readByte();
                Animal animal = (Animal) own.animals.elementAt(slot);
                if (!ready(animal)) {
                    notice(session, "Ch\u01b0a c\u00f3 s\u1ea3n ph\u1ea9m.");
                    return;
                }
                if (own.used() >= storage) {
                    notice(session, "Kho \u0111\u00e3 \u0111\u1ea7y.");
                    return;
                }
                own.products[animal.kind]++;
                animal.collected = now();
                out.writeByte(slot);
                out.writeShort(0);
                session.send(reply);
                sendInventory(session, own);
                return;
            }
            case 75: {
                int amount = in.readInt();
                int to = in.readByte();
                if ((to == 1 ? user.xu : user.farmMoney) < amount) {
                    notice(session, "B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
                    return;
                }
                user.xu += to == 1 ? -amount : amount;
                user.farmMoney += to == 1 ? amount : -amount;
                out.writeInt(user.xu);
                out.writeInt(user.farmMoney);
                session.send(reply);
                return;
            }
        }
    }

    /** Takes the price from the farm account (currency 1) or lượng (2); a shortage is told instead. */
    private boolean pay(Session session, Account user, int currency, int price) throws IOException {
        if ((currency == 1 ? user.farmMoney : user.luong) < price) {
            notice(session, "B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
            return false;
        }
        if (currency == 1) {
            user.farmMoney -= price;
        } else {
            user.luong -= price;
        }
        return true;
    }

    /** The farm's notice (69). */
    private void notice(Session session, String text) throws IOException {
        Packet p = new Packet(69);
        p.out().writeUTF(text);
        session.send(p);
    }

    /** The client comes into a farm: the land, the frames, the catalogue, the images, the farm, its own inventory. */
    private void enter(Session session, int id) throws IOException {
        session.area = inside;
        sendTable(session);
        sendFrames(session);
        sendCatalog(session);
        for (int i = 0; i < CROPS.length; i++) {
            sendImage(session, i);
        }
        look(session, id);
        sendInventory(session, farm(session.user));
    }

    /** A farm (61): its plots and animals; -1 for an id without an account. */
    private void look(Session session, int id) throws IOException {
        Farm farm = null;
        for (int i = 0; i < server.sessions.size() && farm == null; i++) {
            Account owner = ((Session) server.sessions.elementAt(i)).user;
            if (owner != null && owner.id == id) {
                farm = farm(owner);
            }
        }
        if (farm == null) {
            farm = (Farm) farms.get(new Integer(id));
        }
        Packet p = new Packet(61);
        DataOutputStream out = p.out();
        if (farm == null) {
            out.writeInt(-1);
            session.send(p);
            return;
        }
        viewing.put(session, new Integer(id));
        out.writeInt(id);
        out.writeByte(farm.plots.size());
        for (int i = 0; i < farm.plots.size(); i++) {
            Plot plot = (Plot) farm.plots.elementAt(i);
            out.writeByte(plot.crop);
            if (plot.crop != -1) {
                out.writeShort((int) Math.min(Short.MAX_VALUE, growth(plot)));
                out.writeByte(progress(plot));
                out.writeByte(plot.thefts);
                out.writeBoolean(false);
                out.writeBoolean(pest(plot));
                out.writeBoolean(weed(plot));
            }
        }
        out.writeByte(farm.animals.size());
        for (int i = 0; i < farm.animals.size(); i++) {
            Animal animal = (Animal) farm.animals.elementAt(i);
            out.writeByte(animal.kind);
            out.writeInt((int) (now() - animal.collected));
            out.writeByte(growth(animal));
            out.writeByte(0);
            out.writeByte(0);
            out.writeBoolean(hungry(animal));
            out.writeBoolean(hungry(animal));
            out.writeBoolean(ready(animal));
        }
        session.send(p);
    }

    /** The owner's sessions looking at the farm are told it has changed (67). */
    private void tellOwner(Farm farm) throws IOException {
        for (int i = 0; i < server.sessions.size(); i++) {
            Session other = (Session) server.sessions.elementAt(i);
            if (other.user == farm.owner && other.area == inside && new Integer(farm.owner.id).equals(viewing.get(other))) {
                Packet p = new Packet(67);
                p.out().writeInt(farm.owner.id);
                other.send(p);
            }
        }
    }

    /** 51: the price of each plot, a plot in lượng, and the player's lượng. */
    private void sendTable(Session session) throws IOException {
        Packet p = new Packet(51);
        DataOutputStream out = p.out();
        out.writeByte(LAND.length);
        for (int i = 0; i < LAND.length; i++) {
            out.writeShort(i);
            out.writeShort(LAND[i]);
        }
        out.writeInt(LAND_LUONG);
        out.writeInt(session.user.luong);
        session.send(p);
    }

    /** 54: crop k's image (blank), one of CROPS.length. */
    private void sendImage(Session session, int id) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(128, 24, BufferedImage.TYPE_INT_ARGB), "png", png);
        Packet p = new Packet(54);
        DataOutputStream out = p.out();
        out.writeShort(id);
        out.writeShort(CROPS.length);
        out.writeShort(png.size());
        out.write(png.toByteArray());
        session.send(p);
    }

    /** 55: crop k's frames k*8..k*8+7 in image k: seven growing (16x24) and its icon (16x16). */
    private void sendFrames(Session session) throws IOException {
        Packet p = new Packet(55);
        DataOutputStream out = p.out();
        out.writeShort(CROPS.length * 8);
        for (int k = 0; k < CROPS.length; k++) {
            for (int f = 0; f < 8; f++) {
                out.writeShort(k * 8 + f);
                out.writeShort(k);
                out.writeByte(f * 16);
                out.writeByte(f == 7 ? 8 : 0);
                out.writeByte(16);
                out.writeByte(f == 7 ? 16 : 24);
            }
        }
        session.send(p);
    }

    /** 56: the crops, the farm items (and the sale prices of eggs and milk), the animals. */
    private void sendCatalog(Session session) throws IOException {
        Packet p = new Packet(56);
        DataOutputStream out = p.out();
        out.writeShort(CROPS.length);
        for (int k = 0; k < CROPS.length; k++) {
            out.writeByte(1);
            out.writeUTF(CROP_NAMES[k]);
            out.writeByte(0);
            out.writeByte(0);
            out.writeShort(CROPS[k][0]);
            out.writeShort(CROPS[k][1]);
            out.writeShort(CROPS[k][2]);
            out.writeShort(CROPS[k][4]);
            out.writeShort(CROPS[k][5]);
            for (int f = 0; f < 8; f++) {
                out.writeShort(k * 8 + f);
            }
        }
        out.writeShort(ITEMS.length + 2);
        for (int i = 0; i < ITEMS.length; i++) {
            out.writeByte(101 + i);
            out.writeShort(ITEMS[i][0]);
        }
        out.writeByte(50);
        out.writeShort(PRODUCT_PRICES[0]);
        out.writeByte(51);
        out.writeShort(PRODUCT_PRICES[1]);
        for (int k = 0; k < CROPS.length; k++) {
            out.writeShort(CROPS[k][3]);
        }
        for (int i = 0; i < ITEMS.length; i++) {
            out.writeShort(ITEMS[i][1]);
        }
        out.writeShort(0);
        out.writeShort(0);
        out.writeShort(ANIMALS.length);
        for (int i = 0; i < ANIMALS.length; i++) {
            out.writeByte(50 + i);
            out.writeUTF(ANIMAL_NAMES[i]);
            out.writeUTF(ANIMAL_NOTES[i]);
            out.writeInt(ANIMALS[i][0]);
            out.writeShort(ANIMALS[i][1]);
            out.writeShort(ANIMALS[i][2]);
            out.writeShort(ANIMALS[i][3]);
        }
        session.send(p);
    }

    /** 60: the seeds and farm items, the products, the farm account and the storage. */
    private void sendInventory(Session session, Farm farm) throws IOException {
        Packet p = new Packet(60);
        DataOutputStream out = p.out();
        Vector held = new Vector();
        for (int i = 0; i < farm.seeds.length; i++) {
            if (farm.seeds[i] > 0) {
                held.addElement(new int[] {i, farm.seeds[i]});
            }
        }
        for (int i = 101; i < farm.tools.length; i++) {
            if (farm.tools[i] > 0) {
                held.addElement(new int[] {i, farm.tools[i]});
            }
        }
        out.writeByte(held.size());
        for (int i = 0; i < held.size(); i++) {
            out.writeByte(((int[]) held.elementAt(i))[0]);
            out.writeShort(((int[]) held.elementAt(i))[1]);
        }
        held.removeAllElements();
        for (int i = 0; i < farm.products.length; i++) {
            if (farm.products[i] > 0) {
                held.addElement(new int[] {i, farm.products[i]});
            }
        }
        out.writeByte(held.size());
        for (int i = 0; i < held.size(); i++) {
            out.writeByte(((int[]) held.elementAt(i))[0]);
            out.writeShort(((int[]) held.elementAt(i))[1]);
        }
        out.writeInt(farm.owner.farmMoney);
        out.writeByte(storage);
        out.writeByte(farm.used());
        session.send(p);
    }

    public synchronized void closed(Session session) {
        viewing.remove(session);
    }
}
