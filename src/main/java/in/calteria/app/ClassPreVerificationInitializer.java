/*
 * Forces a fixed list of view and widget classes to be loaded and statically initialized, so that
 * work happens when init runs instead of at their first use. init walks the list in order and
 * passes each class to loadClass, then logs the count. A class that fails to load is logged and
 * skipped, so the remaining classes still load.
 */
package in.calteria.app;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.PreVerifiedWidgetF;
import androidx.viewpager.widget.ViewPager;

import com.calteria.views.CircleImageView;

import hd.PreVerifiedWidgetC;

import in.core.recyclerview.page_indicators.PageIndicatorView;
import in.core.recyclerview.scrollbars.HorizontalScrollBar;
import in.core.view.CategoryGridItem;
import in.core.view.animatableview.perf.AddButton;
import in.core.view.sku.grid.SkuGridViewV2;
import in.core.widgets.AutoScrollCarouselWidgetLayout;
import in.core.widgets.BigHeaderWidgetLayout;
import in.core.widgets.GridMColumnsXRowsWidgetLayout;
import in.core.widgets.StoreGridRowXWidgetLayout;
import in.core.widgets.TaskTrackingViewWidget;

import java.util.List;

import timber.log.Timber;
import kotlin.collections.CollectionsKt;

import nf.PreVerifiedWidgetB;

import od.PreVerifiedWidgetA;
import od.PreVerifiedWidgetE;


import qf.PreVerifiedWidgetD;

public final class ClassPreVerificationInitializer implements Initializer {

  /**
   * Classes load in list order. TaskTrackingViewWidget appears twice, and its second load finds
   * the class already initialized.
   */
  private final List<Class<? extends Object>> classesToPreVerify =
      CollectionsKt.listOf(
          TaskTrackingViewWidget.class,
          in.core.widgets.AutoScrollCarouselWidgetLayout.class,
          ViewPager.class,
          in.core.widgets.GridMColumnsXRowsWidgetLayout.class,
          PreVerifiedWidgetA.class,
          CategoryGridItem.class,
          BigHeaderWidgetLayout.class,
          PreVerifiedWidgetB.class,
          StoreGridRowXWidgetLayout.class,
          PreVerifiedWidgetF.class,
          CardView.class,
          AddButton.class,
          SkuGridViewV2.class,
          TaskTrackingViewWidget.class,
          CircleImageView.class,
          PreVerifiedWidgetE.class,
          PreVerifiedWidgetC.class ,
          PreVerifiedWidgetD.class,
          HorizontalScrollBar.class,
          PageIndicatorView.class
          );

  @Override
  public void init() {
    for (Class<? extends Object> classToPreVerify : classesToPreVerify) {
      loadClass(classToPreVerify);
    }
    // Logs the list size, 20 entries, whatever the outcome of each load; it does not count
    // successes.
    Timber.d("Pre-verified %d classes", classesToPreVerify.size());
  }


  private void loadClass(Class<? extends Object> classToPreVerify) {
    String className = classToPreVerify.getName();
    try {
      // Class.forName with a single argument initializes the class, which referencing a .class
      // literal alone does not. That is why the name is looked up again even though the Class
      // object is already in hand.
      Class.forName(className);
    } catch (Throwable t) {
      Timber.e(t);
    }
  }
}
