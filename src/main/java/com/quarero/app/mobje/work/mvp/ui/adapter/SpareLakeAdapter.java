/*
 * Shows a list of spare parts. Each row has a name that can be marked selected and a button to
 * upload or view a photo. setSpares copies the given parts into the adapter's own list and
 * refreshes every row. bindItem sets the text and selected states from each SpareVo and wires both
 * controls to the listener. Both click handlers drop fast repeat taps through
 * ClickUtils.isFastClick before calling the listener.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.mvp.model.entity.SpareVo;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

/**
 * 备件库Adapter
 */

public class SpareLakeAdapter extends RecyclerView.Adapter {

    private Context context;
    private onItemListener itemListener;
    /**
     * The adapter owns this list: setSpares swaps its contents, so later changes to the caller's
     * list do not reach the rows.
     */
    private List<SpareVo> spares = new ArrayList<>();

    public SpareLakeAdapter(Context context) {
        spares = new ArrayList<>(0);
        this.context = context;
    }

    public void setSpares(List<SpareVo> spares) {
        this.spares.clear();
        this.spares.addAll(spares);
        notifyDataSetChanged();
    }

    public void setOnItemListener(onItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @NonNull
    public MyViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mobje_work_item_lake_spare, parent, false);
        return new MyViewHolder(view);
    }

    public void bindItem(@NonNull MyViewHolder holder, int position) {
        if (spares != null && spares.size() > 0) {
            SpareVo spareVo = spares.get(position);
            String name = TextUtils.isEmpty(spareVo.itemName) ? "备件名称缺失" : spareVo.itemName;
            holder.tv_part_name.setText(name);
            // The selected state comes only from spareVo.selected, so toggling a part means
            // changing that flag and binding the row again.
            holder.tv_part_name.setSelected(spareVo.selected);
            // uploaded sets both the label and the button's selected state: true shows the
            // view-photo label, and false shows the upload-photo label.
            holder.btn_upload.setText(spareVo.uploaded ? "查看照片" : "上传照片");
            holder.btn_upload.setSelected(spareVo.uploaded);
            // The listener gets the position from bind time and the bound SpareVo. The listener
            // field is read at click time, so a listener set later still works.
            holder.tv_part_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that ClickUtils counts as too fast is dropped before it reaches the
                    // listener.
                    if (ClickUtils.isFastClick()) return;
                    if (itemListener != null) {
                        itemListener.onItemClick(position, spareVo);
                    }
                }
            });
            holder.btn_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) return;
                    if (itemListener != null) {
                        itemListener.onUploadClick(position, spareVo);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return spares == null ? 0 : spares.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are reused only for the row at the same
        // position.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_part_name)
        TextView tv_part_name;
        @BindView(R2.id.btn_upload)
        TextView btn_upload;
        @BindView(R2.id.layout_item)
        LinearLayout layout_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onItemListener {
        void onItemClick(int position, SpareVo spare);

        void onUploadClick(int position, SpareVo spare);
    }
}
