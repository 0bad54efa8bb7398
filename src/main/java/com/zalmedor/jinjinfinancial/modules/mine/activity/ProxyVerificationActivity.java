/*
 * Drives the agent verification form: name, ID number, two ID photos, payout bank details, area
 * and an agreement check. On start, initData reads the stored approval status to hide or lock the
 * submit button and asks the presenter for saved verification data. showAuthenInfo prefills the
 * form from that data, locks the identity fields and decides which bank dialog builder serves the
 * bank row. Submitting runs validateInput, then either uploads the front photo, whose result in
 * showUploadImage uploads the back and then calls submitAuthen, or goes straight to submitAuthen
 * when both photo URLs are already known. selectedMedia and imagePaths hold the chosen photos in
 * step, and address, addressCode and areaParts carry the area between the picker, the agreement
 * link and the request.
 */
package com.zalmedor.jinjinfinancial.modules.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.base.BaseActivity;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.ConfigParameter;
import com.zalmedor.jinjinfinancial.entity.AuthenBean;
import com.zalmedor.jinjinfinancial.entity.City;
import com.zalmedor.jinjinfinancial.entity.County;
import com.zalmedor.jinjinfinancial.entity.Province;
import com.zalmedor.jinjinfinancial.entity.UploadImage;
import com.zalmedor.jinjinfinancial.entity.UserLoginInfo;
import com.zalmedor.jinjinfinancial.modules.mine.adapter.ImageGridAdapter;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.ProxyVerificationView;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter.UserProfilePresenter;
import com.zalmedor.jinjinfinancial.modules.other.activity.WebViewActivity;
import com.zalmedor.jinjinfinancial.utils.FullyGridLayoutManager;
import com.zalmedor.jinjinfinancial.utils.ImageEngineUtils;
import com.zalmedor.jinjinfinancial.utils.ImageLoadUtils;
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.utils.ToastUtils;
import com.zalmedor.jinjinfinancial.utils.picker.AreaPicker;
import com.zalmedor.jinjinfinancial.utils.statusbar.StatusBarUtils;
import com.zalmedor.jinjinfinancial.view.dialog.BankInfoDialog;
import com.zalmedor.jinjinfinancial.view.dialog.BankInfoInputDialog;
import com.zalmedor.jinjinfinancial.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能说明：代理人认证
 */
public class ProxyVerificationActivity extends BaseActivity implements ProxyVerificationView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_num)
    EditText etIdNum;
    @BindView(R.id.tvInputBankInfo)
    TextView tvBankInfo;
    @BindView(R.id.tv_select_area)
    TextView tvArea;
    @BindView(R.id.tv_id_tip)
    TextView tvIDTip;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_id_picture)
    LinearLayout llPicture;
    @BindView(R.id.iv_id_front)
    ImageView ivIDFront;
    @BindView(R.id.iv_id_back)
    ImageView ivIDBack;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.bt_commit)
    Button btCommit;


    /**
     * Grid adapter for the photo list; it is handed selectedMedia and capped at two items in
     * setupImageList.
     */
    private ImageGridAdapter imageAdapter;
    /**
     * Photos chosen in the picker; onActivityResult replaces this list as a whole, and it is
     * passed back to the picker so earlier choices show as selected.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Paths to upload on submit, with index 0 the front and index 1 the back, in the same order as
     * selectedMedia; showAuthenInfo may fill it with server URLs instead of local files.
     */
    private List<String> imagePaths = new ArrayList<>();
    private int chooseMode = PictureMimeType.ofImage();
    /**
     * Area names joined by "_"; the underscores are stripped when the area is shown or sent to the
     * agreement page, but kept in the submitted request.
     */
    private String address = "广东省_广州市_天河区";
    /**
     * Area codes kept in step with address, with a three-part default; after a picker choice it
     * holds only the single code of the deepest level chosen. The two photo URLs stay null until
     * uploaded or loaded, and a null on either one makes submit upload both photos again.
     */
    private String addressCode = "440000_440100_440106", cardImagePositive, cardImageBack;
    /**
     * Server area split on "_", used only to preselect the picker; null leaves the picker on its
     * default area.
     */
    private String[] areaParts;
    private SpUtils preferences;
    /**
     * showAuthenInfo creates the display builder when the server returns bank data and the input
     * builder otherwise; validateInput and submitAuthen look at the display builder first.
     */
    private BankInfoDialog.Builder bankInfoDialogBuilder;
    private BankInfoInputDialog.Builder bankInfoInputDialogBuilder;
    private BankInfoDialog bankInfoDialog;
    private BankInfoInputDialog bankInfoInputDialog;
    private AuthenBean authenBean;
    private LoadingDialog loadingDialog;

    /**
     * Builds a new presenter on every call rather than returning a stored one.
     */
    public BasePresenter getPresenter() {
        return createPresenter();
    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_agent_authentication;
    }

    public UserProfilePresenter createPresenter() {
        return new UserProfilePresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);

        // When dark status icons can't be set, the bar falls back to black at alpha 0x55.
        if (!StatusBarUtils.setDarkStatusIcons(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        tvTitle.setText(getResources().getString(R.string.agent_authentication));
        setupImageList();
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher detaches itself before setText because setText fires the watchers
                // again and would recurse; it is reattached at the end.
                etName.removeTextChangedListener(this);
                etName.setText(s.toString().replaceAll("[^\\u4e00-\\u9fa5]*",""));
                // Puts the cursor after the inserted text, clamped to the filtered length; typing
                // "a" after a two-character name gives start 2 and count 1, so pos 3, which is
                // clamped to 2 once the letter is removed.
                int pos = start + count;
                if (pos > etName.getText().length()) {
                    pos = etName.getText().length();
                }
                etName.setSelection(pos < 0 ? 0 : pos);
                etName.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setupAgreement();
    }

    private void setupAgreement() {
        // Makes the last seven characters of the agreement text clickable; for a 20-character text
        // the span covers offsets 13 to 20.
        SpannableString spannableString = new SpannableString(tvAgreement.getText().toString());
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(View widget) {
                // The agreement page opens only after a name is entered; it receives the name, the
                // area without underscores and the phone stored in preferences.
                if (!"".equals(etName.getText().toString())){
                    Intent intent = new Intent(ProxyVerificationActivity.this, WebViewActivity.class);
                    intent.putExtra("key_type", 1);
                    intent.putExtra("name", etName.getText().toString());
                    intent.putExtra("address", address.replace("_", ""));
                    intent.putExtra("phone", (String) preferences.get("phone", ""));
                    startActivity(intent);
                }else {
                    showToast("请填写姓名信息！");
                }
            }
        }, spannableString.length() - 7, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The transparent highlight hides the tap flash, and LinkMovementMethod is what lets the
        // span receive clicks.
        tvAgreement.setHighlightColor(Color.TRANSPARENT);
        tvAgreement.setText(spannableString);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupImageList() {
        // Four columns; deleting a tile goes through removeImage and tapping one goes to
        // previewMedia.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        imageAdapter = new ImageGridAdapter(this, addPictureListener);
        imageAdapter.setData(selectedMedia);
        imageAdapter.setSelectMax(2);
        rv.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((position, v) -> previewMedia(position, v));
        imageAdapter.setOnDelViewClickListener((position) -> removeImage(position));
    }

    private void previewMedia(int position, View v) {
        // Video and audio open in the external players; anything else opens the picture preview
        // over the whole selection, starting at the tapped position.
        if (selectedMedia.size() > 0) {
            LocalMedia media = selectedMedia.get(position);
            int mimeType = PictureMimeType.getMimeType(media.getMimeType());
            switch (mimeType) {
                case PictureConfig.TYPE_VIDEO:
                    // 视频
                    PictureSelector.create(ProxyVerificationActivity.this).externalPictureVideo(media.getPath());
                    break;
                case PictureConfig.TYPE_AUDIO:
                    // 音频路径
                    PictureSelector.create(ProxyVerificationActivity.this).externalPictureAudio(media.getPath());
                    break;
                default:
                    // 预览图片
                    PictureSelector.create(ProxyVerificationActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .loadImageEngine(ImageEngineUtils.getImageEngine())
                            .openExternalPreview(position, selectedMedia);
                    break;
            }
        }
    }

    private void removeImage(int position) {
        // Only the path list shrinks here; the adapter has already taken the image out of
        // selectedMedia, which it holds by reference, so the two lists stay in step.
        imagePaths.remove(position);
    }

    /**
     * Tapping the grid's add tile opens the gallery.
     */
    private ImageGridAdapter.AddPictureListener addPictureListener = () -> openPictureSelector();

    @Override
    public void initData() {
        preferences = new SpUtils(ProxyVerificationActivity.this);
        // A proxyAuth of 1 hides the submit button, and 2 locks it with an in-review label; the
        // default -1 or any other value leaves it active. The data request runs in every case.
        if ((Integer)preferences.get("proxyAuth",-1)==1){
            btCommit.setVisibility(View.GONE);
        }else if ((Integer)preferences.get("proxyAuth",-1)==2){
            lockSubmit();
            btCommit.setText("审核中...");
        }
        requestAuthen();
    }

    /**
     * Asks the presenter for saved verification data, keyed by the phone stored in preferences.
     */
    private void requestAuthen() {
        ((UserProfilePresenter) presenter).loadAuthen((String) preferences.get("phone", ""));
    }

    @Override
    public void showToast(String text) {
        ToastUtils.show(ProxyVerificationActivity.this, text);
    }

    @Override
    public void showLoading() {
        // The loading dialog is created on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(ProxyVerificationActivity.this);
        }
        loadingDialog.show("请稍后...");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @OnClick({R.id.bt_commit, R.id.iv_back, R.id.tvInputBankInfo, R.id.tv_select_area})
    public void onClick(View v) {
        // Commit checks the text fields and bank data, then that two photo paths exist, then that
        // the agreement box is ticked, showing a toast for the first failure only.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_commit:
                if (validateInput()) {
                    if (imagePaths.size() < 2) {
                        showToast("请完善身份证照片信息！");
                    } else if (cb.isChecked()){
                        // Unless both URLs are known, uploading starts with the front (index 0);
                        // showUploadImage chains the back and then submits. If server URLs were
                        // already loaded, submission skips uploading.
                        if (cardImagePositive == null || cardImageBack == null) {
                            ((UserProfilePresenter) presenter).uploadImage(imagePaths.get(0), 0);
                        } else submitAuthen();
                    }else {
                        showToast("请查看并勾选代理人合同协议选项");
                    }
                }
                break;
            case R.id.tvInputBankInfo:
                // When bank data was loaded, the row opens the dialog from bankInfoDialogBuilder;
                // otherwise it opens the input dialog. Each dialog is created once from a builder
                // that showAuthenInfo or onBankInfoEmpty set up, and both callbacks change the row
                // label.
                if(authenBean!=null && authenBean.getBankMsg()!=null){
                    if (bankInfoDialog == null) {
                        bankInfoDialog = bankInfoDialogBuilder.setShowCallback(() -> onBankDisplayDone()).create();
                    }
                    bankInfoDialogBuilder.show();
                }else{
                    if (bankInfoInputDialog == null) {
                        bankInfoInputDialog = bankInfoInputDialogBuilder.setCommitListener(() -> onBankInputDone()).create();
                    }
                    bankInfoInputDialog.show();
                }
                break;
            case R.id.tv_select_area:
                showAreaPicker();
                break;
            default:
                break;
        }
    }

    private void onBankInputDone() {
        tvBankInfo.setText("点击修改");
    }

    private void onBankDisplayDone() {
        tvBankInfo.setText("点击修改");
    }

    /**
     * Returns true only when the name is non-empty, the ID number has at least 18 characters and
     * the bank data passes; a 17-character ID number fails.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            showToast("请填写姓名信息！");
            return false;
        }
        if (TextUtils.isEmpty(etIdNum.getText().toString())||etIdNum.getText().toString().length()<18) {
            showToast("请检查身份证号是否正确！");
            return false;
        }
        // Passes only when each bank builder is absent or has every field filled; an incomplete
        // builder makes this show the account prompt and return false.
        if (bankInfoDialogBuilder == null || bankInfoDialogBuilder.isInputValid()) {
            if (bankInfoInputDialogBuilder == null || bankInfoInputDialogBuilder.isInputValid()) {
                return true;
            }
        }
        showToast("请完善收款账号的相关信息！");
        return false;
    }


    /**
     * Neither the back key nor a tap outside closes the picker.
     */
    private void showAreaPicker() {
        AreaPicker picker = new AreaPicker(this);
        picker.setCancelable(false);
        picker.setCanceledOnTouchOutside(false);
        picker.setOnAreaSelectListener(new AreaPicker.OnAreaSelectListener() {
            @Override
            public void onInitFailed() {
                showToast("数据初始化失败");
            }

            @Override
            public void onAreaSelected(Province province, City city, County county) {
                // Without a county, address keeps two names and addressCode becomes the city's id;
                // with a county, address keeps three names and the county's id is used.
                if (county == null) {
                    tvArea.setText(province.getName() + city.getName());
                    address = province.getName() + "_" + city.getName();
                    addressCode = city.getAreaId();
                } else {
                    tvArea.setText(province.getName() + city.getName() + county.getName());
                    address = province.getName() + "_" + city.getName() + "_" + county.getName();
                    addressCode = county.getAreaId();
                }
            }
        });

        // Preselects from areaParts: two parts give province and city, any other count uses the
        // first three parts, and null uses a default three-level area.
        if (areaParts == null) {
            picker.execute(new String[]{"广东省", "广州市", "天河区"});
        } else if (areaParts.length == 2) {
            picker.execute(new String[]{areaParts[0], areaParts[1]});
        } else {
            picker.execute(new String[]{areaParts[0], areaParts[1], areaParts[2]});
        }
    }

    /**
     * Opens the image-only gallery with a camera button, at most two picks and the current
     * selection preset, compressing files of 100 KB or more to quality 80; the result returns to
     * onActivityResult under CHOOSE_REQUEST.
     */
    private void openPictureSelector() {
        PictureSelector.create(ProxyVerificationActivity.this)
                .openGallery(chooseMode)
                .loadImageEngine(ImageEngineUtils.getImageEngine())
                .theme(R.style.picture_default_style)//主题样式设置
                .maxSelectNum(2)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .cameraFileName("")//拍摄的资源名称
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false

                .isOpenStyleCheckNumMode(true)
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(16, 9)// 裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .selectionMedia(selectedMedia)// 传入已选图片 List<LocalMedia> list
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The new picker result replaces the whole list, and imagePaths is rebuilt from it in
            // the same order, using the Android Q copy path when one is present.
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            imagePaths.clear();
            for (LocalMedia media : selectedMedia) {
                if (media.getAndroidQToPath() != null) {
                    imagePaths.add(media.getAndroidQToPath());
                } else imagePaths.add(media.getPath());
            }
            // The adapter must be given the new list, because selectedMedia now refers to a
            // different object than the one set in setupImageList.
            imageAdapter.setData(selectedMedia);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showUploadImage(UploadImage image, int position) {
        // Position 0 means the front photo is done, so its URL is stored and the back upload
        // starts; position 1 stores the back URL and submits. Any other position is ignored.
        if (position == 0) {
            cardImagePositive = image.getUrl();
            ((UserProfilePresenter) presenter).uploadImage(imagePaths.get(1), 1);
        } else if (position == 1) {
            cardImageBack = image.getUrl();
            submitAuthen();
        }
    }

    private void submitAuthen() {
        // Bank fields come from the display builder if one exists, else from the input builder,
        // and the area is added to that same map.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> bankMap;
        if (bankInfoDialogBuilder != null) {
            bankMap = bankInfoDialogBuilder.getFormData();
        } else {
            bankMap = bankInfoInputDialogBuilder.getFormData();
        }
        bankMap.put("authenticationAddress", address);
        bankMap.put("addressCode", addressCode);
        Map<String, Object> realAuthenMap = new HashMap<>();
        // The id reuses the existing real-name record's id when one was loaded, and is null for a
        // new record.
        realAuthenMap.put("id", authenBean != null && authenBean.getRealAuthenMsg() != null ? authenBean.getRealAuthenMsg().getId() : null);
        realAuthenMap.put("name", etName.getText().toString());
        realAuthenMap.put("cardId", etIdNum.getText().toString());
        realAuthenMap.put("cardImagePositive", cardImagePositive);
        realAuthenMap.put("cardImageBack", cardImageBack);
        // The request combines the login phone, verifiCode 2, the bank map and the real-name map
        // before being passed to the presenter.
        params.put("loginId", preferences.get("phone", ""));
        params.put("verifiCode", 2);
        params.put("bankMsg", bankMap);
        params.put("realAuthenMsg", realAuthenMap);
        ((UserProfilePresenter) presenter).submitVerification(params, true);
    }

    @Override
    public void onSaveSuccess(UserLoginInfo userLoginInfo) {
        // Stores the returned status under proxyAuth so that initData shows the matching button
        // state next time, then closes the screen.
        preferences.put("proxyAuth",userLoginInfo.getUser().getProxyAuthentication());
        showToast("资料提交成功！等待后台审核");
        finish();
    }
    /**
     * Null data gets an input builder with no bank details; otherwise the bank and real-name parts
     * are applied separately.
     */
    @Override
    public void showAuthenInfo(AuthenBean authenBean) {
        this.authenBean = authenBean;
        if (authenBean == null) {
            bankInfoInputDialogBuilder = new BankInfoInputDialog.Builder(this);
            bankInfoInputDialogBuilder.setBankMsg(null);
        } else {
            AuthenBean.RealAuthenMsgBean realAuthenMsg = authenBean.getRealAuthenMsg();
            AuthenBean.BankMsgBean bankMsg = authenBean.getBankMsg();
            // Bank data sets the area label, address, addressCode and areaParts from the server,
            // and switches the row to the display builder.
            if (bankMsg != null) {
                String areaText = bankMsg.getAuthenticationAddress();
                String areaCode = authenBean.getBankMsg().getAddressCode();
                tvArea.setText(areaText.replace("_",""));
                this.address = areaText;
                this.addressCode = areaCode;
                areaParts = areaText.split("_");
                tvBankInfo.setText(getResources().getString(R.string.details));
                bankInfoDialogBuilder = new BankInfoDialog.Builder(this);
                bankInfoDialogBuilder.setBankMsg(this.authenBean.getBankMsg());
            } else {
                bankInfoInputDialogBuilder = new BankInfoInputDialog.Builder(this);
                bankInfoInputDialogBuilder.setBankMsg(this.authenBean.getBankMsg());
            }
            // Real-name data locks the name and ID fields and reuses the server photo URLs, so
            // commit skips uploading. The URLs also go into imagePaths so the two-photo check
            // passes, and two image views replace the grid.
            if (realAuthenMsg != null) {
                etName.setText(realAuthenMsg.getName());
                etName.setEnabled(false);
                etIdNum.setText(realAuthenMsg.getCardId());
                etIdNum.setEnabled(false);

                cardImagePositive = realAuthenMsg.getCardImagePositive();
                cardImageBack = realAuthenMsg.getCardImageBack();
                imagePaths.add(realAuthenMsg.getCardImagePositive());
                imagePaths.add(realAuthenMsg.getCardImageBack());
                rv.setVisibility(View.GONE);
                llPicture.setVisibility(View.VISIBLE);
                tvIDTip.setText("身份证照片");
                ImageLoadUtils.loadRoundImage(ProxyVerificationActivity.this,realAuthenMsg.getCardImagePositive(),ConfigParameter.ROUND_RADIU_VALUE,ivIDFront);
                ImageLoadUtils.loadRoundImage(ProxyVerificationActivity.this,realAuthenMsg.getCardImageBack(),ConfigParameter.ROUND_RADIU_VALUE,ivIDBack);
            }
        }
    }

    /**
     * Creates a new input builder with no bank data, replacing any earlier one.
     */
    @Override
    public void onBankInfoEmpty() {
        bankInfoInputDialogBuilder = new BankInfoInputDialog.Builder(this);
    }
    /**
     * Ticks and disables the agreement box, then greys out and disables the commit button so that
     * submission can't start again.
     */
    public void lockSubmit(){
        cb.setChecked(true);
        cb.setEnabled(false);
        btCommit.setTextColor(getResources().getColor(R.color.text_gray));
        btCommit.setBackground(getResources().getDrawable(R.drawable.rectangle_bt_unselect));
        btCommit.setEnabled(false);
    }
}
