/*
 * An immutable announcement keyed by chat id and seq. withStatus copies it with a new status and
 * every other field kept. Each of the two enums pairs its constants with an int that getValue
 * returns.
 */
package fendedex;

/** One announcement of a chat; status 0 is unread. */
public final class Announcement {
    public final String chatId;
    public final long seq;
    public final int status;
    /**
     * Held as a raw int; PostPermission's getValue gives 0, 1 and 2, with -1 for UNKNOWN.
     */
    public final int postPermission;

    public Announcement(String chatId, long seq, int status, int postPermission) {
        this.chatId = chatId;
        this.seq = seq;
        this.status = status;
        this.postPermission = postPermission;
    }

    /**
     * Returns a new object and leaves the given one as it was, since its fields are final.
     */
    public static Announcement withStatus(Announcement announcement, int status) {
        return new Announcement(announcement.chatId, announcement.seq, status, announcement.postPermission);
    }

    /** Who may post announcements in the chat. */
    public enum PostPermission {
        ANYONE_IN_CHAT(0), CREATOR_ONLY(1), NO_ONE(2), UNKNOWN(-1);

        public static final Companion Companion = new Companion();
        private final int value;

        PostPermission(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Has a private constructor and no members, so its one shared instance is the Companion
         * field.
         */
        public static final class Companion {
            private Companion() {
            }
        }
    }

    public enum ReadStatus {
        /**
         * ALREADY_READ's value 1 differs from the unread status 0.
         */
        ALREADY_READ(1);

        private final int value;

        ReadStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
