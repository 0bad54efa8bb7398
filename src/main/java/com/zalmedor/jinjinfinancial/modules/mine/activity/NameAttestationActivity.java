/*
 * Runs the real-name verification screen, where the user enters a name and an 18-character ID
 * number and picks two ID photos. The photos are uploaded one after the other, and then the
 * details are submitted. initData reads the stored verification status to hide or disable the
 * submit button and asks the AuthenPresenter for the existing record; if one exists, showAuthen
 * locks the form and shows the stored photos. On submit, checkInput gates the first uploadImage
 * call, each showUploadImage callback starts the next step, and showUpdateResult saves the
 * returned status and closes the screen.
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
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.ConfigParameter;
import com.zalmedor.jinjinfinancial.entity.AuthenBean;
import com.zalmedor.jinjinfinancial.entity.UploadImage;
import com.zalmedor.jinjinfinancial.entity.UserLoginInfo;
import com.zalmedor.jinjinfinancial.modules.mine.adapter.ImageGridAdapter;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter.AuthenPresenter;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.AuthenView;
import com.zalmedor.jinjinfinancial.utils.FullyGridLayoutManager;
import com.zalmedor.jinjinfinancial.utils.ImageEngineUtils;
import com.zalmedor.jinjinfinancial.utils.ImageLoadUtils;
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.utils.ToastUtils;
import com.zalmedor.jinjinfinancial.utils.statusbar.StatusBarUtils;
import com.zalmedor.jinjinfinancial.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NameAttestationActivity extends BaseActivity implements AuthenView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_num)
    EditText etIdNum;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.iv_id_front)
    ImageView ivIDFront;
    @BindView(R.id.iv_id_back)
    ImageView ivIDBack;
    @BindView(R.id.ll_id_picture)
    LinearLayout llPicture;
    @BindView(R.id.tv_id_tip)
    TextView tvIDTip;

    /**
     * Media chosen in the picker. It is replaced as a whole by each picker result and handed back
     * to the picker, so earlier choices stay selected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private ImageGridAdapter gridImageAdapter;
    private int chooseMode = PictureMimeType.ofImage();
    /**
     * Local file paths of the chosen images, in picker order; index 0 is uploaded as the front of
     * the ID card and index 1 as the back.
     */
    private List<String> imagePaths = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private SpUtils spUtil;
    /**
     * Server URLs of the two uploaded photos, filled in by showUploadImage before the submit
     * request is built.
     */
    private String cardImagePositive, cardImageBack;
    /**
     * Record delivered to showAuthen; it supplies the id sent with the submit request and stays
     * null until showAuthen runs.
     */
    private AuthenBean authenBean;

    /**
     * Opens the picker for at least 1 and at most 2 images, which matches the adapter's maximum of
     * 2. The result arrives in onActivityResult under PictureConfig.CHOOSE_REQUEST. selectList is
     * read when the click happens, so the latest choice is passed in.
     */
    private ImageGridAdapter.AddPictureListener addPicListener = new ImageGridAdapter.AddPictureListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(NameAttestationActivity.this)
                    .openGallery(chooseMode)
                    .loadImageEngine(ImageEngineUtils.getImageEngine())
                    .theme(R.style.picture_default_style)//主题样式设置
                    .maxSelectNum(2)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .cameraFileName("")
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .isSingleDirectReturn(false)// 单选模式下是否直接返回
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isOpenStyleCheckNumMode(true)//设置相册Activity是否采用仿微信选中样式
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .compress(true)// 是否压缩
                    .compressQuality(80)// 图片压缩后输出质量 0~ 100
                    .synOrAsy(true)//同步true或异步false压缩
                    .glideOverride(160, 160)// glide 加载宽高
                    .withAspectRatio(16, 9)// 裁剪比例
                    .hideBottomControls(true)// 是否隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框
                    .showCropGrid(true)// 是否显示裁剪矩形网格
                    .selectionMedia(selectList)// 传入已选图片
                    .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return createAuthenPresenter();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_autonym_attestation;
    }

    public AuthenPresenter createAuthenPresenter() {
        return new AuthenPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // Falls back to a plain status bar color only when dark icons cannot be set.
        if (!StatusBarUtils.setDarkStatusIcons(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        tvTitle.setText(getResources().getString(R.string.name__attestation));
        // Four columns per row, vertical, not reversed.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(NameAttestationActivity.this,
                4, GridLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);
        gridImageAdapter = new ImageGridAdapter(this, addPicListener);
        gridImageAdapter.setList(selectList);
        gridImageAdapter.setSelectMax(2);
        rv.setAdapter(gridImageAdapter);
        gridImageAdapter.setOnItemClickListener((position, v) -> {
            // position is used as an index into selectList, so the list must still match what the
            // adapter shows.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                // The mime type decides the preview: video and audio open their own players, and
                // anything else opens the image preview at the tapped position.
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(NameAttestationActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(NameAttestationActivity.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(NameAttestationActivity.this)
                                .themeStyle(R.style.picture_default_style) // xml设置主题
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .loadImageEngine(ImageEngineUtils.getImageEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
        gridImageAdapter.setOnDelViewClickListener(new ImageGridAdapter.OnDelViewClickListener() {
            @Override
            public void onDelViewClick(int position) {
                // Removes the path at the same position as the deleted grid item, so the count of
                // paths that checkInput sees follows deletions.
                imagePaths.remove(position);
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener is taken off while the text is replaced; otherwise setText would
                // call onTextChanged again and loop.
                etName.removeTextChangedListener(this);
                String editable = s.toString();
                // Keeps only characters in the range U+4E00 to U+9FA5; for example, typing "张a三"
                // leaves "张三".
                String str = editable.replaceAll("[^\\u4e00-\\u9fa5]*", "");
                etName.setText(str);
                int newLen = etName.getText().length();
                // Puts the cursor after the edited span, capped to the filtered length. Example:
                // with "张三" in the field and "a" typed at the end, start is 2 and count is 1. The
                // filtered text is "张三" with length 2, so min(3, 2) places the cursor at 2.
                int selEndIndex = Math.min(start + count, newLen);
                selEndIndex = Math.max(0, selEndIndex);
                etName.setSelection(selEndIndex);
                etName.addTextChangedListener(this);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        spUtil = new SpUtils(this);
        // The status is -1 when nothing is stored. A value of 1 hides the submit button, 2
        // disables it and shows a pending label, and any other value leaves it usable. The
        // existing record is then requested for the stored phone.
        int realNameAuth = (int) spUtil.get("realNameAuth", -1);
        if (realNameAuth == 1) {
            btCommit.setVisibility(View.GONE);
        } else if (realNameAuth == 2) {
            disableCommit();
            btCommit.setText("审核中...");
        }
        ((AuthenPresenter) presenter).loadAuthen((String) spUtil.get("phone", ""));
    }

    @OnClick({R.id.iv_back, R.id.bt_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_commit:
                // Only the first photo is uploaded here; showUploadImage chains the second upload
                // and the final submit.
                if (checkInput()) {
                    ((AuthenPresenter) presenter).uploadImage(imagePaths.get(0), 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current selection and paths unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imagePaths.clear();
                    for (LocalMedia media : selectList) {
                        // Prefers the path from getAndroidQToPath when it is present and falls
                        // back to getPath. One path is added per chosen item, so imagePaths has
                        // the same length and order as selectList.
                        if (media.getAndroidQToPath() != null) {
                            imagePaths.add(media.getAndroidQToPath());
                        } else {
                            imagePaths.add(media.getPath());
                        }
                    }
                    // The adapter is given the new list object, because selectList was reassigned
                    // above rather than changed in place.
                    gridImageAdapter.setList(selectList);
                    gridImageAdapter.notifyDataSetChanged();
                    break;

            }
        }
    }

    @Override
    public void showUploadImage(UploadImage uploadImage, int index) {
        // index tells which photo finished. 0 means the front is done, which starts the upload of
        // the back as index 1. 1 means the back is done, which builds and sends the submit
        // request.
        if (index == 0) {
            cardImagePositive = uploadImage.getUrl();
            ((AuthenPresenter) presenter).uploadImage(imagePaths.get(1), 1);
        } else if (index == 1) {
            cardImageBack = uploadImage.getUrl();
            // The request carries the stored phone as loginId, a verifiCode of 0, and the
            // verification details nested under realAuthenMsg.
            Map<String, Object> params = new HashMap<>();
            params.put("loginId", spUtil.get("phone", ""));
            params.put("verifiCode", 0);
            HashMap<String, Object> real = new HashMap<>();
            // The id is taken from the real-name message of the loaded record and is null when
            // nothing has been loaded yet.
            real.put("id", authenBean == null ? null : (authenBean.getRealAuthenMsg() != null ? authenBean.getRealAuthenMsg().getId() : null));
            // The name and ID number are read from the fields at this point, after both uploads
            // have finished.
            real.put("name", etName.getText().toString());
            real.put("cardId", etIdNum.getText().toString());
            real.put("cardImagePositive", cardImagePositive);
            real.put("cardImageBack", cardImageBack);
            params.put("realAuthenMsg", real);
            ((AuthenPresenter) presenter).updateUserInfo(params);
        }
    }

    private boolean checkInput() {
        // The checks run in order and stop at the first failure: both fields must be filled, the
        // ID number must be exactly 18 characters, and at least two photo paths must be present. A
        // 17-character ID number gets the second message.
        if (TextUtils.isEmpty(etName.getText().toString()) || TextUtils.isEmpty(etIdNum.getText().toString())) {
            showToast("请完善身份信息！");
            return false;
        } else if (etIdNum.getText().toString().length() != 18) {
            showToast("请检查身份证号码是否正确！");
            return false;
        } else if (imagePaths.size() < 2) {
            showToast("请完善身份证照片信息！");
            return false;
        }
        return true;
    }

    @Override
    public void showUpdateResult(UserLoginInfo userLoginInfo) {
        // The status from the server is stored, so the screen shows the matching state on return.
        spUtil.put("realNameAuth", userLoginInfo.getUser().getRealNameAuthentication());
        showToast("资料提交成功！等待后台审核");
        finish();
    }

    @Override
    public void showAuthen(AuthenBean authenBean) {
        // The field is set before the null check, so a null result also clears any earlier record.
        this.authenBean = authenBean;
        if (authenBean == null) return;
        AuthenBean.RealAuthenMsgBean bean = authenBean.getRealAuthenMsg();
        // With an existing record the form becomes read-only: both fields are filled and disabled,
        // the picker grid is hidden, and the two stored photos are shown instead.
        if (bean != null) {
            etName.setEnabled(false);
            etIdNum.setEnabled(false);
            etName.setText(bean.getName());
            etIdNum.setText(bean.getCardId());
            tvIDTip.setText("身份证照片");
            rv.setVisibility(View.GONE);
            llPicture.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadRoundImage(this, bean.getCardImagePositive(), ConfigParameter.ROUND_RADIU_VALUE, ivIDFront);
            ImageLoadUtils.loadRoundImage(this, bean.getCardImageBack(), ConfigParameter.ROUND_RADIU_VALUE, ivIDBack);
        }
    }

    /**
     * 禁用提交按钮
     */
    public void disableCommit() {
        // Greys out the button and disables it, so clicks no longer reach onClick.
        btCommit.setTextColor(getResources().getColor(R.color.text_gray));
        btCommit.setBackground(getResources().getDrawable(R.drawable.rectangle_bt_unselect));
        btCommit.setEnabled(false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show("请稍后...");
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog only when it is showing.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
