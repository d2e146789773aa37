/*
 * Builds the tone module and runs each public suspending operation as a work block on the IO
 * dispatcher through withContext. KEY reads the base URL from the "settings" preferences and wraps
 * it in a ToneRequestExecutor and a ToneApiClient. It pairs that client with the ProfileService
 * from ServiceLocator, and the two repositories are created lazily from that same pair. The
 * talk-server methods wrap the call in a small frame: the first call sets label 1 and starts the
 * block, and a resumption returns the delivered result. Both paths go through unbox, which
 * rethrows a failure and otherwise returns the Outcome's value.
 */
package app.voip.tone;

import android.content.Context;

import component.ComponentFactory;
import component.ServiceLocator;

import core.Outcome;

import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import profileservice.ProfileService;

import talkmodel.RingbackTone;

import toneapi.ToneApiClient;
import toneapi.ToneRequestExecutor;

import tonestatus.ToneStatusRepository;

import trackverify.TrackVerificationRepository;

import voiptone.TalkServerTone;

/**
 * The VoIP tone module: the user's tones on the tone API and on the talk server. The app creates it
 * through the locator (KEY), against the tone API base URL of the "tone_api_base_url" setting.
 */
public final class VoIPToneModuleImpl {
    public static final ComponentFactory<VoIPToneModuleImpl> KEY = new ComponentFactory<VoIPToneModuleImpl>() {
        @Override
        public VoIPToneModuleImpl create(Context context) {
            // The base URL is read each time the factory creates a module, not cached across
            // modules.
            String baseUrl = context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("tone_api_base_url", "");
            return new VoIPToneModuleImpl(new ToneApiClient(new ToneRequestExecutor(baseUrl)), ServiceLocator.get(context, ProfileService.KEY));
        }
    };

    /**
     * Created on first access, so the constructor builds neither repository.
     */
    public final Lazy toneStatusRepository;
    public final Lazy trackVerificationRepository;

    public VoIPToneModuleImpl(ToneApiClient apiClient, ProfileService profileProvider) {
        this.toneStatusRepository = LazyKt.lazy(() -> new ToneStatusRepository(apiClient, profileProvider));
        this.trackVerificationRepository = LazyKt.lazy(() -> new TrackVerificationRepository(profileProvider, apiClient));
    }

    /**
     * A plain field copy of id, track id, title and artist. It is static, so it needs no module
     * instance.
     */
    public static TalkServerTone convertRingbackTone(RingbackTone tone) {
        return new TalkServerTone(tone.id, tone.trackId, tone.title, tone.artist);
    }

    public final Object checkToneAvailable(String toneType, String trackId, Continuation continuation) {
        // Suspends until the block finishes on the IO dispatcher and returns what the block
        // returns.
        return BuildersKt.withContext(Dispatchers.getIO(), new CheckToneAvailable(this, toneType, trackId, null), continuation);
    }

    public final Object checkToneExpired(String toneType, String trackId, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new CheckToneExpired(this, toneType, trackId, null), continuation);
    }

    public final Object filterVerifiedTracks(Set<String> trackIds, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new FilterVerifiedTracks(this, trackIds, null), continuation);
    }

    /** The value (or failure) of a resumed or direct result; the suspension marker as is. */
    private static Object unbox(Object result) {
        ResultKt.throwOnFailure(result);
        // The suspension marker is passed back untouched so the caller also suspends. Any other
        // value must be an Outcome, or the cast throws.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : ((Outcome) result).value;
    }

    public final Object getRingToneOnTalkServer(Continuation continuation) {
        // Only a frame of this type with the top label bit set is reused. Any other continuation
        // gets a fresh frame that wraps it.
        GetRingToneOnTalkServerState frame = continuation instanceof GetRingToneOnTalkServerState c && (c.label & Integer.MIN_VALUE) != 0 ? c : new GetRingToneOnTalkServerState(this, continuation);
        // A reused frame means this call is the resumption, and its value is already in
        // frame.result.
        if ((frame.label & Integer.MIN_VALUE) != 0) {
            frame.label -= Integer.MIN_VALUE;
            return unbox(frame.result);
        }
        // Label 1 records that the block has been started, so the frame passed back on resumption
        // is recognised.
        frame.label = 1;
        return unbox(BuildersKt.withContext(Dispatchers.getIO(), new GetRingToneOnTalkServerRunCatching(null, this), frame));
    }

    public final Object getRingbackToneOnTalkServer(Continuation continuation) {
        GetRingbackToneOnTalkServerState frame = continuation instanceof GetRingbackToneOnTalkServerState c && (c.label & Integer.MIN_VALUE) != 0 ? c : new GetRingbackToneOnTalkServerState(this, continuation);
        if ((frame.label & Integer.MIN_VALUE) != 0) {
            frame.label -= Integer.MIN_VALUE;
            return unbox(frame.result);
        }
        frame.label = 1;
        return unbox(BuildersKt.withContext(Dispatchers.getIO(), new GetRingbackToneOnTalkServerRunCatching(null, this), frame));
    }

    public final Object requestClearTalkServerRingTone(String toneId, Continuation continuation) {
        RequestClearTalkServerRingToneState frame = continuation instanceof RequestClearTalkServerRingToneState c && (c.label & Integer.MIN_VALUE) != 0 ? c : new RequestClearTalkServerRingToneState(this, continuation);
        if ((frame.label & Integer.MIN_VALUE) != 0) {
            frame.label -= Integer.MIN_VALUE;
            return unbox(frame.result);
        }
        frame.label = 1;
        // The clear request carries the tone id into its block; the ringback clear below takes no
        // id.
        return unbox(BuildersKt.withContext(Dispatchers.getIO(), new RequestClearTalkServerRingToneRunCatching(toneId, null), frame));
    }

    public final Object requestClearTalkServerRingbackTone(Continuation continuation) {
        RequestClearTalkServerRingbackToneState frame = continuation instanceof RequestClearTalkServerRingbackToneState c && (c.label & Integer.MIN_VALUE) != 0 ? c : new RequestClearTalkServerRingbackToneState(this, continuation);
        if ((frame.label & Integer.MIN_VALUE) != 0) {
            frame.label -= Integer.MIN_VALUE;
            return unbox(frame.result);
        }
        frame.label = 1;
        return unbox(BuildersKt.withContext(Dispatchers.getIO(), new RequestClearTalkServerRingbackToneRunCatching(2, null), frame));
    }
}
