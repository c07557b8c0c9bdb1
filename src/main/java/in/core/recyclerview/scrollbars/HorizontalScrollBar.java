package in.core.recyclerview.scrollbars;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin horizontal scroll bar for a RecyclerView: the view's own background is the track, and a
 * rounded thumb shows which part of the list is on screen, moving as the list scrolls.
 */
public class HorizontalScrollBar extends View {

  private static final int DEFAULT_ACTIVE_COLOR = Color.parseColor("#02A367");

  private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF thumbRect = new RectF();

  @Nullable
  private RecyclerView recyclerView;

  private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
      invalidate();
    }
  };

  public HorizontalScrollBar(Context context) {
    this(context, null);
  }

  public HorizontalScrollBar(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HorizontalScrollBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    thumbPaint.setColor(DEFAULT_ACTIVE_COLOR);
  }

  @Nullable
  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  /**
   * Follows the given list; the listener on a list followed before is removed.
   */
  public void setRecyclerView(@Nullable RecyclerView recyclerView) {
    if (this.recyclerView != null) {
      this.recyclerView.removeOnScrollListener(scrollListener);
    }
    this.recyclerView = recyclerView;
    if (recyclerView != null) {
      recyclerView.addOnScrollListener(scrollListener);
    }
    invalidate();
  }

  /**
   * Colour of the thumb, as "#RRGGBB" or "#AARRGGBB"; null or an unreadable colour keeps the
   * default green.
   */
  public void setActiveScrollColor(@Nullable String color) {
    int parsed = DEFAULT_ACTIVE_COLOR;
    if (color != null) {
      try {
        parsed = Color.parseColor(color);
      } catch (IllegalArgumentException | StringIndexOutOfBoundsException ignored) {
        // keeps the default colour
      }
    }
    thumbPaint.setColor(parsed);
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    RecyclerView rv = recyclerView;
    if (rv == null) {
      return;
    }
    int range = rv.computeHorizontalScrollRange();
    int extent = rv.computeHorizontalScrollExtent();
    int offset = rv.computeHorizontalScrollOffset();
    if (range <= 0 || extent >= range) {
      return;
    }
    float width = getWidth();
    float thumbWidth = width * extent / range;
    float left = (width - thumbWidth) * offset / (range - extent);
    float radius = getHeight() / 2f;
    thumbRect.set(left, 0f, left + thumbWidth, getHeight());
    canvas.drawRoundRect(thumbRect, radius, radius, thumbPaint);
  }
}
