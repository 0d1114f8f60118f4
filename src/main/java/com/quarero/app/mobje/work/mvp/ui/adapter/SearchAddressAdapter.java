/*
 * Lists search tips of several kinds in a RecyclerView. Each row shows a name and, depending on
 * the tip's type, an address, a distance and a right icon. The caller passes the list with setTips
 * and the search text with setKeyword. bindItem picks the visible views from the tip type and
 * highlights the keyword in the name. Taps on a row's root layout go to the listener set with
 * setOnItemListener.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.app.utils.TextHighLight;
import com.quarero.app.mobje.work.mvp.model.entity.MobjeTip;

import java.util.List;

public class SearchAddressAdapter extends RecyclerView.Adapter {

    private Context context;
    private onItemListener itemListener;
    /**
     * Holds the caller's list itself, not a copy. It starts as null, so getItemCount reports zero
     * rows.
     */
    private List<MobjeTip> tips = null;
    private String keyword;

    public SearchAddressAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not call notifyDataSetChanged, so the rows change only after a later notify call.
     */
    public void setTips(List<MobjeTip> tips) {
        this.tips = tips;
    }

    public void setOnItemListener(onItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Read at bind time, so a new keyword only affects rows bound afterwards.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @NonNull
    public MyViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mobje_work_item_search_address, parent, false);
        return new MyViewHolder(view);
    }

    public void bindItem(@NonNull MyViewHolder holder, int position) {
        if (tips != null && tips.size() > 0) {
            // The type string picks the layout. The first case hides the distance and shows the
            // address only when it is non-empty. The second case hides distance, address and icon.
            // The last two cases show all three. Any other type leaves the views as they were.
            switch (tips.get(position).getType()) {
                case "历史搜索":
                    holder.distance.setVisibility(View.GONE);
                    if (!ObjectUtils.isEmpty(tips.get(position).getAddress())) {
                        holder.itemAddress.setVisibility(View.VISIBLE);
                        holder.itemAddress.setText(tips.get(position).getAddress());
                    } else {
                        holder.itemAddress.setVisibility(View.GONE);
                    }
                    break;
                case "搜车辆":
                    holder.distance.setVisibility(View.GONE);
                    holder.itemAddress.setVisibility(View.GONE);
                    holder.ivRightIcon.setVisibility(View.GONE);
                    break;
                case "搜地址":
                    holder.distance.setVisibility(View.VISIBLE);
                    holder.ivRightIcon.setVisibility(View.VISIBLE);
                    // The distance is printed as it is with "km" appended; for example, a distance
                    // of 1.5 shows as "1.5km".
                    holder.distance.setText(String.format("%skm", tips.get(position).getDistance()));
                    holder.itemAddress.setVisibility(View.VISIBLE);
                    holder.itemAddress.setText(tips.get(position).getAddress());
                    break;
                case "搜网点":
                    holder.distance.setVisibility(View.VISIBLE);
                    holder.ivRightIcon.setVisibility(View.VISIBLE);
                    holder.distance.setText(String.format("%skm", tips.get(position).getDistance()));
                    holder.itemAddress.setVisibility(View.VISIBLE);
                    holder.itemAddress.setText(tips.get(position).getAddress());
                    break;
                default:
                    break;
            }
            // Without a keyword the name is plain text. With one, the keyword goes through
            // TextHighLight.formatKeyword, and the result is passed with the mobje_work_2196f3
            // color and the name to TextHighLight.highlight.
            if (ObjectUtils.isEmpty(keyword)) {
                holder.itemName.setText(tips.get(position).getName());
            } else {
                String key = TextHighLight.formatKeyword(keyword);
                holder.itemName.setText(TextHighLight.highlight(context.getResources().getColor(R.color.mobje_work_2196f3),
                        tips.get(position).getName(), key));
            }
            // The listener field is read on each click, so a listener set after binding still gets
            // taps. The tip is read from the bound position when the row is clicked.
            holder.address_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClick(tips.get(position));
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
        // A null list gives zero rows, so bindItem is only reached when the list has entries.
        return tips == null ? 0 : tips.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.item_name)
        TextView itemName;
        @BindView(R2.id.item_address)
        TextView itemAddress;
        @BindView(R2.id.distance)
        TextView distance;
        @BindView(R2.id.iv_right_icon)
        ImageView ivRightIcon;
        @BindView(R2.id.address_root)
        LinearLayout address_root;

        public MyViewHolder(View itemView) {
            super(itemView);
            butterknife.ButterKnife.bind(this, itemView);
        }
    }

    public interface onItemListener {
        void onItemClick(MobjeTip tip);
    }
}
