/*
 * Collects a user's accountant certification (name, ID number, two ID-card photos, one certificate
 * photo, bank details and an area) and submits it through UserInfoPresenter. initData reads the
 * stored auth status and asks the presenter for existing data. showAuthen fills and locks whatever
 * the server already holds, and sets URL fields that let later steps skip uploads. On commit,
 * validateInputs gates a chain of uploads tagged 0, 1 and 2: each callback in showUploadImage
 * stores a URL and starts the next upload, and the chain ends in submitAuth, which builds the
 * nested request map. Picker results land in onActivityResult, which keeps upload paths in lists
 * parallel to the adapters' media lists.
 */
package com.zalmedor.jinjinfinancial.modules.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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
import com.zalmedor.jinjinfinancial.entity.ConfigParameter;
import com.zalmedor.jinjinfinancial.entity.AuthenBean;
import com.zalmedor.jinjinfinancial.entity.City;
import com.zalmedor.jinjinfinancial.entity.County;
import com.zalmedor.jinjinfinancial.entity.Province;
import com.zalmedor.jinjinfinancial.entity.UploadImage;
import com.zalmedor.jinjinfinancial.entity.UserLoginInfo;
import com.zalmedor.jinjinfinancial.modules.mine.adapter.ImageGridAdapter;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter.UserInfoPresenter;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.UserInfoView;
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
 * 功能：会计资格认证
 */
public class AccountantAuthActivity extends BaseActivity implements UserInfoView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_num)
    EditText etIdNum;
    @BindView(R.id.tv_id_tip)
    TextView tvIDTip;
    @BindView(R.id.ll_id_picture)
    LinearLayout llIDPicture;
    @BindView(R.id.rv_id_card)
    RecyclerView rvIdCard;
    @BindView(R.id.iv_id_front)
    ImageView ivIDFront;
    @BindView(R.id.iv_id_back)
    ImageView ivIDBack;
    @BindView(R.id.rv_accountant)
    RecyclerView rvAccountant;
    @BindView(R.id.ll_accountant)
    LinearLayout llAccountantPicture;
    @BindView(R.id.iv_accountant)
    ImageView ivAccountant;
    @BindView(R.id.tvInputBankInfo)
    TextView tvBankInfo;
    @BindView(R.id.tv_select_area)
    TextView tvArea;
    @BindView(R.id.bt_commit)
    Button btCommit;

    /**
     * Server record set by showAuthen, null until then or when none exists; its bank part decides
     * which bank dialog opens, and its identity part supplies the record id sent by submitAuth.
     */
    private AuthenBean authenBean;
    private BankInfoDialog bankInfoEditDialog;
    /**
     * showAuthen builds only one of the two builders: the edit builder when the server already has
     * bank data, the input builder otherwise (onError also builds the input builder); submitAuth
     * reads the edit builder first.
     */
    private BankInfoDialog.Builder bankInfoEditBuilder;
    private BankInfoInputDialog bankInfoDialog;
    private BankInfoInputDialog.Builder bankInfoBuilder;
    private BankInfoInputDialog.Builder bankBuilder;
    /**
     * Created lazily by the first showLoading and reused afterwards.
     */
    private LoadingDialog loadingDialog;
    private SpUtils spUtils;

    //图片选择
    private int chooseMode = PictureMimeType.ofImage();
    //身份证照片
    private ImageGridAdapter adapterCard;
    /**
     * Media shown by the ID-card grid; each picker result replaces the whole list, and it is
     * passed back into the picker so earlier choices start selected.
     */
    private List<LocalMedia> selectListCard = new ArrayList<>();
    /**
     * Upload sources for the ID card, front at index 0 and back at index 1; holds local paths from
     * the picker or, after showAuthen, the two server URLs, and validateInputs requires at least
     * two entries.
     */
    private List<String> selectList = new ArrayList<>();
    /**
     * Null until the front image is uploaded or loaded from the server; once both ID URLs are
     * non-null, commit skips the tag 0 and 1 uploads.
     */
    private String cardImagePositiveUrl;
    private String cardImageBackUrl;
    //会计资格证照片
    private ImageGridAdapter adapterAccountant;
    private List<LocalMedia> selectListAccountant = new ArrayList<>();
    /**
     * Single upload source for the certificate; index 0 is what the tag 2 upload sends.
     */
    private List<String> selectListAccountantSelect = new ArrayList<>();
    /**
     * Set by showAuthen or by the tag 2 upload; when non-null, the certificate upload is skipped
     * and this URL is submitted as accountImage.
     */
    private String accountImageUrl;

    //地址选择
    private String[] areaNames;
    /**
     * Default area in the same underscore-joined form the server returns, paired with its code;
     * showAuthen or a picker selection overwrites both, and submitAuth sends them as
     * authenticationAddress and addressCode. areaNames holds the split parts used to preselect the
     * picker.
     */
    private String areaName = "广东省_广州市_天河区";
    private String areaCode = "440106";

    /**
     * 功能：禁用提交按钮
     */
    public void disableCommitButton() {
        // Restyles the button as well as disabling it so the pending-review state looks inactive;
        // nothing in this class enables it again.
        btCommit.setTextColor(getResources().getColor(R.color.text_gray));
        btCommit.setBackground(getResources().getDrawable(R.drawable.rectangle_bt_unselect));
        btCommit.setEnabled(false);
    }

    @Override
    public UserInfoPresenter createPresenter() {
        // Other methods cast the base presenter field back to UserInfoPresenter, which holds
        // because this method returns that type.
        return new UserInfoPresenter(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_accountant_auth;
    }

    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // When dark status-bar icons cannot be set, a semi-transparent black bar (alpha 0x55) is
        // used instead.
        if (!StatusBarUtils.setDarkStatusIcons(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        tvTitle.setText(getResources().getString(R.string.accountant_authentication));
        bankBuilder = new BankInfoInputDialog.Builder(this);
        // The adapters built here are used by onActivityResult and the grid callbacks, so this
        // must run before any picker opens.
        initRecyclerViews();

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher detaches itself before rewriting the text, because setText fires the
                // watchers again and would recurse; it reattaches at the end.
                etName.removeTextChangedListener(this);
                // Deletes every character outside U+4E00 to U+9FA5, so typing "张a" leaves "张";
                // pasted mixed text loses all Latin letters, digits and spaces.
                etName.setText(s.toString().replaceAll("[^\\u4e00-\\u9fa5]*", ""));
                // Puts the cursor at the end of the inserted span, clamped to the new length
                // because removed characters can make start + count overrun it; e.g. "张" plus a
                // typed "a" gives start 1, count 1, length 1, so the cursor is 1.
                int cursor = start + count > etName.getText().length() ? etName.getText().length() : start + count;
                etName.setSelection(cursor < 0 ? 0 : cursor);
                etName.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initRecyclerViews() {
        // Both grids use four columns; each RecyclerView needs its own layout manager, so two are
        // created.
        FullyGridLayoutManager managerCard = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        FullyGridLayoutManager managerAccountant = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        //身份证照片列表初始化
        rvIdCard.setLayoutManager(managerCard);
        // The lambda is the add-tile action; it opens the ID picker for up to two images, matching
        // setSelectMax(2).
        adapterCard = new ImageGridAdapter(this, () -> openIdCardPicker());
        adapterCard.setData(selectListCard);
        adapterCard.setSelectMax(2);
        rvIdCard.setAdapter(adapterCard);
        adapterCard.setOnItemClickListener((position, v) -> previewIdCardMedia(position, v));
        adapterCard.setOnDelViewClickListener(new ImageGridAdapter.OnDelViewClickListener() {
            @Override
            public void onDelViewClick(int position) {
                // Drops the upload path at the deleted tile's index so the index-based uploads
                // read the remaining entries.
                selectList.remove(position);
            }
        });

        //会计资格证照列表初始化
        rvAccountant.setLayoutManager(managerAccountant);
        adapterAccountant = new ImageGridAdapter(this, () -> openAccountantPicker());
        adapterAccountant.setData(selectListAccountant);
        // One certificate image only, matching the picker's maximum of one.
        adapterAccountant.setSelectMax(1);
        rvAccountant.setAdapter(adapterAccountant);
        adapterAccountant.setOnItemClickListener((position, v) -> previewAccountantMedia(position, v));
        adapterAccountant.setOnDelViewClickListener(new ImageGridAdapter.OnDelViewClickListener() {
            @Override
            public void onDelViewClick(int position) {
                // Keeps the certificate upload list in step with the deleted tile.
                selectListAccountantSelect.remove(position);
            }
        });
    }

    /**
     * 功能：打开图片选择器
     */
    private void openIdCardPicker() {
        // Results return to onActivityResult under PictureConfig.CHOOSE_REQUEST; selectionMedia
        // passes the current list so previously chosen images start checked.
        PictureSelector.create(this)
                .openGallery(chooseMode)//选择的媒体类型
                .loadImageEngine(ImageEngineUtils.getImageEngine())// 外部传入图片加载引擎
                .theme(R.style.picture_default_style)//主题样式
                .maxSelectNum(2)// 最大选择数量
                .minSelectNum(1)// 最小选择数量int
                .imageSpanCount(4)// 每行显示个数int
                .cameraFileName("")//自定义拍照保存文件名
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE or .SINGLE
                .isSingleDirectReturn(false)//单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .previewImage(true)// 是否可预览图片true or false
                .previewVideo(false)// 是否可预览视频true or false
                .enablePreviewAudio(true) // 是否可播放音频true or false
                .isCamera(true)// 是否显示拍照按钮true or false
                .isOpenStyleCheckNumMode(true)//开启图片选择器数字模式，启用后选择样式为带数字效果的
                .isZoomAnim(true)// 图片选择缩放动画true or false
                .compress(true)// 是否压缩
                .compressQuality(80)// 图片压缩质量
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// 宽高，越小图片列表越流畅
                .withAspectRatio(16, 9)// 裁剪比例宽高
                .hideBottomControls(true)
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽true or false
                .circleDimmedLayer(false)// 是否圆形裁剪true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格true or false
                .openClickSound(false)// 是否开启点击声音true or false
                .selectionMedia(selectListCard)// 传入已选图片
                .cutOutQuality(90)// 裁剪保存压缩的质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 功能：预览图片
     */
    private void previewIdCardMedia(int position, View v) {
        // An empty list means there is nothing to preview; otherwise the adapter's position
        // indexes selectListCard directly.
        if (selectListCard.size() > 0) {
            LocalMedia media = selectListCard.get(position);
            // Dispatches on media type: video and audio open external players, and anything else
            // opens the image preview at the tapped position with download disabled.
            int mediaType = PictureMimeType.getMimeType(media.getMimeType());
            switch (mediaType) {
                case PictureConfig.TYPE_VIDEO:
                    PictureSelector.create(this)
                            .externalPictureVideo(media.getPath());
                    break;
                case PictureConfig.TYPE_AUDIO:
                    PictureSelector.create(this)
                            .externalPictureAudio(media.getPath());
                    break;
                default:
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .loadImageEngine(ImageEngineUtils.getImageEngine())
                            .openExternalPreview(position, selectListCard);
                    break;
            }
        }
    }

    /**
     * 功能：打开图片选择器
     */
    private void openAccountantPicker() {
        // Same setup as the ID picker but capped at one image and returning with request code 1,
        // which onActivityResult maps to the certificate grid.
        PictureSelector.create(this)
                .openGallery(chooseMode)//选择的媒体类型
                .loadImageEngine(ImageEngineUtils.getImageEngine())// 外部传入图片加载引擎
                .theme(R.style.picture_default_style)//主题样式
                .maxSelectNum(1)// 最大选择数量
                .minSelectNum(1)// 最小选择数量int
                .imageSpanCount(4)// 每行显示个数int
                .cameraFileName("")//自定义拍照保存文件名
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE or .SINGLE
                .isSingleDirectReturn(false)//单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .previewImage(true)// 是否可预览图片true or false
                .previewVideo(false)// 是否可预览视频true or false
                .enablePreviewAudio(true) // 是否可播放音频true or false
                .isCamera(true)// 是否显示拍照按钮true or false
                .isOpenStyleCheckNumMode(true)//开启图片选择器数字模式，启用后选择样式为带数字效果的
                .isZoomAnim(true)// 图片选择缩放动画true or false
                .compress(true)// 是否压缩
                .compressQuality(80)// 图片压缩质量
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// 宽高，越小图片列表越流畅
                .withAspectRatio(16, 9)// 裁剪比例宽高
                .hideBottomControls(true)
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽true or false
                .circleDimmedLayer(false)// 是否圆形裁剪true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格true or false
                .selectionMedia(selectListAccountant)// 传入已选图片
                .cutOutQuality(90)// 裁剪保存压缩的质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(1);//结果回调onActivityResult code
    }

    /**
     * 功能：预览图片
     */
    private void previewAccountantMedia(int position, View v) {
        // Same preview dispatch as for the ID card, over the certificate list.
        if (selectListAccountant.size() > 0) {
            LocalMedia media = selectListAccountant.get(position);
            int mediaType = PictureMimeType.getMimeType(media.getMimeType());
            switch (mediaType) {
                case PictureConfig.TYPE_VIDEO:
                    // 预览视频
                    PictureSelector.create(this)
                            .externalPictureVideo(media.getPath());
                    break;
                case PictureConfig.TYPE_AUDIO:
                    // 预览音频
                    PictureSelector.create(this)
                            .externalPictureAudio(media.getPath());
                    break;
                default:
                    // 预览图片
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .loadImageEngine(ImageEngineUtils.getImageEngine())
                            .openExternalPreview(position, selectListAccountant);
                    break;
            }
        }
    }

    @Override
    public void initData() {
        spUtils = new SpUtils(this);
        //accountingAuth 1已认证（认证后的用户只显示认证成功的样式即可） 2待审核 （审核中的只显示待审核样式即可）
        if ((int) spUtils.get("accountingAuth", -1) == 1) {
            btCommit.setVisibility(View.GONE);
        } else if ((int) spUtils.get("accountingAuth", -1) == 2) {
            disableCommitButton();
            btCommit.setText("审核中...");
        }
        ((UserInfoPresenter) presenter).loadAuthen((String) spUtils.get("phone", ""));
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showLoading() {
        // Reuses the same dialog across calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show("请稍后...");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the lists untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:

                    // Request code 1 is the certificate picker. The whole media list is replaced
                    // and the path list rebuilt from it, so earlier selections missing from the
                    // result are dropped.
                    selectListAccountant = PictureSelector.obtainMultipleResult(data);
                    selectListAccountantSelect.clear();
                    for (LocalMedia media : selectListAccountant) {
                        // Uses the library's copied path when one is present, otherwise the
                        // original path; either becomes the upload source.
                        if (media.getAndroidQToPath() != null) {//AndroidQ版本的路径
                            selectListAccountantSelect.add(media.getAndroidQToPath());
                        } else {
                            selectListAccountantSelect.add(media.getPath());
                        }
                    }
                    // The field now points at the returned list, so the adapter is given it again
                    // before refreshing.
                    adapterAccountant.setData(selectListAccountant);
                    adapterAccountant.notifyDataSetChanged();
                    break;
                case PictureConfig.CHOOSE_REQUEST:

                    // ID-card result: paths are rebuilt in result order, so with images A then B,
                    // A is uploaded as the front (tag 0) and B as the back (tag 1).
                    selectListCard = PictureSelector.obtainMultipleResult(data);
                    selectList.clear();
                    for (LocalMedia media : selectListCard) {
                        if (media.getAndroidQToPath() != null) {//AndroidQ版本的路径
                            selectList.add(media.getAndroidQToPath());
                        } else {
                            selectList.add(media.getPath());
                        }
                    }

                    adapterCard.setData(selectListCard);
                    adapterCard.notifyDataSetChanged();
                    break;
            }
        }
    }

    @OnClick({R.id.bt_commit, R.id.iv_back, R.id.tvInputBankInfo, R.id.tv_select_area})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_commit:
                // A failed check shows its own message and stops here. Otherwise, with nothing
                // loaded from the server, the chain runs uploads 0, 1 and 2 before submitAuth.
                if (validateInputs()) {
                    // Both ID URLs being set means showAuthen loaded the server images or both
                    // uploads succeeded. The ID uploads are then skipped.
                    if (cardImagePositiveUrl != null && cardImageBackUrl != null) {
                        // With both ID URLs known, only the certificate remains: submit directly
                        // if its URL exists, otherwise upload it with tag 2.
                        if (accountImageUrl != null) {
                            submitAuth();
                        } else {
                            ((UserInfoPresenter) presenter).uploadImage(selectListAccountantSelect.get(0), 2);
                        }
                    } else {
                        ((UserInfoPresenter) presenter).uploadImage(selectList.get(0), 0);
                    }
                }
                break;
            case R.id.tvInputBankInfo:
                // Uses the input dialog when there is no server bank data and the edit dialog
                // otherwise; each dialog is built on first tap and reused after that.
                if (authenBean == null || authenBean.getBankMsg() == null) {
                    if (bankInfoDialog == null) {
                        bankInfoDialog = bankInfoBuilder.setCommitListener(() -> onBankInfoDialogConfirm()).create();
                    }
                    bankInfoDialog.show();
                } else {
                    if (bankInfoEditDialog == null) {
                        bankInfoEditDialog = bankInfoEditBuilder.setShowCallback(() -> onBankInfoEditConfirm()).create();
                    }
                    bankInfoEditBuilder.show();
                }
                break;
            case R.id.tv_select_area:
                // The picker writes areaName, areaCode and the shown text through its listener.
                showAreaPicker();
                break;
            default:
                break;
        }
    }

    /**
     * 功能：银行信息填写对话框确认后回调
     */
    private void onBankInfoDialogConfirm() {
        // Marks the entry as filled; the form values stay in the builder, where submitAuth reads
        // them through getFormData.
        tvBankInfo.setText("点击修改");
    }

    /**
     * 功能：银行信息编辑对话框回调
     */
    private void onBankInfoEditConfirm() {
        // Same marker text after editing existing bank data.
        tvBankInfo.setText("点击修改");
    }

    /**
     * 功能：显示地区选择器
     */
    private void showAreaPicker() {
        AreaPicker areaPicker = new AreaPicker(this);
        // The back key and outside taps do not close the picker.
        areaPicker.setCancelable(false);
        areaPicker.setCanceledOnTouchOutside(false);

        areaPicker.setOnAreaSelectListener(new AreaPicker.OnAreaSelectListener() {
            @Override
            public void onInitFailed() {
                //初始化失败
                showMessage("数据初始化失败");
            }

            @Override
            public void onAreaSelected(Province province, City city, County county) {
                // A null county means only two levels were chosen, so the city's id becomes the
                // code; e.g. province P and city C give areaName "P_C" and the text "PC".
                if (county == null) {
                    tvArea.setText(province.getName() + city.getName());
                    areaName = province.getName() + "_" + city.getName();
                    areaCode = city.getAreaId();
                } else {
                    tvArea.setText(province.getName() + city.getName() + county.getName());
                    areaName = province.getName() + "_" + city.getName() + "_" + county.getName();
                    areaCode = county.getAreaId();
                }
            }
        });
        // Preselects from showAuthen's split address when one exists, otherwise from the same
        // default as areaName; two parts start at city level, otherwise the first three parts are
        // used.
        if (areaNames != null) {
            if (areaNames.length == 2) {
                areaPicker.execute(areaNames[0], areaNames[1]);
            } else {
                areaPicker.execute(areaNames[0], areaNames[1], areaNames[2]);
            }
        } else {
            areaPicker.execute("广东省", "广州市", "天河区");
        }
    }

    private boolean validateInputs() {
        // Checks run in order and the first failure shows its toast; isEmpty only rejects zero
        // length, so whitespace-only text passes.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            showMessage("请填写姓名！");
            return false;
        }
        if (TextUtils.isEmpty(etIdNum.getText().toString())) {
            showMessage("请填写身份证号！");
            return false;
        }
        // Two entries are required; either two picker paths or the two server URLs from showAuthen
        // satisfy this.
        if (selectList.size() < 2) {
            showMessage("请完善身份证照片信息！");
            return false;
        }
        if (selectListAccountantSelect.size() < 1) {
            showMessage("请选择会计资格证照片！");
            return false;
        }
        // Each bank builder is checked only if it exists; if neither was created, bank details are
        // not enforced here.
        if (bankInfoEditBuilder != null && !bankInfoEditBuilder.isInputValid()) {
            showMessage("请完善收款账号的相关信息！");
            return false;
        }
        if (bankInfoBuilder != null && !bankInfoBuilder.isInputValid()) {
            showMessage("请完善收款账号的相关信息！");
            return false;
        }
        return true;
    }

    @Override
    public void showUserLogin(UserLoginInfo userLoginInfo) {
        // Stores the new auth status under the key initData reads, so reopening this screen shows
        // the updated state.
        spUtils.put("accountingAuth", userLoginInfo.getUser().getAccountingAuthentication());
        showMessage("资料提交成功！等待后台审核");
        finish();
    }

    @Override
    public void showAuthen(AuthenBean authen) {
        authenBean = authen;
        // No server record: prepare an empty input builder so the bank dialog can open and
        // submitAuth has a form to read.
        if (authenBean == null) {
            bankInfoBuilder = new BankInfoInputDialog.Builder(this);
            bankInfoBuilder.setBankMsg(null);
            return;
        }
        AuthenBean.RealAuthenMsgBean realAuthenMsg = authen.getRealAuthenMsg();
        AuthenBean.BankMsgBean bankMsg = authen.getBankMsg();
        if (bankMsg != null) {
            // The address is stored underscore-joined; e.g. "A_B_C" is shown as "ABC", kept as
            // areaName "A_B_C" and split into three parts for the picker.
            String areaMsg = authen.getBankMsg().getAuthenticationAddress();
            String areaCode = authen.getBankMsg().getAddressCode();
            tvArea.setText(areaMsg.replace("_", ""));
            this.areaName = areaMsg;
            // The local areaCode shadows the field, hence this.areaCode.
            this.areaCode = areaCode;
            areaNames = areaMsg.split("_");
            // A stored certificate URL fills both the upload list and accountImageUrl, so
            // validation passes and commit skips the tag 2 upload; the editable grid is swapped
            // for a static image.
            if (bankMsg.getAccountImage() != null) {
                selectListAccountantSelect.add(bankMsg.getAccountImage());
                accountImageUrl = bankMsg.getAccountImage();
                rvAccountant.setVisibility(View.GONE);
                llAccountantPicture.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadRoundImage(this, bankMsg.getAccountImage(), ConfigParameter.ROUND_RADIU_VALUE, ivAccountant);
            }
            //银行信息编辑对话框
            tvBankInfo.setText(getResources().getString(R.string.details));
            bankInfoEditBuilder = new BankInfoDialog.Builder(this);
            bankInfoEditBuilder.setBankMsg(authenBean.getBankMsg());
        } else {
            //银行信息填写对话框
            bankInfoBuilder = new BankInfoInputDialog.Builder(this);
            // In this branch getBankMsg() is null, so the input builder starts empty.
            bankInfoBuilder.setBankMsg(authenBean.getBankMsg());
        }
        // An existing identity locks the name and ID number and supplies both ID URLs, so commit
        // skips the tag 0 and 1 uploads and submitAuth resends these URLs with the record id.
        if (realAuthenMsg != null) {
            etName.setText(realAuthenMsg.getName());
            etName.setEnabled(false);
            etIdNum.setText(realAuthenMsg.getCardId());
            etIdNum.setEnabled(false);
            cardImagePositiveUrl = realAuthenMsg.getCardImagePositive();
            cardImageBackUrl = realAuthenMsg.getCardImageBack();
            selectList.add(realAuthenMsg.getCardImagePositive());
            selectList.add(realAuthenMsg.getCardImageBack());
            tvIDTip.setText("身份证照片");
            rvIdCard.setVisibility(View.GONE);
            llIDPicture.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadRoundImage(this, authen.getRealAuthenMsg().getCardImagePositive(), ConfigParameter.ROUND_RADIU_VALUE, ivIDFront);
            ImageLoadUtils.loadRoundImage(this, authen.getRealAuthenMsg().getCardImageBack(), ConfigParameter.ROUND_RADIU_VALUE, ivIDBack);
        }
    }

    @Override
    public void onError() {
        // After a failed lookup the screen falls back to the empty bank input form, so entry is
        // still possible.
        bankInfoBuilder = new BankInfoInputDialog.Builder(this);
    }

    @Override
    public void showUploadImage(UploadImage uploadImage, int type) {
        // type is the tag passed to uploadImage. Each step stores its URL and then starts the
        // next upload, and tag 2 ends the chain.
        if (type == 0) {
            //正面
            cardImagePositiveUrl = uploadImage.getUrl();
            ((UserInfoPresenter) presenter).uploadImage(selectList.get(1), 1);
        } else if (type == 1) {
            //反面
            cardImageBackUrl = uploadImage.getUrl();
            // If the certificate URL already came from showAuthen, the chain ends here without a
            // tag 2 upload.
            if (accountImageUrl != null) {
                submitAuth();
            } else {
                ((UserInfoPresenter) presenter).uploadImage(selectListAccountantSelect.get(0), 2);
            }
        } else if (type == 2) {
            //扫描件
            accountImageUrl = uploadImage.getUrl();
            submitAuth();
        }
    }

    /**
     * 功能：提交认证资料
     */
    private void submitAuth() {
        // Builds the nested payload: top-level loginId and verifiCode 1, plus a bankMsg map and a
        // realAuthenMsg map.
        Map<String, Object> userInfoMap = new HashMap<>();
        userInfoMap.put("loginId", spUtils.get("phone", ""));
        userInfoMap.put("verifiCode", 1);
        Map<String, Object> bankInfoMap;
        //银行信息编辑提交参数
        if (bankInfoEditBuilder != null) {
            // The edit builder wins when it exists, which happens only after showAuthen found bank
            // data.
            bankInfoMap = bankInfoEditBuilder.getFormData();
        } else {
            //银行信息填写提交参数
            bankInfoMap = bankInfoBuilder.getFormData();
        }
        // Area and certificate URL are added to the map the builder returned, so they travel
        // inside bankMsg.
        bankInfoMap.put("authenticationAddress", areaName);
        bankInfoMap.put("addressCode", areaCode);
        bankInfoMap.put("accountImage", accountImageUrl);
        userInfoMap.put("bankMsg", bankInfoMap);
        //添加认证信息
        Map<String, Object> accountantMap = new HashMap<>();
        // Sends the existing identity record id when showAuthen had one, and null for a new
        // record.
        accountantMap.put("id", authenBean != null && authenBean.getRealAuthenMsg() != null ? authenBean.getRealAuthenMsg().getId() : null);
        accountantMap.put("name", etName.getText().toString());
        accountantMap.put("cardId", etIdNum.getText().toString());
        accountantMap.put("cardImagePositive", cardImagePositiveUrl);
        accountantMap.put("cardImageBack", cardImageBackUrl);
        userInfoMap.put("realAuthenMsg", accountantMap);
        ((UserInfoPresenter) presenter).submitVerification(userInfoMap, true);
    }

}
