package com.quarero.app.mobje.work.mvp.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A sheet at the bottom of the screen: an optional title, the items and a cancel button below
 * them. The setters are called before show(); the views are built when the dialog is first shown.
 * Lengths (corner radius, divider height) are in dp; the width is a fraction of the screen width.
 */
public class ActionSheetDialog extends Dialog {

    private final String[] items;
    private boolean titleVisible = true;
    private float widthScale = 0.95f;
    private float cornerRadius = 5;
    private float dividerHeight = 0.8f;
    private int listBackgroundColor = Color.parseColor("#ddffffff");
    private int itemPressColor = Color.parseColor("#ffcccccc");
    private int cancelTextColor = Color.parseColor("#44A2FF");
    private AdapterView.OnItemClickListener onItemClickListener;

    /** animateView: not used (every caller passes null). */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        this.items = items;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    public void setWidthScale(float widthScale) {
        this.widthScale = widthScale;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setDividerHeight(float dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setListBackgroundColor(int color) {
        this.listBackgroundColor = color;
    }

    /** Background of an item while it is pressed. */
    public void setItemPressColor(int color) {
        this.itemPressColor = color;
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    /** Called with the position of the tapped item; the listener dismisses the sheet itself. */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = dp(8);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(roundedBackground());
        if (titleVisible) {
            TextView title = itemText(context, "提示");
            title.setTextColor(Color.GRAY);
            sheet.addView(title);
        }
        ListView list = new ListView(context);
        list.setDivider(new ColorDrawable(Color.parseColor("#D7D7D9")));
        list.setDividerHeight(dp(dividerHeight));
        list.setAdapter(new ArrayAdapter<String>(context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = convertView != null ? (TextView) convertView : itemText(getContext(), null);
                item.setText(getItem(position));
                item.setBackground(pressedBackground());
                return item;
            }
        });
        list.setOnItemClickListener(onItemClickListener);
        sheet.addView(list);
        root.addView(sheet);

        TextView cancel = itemText(context, "取消");
        cancel.setTextColor(cancelTextColor);
        cancel.setBackground(roundedBackground());
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = pad;
        root.addView(cancel, cancelParams);
        setContentView(root);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * widthScale),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView itemText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(17);
        view.setTextColor(Color.parseColor("#44A2FF"));
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(dp(48));
        return view;
    }

    private GradientDrawable roundedBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(listBackgroundColor);
        background.setCornerRadius(dp(cornerRadius));
        return background;
    }

    private StateListDrawable pressedBackground() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(itemPressColor));
        background.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
        return background;
    }

    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }
}
