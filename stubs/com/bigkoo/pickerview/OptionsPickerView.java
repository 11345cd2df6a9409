// Stand-in for Android-PickerView's OptionsPickerView (2.x API), which no registry serves: a
// bottom dialog with a title, a confirm button and up to three linked android.widget.NumberPicker
// wheels (choosing on wheel 1 refills wheels 2 and 3, choosing on wheel 2 refills wheel 3). Items
// show their toString(); the app's ProvinceBean returns its picker text there. The wheels are
// always linked, which is the only mode the app asks for.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Dialog dialog;
    private final TextView title;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private final boolean[] cyclic = new boolean[3];

    private ArrayList<T> items1 = new ArrayList<>();
    private ArrayList<ArrayList<T>> items2;
    private ArrayList<ArrayList<ArrayList<T>>> items3;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(context);
        title.setPadding(24, 0, 24, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // The bar holds only a confirm button, whereas the library's own picker also has a cancel
        // button beside it.
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // nothing to report before the data has arrived
                if (listener != null && !items1.isEmpty()) {
                    listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue());
                }
            }
        });
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheel1 = addWheel(context, wheels);
        wheel2 = addWheel(context, wheels);
        wheel3 = addWheel(context, wheels);
        root.addView(wheels);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillLower(newVal, 0, 0);
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillLower(wheel1.getValue(), newVal, 0);
            }
        });

        dialog.setContentView(root);
        fill(wheel1, items1, 0, 0);
        fillLower(0, 0, 0);
    }

    private static NumberPicker addWheel(Context context, LinearLayout parent) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * The linkage argument is ignored here, so the wheels stay linked even when it is false,
     * whereas the library then leaves each wheel independent of the ones above it.
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        items1 = options1Items != null ? options1Items : new ArrayList<T>();
        items2 = options2Items;
        items3 = options3Items;
        fill(wheel1, items1, 0, 0);
        fillLower(0, 0, 0);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
        wheel1.setWrapSelectorWheel(cyclic1);
        wheel2.setWrapSelectorWheel(cyclic2);
        wheel3.setWrapSelectorWheel(cyclic3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(wheel1, items1, option1, 0);
        fillLower(wheel1.getValue(), option2, option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Refills wheels 2 and 3 for the entry chosen above them; a level without data is hidden.
     */
    private void fillLower(int option1, int option2, int option3) {
        List<T> level2 = items2 != null && option1 < items2.size() ? items2.get(option1) : null;
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        fill(wheel2, level2, option2, 1);
        List<T> level3 = null;
        if (items3 != null && option1 < items3.size() && items3.get(option1) != null
                && wheel2.getValue() < items3.get(option1).size()) {
            level3 = items3.get(option1).get(wheel2.getValue());
        }
        wheel3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        fill(wheel3, level3, option3, 2);
    }

    /**
     * Shows the items on the wheel and selects the given index (clamped). An empty level shows one
     * blank entry.
     */
    private void fill(NumberPicker wheel, List<T> items, int selected, int index) {
        String[] texts;
        if (items == null || items.isEmpty()) {
            texts = new String[]{""};
        } else {
            texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = String.valueOf(items.get(i));
            }
        }
        // the old labels must go before the range shrinks
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        wheel.setWrapSelectorWheel(cyclic[index]);
    }
}
