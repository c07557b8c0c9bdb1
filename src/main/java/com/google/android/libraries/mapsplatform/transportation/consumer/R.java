package com.google.android.libraries.mapsplatform.transportation.consumer;

public final class R {
   private R() {
   }

   public static final class string {
      public static final int label_pickup_selection_pin = 2132017835;
      public static final int label_dropoff_selection_pin = 2132017834;
      public static final int msg_accept_location_permission = 2132017929;
      public static final int msg_start_preview_error = 2132017930;

      private string() {
      }
   }

   public static final class drawable {
      public static final int ic_dropoff = 2131231411;
      public static final int ic_destinationmarker = 2131231394;
      public static final int vehicle = 2131232052;
      public static final int ic_intermediate_destination = 2131231456;
      public static final int ic_pickuppointselected = 2131231523;

      private drawable() {
      }
   }

   public static final class dimen {
      public static final int polyline_width_eighth = 2131166332;
      public static final int polyline_width_half = 2131166334;
      public static final int polyline_width = 2131166331;
      public static final int polyline_width_fourth = 2131166333;

      private dimen() {
      }
   }

   public static final class color {
      public static final int ripple = 2131100827;

      private color() {
      }
   }
}
