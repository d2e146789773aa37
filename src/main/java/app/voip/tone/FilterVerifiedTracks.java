/*
 * Sends a set of track ids to the tone service for verification and returns the set of ids the
 * reply lists as verified. invokeSuspend takes the verification repository from the module, adds
 * one id query parameter per track to a GET on a path built from the profile's mid, and reads
 * result.trackIds from the JSON reply. Blank input, a failed request or a malformed reply all
 * return null rather than an empty set or an exception.
 */
package app.voip.tone;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

import toneapi.ToneApiClient;
import toneapi.ToneRequestExecutor;

import trackverify.TrackVerificationRepository;
import trackverify.VerifiedTracksResult;

@DebugMetadata(c = "jp.quatenex.line.androic.access.voip.feature.VoIPToneModuleImpl$filterVerifiedTracks$2", f = "VoIPToneModuleImpl.kt", l = {}, m = "invokeSuspend", v = 2)
public final class FilterVerifiedTracks extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VoIPToneModuleImpl module;
    // Ids to check; copied to an array each run, so its iteration order sets the order of the id
    // parameters.
    public final Set<String> trackIds;

    public FilterVerifiedTracks(VoIPToneModuleImpl module, Set<String> trackIds, Continuation<? super FilterVerifiedTracks> continuation) {
        super(2, (Continuation) continuation);
        this.module = module;
        this.trackIds = trackIds;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // A new instance shares the same module and id set.
        return new FilterVerifiedTracks(this.module, this.trackIds, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FilterVerifiedTracks) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed Result passed in on resume.
        ResultKt.throwOnFailure(obj);
        TrackVerificationRepository repository = (TrackVerificationRepository) this.module.trackVerificationRepository.getValue();
        Collection trackIdCollection = (Collection) this.trackIds;
        // Loop counter for reading the reply array below; it stays 0 until then.
        int index = 0;
        String[] ids = (String[]) trackIdCollection.toArray(new String[0]);
        String mid = repository.profileProvider.getProfile().mid;
        ToneApiClient apiClient = repository.apiClient;
        int length = ids.length;
        Set verified = null;
        VerifiedTracksResult result;
        // An empty id set or a null or empty mid returns null with no request sent.
        if (length != 0 && mid != null && mid.length() != 0) {
            ToneRequestExecutor executor = apiClient.executor;
            // mid appears twice, so mid m1 gives the path m1/v2/m1/verifyTracks.
            List path = CollectionsKt.listOf(new String[]{mid, "v2", mid, "verifyTracks"});
            ArrayList params = new ArrayList<>(ids.length);
            // Repeats the key id once per track, so ids a and b give the pairs (id, a) and (id,
            // b).
            for (String id : ids) {
                params.add(new Pair("id", id));
            }
            ToneRequestExecutor.Response response = executor.execute(new ToneRequestExecutor.Request.Get(params, path));
            // A non-Success response gives null.
            if (response instanceof ToneRequestExecutor.Response.Success) {
                String body = ((ToneRequestExecutor.Response.Success) response).body;
                try {
                    JSONObject object = new JSONObject(body);
                    JSONObject jsonObject;
                    if (object.has("result")) {
                        jsonObject = object.getJSONObject("result");
                    } else {
                        jsonObject = null;
                    }
                    // Both result and its trackIds array must be present; an object without
                    // trackIds gives null, while an empty array gives an empty set.
                    if (jsonObject != null && jsonObject.has("trackIds")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("trackIds");
                        int count = jsonArray.length();
                        String[] verifiedIds = new String[count];
                        for (; index < count; index++) {
                            String string = jsonArray.getString(index);
                            verifiedIds[index] = string;
                        }
                        Iterable iterable = ArraysKt.toList(verifiedIds);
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
        // toSet drops repeats, so a reply listing a, a, c returns {a, c}; the set holds what the
        // reply lists and is not checked against trackIds here. Every failure path returns null.
        return result != null ? CollectionsKt.toSet(result.trackIds) : verified;
    }
}
