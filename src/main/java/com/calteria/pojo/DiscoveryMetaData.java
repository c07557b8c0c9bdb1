/*
 * Records an absolute expiry time and reports whether the current time has passed it.
 */
package com.calteria.pojo;

import com.calteria.utils.CalteriaUtils;

import java.io.Serializable;
import java.util.Calendar;

public class DiscoveryMetaData implements Serializable {
   private long ttl = 0L;

   public DiscoveryMetaData(long ttlMillis) {
      // a TTL of zero falls back to one hour
      if (ttlMillis == 0L) {
         // For example, new DiscoveryMetaData(0) created at time T expires at T + 3600000 ms;
         // isElementExpired is false at exactly that instant and true one millisecond later.
         ttlMillis = 3600000L;
      }

      this.ttl = ttlMillis + CalteriaUtils.getCalendar().getTimeInMillis();
   }

   public boolean isElementExpired() {
      Calendar now = CalteriaUtils.getCalendar();
      return now.getTimeInMillis() > this.ttl;
   }
}
