/*
 * Shows a list of images in a RecyclerView, where an entry of type -1 is an add cell showing a
 * prompt overlay instead of a delete button. Pictures are loaded by path through the app's
 * ImageLoader, taken from the app component. setImages replaces the list and sets hasAddItem.
 * bindImage then uses that flag to show delete buttons on the other cells, and passes taps on a
 * cell or its delete button to the listener along with the position and entry.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.imgaEngine.config.CommonImageConfigImpl;

public class ImageAdapter extends RecyclerView.Adapter
{
    private ImageLoader       imageLoader;
    private List<ImageEntity> imageEntities    = null;
    private Context           context;
    private int               maxPictures      = 3;
    /**
     * Controls whether the delete buttons are shown; it is set by scanning the list for a type -1
     * entry, or given directly by the caller.
     */
    private boolean           hasAddItem       = false;
    private onItemListener    listener;

    public ImageAdapter(Context context)
    {
        this.context = context;
        this.imageEntities = new ArrayList<>(0);
        // The context must lead to the app component that supplies the image loader; the loader is
        // fetched once, when the adapter is created.
        imageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader();
    }

    /**
     * The scan stops at the first type -1 entry. For [photo, photo, add] the flag becomes true and
     * both photos show a delete icon; for [photo] alone it stays false and no delete icon is
     * shown.
     */
    public void setImages(List<ImageEntity> imageEntities)
    {
        this.imageEntities.clear();
        this.imageEntities.addAll(imageEntities);
        this.hasAddItem = false;
        for (ImageEntity imageEntity : this.imageEntities)
        {
            if (-1 == imageEntity.getType())
            {
                this.hasAddItem = true;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The caller's flag is stored without checking the entries, so it can disagree with what the
     * list holds.
     */
    public void setImages(boolean hasAddItem, List<ImageEntity> imageEntities)
    {
        this.imageEntities.clear();
        this.imageEntities.addAll(imageEntities);
        this.hasAddItem = hasAddItem;
        notifyDataSetChanged();
    }

    public void setOnItemListener(onItemListener listener)
    {
        this.listener = listener;
    }

    @NonNull
    public MyViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.mobje_work_item_feedback_pic_1, parent, false);
        return new MyViewHolder(view);
    }

    public void bindImage(@NonNull MyViewHolder holder, final int position)
    {
        final ImageEntity imageEntity = this.imageEntities.get(position);
        // Type -1 shows the overlay and clears the image with resource 0. Every other type hides
        // the overlay.
        switch (imageEntity.getType())
        {
        case -1:
            holder.llFrontShow.setVisibility(View.VISIBLE);
            holder.ivFeedbackPicture.setImageResource(0);
            break;
        default:
            holder.llFrontShow.setVisibility(View.GONE);

            break;
        }
        // An empty or null path skips loading, so the view keeps the drawable it already has. A
        // non-empty path is loaded even for the add cell, with placeholder and error images set.
        if (!ObjectUtils.isEmpty(imageEntity.getPath()))
        {
            imageLoader.loadImage(
                    context,
                    CommonImageConfigImpl.builder().url(imageEntity.getPath()).placeholder(R.mipmap.mobje_rental_car_loading)
                            .errorPic(R.mipmap.mobje_rental_car_load_error)
                            .imageView(holder.ivFeedbackPicture)
                            .build()
            );
        }

        // Delete is shown only on non-add cells and only when an add cell exists.
        holder.ivDelPicture.setVisibility(this.hasAddItem && -1 != imageEntity.getType() ? View.VISIBLE : View.GONE);
        // The position is captured at bind time, and rows are rebound on every setImages call.
        holder.ivDelPicture.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (ImageAdapter.this.listener != null)
                {
                    ImageAdapter.this.listener.onDeleteClick(position, imageEntity);
                }
            }
        });
        // Taps on the whole cell, including the add cell, go to onImageClick; the entry's type
        // tells the two apart.
        holder.rl_item_feedback_pic.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (ImageAdapter.this.listener != null)
                {
                    ImageAdapter.this.listener.onImageClick(position, imageEntity);
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return this.imageEntities == null ? 0 : this.imageEntities.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        bindImage((MyViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position)
    {
        // Each position is its own view type, so a holder is reused only at its own position.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R2.id.rl_item_feedback_pic)
        View rl_item_feedback_pic;
        @BindView(R2.id.iv_feedback_picture)
        ImageView ivFeedbackPicture;
        @BindView(R2.id.iv_del_picture)
        ImageView ivDelPicture;
        @BindView(R2.id.ll_front_show)
        LinearLayout llFrontShow;

        public MyViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both callbacks receive the bound position and entry.
     */
    public interface onItemListener
    {
        void onImageClick(int position, ImageEntity imageEntity);

        void onDeleteClick(int position, ImageEntity imageEntity);
    }
}
