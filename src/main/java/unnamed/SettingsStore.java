/*
 * Keeps the login in record 1 of the record store fbLogin, written with DataOutputStream and read
 * back with DataInputStream in the same field order. save writes the record and load returns it as
 * an Object array. Any failure in save is printed and dropped; any failure in load, including a
 * missing store, yields null.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import calrarel.CalraRel;

/**
 * The saved login in one record: user, password, save flag, auto flag.
 */
public final class SettingsStore {
	static {
		CalraRel.classLoaded("ab");
	}
	private static final String STORE = "fbLogin";
	public static void save(String user, String pw, boolean save, boolean auto) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeUTF(user);
			out.writeUTF(pw);
			out.writeBoolean(save);
			out.writeBoolean(auto);
			byte[] b = bytes.toByteArray();
			RecordStore rs = CalraRel.openRecordStore(STORE, true, "ab");
			// An empty store gets its first record through addRecord, which becomes id 1; later
			// saves overwrite id 1, so the store never holds more than one record.
			if (rs.getNumRecords() == 0) rs.addRecord(b, 0, b.length);
			else rs.setRecord(1, b, 0, b.length);
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * {user, password, Boolean save, Boolean auto}, or null when nothing is saved.
	 */
	public static Object[] load() {
		try {
			RecordStore rs = CalraRel.openRecordStore(STORE, false, "ab");
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
			rs.closeRecordStore();
			return new Object[] {in.readUTF(), in.readUTF(), new Boolean(in.readBoolean()), new Boolean(in.readBoolean())};
		} catch (Exception e) {
			return null;
		}
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ab");
	}
	public static void staticSuperCleaningRoutine() {}
}
