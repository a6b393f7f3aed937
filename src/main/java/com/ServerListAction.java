/*
 * Fetches the server list over HTTP from GameMidlet.server or a built-in host, showing a wait
 * message meanwhile. On a 200 response it reads the body, keeps only the lines that parse,
 * replaces the three GameMidlet server arrays with them, loads CardRegistry and closes the dialog.
 * On every path it then closes the stream and connection, hides the wait, resets the owner
 * dialog's state and sizes the menu to the city count.
 */
package com;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import main.Game;
import main.GameMidlet;

import calrarel.CalraRel;

final class ServerListAction implements Action {

    static {
        CalraRel.classLoaded("com.cf");
    }

    ServerListAction(Dialog l) {
        owner = l;
    }

    public final void execute() {
        HttpConnection conn = null;
        InputStream is = null;
        try {
            Game.showWait("Xin ch\u1edd...");
            // With no configured server the built-in host is used. Otherwise the same path is
            // requested from GameMidlet.server.
            conn = (HttpConnection) Connector.open(GameMidlet.server == null
                    ? "http://servers.example/srvips/avatar.txt" : "http://" + GameMidlet.server + "/srvips/avatar.txt");
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type",
                    "//text plain");
            conn.setRequestProperty("Connection", "close");
            // On any other status nothing is parsed, the arrays keep their earlier contents and
            // the dialog stays open.
            if (conn.getResponseCode() == 200) {
                String servers = "";
                is = conn.openInputStream();
                int l;
                // With no length header (-1), the body is read to the end of the stream.
                if ((l = (int) conn.getLength()) == -1) {
                    l = Integer.MAX_VALUE;
                }
                if (l > 0) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] chunk = new byte[512];
                    // A single read may return only part of the body.
                    int offset = 0;
                    while (offset < l) {
                        int read = is.read(chunk, 0, Math.min(chunk.length, l - offset));
                        if (read < 0) {
                            break;
                        }
                        body.write(chunk, 0, read);
                        offset += read;
                    }
                    // The bytes are decoded with the platform's default encoding.
                    servers = new String(body.toByteArray());
                }
                String servers1[] = TextStyle.split(servers, "\n");
                String[] names = new String[servers1.length];
                String[] addresses = new String[servers1.length];
                int[] ports = new int[servers1.length];
                int count = 0;

                // Each line: name:address:port followed by one trailing character
                for (int i = 0; i < servers1.length; i++) {
                    String servers2[] = TextStyle.split(servers1[i], ":");
                    // Lines with fewer than three parts, or with a port part shorter than two
                    // characters, are skipped.
                    if (servers2.length < 3 || servers2[2].length() < 2) {
                        continue;
                    }
                    int port;
                    try {
                        // The trailing character is cut off, so "Alpha:host:5000\r" yields port
                        // 5000. A port that is not a number skips the line.
                        port = Integer.parseInt(servers2[2].substring(0, servers2[2].length() - 1));
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    // count grows only for kept lines, so valid entries stay packed at the front.
                    names[count] = servers2[0];
                    addresses[count] = servers2[1];
                    ports[count] = port;
                    CalraRel.out.println(addresses[count] + ":" + ports[count]);
                    count++;
                }
                // The three arrays are rebuilt together at length count, so one index gives a
                // matching name, address and port. They are empty if no line parsed.
                GameMidlet.serverPorts = new int[count];
                GameMidlet.serverAddresses = new String[count];
                GameMidlet.cityNames = new String[count];
                System.arraycopy(ports, 0, GameMidlet.serverPorts, 0, count);
                System.arraycopy(addresses, 0, GameMidlet.serverAddresses, 0, count);
                System.arraycopy(names, 0, GameMidlet.cityNames, 0, count);

                CardRegistry.load();
                CalraRel.out.println("SAVE OK");
                Game.closeDialog();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The stream and the connection are closed on every path.
        try {
            if (is != null) is.close();
            if (conn != null) conn.close();
        } catch (IOException e) {
        }
        // Runs on every path, including IO errors and non-200 responses. The wait gives way and the
        // menu then uses whatever cityNames holds, at 20 pixels per city.
        Game.hideWaiting();
        // Returns the owner dialog to state 0 whatever the fetch outcome.
        owner.state = 0;
        Game.menu.setBounds(Game.centerX - 65, Game.centerY - 59, 131, 20, 131, GameMidlet.cityNames.length * 20, 0, 130, GameMidlet.cityNames.length);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.cf");
    }

    public static void staticSuperCleaningRoutine() {
    }

    private Dialog owner;
}
