/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.OptionsPickerView, by Bigkoo), which is not
 * served by Maven Central. Only the members this app calls.
 *
 * show() opens a dialog with the title, a 取消 and a 确定 button, and three lists side by side: the first
 * level, the second level of the chosen first item and the third level of the chosen second item
 * (choosing an item resets the levels after it to their first entry). 确定 closes the dialog and hands
 * the three chosen indexes to the OnOptionsSelectListener; 取消 closes it without a choice.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int dividerColor = Color.LTGRAY;
        private int textColorCenter = Color.BLACK;
        private int contentTextSize = 18;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /** The colour of the chosen entry of each list. */
        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /** In sp. */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /** Whether a tap outside the dialog closes it. */
        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final Builder builder;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2 = Collections.emptyList();
    private List<List<List<T>>> options3 = Collections.emptyList();
    private final int[] chosen = new int[3];
    private final List<Level> levels = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items != null ? options1Items : Collections.<T>emptyList();
        options2 = options2Items != null ? options2Items : Collections.<List<T>>emptyList();
        options3 = options3Items != null ? options3Items : Collections.<List<List<T>>>emptyList();
        chosen[0] = chosen[1] = chosen[2] = 0;
    }

    public void show() {
        final Context context = builder.context;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        TextView title = new TextView(context);
        title.setText(builder.titleText);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        Button submit = new Button(context);
        submit.setText("确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout lists = new LinearLayout(context);
        int height = (int) (240 * context.getResources().getDisplayMetrics().density);
        levels.clear();
        for (int i = 0; i < 3; i++) {
            levels.add(new Level(context, i));
            lists.addView(levels.get(i).listView, new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        refresh(0);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (builder.listener != null && !options1.isEmpty()) {
                    // This stub always passes null as the view. The library passes the view that
                    // was clicked.
                    builder.listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], null);
                }
            }
        });
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    /** The entries of one level, given the choices in the levels before it. */
    private List<String> entries(int level) {
        List<?> items = Collections.emptyList();
        if (level == 0) {
            items = options1;
        } else if (level == 1 && chosen[0] < options2.size()) {
            items = options2.get(chosen[0]);
        } else if (level == 2 && chosen[0] < options3.size() && chosen[1] < options3.get(chosen[0]).size()) {
            items = options3.get(chosen[0]).get(chosen[1]);
        }
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        return texts;
    }

    /** Refills the lists from level on, each showing its current choice. */
    private void refresh(int level) {
        for (int i = level; i < 3; i++) {
            levels.get(i).fill(entries(i));
        }
    }

    /** One of the three lists. */
    private class Level {
        final ListView listView;
        final int level;
        final List<String> texts = new ArrayList<>();
        final ArrayAdapter<String> adapter;

        Level(Context context, int level) {
            this.level = level;
            listView = new ListView(context);
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setDivider(new ColorDrawable(builder.dividerColor));
            listView.setDividerHeight(1);
            adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, texts) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    view.setTextSize(builder.contentTextSize);
                    view.setTextColor(position == chosen[Level.this.level] ? builder.textColorCenter : Color.GRAY);
                    return view;
                }
            };
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    chosen[Level.this.level] = position;
                    for (int i = Level.this.level + 1; i < 3; i++) {
                        chosen[i] = 0;
                    }
                    refresh(Level.this.level);
                }
            });
        }

        void fill(List<String> entries) {
            texts.clear();
            texts.addAll(entries);
            adapter.notifyDataSetChanged();
            if (!texts.isEmpty()) {
                listView.setItemChecked(chosen[level], true);
                listView.setSelection(chosen[level]);
            }
        }
    }
}
