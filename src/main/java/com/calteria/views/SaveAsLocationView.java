/*
 * Builds the "save location as" picker with home, office and custom "others" tags, and tracks the
 * chosen tag in selectedTag. getView inflates the layout and installs the click, key, focus and
 * text listeners. Only after that does it replay any tag set by setInitialTag, because the replay
 * works by clicking views that are already wired. Every change ends in Callbacks.onSaveAsChange so
 * the host can read getSelectedTag. Home, office and others taps also report onSavedAddressUsed,
 * and cancel reports onSavedAddressNotUsed.
 */
package com.calteria.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calteria.user.R;
import com.calteria.utils.CalteriaUtils;

public class SaveAsLocationView {

  private static String HOME_TAG = "HOME";
  private static String OFFICE_TAG = "OFFICE";
  private Callbacks callbacks;
  private Context context;
  /**
   * An empty string means no tag is chosen; a custom tag holds the typed text.
   */
  private String selectedTag = "";

  /**
   * Call setInitialTag before this if a tag should be preselected; callbacks may be null, and each
   * use of it is guarded.
   */
  public View getView(LayoutInflater inflater, Callbacks callbacks, Context context) {
    View view = inflater.inflate(R.layout.save_location_as_layout, null, false);
    this.callbacks = callbacks;
    this.context = context;
    setupHomeTag(view);
    setupOfficeTag(view);
    setupOthersTags(view);
    setupOthersLocationTag(view);
    setUpImeAction(view);
    setUpPrefilledTag(view);
    return view;
  }

  /**
   * Replays the stored tag through performClick. "HOME" or "OFFICE" clicks that chip; any other
   * non-empty value opens the custom field and types the value, which the text watcher copies back
   * into selectedTag. onSaveAsChange fires at the end even when nothing was preselected.
   */
  private void setUpPrefilledTag(View convertView) {
    TextView homeTag = ((TextView) convertView.findViewById(R.id.homeTag));
    TextView officeTag = ((TextView) convertView.findViewById(R.id.officeTag));
    TextView othersTag = ((TextView) convertView.findViewById(R.id.othersTag));
    EditText editTextLocationTag = (EditText) convertView.findViewById(R.id.othersLocationTagText);

    if (!selectedTag.isEmpty()) {
      if (HOME_TAG.equals(selectedTag)) {
        homeTag.performClick();
      } else if (OFFICE_TAG.equals(selectedTag)) {
        officeTag.performClick();
      } else {
        othersTag.performClick();
        editTextLocationTag.setText(selectedTag);
      }
    }
    saveAsChange();
  }

  private void setUpImeAction(View convertView) {
    EditText editTextLocationTag = (EditText) convertView.findViewById(R.id.othersLocationTagText);
    editTextLocationTag.setOnKeyListener((view, keyCode, keyEvent) -> {
      // An Enter key-down is consumed, so it adds no new line; other keys pass through.
      if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
        if (callbacks != null) {
          callbacks.hideKeyboardAndFocus(editTextLocationTag);
        }
        return true;
      }
      return false;
    });
  }

  /**
   * Records the home tag, then re-highlights all three chips against it; the office handler below
   * works the same way.
   */
  private void setupHomeTag(View convertView) {
    ((TextView) convertView.findViewById(R.id.homeTag)).setOnClickListener((v) -> {
      selectedTag = HOME_TAG;
      if (callbacks != null) {
        callbacks.onSavedAddressUsed();
      }
      highlightSelected(convertView.getContext(), convertView, selectedTag);
      saveAsChange();
    });
  }

  private void setupOfficeTag(View convertView) {
    ((TextView) convertView.findViewById(R.id.officeTag)).setOnClickListener((v) -> {
      selectedTag = OFFICE_TAG;
      if (callbacks != null) {
        callbacks.onSavedAddressUsed();
      }
      highlightSelected(convertView.getContext(), convertView, selectedTag);
      saveAsChange();
    });
  }

  /**
   * Starts with the chip row shown and the custom field hidden. Tapping others swaps them and
   * drops a home or office choice, but keeps custom text already in selectedTag. Cancel clears the
   * text and the tag, shows the chips again with no highlight, and reports that no saved address
   * is used.
   */
  private void setupOthersTags(View convertView) {
    LinearLayout cannedTagLayout = (LinearLayout) convertView.findViewById(R.id.selectCannedTag);
    TextView othersTag = (TextView) convertView.findViewById(R.id.othersTag);
    RelativeLayout customTagLayout = (RelativeLayout) convertView.findViewById(R.id.customTag);
    cannedTagLayout.setVisibility(View.VISIBLE);
    customTagLayout.setVisibility(View.GONE);
    othersTag.setOnClickListener((v) -> {
      if (selectedTag.equals(HOME_TAG) || selectedTag.equals(OFFICE_TAG)) {
        selectedTag = "";
      }
      cannedTagLayout.setVisibility(View.GONE);
      customTagLayout.setVisibility(View.VISIBLE);
      if (callbacks != null) {
        callbacks.onSavedAddressUsed();
      }
      saveAsChange();
    });

    TextView cancelButton = (TextView) convertView.findViewById(R.id.othersLocationCancelButton);
    EditText editTextLocationTag = (EditText) convertView.findViewById(R.id.othersLocationTagText);
    cancelButton.setOnClickListener((v) -> {
      // context must be an Activity here, or the cast throws ClassCastException.
      clearCurrentFocus((Activity) context);
      selectedTag = "";
      // setText("") also fires the text watcher, which sets selectedTag to "" again.
      editTextLocationTag.setText("");
      if (callbacks != null) {
        callbacks.onSavedAddressNotUsed();
      }
      highlightSelected(convertView.getContext(), convertView, selectedTag);
      cannedTagLayout.setVisibility(View.VISIBLE);
      customTagLayout.setVisibility(View.GONE);
      saveAsChange();
    });
  }

  /**
   * Hides the keyboard and drops focus only when an EditText holds focus.
   */
  private void clearCurrentFocus(Activity activity) {
    View currentFocusView = activity.getCurrentFocus();
    if (currentFocusView == null || !(currentFocusView instanceof EditText)) {
      return;
    }
    CalteriaUtils.hideKeyboard(activity, currentFocusView);
    currentFocusView.clearFocus();
  }

  private void setupOthersLocationTag(View convertView) {
    EditText editTextLocationTag = (EditText) convertView.findViewById(R.id.othersLocationTagText);
    editTextLocationTag.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // The underline follows focus only while the field is empty: green when focused, grey when
        // not.
        if (editTextLocationTag.getText().toString().equals("")) {
          if (hasFocus) {
            editTextLocationTag.setBackground(v.getResources().getDrawable(R.drawable.others_flow_bottom_line_drawable_green));
          } else {
            editTextLocationTag.setBackground(v.getResources().getDrawable(R.drawable.others_flow_bottom_line_grey));
          }
        }
      }
    });

    editTextLocationTag.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit makes the typed text the selected tag, replacing any earlier home or office
        // choice.
        selectedTag = s == null ? "" : s.toString();
        saveAsChange();
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  private void saveAsChange() {
    if (callbacks != null) {
      callbacks.onSaveAsChange();
    }
  }

  /**
   * Passing "" removes the highlight from all three chips.
   */
  private void highlightSelected(Context context, View v, String tag) {
    changeTextViewHighlight(tag, (TextView) v.findViewById(R.id.homeTag), context);
    changeTextViewHighlight(tag, (TextView) v.findViewById(R.id.officeTag), context);
    changeTextViewHighlight(tag, (TextView) v.findViewById(R.id.othersTag), context);
  }

  private void changeTextViewHighlight(String tag, TextView view, Context context) {
    // Matching compares the tag with the chip's displayed text, so the home and office chips light
    // up only when their labels read exactly "HOME" and "OFFICE". A matched chip gets the green
    // outline and text color; the others get grey.
    boolean matches = tag != null && tag.equals(view.getText());
    Resources resources = context.getResources();
    int drawableId = matches ? R.drawable.round_stroke_green : R.drawable.round_stroke_grey;
    int textColor = matches ? R.color.others_flow_textview_bottom_line_color : R.color.others_flow_desc;
    view.setTextColor(resources.getColor(textColor));
    view.setBackground(resources.getDrawable(drawableId));
    setIconDrawable(view, matches);
  }

  /**
   * Swaps the left icon between its green and plain forms for the home and office chips; a chip
   * with any other label keeps its icon.
   */
  private void setIconDrawable(TextView view, boolean matches) {
    if (HOME_TAG.equals(view.getText().toString())) {
      if (matches) {
        view.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.save_as_home_green), null, null, null);
      } else {
        view.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.save_as_home_icon), null, null, null);
      }
    } else if (OFFICE_TAG.equals(view.getText().toString())) {
      if (matches) {
        view.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.save_as_office_green), null, null, null);
      } else {
        view.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.save_as_office_icon), null, null, null);
      }
    }
  }

  public String getSelectedTag() {
    return selectedTag;
  }

  /**
   * Read only when getView next runs.
   */
  public void setInitialTag(String initTag) {
    this.selectedTag = initTag;
  }

  public interface Callbacks {
    void onSaveAsChange();

    void onSavedAddressUsed();

    void onSavedAddressNotUsed();

    void hideKeyboardAndFocus(EditText view);
  }
}
