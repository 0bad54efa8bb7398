/*
 * Shows one group's child services as selectable rows, each with an icon picked by the child's
 * index, its name and a selected or unselected mark. Selection lives in each ChildBean's own flag:
 * bind reads it, the click handler flips it, and notifyItemChanged redraws that row. The owning
 * adapter later reads the same beans to collect choices. Children with index 0, 1 or 2 are
 * mutually exclusive: the constructor gathers them and selectOrShowConflict refuses a second one
 * with a dialog.
 */
package com.zalmedor.jinjinfinancial.modules.home.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.entity.ServiceBean;
import com.zalmedor.jinjinfinancial.utils.ServiceDataUtils;

import java.util.ArrayList;
import java.util.List;

public class ChildServiceAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ServiceBean.ChildBean> data;

    // index为0、1、2的服务互相冲突，只能选其一
    private List<ServiceBean.ChildBean> exclusiveItems = new ArrayList<>();

    /**
     * Keeps the caller's list itself, so selection changes land in the ChildBean objects the
     * caller holds.
     */
    public ChildServiceAdapter(Context context, List<ServiceBean.ChildBean> data) {
        this.context = context;
        this.data = data;

        // Gathered in data order; selectOrShowConflict reads entries 0 to 2, so data needs at
        // least three children with index 0 to 2 or get throws IndexOutOfBoundsException, and
        // entries past the third are never checked.
        for (ServiceBean.ChildBean childBean : data) {
            if (childBean.getIndex() == 0 || childBean.getIndex() == 1 || childBean.getIndex() == 2) {
                exclusiveItems.add(childBean);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    /**
     * Every row uses one layout; viewType is ignored.
     */
    public ChildViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.rv_detail_service_item, parent, false);
        return new ChildViewHolder(inflate);
    }

    public void bindChildViewHolder(ChildViewHolder holder, final int position) {
        final ServiceBean.ChildBean childBean = data.get(position);
        // The icon is chosen by the child's index, not its position in the list.
        holder.iconView.setImageDrawable(context.getResources().getDrawable(ServiceDataUtils.getIconResId(childBean.getIndex())));
        holder.descriptionView.setText(childBean.getServiceName());
        if (childBean.isSelect()) {
            holder.ivSelectStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.select));
        } else {
            holder.ivSelectStatus.setImageDrawable(context.getResources().getDrawable(R.mipmap.service_unselect));
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childBean.isSelect()) {
                    childBean.setSelect(false);
                    // Changing the bean flag does not redraw anything; notifyItemChanged rebinds
                    // this row so the mark follows the new state.
                    notifyItemChanged(position);
                } else {
                    // Only exclusive children go through the conflict check; others are selected
                    // at once.
                    if (childBean.getIndex() == 0 || childBean.getIndex() == 1 || childBean.getIndex() == 2) {
                        selectOrShowConflict(position, childBean);
                    } else {//不冲突
                        childBean.setSelect(true);
                        notifyItemChanged(position);
                    }
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChildViewHolder((ChildViewHolder) holder, position);
    }

    private void selectOrShowConflict(int position, ServiceBean.ChildBean childBean) {
        // The tapped child is itself unselected, so this asks whether another exclusive child is
        // selected. Example: with index 1 selected, tapping index 2 shows the dialog; deselecting
        // index 1 first lets index 2 be selected.
        if (exclusiveItems.get(0).isSelect() || exclusiveItems.get(1).isSelect() || exclusiveItems.get(2).isSelect()) {
            final Resources resources = context.getResources();
            new com.lxj.xpopup.XPopup.Builder(context)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .autoDismiss(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onCreated() {
                        }

                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public boolean onBackPressed() {
                            return true;
                        }
                    })
                    .asConfirm("提示", resources.getText(R.string.select_service_conflict_tip),
                            "取消", resources.getText(R.string.confirm),
                            new OnConfirmListener() {
                                // The confirm handler is empty and no cancel handler is given, so
                                // closing the dialog leaves every selection unchanged.
                                @Override
                                public void onConfirm() {
                                }
                            }, null, true)
                    .show();

        } else {//不冲突
            childBean.setSelect(true);
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView descriptionView;
        private ImageView ivSelectStatus;
        private ConstraintLayout itemLayout;

        public ChildViewHolder(View itemView) {
            super(itemView);
            this.descriptionView = itemView.findViewById(R.id.tv_service_descri);
            this.iconView = itemView.findViewById(R.id.iv_service);
            this.ivSelectStatus = itemView.findViewById(R.id.iv_select_status);
            this.itemLayout = itemView.findViewById(R.id.cl_item);
        }
    }
}
