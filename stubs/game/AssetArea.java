/* Stand-in for the game's server (see GameServer): the art of the avatars that the client asks
 * for after logging in: the frames (-15, regions of image 0), the parts (-16: hair, faces, eyes,
 * shirts, pants, for either gender or one; the ones on sale priced in xu or lượng, another colour
 * of a shirt, and the fishers' badge) and the image itself (-14 {s id}), a blank PNG as the
 * project's placeholder art is; and the catalogue: the layout (-11), the food (-37), the goods
 * (-40) and the pieces placed with them (-41). */
package game;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import game.GameServer.Packet;
import game.GameServer.Session;

public final class AssetArea extends Area {
    /** {code, kind (10 pants, 20 shirt, 30 face, 40 eyes, 50 hair), gender (0 both), level, price in xu[, in lượng]}. */
    public static final int[][] PARTS = {{1, 50, 1, 0, 0}, {2, 50, 2, 0, 0}, {3, 50, 0, 0, 0}, {4, 30, 0, 0, 0},
            {5, 30, 0, 0, 0}, {6, 20, 0, 0, 0}, {7, 20, 0, 0, 0}, {8, 10, 0, 0, 0}, {9, 10, 0, 0, 0},
            {10, 40, 0, 0, 0}, {11, 40, 0, 0, 0}, {12, 50, 0, 1, 500, 5}, {13, 40, 0, 1, 300}, {14, 30, 0, 5, 800, 8},
            {15, 20, 0, 1, 400, 2}, {16, 10, 0, 1, 0, 3}};
    /** Another colour of a part: {code, the part's code, price in xu, in lượng}. */
    public static final int[][] VARIANTS = {{17, 15, 450, 0}};
    /** The badge a fisher wins (ItemArea), a part that is not worn. */
    public static final int BADGE = 18;
    /** The food: {id, price in xu, how much fuller it makes}. */
    public static final int[][] FOOD = {{1, 100, 20}, {2, 300, 50}};
    public static final String[] FOOD_NAMES = {"B\u00e1nh m\u00ec", "Ph\u1edf"};
    public static final String[] NAMES = {"ng\u1eafn", "d\u00e0i", "x\u00f9", "tr\u00f2n", "vu\u00f4ng", "thun", "s\u01a1 mi",
            "jean", "kaki", "\u0111en", "n\u00e2u", "v\u00e0ng", "xanh", "c\u01b0\u1eddi", "ca r\u00f4", "short"};
    /** Per kind (10..50): the frame, its region {x, y, w, h} in image 0 and where it sits from the feet. */
    private static final int[][] FRAMES = {{0, 0, 16, 16, -8, -16}, {0, 16, 16, 14, -8, -30}, {16, 0, 14, 14, -7, -44},
            {16, 14, 10, 4, -5, -38}, {32, 0, 16, 8, -8, -48}};

    AssetArea(GameServer server) {
        super(server, new int[] {-14, -15, -16, -11, -37, -40, -41});
    }

    public void handle(Session session, Packet p) throws IOException {
        Packet reply = new Packet(p.type);
        switch (p.type) {
            case -15:
                reply.out().writeShort(FRAMES.length);
                for (int i = 0; i < FRAMES.length; i++) {
                    reply.out().writeShort(i);
                    reply.out().writeShort(0);
                    reply.out().writeByte(FRAMES[i][0]);
                    reply.out().writeByte(FRAMES[i][1]);
                    reply.out().writeByte(FRAMES[i][2]);
                    reply.out().writeByte(FRAMES[i][3]);
                }
                break;
            case -16:
                reply.out().writeShort(PARTS.length + VARIANTS.length + 1);
                for (int i = 0; i < VARIANTS.length; i++) {
                    reply.out().writeShort(VARIANTS[i][0]);
                    reply.out().writeInt(VARIANTS[i][2]);
                    reply.out().writeShort(VARIANTS[i][3]);
                    reply.out().writeShort(VARIANTS[i][1]);
                    reply.out().writeShort(0);
                }
                reply.out().writeShort(BADGE);
                reply.out().writeInt(0);
                reply.out().writeShort(0);
                reply.out().writeShort(-2);
                reply.out().writeUTF("C\u1ea7n th\u1ee7");
                reply.out().writeByte(0);
                reply.out().writeShort(0);
                for (int i = 0; i < PARTS.length; i++) {
                    int kind = PARTS[i][1] / 10 - 1;
                    reply.out().writeShort(PARTS[i][0]);
                    reply.out().writeInt(PARTS[i][4]);
                    reply.out().writeShort(PARTS[i].length > 5 ? PARTS[i][5] : 0);
                    reply.out().writeShort(-1);
                    reply.out().writeUTF(NAMES[i]);
                    reply.out().writeByte(kind == 1 || kind == 0 ? 1 : 2);
                    reply.out().writeByte(PARTS[i][1]);
                    reply.out().writeByte(PARTS[i][2]);
                    reply.out().writeByte(PARTS[i][3]);
                    reply.out().writeShort(kind);
                    for (int f = 0; f < 15; f++) {
                        reply.out().writeShort(kind);
                        reply.out().writeByte(FRAMES[kind][4]);
                        reply.out().writeByte(FRAMES[kind][5]);
                    }
                }
                break;
            case -11:
                reply.out().writeByte(1);
                reply.out().writeShort(64);
                reply.out().writeShort(64);
                reply.out().writeShort(0);
                reply.out().writeShort(0);
                reply.out().writeShort(24);
                reply.out().writeShort(240);
                reply.out().writeShort(320);
                reply.out().writeByte(0);
                reply.out().writeInt(1);
                break;
            case -37:
                reply.out().writeShort(FOOD.length);
                for (int i = 0; i < FOOD.length; i++) {
                    reply.out().writeShort(FOOD[i][0]);
                    reply.out().writeUTF(FOOD_NAMES[i]);
                    reply.out().writeUTF("No th\u00eam " + FOOD[i][2]);
                    reply.out().writeInt(FOOD[i][1]);
                    reply.out().writeByte(1);
                    reply.out().writeShort(0);
                }
                break;
            case -40:
                // a stone bench: frame 0, 10 in stock, drawn 8 left and 16 up, 200 xu, one spot
                reply.out().writeShort(1);
                reply.out().writeShort(1);
                reply.out().writeUTF("Gh\u1ebf \u0111\u00e1");
                reply.out().writeUTF("\u0110\u1ec3 ng\u1ed3i ngh\u1ec9");
                reply.out().writeShort(0);
                reply.out().writeShort(10);
                reply.out().writeByte(-8);
                reply.out().writeByte(-16);
                reply.out().writeInt(200);
                reply.out().writeByte(1);
                reply.out().writeByte(1);
                reply.out().writeByte(0);
                reply.out().writeByte(0);
                break;
            case -41:
                // the bench placed: frame 0, goods 1, layer 0, at (5, 5)
                reply.out().writeShort(1);
                reply.out().writeShort(0);
                reply.out().writeShort(1);
                reply.out().writeByte(0);
                reply.out().writeByte(5);
                reply.out().writeByte(5);
                break;
            case -14: {
                if (p.body().readShort() != 0) {
                    return;
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB), "png", png);
                reply.out().writeShort(64);
                reply.out().writeShort(64);
                reply.out().writeShort(png.size());
                reply.out().write(png.toByteArray());
                reply.out().writeShort(1);
                break;
            }
        }
        session.send(reply);
    }
}
