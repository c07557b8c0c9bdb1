/*
 * Selects, for one shard number, every zzez in the store that has counts for that shard, and
 * renders them as a zzaac proto. zza() rebuilds the proto on each call, and equals compares two of
 * these builds. Each selected zzez becomes one zzaaa whose samples are sorted with zzfi.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import collection.SparseValues;

/**
 * Snapshot of the entries of a {@link zzft} that hold counts for one shard; equality compares
 * the proto forms.
 */
public final class zzfj {
  final zzft zzc;
  final byte[] zza;
  final Integer zzb;

  @Override
  public final int hashCode() {
    // A constant hash stays consistent with the proto-based equals without building a proto.
    return 1;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof zzfj)) {
      return false;
    }
    zzfj same = (zzfj) o;
    return this.zza().equals(same.zza());
  }

  public zzfj(zzft store, byte[] keyBytes, Integer shard) {
    this.zzc = store;
    this.zza = keyBytes;
    this.zzb = shard;
  }

  public final zzaac zza() {
    ArrayList<zzez> entry = new ArrayList<zzez>(zzft.zzm(this.zzc).size());
    for (zzez ls : (Collection<zzez>) zzft.zzm(this.zzc).values()) {
      // indexOfKey returns 0 or more only when the shard is present as a key.
      if (ls.zza.indexOfKey(this.zzb) >= 0) {
        entry.add(ls);
      }
    }

    zzaab result = zzaac.zza();
    result.zzc(zzft.zzb(this.zzc));
    // An empty key array leaves the key field unset on the proto.
    if (this.zza.length != 0) {
      result.zzb(zzrv.zzl(this.zza));
    }

    for (int i = 0; i < entry.size(); ++i) {
      zzez ls = entry.get(i);
      SparseValues counts = (SparseValues) ls.zza.get(this.zzb);
      // Throws NullPointerException if the shard maps to a null value.
      counts.getClass();

      zzzz zzzzBuilder = zzaaa.zza();
      zzzzBuilder.zzb(zzft.zzc(zzez.zza(ls)));

      ArrayList<zzzy> samples = new ArrayList<zzzy>(counts.size());
      for (int j = 0; j < counts.size(); j++) {
        zzzx highResCountBuilder = zzzy.zzc();
        highResCountBuilder.zzb(counts.keyAt(j));
        // Only index 0 of each stored long array is copied into the sample.
        highResCountBuilder.zza(((long[]) counts.valueAt(j))[0]);
        samples.add((zzzy) highResCountBuilder.zzh());
      }
      Collections.sort(samples, zzfi.zza);
      zzzzBuilder.zza(samples);

      result.zza((zzaaa) zzzzBuilder.zzh());
    }

    return (zzaac) result.zzh();
  }
}
