/*
 * Declares an abstract RecyclerView adapter base that adds no members.
 */
package app.paging;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PagedAdapter extends RecyclerView.Adapter {
}
