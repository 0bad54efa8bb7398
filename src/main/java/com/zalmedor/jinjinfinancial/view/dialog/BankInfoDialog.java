/*
 * Shows a bank card form built from one layout, which the caller can prefill from a BankMsgBean
 * and read back as a request map. The builder inflates the view and looks up its six fields in the
 * constructor, so setBankMsg, isInputValid and getFormData work before create and without it.
 * create must run before show, because show uses the dialog field that create assigns. Prefilling
 * locks every field and makes getFormData carry the bean's id; without a bean the id entry is
 * null.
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

/**
 * Read-only display of bank card details with a single confirm button that closes the dialog and
 * then calls the show callback.
 */
public class BankInfoDialog extends Dialog {

    public BankInfoDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private View rootView;
        private Context context;
        private BankInfoDialog dialog;
        private EditText bankNumberEdit;
        private EditText accountNameEdit;
        private EditText bankNameEdit;
        private EditText bankAddressEdit;
        private EditText bankBranchEdit;
        private EditText bankPhoneEdit;

        public Builder(Context context) {
            this.context = context;
            //加载布局文件
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_back_card_info_show, null);
            //初始化View
            initView();
        }

        public interface ShowCallback{
            void onShowCallback();
        }

        /**
         * Stays null unless it is set. The confirm handler checks for null, so without a callback
         * the button only closes the dialog.
         */
        private ShowCallback listener;
        public Builder setShowCallback(ShowCallback listener){
            this.listener = listener;
            return this;
        }

        public BankInfoDialog create() {
            //设置dialog布局
            dialog = new BankInfoDialog(context);
            // Width is seven eighths of the screen, for example 720 * 7 / 8 = 630 pixels on a
            // 720-pixel screen, and height follows the content.
            dialog.addContentView(rootView, new LinearLayout.LayoutParams(ScreenUtils.getDisplayMetrics(context).widthPixels*7/8, LinearLayout.LayoutParams.WRAP_CONTENT));
            // A transparent window background means only the inflated layout's own drawing shows,
            // without the default window background around it.
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

            //设置对话框内的控件监听
            rootView.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if(listener!=null){
                        listener.onShowCallback();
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
         * The checks stop at the first empty field, so the result is true only when all six fields
         * hold text. Spaces alone count as text, because TextUtils.isEmpty only tests for null or
         * zero length.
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
         * Each key is paired with one field, and the values are the fields' text read at call time
         * rather than copies kept by setBankMsg.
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
         * A null bean is ignored, leaving the earlier text, id and enabled state as they were. A
         * non-null bean replaces all six texts and disables every field, so the user cannot edit
         * the prefilled data.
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
        /**
         * Shows the dialog most recently made by create; each create call replaces that reference.
         */
        public void show() {
            dialog.show();
        }
    }
}
