/*
 * Input view for special instructions. It inflates of_special_instruction_layout through
 * BaseOFView and returns the text typed into its EditText. A click listener can be attached to the
 * layout's special_instruction_root container.
 */
package com.calteria.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.calteria.user.R;

public class OFSpecialInstructionView extends BaseOFView {

    public static final String TAG = OFSpecialInstructionView.class.getName();

    private EditText instructionInput;

    private String specialInstructions = null;

    private String placeholder = "";

    private String defaultInstructions = "";

    private int minLength = 0;

    private int maxLength = -1;

    private boolean enabled = true;

    private OnClickListener rootClickListener = null;


    public OFSpecialInstructionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(R.layout.of_special_instruction_layout, context, attrs, defStyleAttr);
        instructionInput = (EditText) findViewById(R.id.special_instruction);
    }

    public OFSpecialInstructionView(Context context) {
        this(context, null);
    }

    public OFSpecialInstructionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Keeps the listener in a field and attaches it only if the layout contains
     * special_instruction_root. Passing null clears that container's click handler.
     */
    public void setRootOnClickListner(OnClickListener rootOnClickListner) {
        this.rootClickListener = rootOnClickListner;

        RelativeLayout specialInstructionRoot = (RelativeLayout) findViewById(R.id.special_instruction_root);

        if(specialInstructionRoot!=null){
            specialInstructionRoot.setOnClickListener(rootClickListener);
        }
    }

    /**
     * Reads the current input on every call and caches it.
     */
    public String getSpecialInstructions() {
        // An empty input returns an empty string rather than null; each call overwrites the cached
        // field.
        this.specialInstructions = this.instructionInput.getText().toString();
        return this.specialInstructions;
    }


}
