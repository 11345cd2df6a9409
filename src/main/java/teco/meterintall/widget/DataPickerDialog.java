/*
 * A bottom-sheet picker. The Builder collects the items, unit, default index, title and listener;
 * create() makes the dialog and initView builds its whole layout in code: a bar with the title and
 * 确定, and a LoopView wheel below it. The window sits at the bottom at full width. selection
 * follows the wheel, and 确定 dismisses the dialog and then reports the plain item at that index.
 */
package teco.meterintall.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import teco.meterintall.R;

/**
 * 底部选择框: a wheel of strings (LoopView) under a bar with the title (used as the cancel
 * label, e.g. "取消") and 确定, which reports the item in the middle of the wheel.
 */
public class DataPickerDialog extends Dialog {

    private List<String> data;
    /**
     * Index into data of the item the wheel is on. It starts at the clamped default and the
     * wheel's listener updates it.
     */
    private int selection;

    /**
     * Private, so a dialog can only be made through Builder.create(), which also runs initView.
     */
    private DataPickerDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    private void initView(final Builder builder) {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        // Holds the builder's list itself. The wheel shows a separate list with the unit added, so
        // a later change to this list alters what 确定 reports but not what the wheel shows.
        data = builder.data;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.white));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(context.getResources().getColor(R.color.bg_content));
        TextView tv_cancel = new TextView(context);
        tv_cancel.setText(builder.title);
        tv_cancel.setTextSize(16);
        tv_cancel.setTextColor(context.getResources().getColor(R.color.text_9));
        tv_cancel.setGravity(Gravity.CENTER_VERTICAL);
        tv_cancel.setPadding(pad, 0, pad, 0);
        TextView tv_confirm = new TextView(context);
        tv_confirm.setText("确定");
        tv_confirm.setTextSize(16);
        tv_confirm.setTextColor(context.getResources().getColor(R.color.bg_blue));
        tv_confirm.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        tv_confirm.setPadding(pad, 0, pad, 0);
        int barHeight = (int) (46 * density);
        bar.addView(tv_cancel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, barHeight));
        // An empty view with weight 1 takes up the remaining width, which pushes 确定 to the right
        // edge.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, barHeight, 1));
        bar.addView(tv_confirm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, barHeight));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeight));

        // The wheel shows each item with the unit after it; the listener gets the plain item.
        List<String> items = new ArrayList<>();
        for (String item : data) {
            items.add(item + builder.unit);
        }
        // The default selection is kept inside the list, e.g. 1 on a one-company list gives 0.
        selection = Math.max(0, Math.min(builder.selection, data.size() - 1));
        LoopView loopView = new LoopView(context);
        loopView.setArrayList(items);
        loopView.setPosition(selection);
        loopView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int index) {
                selection = index;
            }
        });
        root.addView(loopView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        // Tapping outside closes the dialog without reporting anything, just like the title label
        // does.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
        // Docks the window to the bottom and stretches it to the full width, instead of the
        // default centred dialog window.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // On an empty list the clamp above still sets selection to 0, so this check is
                // what prevents get(0) from throwing.
                if (builder.listener != null && !data.isEmpty()) {
                    builder.listener.onDataSelected(data.get(selection));
                }
            }
        });
    }

    public interface OnDataSelectedListener {
        void onDataSelected(String itemData);
    }

    public static class Builder {
        private Context context;
        /**
         * An empty unit by default, so the wheel shows the items unchanged.
         */
        private String unit = "";
        private List<String> data = new ArrayList<>();
        private int selection;
        /**
         * The default cancel label. setTitle replaces this cancel text, since the same label acts
         * as the cancel button.
         */
        private String title = "取消";
        private OnDataSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public Builder setData(List<String> data) {
            this.data = data;
            return this;
        }

        public Builder setSelection(int selection) {
            this.selection = selection;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public DataPickerDialog create() {
            DataPickerDialog dialog = new DataPickerDialog(context);
            dialog.initView(this);
            return dialog;
        }
    }
}
