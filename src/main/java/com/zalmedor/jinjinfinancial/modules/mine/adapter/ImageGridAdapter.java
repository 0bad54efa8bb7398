/*
 * Drives a picture-picking grid: the adapter shows the entries of a list it shares with the
 * caller, plus one trailing add cell while that list is shorter than selectMax. getItemCount and
 * getItemViewType together fix where that cell sits, at the position equal to the list size.
 * Tapping it calls AddPictureListener, tapping a picture calls OnItemClickListener, and the delete
 * button removes the entry, redraws, then reports the removed index to OnDelViewClickListener.
 * setData, setList and setSelectMax do not redraw by themselves, so their changes show on the next
 * redraw.
 */
package com.zalmedor.jinjinfinancial.modules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalmedor.jinjinfinancial.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid of the verification screens: the picked images, each with a delete button, and
 * after them an "add" cell while fewer than the maximum are picked.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ViewHolder> {

    /**
     * TYPE_ADD marks the trailing add cell and TYPE_PICTURE every picked image; both types use the
     * same layout.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final AddPictureListener addPictureListener;
    /**
     * Kept by reference: a deleted image is removed from the caller's list too.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default cap of 9; once 9 or more pictures are in the list, the add cell is left out.
     */
    private int selectMax = 9;
    private OnItemClickListener itemClickListener;
    private OnDelViewClickListener delViewClickListener;

    public ImageGridAdapter(Context context, AddPictureListener addPictureListener) {
        this.context = context;
        this.addPictureListener = addPictureListener;
    }

    public void setData(List<LocalMedia> list) {
        this.list = list;
    }

    /**
     * Same as setData.
     */
    public void setList(List<LocalMedia> list) {
        setData(list);
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnDelViewClickListener(OnDelViewClickListener delViewClickListener) {
        this.delViewClickListener = delViewClickListener;
    }

    @Override
    public int getItemCount() {
        // One extra cell for adding while below the cap: 3 pictures with a cap of 9 give 4 cells,
        // and 9 pictures give 9 cells.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last picture is the add cell; when the list is full,
        // getItemCount never reaches that position, so no add cell appears.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivImage.setImageResource(android.R.drawable.ic_input_add);
            // Hides the delete button that a recycled picture row may have left visible, since
            // both types share one layout; INVISIBLE keeps the space it takes in the layout.
            holder.ivDel.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> addPictureListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // On Android Q and later the readable copy is preferred, as for the upload.
        String path = media.getAndroidQToPath() != null ? media.getAndroidQToPath() : media.getPath();
        Glide.with(context).load(path).centerCrop().into(holder.ivImage);
        holder.ivDel.setVisibility(View.VISIBLE);
        holder.ivDel.setOnClickListener(v -> {
            // Reads the holder's position at click time rather than the bound one, because earlier
            // deletions shift positions; e.g. after deleting index 0, the row bound at 2 now sits
            // at 1.
            int index = holder.getAdapterPosition();
            // Ignores clicks on a row that is being removed or whose position lies past the list's
            // end.
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                // Redrawing after the removal brings the add cell back once the count drops below
                // the cap, e.g. 9 of 9 becomes 8 pictures plus the add cell.
                notifyDataSetChanged();
                if (delViewClickListener != null) {
                    // The listener is called after the list has already changed, so index names
                    // the removed position, not a current entry.
                    delViewClickListener.onDelViewClick(index);
                }
            }
        });
        // Only picture cells get this listener; binding an add cell replaces it with the
        // AddPictureListener call.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivImage;
        private final ImageView ivDel;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            ivDel = itemView.findViewById(R.id.iv_del);
        }
    }

    public interface AddPictureListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnDelViewClickListener {
        void onDelViewClick(int position);
    }
}
