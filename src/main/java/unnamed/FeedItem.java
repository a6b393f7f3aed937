/*
 * Holds a user's id and display name, both fixed at construction; the class keeps no other state
 * and defines no equality of its own.
 */
package unnamed;

import calrarel.CalraRel;

/**
 * A user of the site: id and display name. The signed-in user is one object, so callers compare
 * it by reference.
 */
public final class FeedItem {
	static {
		CalraRel.classLoaded("b");
	}
	public final int id;
	public final String name;
	public FeedItem(int id, String name) {
		this.id = id;
		this.name = name;
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("b");
	}
	public static void staticSuperCleaningRoutine() {}
}
