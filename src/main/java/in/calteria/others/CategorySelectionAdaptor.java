/*
 * Shows category names as checkable rows and tracks the checked ones in a single comma-joined
 * string rather than a set. Each tap toggles the row's box, edits that string and then notifies
 * the callback. getSelectedList rebuilds the checked names from the string, in list order.
 */
package in.calteria.others;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.user.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Every row uses view type 0, so the cast to CategoryItem in onBindViewHolder always holds.
 * Membership is a String.contains substring test. Trace: with selection A, tapping B gives A,B,
 * and tapping A again removes its text through replace, giving ,B; getSelectedList then returns
 * just B. The click listener captures the position at bind time, and it decides the toggle from
 * the box's current state, not from the string. The callback takes no arguments, so a listener
 * must call getSelectedList to read the choice.
 */
public class CategorySelectionAdaptor extends RecyclerView.Adapter<CategorySelectionAdaptor.GenericVH> {  private List<String> dataItems;  private String selectedCategories;  private LayoutInflater inflater = null;  private Callbacks callbacks;  private int CATEGORY_SELECTION = 0;  public CategorySelectionAdaptor(Context context, List<String> dataItems,                           String selectedCategories,                           Callbacks callbacks){    this.dataItems = dataItems;    if (context != null) {      this.inflater = LayoutInflater.from(context);    }    this.selectedCategories = selectedCategories;    this.callbacks = callbacks;  }  @Override  public int getItemCount() {    return dataItems != null ? dataItems.size() : 0;  }  public List<String> getSelectedList(){    List<String> selectedCategories = new ArrayList<>();    if (dataItems != null) {      for (String category: dataItems) {        if (this.selectedCategories.contains(category))        selectedCategories.add(category);      }    }    return selectedCategories;  }  @Override  public void onBindViewHolder(@NonNull GenericVH holder, int position) {    if (holder.getItemViewType() == CATEGORY_SELECTION) {      CategoryItem obj = (CategoryItem) holder;      if (obj.categoryName != null) {        obj.categoryName.setText(dataItems.get(position));      }      if (obj.checkBox != null) {        boolean isChecked = selectedCategories.contains(dataItems.get(position));        obj.checkBox.setChecked(isChecked);      }      if (obj.root != null) {        obj.root.setOnClickListener((v) -> {          if (obj.checkBox.isChecked()) {            obj.checkBox.setChecked(false);            selectedCategories = selectedCategories.replace(dataItems.get(position), "");          } else {            obj.checkBox.setChecked(true);            selectedCategories = selectedCategories + "," + dataItems.get(position);          }          if (callbacks != null) {            callbacks.onItemClicked();          }        });      }    }  }  @NonNull  @Override  public GenericVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {    View view = inflater.inflate(R.layout.others_category_item, parent,false);    return new CategoryItem(view);  }  @Override  public int getItemViewType(int position) {    return CATEGORY_SELECTION;  }  public class CategoryItem extends GenericVH{    TextView categoryName;    CheckBox checkBox;    View root;    private CategoryItem(View itemView) {      super(itemView);      categoryName = itemView.findViewById(R.id.categoryName);      checkBox = itemView.findViewById(R.id.checkBox);      root = itemView.findViewById(R.id.root);    }  }  public class GenericVH extends RecyclerView.ViewHolder {    private GenericVH(View itemView) {      super(itemView);    }  }  public interface Callbacks {    void onItemClicked();  }}
