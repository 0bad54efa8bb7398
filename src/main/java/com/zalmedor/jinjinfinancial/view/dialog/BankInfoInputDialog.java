/*
 * Offers a bank card form in a dialog with cancel and commit buttons. The caller can prefill it
 * from a BankMsgBean, check that every field is filled, and read the entries back as a request
 * map. The builder inflates the layout and finds the six fields in its constructor, and create
 * places that view in a new dialog and wires the buttons. Commit closes the dialog before calling
 * the listener, which can then read the fields still held by the builder through isInputValid and
 * getFormData. Cancel only closes the dialog.
 */
package com.zalmedor.jinjinfinancial.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.entity.AuthenBean;
import com.zalmedor.jinjinfinancial.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

public class BankInfoInputDialog extends Dialog {
    public BankInfoInputDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private View rootView;
        private Context context;
        private BankInfoInputDialog dialog;
        private EditText bankNumberEdit;
        private EditText accountNameEdit;
        private EditText bankNameEdit;
        private EditText bankAddressEdit;
        private EditText bankBranchEdit;
        private EditText bankPhoneEdit;

        public Builder(Context context) {
            this.context = context;
            //加载布局文件
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_back_card_info_input, null);
            //初始化View
            initView();
        }

        /**
         * Optional. When it is null, commit acts like cancel and only closes the dialog.
         */
        private CommitListener commitListener;

        public interface CommitListener{
            void onCommitCallback();
        }

        public Builder setCommitListener(CommitListener commitListener){
            this.commitListener = commitListener;
            return this;
        }

        public BankInfoInputDialog create() {
            //设置dialog布局
            dialog = new BankInfoInputDialog(context);
            // Width example: 1080 * 7 / 8 gives 945 pixels on a 1080-pixel screen. Height wraps
            // the form's content.
            dialog.addContentView(rootView, new LinearLayout.LayoutParams(ScreenUtils.getDisplayMetrics(context).widthPixels*7/8, LinearLayout.LayoutParams.WRAP_CONTENT));
            // A transparent window background means only the inflated layout's own drawing shows.
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

            //设置对话框内点【取消】的监听
            rootView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            //设置对话框内点【提交】的监听
            rootView.findViewById(R.id.bt_commit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes on commit whatever the input, so any check with
                    // isInputValid is up to the listener.
                    dialog.dismiss();
                    if(commitListener!=null){
                        commitListener.onCommitCallback();
                    }
                }
            });

            return dialog;
        }



        //获取View
        private void initView() {
            bankNumberEdit = rootView.findViewById(R.id.et_bank_number);
            accountNameEdit = rootView.findViewById(R.id.et_account_name);
            bankNameEdit = rootView.findViewById(R.id.et_bank_name);
            bankAddressEdit = rootView.findViewById(R.id.et_bank_address);
            bankBranchEdit = rootView.findViewById(R.id.et_bank_branch);
            bankPhoneEdit = rootView.findViewById(R.id.et_bank_phone);
        }

        /**
         * Tests the fields in order and stops at the first empty one. The result is true only if
         * all six are non-empty, and a field holding only spaces counts as filled.
         */
        public boolean isInputValid(){
            boolean flag = true;
            if(TextUtils.isEmpty(bankNumberEdit.getText().toString())) {
                flag = false ;
            }else if(TextUtils.isEmpty(accountNameEdit.getText().toString())) {
                flag = false;
            }else if(TextUtils.isEmpty(bankNameEdit.getText().toString())) {
                flag =  false;
            }else if(TextUtils.isEmpty(bankAddressEdit.getText().toString())) {
                flag = false;
            }else if(TextUtils.isEmpty(bankBranchEdit.getText().toString())) {
                flag =  false;
            }else if(TextUtils.isEmpty(bankPhoneEdit.getText().toString())) {
                flag = false;
            }
            return flag;
        }

        private AuthenBean.BankMsgBean bankMsg;
        /**
         * The id comes from the bean passed to setBankMsg, or is null when none was set. The other
         * six values are the fields' text at call time.
         */
        public Map<String, Object> getFormData(){
            Map<String, Object> map = new HashMap<>();
            map.put("id", bankMsg == null? null : bankMsg.getId());
            map.put("bankAccount", bankNumberEdit.getText().toString());
            map.put("accountName", accountNameEdit.getText().toString());
            map.put("bankType", bankNameEdit.getText().toString());
            map.put("bankAddress", bankAddressEdit.getText().toString());
            map.put("bankOutlets", bankBranchEdit.getText().toString());
            map.put("reservedPhone", bankPhoneEdit.getText().toString());
            return map;
        }

        /**
         * Null is ignored. A bean fills and disables all six fields, and its id is what
         * getFormData later reports.
         */
        public Builder setBankMsg(AuthenBean.BankMsgBean bankMsg){
            if(bankMsg != null){
                this.bankMsg = bankMsg;
                bankNumberEdit.setText(bankMsg.getBankAccount());
                accountNameEdit.setText(bankMsg.getAccountName());
                bankNameEdit.setText(bankMsg.getBankType());
                bankAddressEdit.setText(bankMsg.getBankAddress());
                bankBranchEdit.setText(bankMsg.getBankOutlets());
                bankPhoneEdit.setText(bankMsg.getReservedPhone());
                bankNumberEdit.setEnabled(false);
                accountNameEdit.setEnabled(false);
                bankNameEdit.setEnabled(false);
                bankAddressEdit.setEnabled(false);
                bankBranchEdit.setEnabled(false);
                bankPhoneEdit.setEnabled(false);
            }
            return this;
        }

    }
}
