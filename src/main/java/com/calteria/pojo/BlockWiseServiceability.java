/*
 * Describes serviceability by map blocks: a list of blocks, a default non-serviceable text and a
 * score table nested two string keys deep. Each block has four corner points and a center given
 * both as latitude/longitude and as x/y, a grid spacing, an identifier, three cutoff levels each
 * with a message and value, and its own non-serviceable text.
 */
package com.calteria.pojo;

import java.util.List;
import java.util.Map;

public class BlockWiseServiceability {
   public List<BlockWiseServiceability.Block> config;
   public BlockWiseServiceability.NonServicableText nonServicableText;
   public Map<String, Map<String, Integer>> score;

   /**
    * Declared as non-static inner classes, so creating one directly in Java needs an enclosing
    * BlockWiseServiceability instance.
    */
   public class Block {
      public BlockWiseServiceability.LatLngXY BOTTOM_LEFT;
      public BlockWiseServiceability.LatLngXY BOTTOM_RIGHT;
      public BlockWiseServiceability.LatLngXY CENTER;
      public BlockWiseServiceability.Cutoffs CUTOFFS;
      public BlockWiseServiceability.GridDistance GRID_DISTANCE;
      public String IDENTIFIER;
      public BlockWiseServiceability.LatLngXY TOP_LEFT;
      public BlockWiseServiceability.LatLngXY TOP_RIGHT;
      public BlockWiseServiceability.NonServicableText nonServicableText;
   }

   public class Cutoffs {
      public BlockWiseServiceability.Serviceability HIGH_SERVICEABILITY;
      public BlockWiseServiceability.Serviceability LOW_SERVICEABILITY;
      public BlockWiseServiceability.Serviceability MEDIUM_SERVICEABILITY;
   }

   public class GridDistance {
      public double dx;
      public double dy;
   }

   public class LatLngXY {
      public double lat;
      public double lng;
      public double x;
      public double y;
   }

   public class NonServicableText {
      public BlockWiseServiceability.NonServicableText.HyperLink hyperLink;
      public String text1;
      public String text2;

      public class HyperLink {
         public String name;
         public String url;
      }
   }

   public class Serviceability {
      public String MESSAGE;
      public int VALUE;
   }
}
