package announcementdb;

/** The announcement table and its columns; name is the SQL name. */
public enum AnnouncementTable {
    TABLE("announcement"), CHAT_ID("chat_id"), SEQ("seq"), STATUS("status"), POST_PERMISSION("post_permission");

    public final String name;

    AnnouncementTable(String name) {
        this.name = name;
    }
}
