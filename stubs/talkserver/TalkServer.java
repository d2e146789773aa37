// Stand-in for the app's talk server (which can't be had): the signed-in account and its session.
// The fronts the app calls (client.TalkClient, talkservice.TalkServiceProvider, remote.RemoteServices,
// the live-talk, square and announcement clients) are this one server; each keeps its own tables and
// reads the account, session and connectivity here.
package talkserver;

import org.apache.thrift.TException;

import standin.RunScoped;

public final class TalkServer {
    public volatile String mid = "u1a2b3c4d5e6f70819a2b3c4d5e6f7081";
    public volatile String displayName = "Me";
    public volatile String regionCode = "JP";
    public volatile String countryCode = "JP";
    /** The account's default for the settings it has not stored. */
    public volatile String defaultValue = "default";
    public volatile boolean loggedIn = true;
    public volatile boolean loggingOut = false;
    /** false: every call that needs the network fails. */
    public volatile boolean online = true;

    public static TalkServer get() {
        return RunScoped.get(TalkServer.class, TalkServer::new);
    }

    public void requireOnline() throws TException {
        if (!online) {
            throw new TException("network unreachable");
        }
    }
}
