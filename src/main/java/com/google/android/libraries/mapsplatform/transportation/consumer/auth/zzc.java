/*
 * Immutable AuthTokenContext that holds one nullable trip id and bases its equality, hashing and
 * text form on that id.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.auth;

final class zzc extends AuthTokenContext {
  private final String zza;

  public zzc(String str, zzb ignored) {
    this.zza = str;
  }

  public final String getTripId() {
    return this.zza;
  }

  public final int hashCode() {
    String str = this.zza;
    // A null id hashes to 0 ^ 1000003, so equal contexts, including two with null ids, share a
    // hash code.
    return (str == null ? 0 : str.hashCode()) ^ 1000003;
  }

  public final String toString() {
    String str = this.zza;
    // String.valueOf turns a null id into "null", so the capacity estimate cannot throw; 28 covers
    // the fixed text.
    StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 28);
    sb.append("AuthTokenContext{tripId=");
    sb.append(str);
    sb.append("}");
    return sb.toString();
  }

  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Any AuthTokenContext with the same id counts as equal, not only a zzc; two null ids are
    // equal.
    if ((obj instanceof AuthTokenContext)) {
      String str = this.zza;
      if (str != null) {
          return str.equals(((AuthTokenContext) obj).getTripId());
      }
      if (((AuthTokenContext) obj).getTripId() == null) {
          return true;
        }
    }
    return false;
  }
}
