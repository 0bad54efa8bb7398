/*
 * Lists service groups, each row showing the group name above a two-column grid of its children
 * driven by a fresh ChildServiceAdapter on every bind. Groups arrive through replaceServices, and
 * getSelectedChildren reads selection straight from the ChildBean objects those child adapters
 * flip, so selection survives rebinding and scrolling.
 */
package com.zalmedor.jinjinfinancial.modules.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.entity.ServiceBean;
import com.zalmedor.jinjinfinancial.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * replaceServices copies element references into this list, so later changes to the caller's
     * list do not affect the adapter.
     */
    private List<ServiceBean> services = new ArrayList<>();

    public ServiceAdapter(Context context) {
        this.context = context;
    }

    /**
     * services must be non-null, since addAll throws NullPointerException on null; every row is
     * rebound afterwards.
     */
    public void replaceServices(List<ServiceBean> services) {
        this.services.clear();
        this.services.addAll(services);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createServiceViewHolder(parent, viewType);
    }

    public ServiceViewHolder createServiceViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.rv_all_service_item, parent, false);
        return new ServiceViewHolder(inflate);
    }

    public void bindServiceViewHolder(ServiceViewHolder holder, int position) {
        ServiceBean serviceBean = services.get(position);
        holder.titleView.setText(serviceBean.getName());
        ChildServiceAdapter childServiceAdapter = new ChildServiceAdapter(context, serviceBean.getChildBeanList());
        // Recycled holders keep their decorations, so without this check each rebind would add
        // another SpaceItemDecoration and stack the spacing.
        if (holder.detailList.getItemDecorationCount() == 0) {
            holder.detailList.addItemDecoration(new SpaceItemDecoration());
        }
        holder.detailList.setLayoutManager(new GridLayoutManager(context, 2));
        holder.detailList.setAdapter(childServiceAdapter);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindServiceViewHolder((ServiceViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    class ServiceViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RecyclerView detailList;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_service_title);
            detailList = itemView.findViewById(R.id.rv_detail_service);
        }
    }

    /**
     * Walks groups in order and their children in order; e.g. group A [x selected, y] and group B
     * [z selected] give [x, z]. Each group's child list must be non-null; with no groups the
     * result is empty.
     */
    public ArrayList<ServiceBean.ChildBean> getSelectedChildren() {
        ArrayList<ServiceBean.ChildBean> selectObjects = new ArrayList<>();
        if (services == null || services.size() == 0) {
            return selectObjects;
        }
        for (ServiceBean service : services) {
            for (ServiceBean.ChildBean childBean : service.getChildBeanList()) {
                if (childBean.isSelect()) {
                    selectObjects.add(childBean);
                }
            }
        }
        return selectObjects;
    }
}
