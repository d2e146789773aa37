// Stand-in for the talk server's live-talk calls (which can't be had), on the one talk-server stand-in: the
// per-chat tables and tickets; the caller is the account signed in on talkserver.TalkServer.
package talkserver;

import java.io.Serializable;
import java.util.*;

import org.apache.thrift.TException;

import standin.RunScoped;

public final class LiveTalkServer {
    public final Map<String, Chat> chats = new HashMap<>();
    /** ticket -> chat mid */
    public final Map<String, String> tickets = new HashMap<>();
    public volatile String invitationUrlBase = "https://livetalk.invalid/join?ticket=";

    public static LiveTalkServer get() {
        return RunScoped.get(LiveTalkServer.class, LiveTalkServer::new);
    }

    public static final class Chat {
        public final String host, squareMid, squareName;
        public final Set<String> members = new LinkedHashSet<>(), speakers = new LinkedHashSet<>(),
                listeners = new LinkedHashSet<>(), requests = new LinkedHashSet<>(), kicked = new LinkedHashSet<>(),
                subscribers = new LinkedHashSet<>();
        /** mid -> role invited to */
        public final Map<String, Object> invitations = new HashMap<>();
        /** session id -> mid */
        public final Map<String, String> sessions = new HashMap<>();
        public final List<Event> events = new ArrayList<>();

        public Chat(String host, String squareMid, String squareName) {
            this.host = host;
            this.squareMid = squareMid;
            this.squareName = squareName;
            members.add(host);
            speakers.add(host);
        }
    }

    public record Event(long revision, String type, String mid) implements Serializable {
    }

    public record Events(ArrayList<Event> events, long revision) implements Serializable {
    }

    public record Joined(String sessionId, long revision) {
    }

    public record SquareInfo(String squareMid, String name, int memberCount) {
    }

    private Chat chat(String chatMid, boolean hostOnly) throws TException {
        TalkServer.get().requireOnline();
        Chat chat = chats.get(chatMid);
        need(chat != null, "no live talk in " + chatMid);
        need(!hostOnly || chat.host.equals(me()), "only the host may do this");
        return chat;
    }

    private static String me() {
        return TalkServer.get().mid;
    }

    private static void need(boolean ok, String what) throws TException {
        if (!ok) {
            throw new TException(what);
        }
    }

    private static void log(Chat chat, String type, String mid) {
        chat.events.add(new Event(chat.events.size() + 1, type, mid));
    }

    private String ticket(String chatMid) {
        String ticket = UUID.randomUUID().toString();
        tickets.put(ticket, chatMid);
        return ticket;
    }

    private static boolean remove(Chat chat, String mid) {
        boolean removed = chat.speakers.remove(mid) | chat.listeners.remove(mid);
        if (removed) {
            chat.requests.remove(mid);
            chat.subscribers.remove(mid);
            chat.kicked.add(mid);
            log(chat, "kick", mid);
        }
        return removed;
    }

    /** Joins as listener (asking to speak when asSpeaker) and subscribes; x is passed on unread. */
    public synchronized Joined joinLiveTalk(String chatMid, boolean asSpeaker, long x) throws TException {
        Chat chat = chat(chatMid, false);
        String me = me();
        need(!chat.kicked.contains(me), "kicked out");
        if (!chat.speakers.contains(me)) {
            chat.listeners.add(me);
        }
        if (asSpeaker) {
            chat.requests.add(me);
        }
        chat.subscribers.add(me);
        String session = UUID.randomUUID().toString();
        chat.sessions.put(session, me);
        log(chat, asSpeaker ? "request" : "join", me);
        return new Joined(session, chat.events.size());
    }

    public synchronized void cancelToSpeak(String chatMid) throws TException {
        Chat chat = chat(chatMid, false);
        need(chat.requests.remove(me()), "no request to speak");
        log(chat, "cancel", me());
    }

    public synchronized Events fetchLiveTalkEvents(String chatMid, String sessionId, long fromRevision) throws TException {
        Chat chat = chat(chatMid, false);
        need(me().equals(chat.sessions.get(sessionId)) && chat.subscribers.contains(me()), "not subscribed");
        int size = chat.events.size(); // event n is at n - 1
        return new Events(new ArrayList<>(chat.events.subList((int) Math.min(Math.max(fromRevision, 0), size), size)), size);
    }

    public synchronized String getLiveTalkInvitationTicket(String chatMid, String sessionId) throws TException {
        need(me().equals(chat(chatMid, false).sessions.get(sessionId)), "no such session");
        return ticket(chatMid);
    }

    public synchronized String getLiveTalkInvitationUrl(String chatMid) throws TException {
        need(chat(chatMid, false).members.contains(me()), "not a member");
        return invitationUrlBase + ticket(chatMid);
    }

    public synchronized List<String> getLiveTalkSpeakersForNonMember(String chatMid, String ticket) throws TException {
        Chat chat = chat(chatMid, false);
        need(chatMid.equals(tickets.get(ticket)), "no ticket for " + chatMid);
        return new ArrayList<>(chat.speakers);
    }

    public synchronized SquareInfo getSquareInfoByChatMid(String chatMid) throws TException {
        Chat chat = chat(chatMid, false);
        return new SquareInfo(chat.squareMid, chat.squareName, chat.members.size());
    }

    public synchronized void inviteToChangeRole(String chatMid, String targetMid, Object role) throws TException {
        Chat chat = chat(chatMid, true);
        need(chat.speakers.contains(targetMid) || chat.listeners.contains(targetMid), "not in the live talk");
        chat.invitations.put(targetMid, role);
        log(chat, "invite " + role, targetMid);
    }

    public synchronized void inviteToListen(String chatMid, String targetMid) throws TException {
        Chat chat = chat(chatMid, true);
        need(chat.speakers.remove(targetMid), "not a speaker");
        chat.listeners.add(targetMid);
        log(chat, "listen", targetMid);
    }

    /** A listener who asked to speak becomes a speaker (true); any other listener gets an invitation. */
    public synchronized boolean inviteToSpeak(String chatMid, String targetMid) throws TException {
        Chat chat = chat(chatMid, true);
        need(chat.listeners.contains(targetMid), "not a listener");
        boolean granted = chat.requests.remove(targetMid);
        if (granted) {
            chat.listeners.remove(targetMid);
            chat.speakers.add(targetMid);
        } else {
            chat.invitations.put(targetMid, "SPEAKER");
        }
        log(chat, granted ? "speak" : "invite SPEAKER", targetMid);
        return granted;
    }

    public synchronized void kickOut(String chatMid, String targetMid) throws TException {
        need(remove(chat(chatMid, true), targetMid), "not in the live talk");
    }

    public synchronized void kicOutNonMembers(String chatMid) throws TException {
        Chat chat = chat(chatMid, true);
        List<String> all = new ArrayList<>(chat.speakers);
        all.addAll(chat.listeners);
        all.removeAll(chat.members);
        for (String mid : all) {
            remove(chat, mid);
        }
    }

    public synchronized void rejectSpeakers(String chatMid, List<String> mids) throws TException {
        Chat chat = chat(chatMid, true);
        need(chat.requests.containsAll(mids), "no request to speak");
        for (String mid : mids) {
            rejectToSpeak(chatMid, mid);
        }
    }

    public synchronized void rejectToSpeak(String chatMid, String targetMid) throws TException {
        Chat chat = chat(chatMid, true);
        need(chat.requests.remove(targetMid), "no request to speak");
        log(chat, "reject", targetMid);
    }

    public synchronized void removeLiveTalkSubscription(String chatMid) throws TException {
        chat(chatMid, false).subscribers.remove(me());
    }
}
