package app.voip.tone;

import android.content.Context;

import component.ComponentFactory;
import component.ServiceLocator;

import ip8.q_2;
import ip8.r_2;

import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import profileservice.ProfileService;

import qp8.d_2;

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
            String baseUrl = context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("tone_api_base_url", "");
            return new VoIPToneModuleImpl(new ToneApiClient(new ToneRequestExecutor(baseUrl)), ServiceLocator.get(context, ProfileService.KEY));
        }
    };

    public final Lazy toneStatusRepository;
    public final Lazy trackVerificationRepository;

    public VoIPToneModuleImpl(ToneApiClient apiClient, ProfileService profileProvider) {
        this.toneStatusRepository = LazyKt.lazy(() -> new ToneStatusRepository(apiClient, profileProvider));
        this.trackVerificationRepository = LazyKt.lazy(() -> new TrackVerificationRepository(profileProvider, apiClient));
    }

    public static TalkServerTone convertRingbackTone(RingbackTone tone) {
        return new TalkServerTone(tone.id, tone.trackId, tone.title, tone.artist);
    }

    public final Object checkToneAvailable(String toneType, String trackId, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new CheckToneAvailable(this, toneType, trackId, null), continuation);
    }

    public final Object checkToneExpired(String toneType, String trackId, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new CheckToneExpired(this, toneType, trackId, null), continuation);
    }

    public final Object filterVerifiedTracks(Set<String> trackIds, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new FilterVerifiedTracks(this, trackIds, null), continuation);
    }

    public final Object getRingToneOnTalkServer(Continuation continuation) {
        GetRingToneOnTalkServerState s;
        if (continuation instanceof GetRingToneOnTalkServerState && (((GetRingToneOnTalkServerState) continuation).label & Integer.MIN_VALUE) != 0) {
            s = (GetRingToneOnTalkServerState) continuation;
            s.label -= Integer.MIN_VALUE;
        } else {
            s = new GetRingToneOnTalkServerState(this, d_2.of(continuation));
        }
        Object r = s.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (s.label) {
            case 0:
                r_2.b(r);
                s.label = 1;
                r = BuildersKt.withContext(Dispatchers.getIO(), new GetRingToneOnTalkServerRunCatching(null, this), s);
                if (r == suspended) {
                    return suspended;
                }
                break;
            case 1:
                r_2.b(r);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return ((q_2) r).value;
    }

    public final Object getRingbackToneOnTalkServer(Continuation continuation) {
        GetRingbackToneOnTalkServerState s;
        if (continuation instanceof GetRingbackToneOnTalkServerState && (((GetRingbackToneOnTalkServerState) continuation).label & Integer.MIN_VALUE) != 0) {
            s = (GetRingbackToneOnTalkServerState) continuation;
            s.label -= Integer.MIN_VALUE;
        } else {
            s = new GetRingbackToneOnTalkServerState(this, d_2.of(continuation));
        }
        Object r = s.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (s.label) {
            case 0:
                r_2.b(r);
                s.label = 1;
                r = BuildersKt.withContext(Dispatchers.getIO(), new GetRingbackToneOnTalkServerRunCatching(null, this), s);
                if (r == suspended) {
                    return suspended;
                }
                break;
            case 1:
                r_2.b(r);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return ((q_2) r).value;
    }

    public final Object requestClearTalkServerRingTone(String toneId, Continuation continuation) {
        RequestClearTalkServerRingToneState s;
        if (continuation instanceof RequestClearTalkServerRingToneState && (((RequestClearTalkServerRingToneState) continuation).label & Integer.MIN_VALUE) != 0) {
            s = (RequestClearTalkServerRingToneState) continuation;
            s.label -= Integer.MIN_VALUE;
        } else {
            s = new RequestClearTalkServerRingToneState(this, d_2.of(continuation));
        }
        Object r = s.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (s.label) {
            case 0:
                r_2.b(r);
                s.label = 1;
                r = BuildersKt.withContext(Dispatchers.getIO(), new RequestClearTalkServerRingToneRunCatching(toneId, null), s);
                if (r == suspended) {
                    return suspended;
                }
                break;
            case 1:
                r_2.b(r);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return ((q_2) r).value;
    }

    public final Object requestClearTalkServerRingbackTone(Continuation continuation) {
        RequestClearTalkServerRingbackToneState s;
        if (continuation instanceof RequestClearTalkServerRingbackToneState && (((RequestClearTalkServerRingbackToneState) continuation).label & Integer.MIN_VALUE) != 0) {
            s = (RequestClearTalkServerRingbackToneState) continuation;
            s.label -= Integer.MIN_VALUE;
        } else {
            s = new RequestClearTalkServerRingbackToneState(this, d_2.of(continuation));
        }
        Object r = s.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (s.label) {
            case 0:
                r_2.b(r);
                s.label = 1;
                r = BuildersKt.withContext(Dispatchers.getIO(), new RequestClearTalkServerRingbackToneRunCatching(2, null), s);
                if (r == suspended) {
                    return suspended;
                }
                break;
            case 1:
                r_2.b(r);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return ((q_2) r).value;
    }
}
