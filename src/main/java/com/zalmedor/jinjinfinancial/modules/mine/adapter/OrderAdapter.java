/*
 * Shows orders as collapsible cards, each with a commit button whose look depends on the order's
 * status. setItems and addItems load data. On bind, a card is filled in from the order at its
 * position. Tapping the commit button records that position in selectedPosition and passes the
 * order to the registered OnCommitListener. When the commit result arrives, the caller passes it
 * to updateStatus. updateStatus writes the new status into the order at selectedPosition and
 * redraws that row, so the button shows the result and the card stays open. This makes the order
 * of calls matter: updateStatus only reaches the right order if it follows that order's commit
 * click.
 */
package com.zalmedor.jinjinfinancial.modules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.entity.CommitOrderBean;
import com.zalmedor.jinjinfinancial.entity.OrderBean;
import com.zalmedor.jinjinfinancial.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<OrderBean.ListBean.ItemsBean> items = new ArrayList<>();
    /**
     * Priority values 0, 1 and 2 pick the first three labels in bindItem; any other value gets the
     * fourth.
     */
    private int[] priorityCodes = new int[]{0, 1, 2};
    /**
     * Status values 3 to 6, each mapped to its own disabled button text in updateCommitButton.
     */
    private int[] statusCodes = new int[]{3, 4, 5, 6};
    /**
     * May be null; commit clicks then do nothing.
     */
    private OnCommitListener listener;
    // position of the item whose commit button was pressed last
    private int selectedPosition = 0;

    public OrderAdapter(Context context) {
        this.context = context;
    }


    /**
     * The caller's list becomes the adapter's list, so addItems and updateStatus change it in
     * place. The argument must not be null.
     */
    public void setItems(List<OrderBean.ListBean.ItemsBean> contracts) {
        items.clear();
        items = contracts;
        notifyDataSetChanged();
    }

    public void addItems(List<OrderBean.ListBean.ItemsBean> contracts) {
        this.items.addAll(contracts);
        notifyDataSetChanged();
    }

    /**
     * Uses selectedPosition and not an argument, so it must follow the commit click it answers.
     * Only the status is copied from commitOrderBean. notifyItemChanged rebinds just that row. The
     * row stays open because bindItem treats selectedPosition as open.
     */
    public void updateStatus(CommitOrderBean commitOrderBean) {
        OrderBean.ListBean.ItemsBean itemsBean = items.get(selectedPosition);
        itemsBean.setStatus(commitOrderBean.getStatus());
        items.set(selectedPosition, itemsBean);
        this.notifyItemChanged(selectedPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((OrderViewHolder) holder, position);
    }

    public OrderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater
                .from(context)
                .inflate(R.layout.rv_order_item, parent, false);
        return new OrderViewHolder(view);
    }

    /**
     * All views, the button style and both click listeners are set again on every bind, because
     * holders are recycled between rows.
     */
    public void bindItem(final OrderViewHolder holder, final int position) {
        final OrderBean.ListBean.ItemsBean item = items.get(position);

        holder.tvHeaderName.setText(item.getCname());
        // Because selectedPosition starts at 0, at first only the first card is open. After a
        // commit on position 3, both card 0 and card 3 open on each rebind.
        if (position == 0 || position == selectedPosition) {
            holder.ivArrows.setImageDrawable(context.getResources().getDrawable(R.mipmap.top));
            holder.llContent.setVisibility(View.VISIBLE);
        } else {
            holder.ivArrows.setImageDrawable(context.getResources().getDrawable(R.mipmap.down));
            holder.llContent.setVisibility(View.GONE);
        }
        holder.tvCustomerName.setText(item.getCname());
        holder.tvPhone.setText(item.getCphone());
        holder.tvMail.setText(item.getCemail());
        holder.tvCompany.setText(item.getCcompany());

        // Only the first service in the JSON array is shown. An empty array shows a warning
        // message in red instead, and the text colour is set in both branches so a recycled view
        // never keeps the wrong one.
        List<String> services = JsonUtils.parseList(item.getCmajor(), String.class);
        if (services.size() != 0) {
            holder.tvService.setText(services.get(0));
            holder.tvService.setTextColor(context.getResources().getColor(R.color.text_black));
        } else {
            holder.tvService.setText("该客户未选择服务类型");
            holder.tvService.setTextColor(context.getResources().getColor(R.color.red));
        }

        // A null contract number would show as the word "null", so it is replaced with an empty
        // string.
        holder.tvContract.setText(item.getContractNumber() == null ? "" : item.getContractNumber());

        // Example: priority 1 matches priorityCodes[1] and shows the second label; priority 7
        // matches none and falls to the last branch.
        int priority = item.getPriority();
        if (priority == priorityCodes[0]) {
            holder.tvPriority.setText("紧急");
        } else if (priority == priorityCodes[1]) {
            holder.tvPriority.setText("高");
        } else if (priority == priorityCodes[2]) {
            holder.tvPriority.setText("一般");
        } else {
            holder.tvPriority.setText("低");
        }
        holder.tvSex.setText(item.getCsex());
        // The amount is joined to the ￥ sign by string concatenation, so it appears exactly as
        // that value's string form.
        holder.tvOrder.setText("￥" + item.getOrderAccount());
        holder.tvSituation.setText(item.getCsituation());

        updateCommitButton(item.getStatus(), holder.btCommit);

        // header toggles the detail section
        holder.llHead.setOnClickListener(v -> {
            if (holder.llContent.getVisibility() == View.GONE) {
                holder.llContent.setVisibility(View.VISIBLE);
                holder.ivArrows.setImageDrawable(context.getResources().getDrawable(R.mipmap.top));
            } else {
                holder.llContent.setVisibility(View.GONE);
                holder.ivArrows.setImageDrawable(context.getResources().getDrawable(R.mipmap.down));
            }
        });

        // position is the value captured at bind time. selectedPosition is only changed when a
        // listener is set, so a click with no listener leaves updateStatus aimed at the earlier
        // row.
        holder.btCommit.setOnClickListener(view -> {
            if (listener != null) {
                selectedPosition = position;
                listener.onCommit(item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {

        private TextView tvHeaderName;
        private ImageView ivArrows;
        private TextView tvCustomerName;
        private TextView tvPhone;
        private TextView tvMail;
        private TextView tvCompany;
        private TextView tvService;
        private TextView tvContract;
        private TextView tvPriority;
        private TextView tvSex;
        private TextView tvOrder;
        private TextView tvSituation;
        private LinearLayout llHead;
        private LinearLayout llContent;
        private Button btCommit;

        public OrderViewHolder(View itemView) {
            super(itemView);
            tvHeaderName = itemView.findViewById(R.id.tv_h_name);
            ivArrows = itemView.findViewById(R.id.iv_arrows);
            tvCustomerName = itemView.findViewById(R.id.tv_c_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvMail = itemView.findViewById(R.id.tv_mail);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvService = itemView.findViewById(R.id.tv_service);
            tvContract = itemView.findViewById(R.id.tv_contract);
            tvPriority = itemView.findViewById(R.id.tv_priority);
            tvSex = itemView.findViewById(R.id.tv_sex);
            tvOrder = itemView.findViewById(R.id.tv_order);
            tvSituation = itemView.findViewById(R.id.tv_situation);
            llHead = itemView.findViewById(R.id.ll_head);
            llContent = itemView.findViewById(R.id.ll_content);
            btCommit = itemView.findViewById(R.id.bt_commit);
        }
    }

    // statuses 3..6 disable the button and show the state; others allow committing
    private void updateCommitButton(int status, Button bt) {
        if (status == statusCodes[0]) {
            bt.setEnabled(false);
            bt.setTextColor(context.getResources().getColor(R.color.text_gray));
            bt.setText(context.getResources().getString(R.string.expire));
            bt.setBackground(context.getDrawable(R.drawable.gradient_un_commit_bg));
        } else if (status == statusCodes[1]) {
            bt.setEnabled(false);
            bt.setTextColor(context.getResources().getColor(R.color.text_gray));
            bt.setText(context.getResources().getString(R.string.audit));
            bt.setBackground(context.getDrawable(R.drawable.gradient_un_commit_bg));
        } else if (status == statusCodes[2]) {
            bt.setEnabled(false);
            bt.setTextColor(context.getResources().getColor(R.color.text_gray));
            bt.setText(context.getResources().getString(R.string.pass));
            bt.setBackground(context.getDrawable(R.drawable.gradient_un_commit_bg));
        } else if (status == statusCodes[3]) {
            bt.setEnabled(false);
            bt.setTextColor(context.getResources().getColor(R.color.text_gray));
            bt.setText(context.getResources().getString(R.string.un_pass));
            bt.setBackground(context.getDrawable(R.drawable.gradient_un_commit_bg));
        } else {
            bt.setEnabled(true);
            bt.setTextColor(context.getResources().getColor(R.color.white));
            bt.setText(context.getResources().getString(R.string.commit));
            bt.setBackground(context.getDrawable(R.drawable.gradient_commit_bg));
        }
    }

    /**
     * Replaces any earlier listener; passing null turns commit clicks off.
     */
    public void setCommitListener(OnCommitListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the order and its position when the user taps an enabled commit button.
     */
    public interface OnCommitListener {
        void onCommit(OrderBean.ListBean.ItemsBean itemsBean, int position);
    }

}
