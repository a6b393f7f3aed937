/* Stand-in for the game's server (see GameServer): the art of the avatars that the client asks
 * for after logging in: the frames (-15, regions of image 0), the parts (-16: hair, faces, eyes,
 * shirts, pants, for either gender or one) and the image itself (-14 {s id}), a blank PNG as the
 * project's placeholder art is. */
package game;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import game.GameServer.Packet;
import game.GameServer.Session;

public final class AssetArea extends Area {
    /** {code, kind (10 pants, 20 shirt, 30 face, 40 eyes, 50 hair), gender (0 both), level, price in xu}. */
    public static final int[][] PARTS = {{1, 50, 1, 0, 0}, {2, 50, 2, 0, 0}, {3, 50, 0, 0, 0}, {4, 30, 0, 0, 0},
            {5, 30, 0, 0, 0}, {6, 20, 0, 0, 0}, {7, 20, 0, 0, 0}, {8, 10, 0, 0, 0}, {9, 10, 0, 0, 0},
            {10, 40, 0, 0, 0}, {11, 40, 0, 0, 0}, {12, 50, 0, 1, 500}};
    public static final String[] NAMES = {"ng\u1eafn", "d\u00e0i", "x\u00f9", "tr\u00f2n", "vu\u00f4ng", "thun", "s\u01a1 mi",
            "jean", "kaki", "\u0111en", "n\u00e2u", "v\u00e0ng"};
    /** Per kind (10..50): the frame, its region {x, y, w, h} in image 0 and where it sits from the feet. */
    private static final int[][] FRAMES = {{0, 0, 16, 16, -8, -16}, {0, 16, 16, 14, -8, -30}, {16, 0, 14, 14, -7, -44},
            {16, 14, 10, 4, -5, -38}, {32, 0, 16, 8, -8, -48}};

    AssetArea(GameServer server) {
        super(server, new int[] {-14, -15, -16});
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
                reply.out().writeShort(PARTS.length);
                for (int i = 0; i < PARTS.length; i++) {
                    int kind = PARTS[i][1] / 10 - 1;
                    reply.out().writeShort(PARTS[i][0]);
                    reply.out().writeInt(PARTS[i][4]);
                    reply.out().writeShort(0);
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
