package app.voip.tone;

import aq8.p_2;

import et8.m0_2;

import ip8.i0_2;
import ip8.r_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import jp8.d0_2;
import jp8.u_2;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.json.JSONArray;
import org.json.JSONObject;

import pp8.a_2;

import qp8.f_2;
import qp8.k_2;

import toneapi.ToneApiClient;
import toneapi.ToneRequestExecutor;

import trackverify.TrackVerificationRepository;
import trackverify.VerifiedTracksResult;

/**
 * Coroutine body that sends a set of track ids to the verifyTracks endpoint. It returns the ids
 * the server lists as verified, or null when the request is skipped, fails or its body cannot be
 * read.
 */
@f_2(c = "jp.quatenex.line.androic.access.voip.feature.VoIPToneModuleImpl$filterVerifiedTracks$2", f = "VoIPToneModuleImpl.kt", l = {}, m = "invokeSuspend", v = 2)
public final class FilterVerifiedTracks extends k_2 implements p_2 {
    public final VoIPToneModuleImpl module;
    public final Set<String> trackIds;

    public FilterVerifiedTracks(VoIPToneModuleImpl module, Set<String> trackIds, Continuation<? super FilterVerifiedTracks> continuation) {
        super(2, (Continuation) continuation);
        this.module = module;
        this.trackIds = trackIds;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return (Continuation<i0_2>) (Continuation) new FilterVerifiedTracks(this.module, this.trackIds, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FilterVerifiedTracks) (Object) create(scope, (Continuation) continuation)).invokeSuspend(i0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        r_2.b(obj);
        TrackVerificationRepository repository = (TrackVerificationRepository) this.module.trackVerificationRepository.getValue();
        Collection trackIdCollection = (Collection) this.trackIds;
        int index = 0;
        // The ids are copied to an array once, so the emptiness check and the parameter list see
        // the same snapshot.
        String[] ids = (String[]) trackIdCollection.toArray(new String[0]);
        String mid = repository.profileProvider.getProfile().mid;
        ToneApiClient apiClient = repository.apiClient;
        int length = ids.length;
        Set verified = null;
        VerifiedTracksResult result;
        // An empty set skips the request and yields null, not an empty set. The profile mid must
        // also be non-null and non-empty.
        if (length != 0 && mid != null && mid.length() != 0) {
            ToneRequestExecutor executor = apiClient.executor;
            // The mid fills both the first and third segments: mid "m1" gives [m1, v2, m1,
            // verifyTracks].
            List path = u_2.h(new String[]{mid, "v2", mid, "verifyTracks"});
            // There is one "id" pair per track, so {"a","b"} sends id=a and id=b, in the set's
            // iteration order.
            ArrayList params = new ArrayList<>(ids.length);
            for (String id : ids) {
                params.add(new Pair("id", id));
            }
            ToneRequestExecutor.Response response = executor.execute(new ToneRequestExecutor.Request.Get(params, path));
            if (response instanceof ToneRequestExecutor.Response.Success) {
                String body = ((ToneRequestExecutor.Response.Success) response).body;
                // Any Throwable from parsing gives null instead of propagating.
                try {
                    JSONObject object = new JSONObject(body);
                    JSONObject jsonObject;
                    if (object.has("result")) {
                        jsonObject = object.getJSONObject("result");
                    } else {
                        jsonObject = null;
                    }
                    // A "result" without "trackIds" gives null, while an empty array gives an
                    // empty result. The ids are kept exactly as the server lists them and are not
                    // intersected with the ones sent.
                    if (jsonObject != null && jsonObject.has("trackIds")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("trackIds");
                        int count = jsonArray.length();
                        String[] verifiedIds = new String[count];
                        for (; index < count; index++) {
                            String string = jsonArray.getString(index);
                            verifiedIds[index] = string;
                        }
                        Iterable iterable = (Iterable) jp8.q_2.p0(verifiedIds);
                        result = new VerifiedTracksResult(iterable);
                    } else {
                        result = null;
                    }
                } catch (Throwable e) {
                    result = null;
                }
            } else {
                result = null;
            }
        } else {
            result = null;
        }
        // The result is null whenever an earlier step produced no result.
        return result != null ? d0_2.W0(result.trackIds) : verified;
    }
}
