/*
 * Balances picks across one subchannel per distinct address group. Each resolution update adds,
 * updates or removes subchannels, and each subchannel keeps its latest connectivity state in a
 * mutable holder stored under the state-info attribute. Whenever a state or the address set
 * changes, zzh rebuilds the picker from the READY subchannels and zzi publishes it through the
 * helper together with an overall state. zzg and zzh remember the last published pair so that
 * unchanged results are not sent again.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class zzazq extends zzaga {
    /**
     * Attribute key under which each created subchannel carries its zzazn state holder.
     */
    static final zzacv zzb;
    private static final zzaid zzc;
    private zzadu zzg;
    private zzazp zzh;
    private final zzafr zzd;
    /**
     * Keys are address groups with their attributes stripped by zzf, and values are the live
     * subchannels.
     */
    private final Map zze;
    private final Random zzf;

    /**
     * State-change callback for one subchannel. An update from a subchannel that is no longer the
     * one mapped for its group, such as one already replaced or removed, is dropped before
     * anything changes.
     */
    public static void zze(zzazq balancer, zzafx subchannel, zzadv subchannelState) {
        Map map = balancer.zze;
        List list = subchannel.zzc();
        zzhi.zzo(list.size() == 1, "%s does not have exactly one group", list);
        if (map.get(zzf((zzaei) list.get(0))) != subchannel) {
            return;
        }
        zzadu connectivityState = subchannelState.zza();
        zzadu transientFailure = zzadu.TRANSIENT_FAILURE;
        if (connectivityState == transientFailure || subchannelState.zza() == zzadu.IDLE) {
            zzafr helper = balancer.zzd;
            helper.zzb();
        }
        // An IDLE subchannel gets zzd called again, the same call made right after creation in
        // zzc.
        if (subchannelState.zza() == zzadu.IDLE) {
            subchannel.zzd();
        }
        zzazn stateInfo = zzazq.zzg(subchannel);
        // A failed subchannel stays failed until it leaves CONNECTING/IDLE.
        if (((zzadv) stateInfo.zza).zza().equals(transientFailure)) {
            zzadu newState = subchannelState.zza();
            zzadu connecting = zzadu.CONNECTING;
            if (newState.equals(connecting) || subchannelState.zza().equals(zzadu.IDLE)) {
                return;
            }
        }
        // Store the new state, then recompute the overall state and picker.
        stateInfo.zza = subchannelState;
        balancer.zzh();
    }

    /**
     * Groups that differ only in attributes get the same key, so an attribute change reuses the
     * existing subchannel.
     */
    private static zzaei zzf(zzaei group) {
        return new zzaei(group.zzb(), zzacx.zza);
    }

    private final void zzh() {
        Collection collection = zzd();
        ArrayList readyList = new ArrayList(collection.size());
        Iterator iterator = collection.iterator();
        zzafx subchannel;
        while (iterator.hasNext()) {
            subchannel = (zzafx) iterator.next();
            if (((zzadv) zzazq.zzg(subchannel).zza).zza() == zzadu.READY) {
                readyList.add(subchannel);
            }
        }
        // With no READY subchannel, report CONNECTING if any subchannel is CONNECTING or IDLE, and
        // TRANSIENT_FAILURE otherwise. The status keeps the first subchannel status for which
        // zzl() is true; if there is none, it is the last subchannel's status, and with no
        // subchannels it stays the default.
        if (readyList.isEmpty()) {
            boolean connecting = false;
            zzaid status = zzc;
            iterator = zzd().iterator();
            while (iterator.hasNext()) {
                subchannel = (zzafx) iterator.next();
                zzadv state = (zzadv) zzazq.zzg(subchannel).zza;
                zzadu current = state.zza();
                zzadu connectingState = zzadu.CONNECTING;
                if ((current == connectingState)
                        || (state.zza() == zzadu.IDLE)) {
                    connecting = true;
                }
                if ((status == zzc)
                        || (!status.zzl())) {
                    status = state.zzd();
                }
            }
            zzadu newState = connecting ? zzadu.CONNECTING : zzadu.TRANSIENT_FAILURE;
            this.zzi(newState, new zzazl(status));
        } else {
            // Random starting point: with three ready subchannels, nextInt returning 2 starts the
            // round at the third.
            int index = this.zzf.nextInt(readyList.size());
            zzi(zzadu.READY, new zzazm(readyList, index));
        }
    }

    private final void zzi(zzadu newState, zzazp picker) {
        // An update is skipped only when both the state and the picker match the last published
        // pair; the first call always publishes because zzg starts null.
        if (newState == this.zzg) {
            zzazp previous = this.zzh;
            if (picker.zzb(previous))
                return;
        }
        this.zzd.zzc(newState, picker);
        this.zzg = newState;
        this.zzh = picker;
    }

    /**
     * Shuts the subchannel down, then records SHUTDOWN in its state holder.
     */
    private static final void zzj(zzafx subchannel) {
        subchannel.zze();
        zzazq.zzg(subchannel).zza = zzadv.zzb(zzadu.SHUTDOWN);
    }

    @Override
    public final void zza(zzaid status) {
        // A resolution error replaces the picker only while the balancer is not READY, so a
        // working picker keeps serving.
        if (this.zzg != zzadu.READY) {
            this.zzi(zzadu.TRANSIENT_FAILURE, new zzazl(status));
        }
    }

    @Override
    public final void zzb() {
        Collection collection = zzd();
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            zzafx subchannel = (zzafx) iterator.next();
            zzj(subchannel);
        }
        this.zze.clear();
    }

    /**
     * Returns false and reports an error for an empty address list; otherwise it reconciles the
     * subchannels with the new list and returns true.
     */
    @Override
    public final boolean zzc(zzafw addresses) {
        List<zzaei> list = addresses.zzd();
        if (list.isEmpty()) {
            zza(zzaid.zzp.zzg("NameResolver returned no usable address. addrs=" + addresses.zzd() + ", attrs=" + addresses.zza().toString()));
            return false;
        }
        list = addresses.zzd();
        Set keys = this.zze.keySet();
        int size = list.size();
        // If two groups strip to the same key, the later group overwrites the earlier one.
        HashMap strippedToOriginal = new HashMap(size + size);
        for (zzaei group : list) {
            zzaei stripped = zzf(group);
            strippedToOriginal.put(stripped, group);
        }
        Set newKeys = strippedToOriginal.keySet();
        Set removedKeys = new HashSet(keys);
        removedKeys.removeAll(newKeys);
        Iterator entries = strippedToOriginal.entrySet().iterator();
        while (true) {
            zzafx sub;
            if (!entries.hasNext()) break;
            Map.Entry entry = (Map.Entry) entries.next();
            zzaei stripped = (zzaei) entry.getKey();
            zzaei group = (zzaei) entry.getValue();
            sub = ((zzafx) this.zze.get(stripped));
            if (sub != null) {
                sub.zzg(Collections.singletonList(group));
            }
            else {
                zzacu attributesBuilder = zzacx.zza();
                // Each new subchannel starts IDLE, with its own holder.
                attributesBuilder.zzb(zzb, new zzazn(zzadv.zzb(zzadu.IDLE)));
                zzafr helper = this.zzd;
                zzafn args = zzafp.zzb();
                args.zza(group);
                args.zzc(attributesBuilder.zzc());
                zzafx created = helper.zza(args.zzd());
                created.zzf(new zzazk(this, created));
                this.zze.put(stripped, created);
                created.zzd();
            }
        }
        // Removed subchannels leave the map before zzh runs, so the new picker excludes them, and
        // they are shut down only after that picker is published.
        ArrayList removed = new ArrayList();
        for (zzaei key : (Set<zzaei>) removedKeys) {
            zzafx old = (zzafx) this.zze.remove(key);
            removed.add(old);
        }
        this.zzh();
        int removedCount = removed.size();
        for (int i = 0; i < removedCount; i++) {
            zzj(((zzafx) removed.get(i)));
        }
        return true;
    }

    /**
     * Every subchannel created in zzc carries this attribute, and its holder is checked with
     * zzhi.zzc under the name STATE_INFO.
     */
    private static zzazn zzg(zzafx subchannel) {
        Object holder = subchannel.zza().zzc(zzb);
        String name = "STATE_INFO";
        zzhi.zzc(holder, name);
        return (zzazn) holder;
    }

    /**
     * Live view of the map's values, not a copy.
     */
    public final Collection zzd() {
        return this.zze.values();
    }

    static {
        zzb = zzacv.zza("state-info");
        zzc = zzaid.zza.zzg("no subchannels ready");
    }

    /**
     * Before any update, the remembered picker is a failure picker with the no-subchannels-ready
     * status, and no state is recorded.
     */
    public zzazq(zzafr helper) {
        this.zze = new HashMap();
        this.zzh = new zzazl(zzc);
        this.zzd = helper;
        this.zzf = new Random();
    }
}
