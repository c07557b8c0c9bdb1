/*
 * Lays out child views in rows inside a ConstraintLayout. Each new view is chained to the
 * previously added one through constraints built in code. addView picks one of three placement
 * routines, based on whether a previous view exists and whether the current row is under its
 * per-row limit. Each routine gives the child a generated id, inserts it and applies a cloned
 * ConstraintSet, while per-row counts and view lists are kept in maps keyed by row number.
 * setAdapter fills the layout from a RecyclerView adapter by reusing, hiding or creating view
 * holders, and removeAllViews resets all of this tracking state.
 */
package `in`.core.view.tag

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.recyclerview.widget.RecyclerView
import com.calteria.user.R

class TagLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  private var rowSpacing = 0
  private var columnSpacing = 0
  /**
   * -1 means there is no per-row limit; hasRoomInCurrentRow treats it as always having room.
   */
  private var maxViewsPerRow  = -1
  /**
   * The most recently placed view, which every new view is constrained against; null makes the
   * next addView start a first row.
   */
  private var lastView: View? = null
  /**
   * Stays -1 until the first view is placed; addViewToCurrentRow does nothing while it is -1.
   */
  private var currentRow = -1
  private var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
  /**
   * Holders created by setAdapter, in adapter position order, kept across setAdapter calls so they
   * can be reused.
   */
  private val viewHolders = arrayListOf<RecyclerView.ViewHolder>()
  /**
   * Marks holders whose itemView has already gone through addView, so a reused holder is not added
   * a second time.
   */
  private val viewHolderAddedMap = hashMapOf<RecyclerView.ViewHolder, Boolean>()
  private val rowViewCounts = hashMapOf<Int, Int>()
  private val rowViews = hashMapOf<Int, ArrayList<View>>()
  private val rowMeta = hashMapOf<Any, Any>()

  init {
    attrs?.let {
      val typedArray = context.obtainStyledAttributes(
        it,
        R.styleable.TagLayout, defStyleAttr, defStyleAttr
      )
      // Only attributes actually set in XML are visited, so unset ones keep the defaults above.
      repeat(typedArray.indexCount) { index ->
        val attr = typedArray.getIndex(index)
        when (attr) {
          // spacing between views of the same row
          0 -> {
            rowSpacing = typedArray.getDimensionPixelOffset(attr, 0)
          }
          // spacing above each row
          1 -> {
            columnSpacing = typedArray.getDimensionPixelOffset(attr, 0)
          }
          // maximum number of views in a row
          2 -> {
            maxViewsPerRow = typedArray.getInteger(attr, -1)
          }
        }
      }
      // Returns the TypedArray to the system; it must not be read after this.
      typedArray.recycle()
    }
  }

  /**
   * Example with maxViewsPerRow 2: the first view goes through addFirstView, the second joins row
   * 0 because its count 1 is below 2, and the third finds count 2 and goes to addViewToNewRow.
   */
  override fun addView(view: View) {
    if (lastView == null) {
      addFirstView(view)
    } else {
      if (canAddViewToRow()) {
        addViewToCurrentRow(view)
      } else {
        addViewToNewRow(view)
      }
    }
    lastView = view
  }

  fun addFirstView(child: View) {
    child.id = View.generateViewId()
    // The child must be added before cloning so the ConstraintSet includes its id; index 0 puts
    // the newest view first in child order.
    super.addView(child, 0)
    val constraintSet = ConstraintSet()
    constraintSet.clone(this)
    constraintSet.connect(child.id, TOP, PARENT_ID, TOP, columnSpacing)
    constraintSet.connect(child.id, LEFT, PARENT_ID, LEFT, 0)
    constraintSet.applyTo(this)
    currentRow = 0
    rowViewCounts[currentRow] = 1
    trackViewInRow(currentRow, child)
  }

  fun addViewToNewRow(child: View) {
    val lastView = lastView ?: return
    child.id = View.generateViewId()
    super.addView(child, 0)
    val constraintSet = ConstraintSet()
    constraintSet.clone(this)
    // Only a top constraint is set here, placing the child columnSpacing below the last view.
    constraintSet.connect(child.id, TOP, lastView.id, BOTTOM, columnSpacing)
    constraintSet.applyTo(this)
    // Sets the count stored under currentRow to 1.
    rowViewCounts[currentRow] = 1
    trackViewInRow(currentRow, child)
  }

  fun addViewToCurrentRow(child: View) {
    val lastView = lastView ?: return
    if (currentRow == -1) return
    child.id = View.generateViewId()
    super.addView(child, 0)
    val constraintSet = ConstraintSet()
    constraintSet.clone(this)
    constraintSet.connect(child.id, LEFT, lastView.id, RIGHT, rowSpacing)
    constraintSet.connect(child.id, TOP, lastView.id, TOP, 0)
    constraintSet.applyTo(this)
    // Increments the row count, starting from 1 if the row has no entry yet.
    rowViewCounts[currentRow] = rowViewCounts[currentRow]?.plus(1) ?: 1
    trackViewInRow(currentRow, child)
  }

  fun hasRoomInCurrentRow(): Boolean {
    // A missing count counts as 0; with a limit of 3, a count of 2 gives true and a count of 3
    // gives false.
    return maxViewsPerRow == -1 || rowViewCounts[currentRow] ?: 0 < maxViewsPerRow
  }

  fun trackViewInRow(row: Int, view: View) {
    val views = rowViews[row] ?: arrayListOf()
    views.add(view)
    rowViews[row] = views
  }

  override fun removeAllViews() {
    // Clearing lastView and currentRow sends the next addView through addFirstView again.
    lastView = null
    currentRow = -1
    rowViews.clear()
    rowViewCounts.clear()
    rowMeta.clear()
    viewHolders.clear()
    viewHolderAddedMap.clear()
    super.removeAllViews()
  }

  @Suppress("UNCHECKED_CAST")
  fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
    if (adapter == null) return
    this.adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    // Positions below childCount reuse the stored holder, shown again and rebound; later positions
    // create a holder with view type 0 and append it.
    repeat(adapter.itemCount) {
      if (it < childCount) {
        viewHolders[it].itemView.visibility = View.VISIBLE
        adapter.bindViewHolder(viewHolders[it], it)
      } else {
        val vh = adapter.onCreateViewHolder(this, 0)
        adapter.bindViewHolder(vh, it)
        viewHolders.add(vh)
      }
    }
    // Example: 5 existing holders and a 3-item adapter leave holders 3 and 4 hidden with GONE.
    for (index in adapter.itemCount until viewHolders.size) {
      viewHolders[index].itemView.visibility = View.GONE
    }

    // Only newly created holders reach addView here, so they are placed through the row logic in
    // position order.
    viewHolders.forEach { vh ->
      if (!(viewHolderAddedMap[vh] ?: false)) {
        addView(vh.itemView)
        viewHolderAddedMap[vh] = true
      }
    }
  }

  fun canAddViewToRow(): Boolean {
    return hasRoomInCurrentRow()
  }

  fun getAdapter(): RecyclerView.Adapter<*>? {
    return adapter
  }

  fun setMaxViewsPerRow(maxViewsPerRow: Int) {
    this.maxViewsPerRow = maxViewsPerRow
  }
}
