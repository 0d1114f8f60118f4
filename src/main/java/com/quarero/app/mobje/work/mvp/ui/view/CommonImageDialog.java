/*
 * Builds a full-screen black dialog in code, with the image taking all the height above a row of
 * three equal-width buttons. Each button hands the entity stored by loadImage to the listener, so
 * loadImage should run before the buttons are used; until then they pass null. Retake and delete
 * leave the dialog open, while submit dismisses it first and calls the listener after.
 */
package com.quarero.app.mobje.work.mvp.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;

/**
 * Full-screen preview of one photo with the buttons retake, delete and submit. Retake and delete
 * go to the OnRetakeListener, which closes the dialog itself; submit closes it and then tells the
 * listener. showSubmitOnly() leaves just the submit button (view-only screens).
 */
public class CommonImageDialog extends Dialog {

    /** The answers to the three buttons, each with the photo shown. */
    public interface OnRetakeListener {
        void onRetake(ImageEntity entity);

        void onDelete(ImageEntity entity);

        void onSubmit(ImageEntity entity);
    }

    private final ImageView imageView;
    private final TextView retakeButton;
    private final TextView deleteButton;
    private final TextView submitButton;
    /**
     * Set by loadImage and passed unchanged to whichever listener method a button triggers.
     */
    private ImageEntity entity;
    private OnRetakeListener listener;

    public CommonImageDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android accepts window feature requests only
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Height 0 with weight 1 gives the image whatever height the button row leaves.
        root.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(context);
        retakeButton = addButton(buttons, "重拍");
        deleteButton = addButton(buttons, "删除");
        submitButton = addButton(buttons, "确定");
        root.addView(buttons);
        setContentView(root);
        // Without this the dialog window keeps its default wrapped size; MATCH_PARENT both ways
        // makes the preview fill the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        retakeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRetake(entity);
            }
        });
        deleteButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelete(entity);
            }
        });
        submitButton.setOnClickListener(v -> {
            // Dismissing before the callback means the dialog is already closed when onSubmit
            // runs, so the listener does not have to close it.
            dismiss();
            if (listener != null) {
                listener.onSubmit(entity);
            }
        });
    }

    /** Shows the local file when the entity has one, otherwise its online URL. */
    public void loadImage(ImageEntity entity) {
        this.entity = entity;
        // A null or empty path both count as missing: path "" with a URL set loads the URL. The
        // entity itself must not be null, since its getters are called here.
        String source = TextUtils.isEmpty(entity.getPath()) ? entity.getOnlineUrl() : entity.getPath();
        Glide.with(getContext()).load(source).into(imageView);
    }

    public void setSubmitText(String text) {
        submitButton.setText(text);
    }

    public void showSubmitOnly() {
        // GONE, not INVISIBLE, so the submit button's weight is the only one left and it spreads
        // across the whole row; nothing in this class shows the other two again.
        retakeButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
    }

    public void setOnRetakeListener(OnRetakeListener listener) {
        this.listener = listener;
    }

    private TextView addButton(LinearLayout row, String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        // 14dp turned into pixels and truncated: at density 3.0 this is 42px above and below the
        // text.
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        button.setPadding(0, pad, 0, pad);
        // Width 0 with weight 1 on every button splits the row equally, a third each while all
        // three are shown.
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }
}
