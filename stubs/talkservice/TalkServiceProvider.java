// Stand-in for the talk server (which can't be had), its ring-tone calls: a front of talkserver.TalkServer
// that keeps each account's ring and ringback tone; the account and connectivity come from the core.
package talkservice;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TException;

import standin.RunScoped;

import talkmodel.RingTone;
import talkmodel.RingbackTone;

import talkserver.TalkServer;

public final class TalkServiceProvider {
    private final Map<String, RingTone> ringTones = new HashMap<>();
    private final Map<String, RingbackTone> ringbackTones = new HashMap<>();

    public static TalkServiceProvider get() {
        return RunScoped.get(TalkServiceProvider.class, TalkServiceProvider::new);
    }

    private static String mid() throws TException {
        TalkServer server = TalkServer.get();
        server.requireOnline();
        return server.mid;
    }

    public synchronized RingTone getRingTone() throws TException {
        return ringTones.get(mid());
    }

    public synchronized void setRingTone(RingTone tone) throws TException {
        ringTones.put(mid(), tone);
    }

    /** Clears the ring tone when toneId is the one set. */
    public synchronized void clearRingTone(String toneId) throws TException {
        RingTone tone = getRingTone();
        if (tone == null || !tone.id.equals(toneId)) {
            throw new TException("ring tone " + toneId + " is not set");
        }
        ringTones.remove(mid());
    }

    public synchronized RingbackTone getRingbackTone() throws TException {
        return ringbackTones.get(mid());
    }

    public synchronized void setRingbackTone(RingbackTone tone) throws TException {
        ringbackTones.put(mid(), tone);
    }

    public synchronized void clearRingbackTone() throws TException {
        if (ringbackTones.remove(mid()) == null) {
            throw new TException("no ringback tone is set");
        }
    }
}
