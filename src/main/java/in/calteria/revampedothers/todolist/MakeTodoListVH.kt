package `in`.calteria.revampedothers.todolist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * VH for every row
 */
open class MakeTodoListVH(itemView: View) : RecyclerView.ViewHolder(itemView)
