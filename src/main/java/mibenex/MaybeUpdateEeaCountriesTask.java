/*
 * Fetches the country codes of the European Economic Area from the remote client and saves them in
 * the general key-value store. It returns whether that worked as a Boolean. Only a Thrift
 * TException is turned into false. Any other exception from the client, the join or the store
 * escapes the coroutine. create and invoke give each launch its own instance around the same
 * manager.
 */
package mibenex;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import jp.quatenex.line.androic.db.generalkv.dao.GeneralKvDao;
import jp.quatenex.line.androic.db.generalkv.dao.GeneralKvKey;

import kotlin.coroutines.Continuation;

import org.apache.thrift.TException;

import remote.RemoteServices;

import remotetypes.CountryGroup;

@DebugMetadata(c = "jp.quatenex.line.androic.mibenex.MibeNexBo$maybeUpdateEeaCountries$2", f = "MibeNexBo.kt", l = {}, m = "invokeSuspend", v = 2)
public final class MaybeUpdateEeaCountriesTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MibeNexBo manager;

    public MaybeUpdateEeaCountriesTask(MibeNexBo mibeNexBo, Continuation continuation) {
        super(2, continuation);
        this.manager = mibeNexBo;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MaybeUpdateEeaCountriesTask(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MaybeUpdateEeaCountriesTask) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Stays false unless both the fetch and the write finish.
        boolean updated = false;
        try {
            // stores the EEA country codes as a comma-separated list
            GeneralKvDao.putString(GeneralKvKey.EEA_COUNTRY_LIST, CollectionsKt.joinToString(RemoteServices.getClient().getCountryCodes(CountryGroup.EUROPEAN_ECONOMIC_AREA), ",", "", "", -1, "...", null));
            updated = true;
        } catch (TException ignored) {
            // a failed request is reported through the returned flag
        }
        // False means a TException came from the fetch or the write; true means the new list was
        // stored.
        return Boolean.valueOf(updated);
    }
}
