/*
 * Collects a parking space listing, for rent or for sale, and posts it to the server, either as a
 * new listing or as an edit of an existing order. Each photo goes through one chain: the chooser
 * dialog picks camera or album, onActivityResult crops and recompresses it, uploadImage sends it,
 * and setImages stores the returned URL. mImageType and positionSave are set when a photo slot is
 * tapped, and setImages uses them to decide whether the URL fills one of three fixed space slots
 * or a cell of the contract grid. The submit button validates every field before publishCarInfo
 * builds the request.
 */
package com.example.cn.sharing.zzc.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.bumptech.glide.Glide;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commomWeight.PermissionListener;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonHttp.okhttp.exce.OkhttpException;
import com.example.cn.sharing.commonUrl.CommonConst;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.CommonLoadingUtils;
import com.example.cn.sharing.commonUtils.FileClass;
import com.example.cn.sharing.commonUtils.ImageTools;
import com.example.cn.sharing.commonUtils.ToastUtils;
import com.example.cn.sharing.mineui.dialog.PhoneDialog;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.adapter.HireSaleImageAdapter;
import com.example.cn.sharing.zzc.entity.CarParkInfoBean;
import com.example.cn.sharing.zzc.entity.HireSaleParamsBean;
import com.example.cn.sharing.zzc.entity.HireSaleTypeBean;
import com.example.cn.sharing.zzc.entity.OrderBean;
import com.example.cn.sharing.zzc.entity.PublishHireSaleImageBean;
import com.example.cn.sharing.zzc.search.SearchHomeActivity;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.example.cn.sharing.zzc.util.ToastUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布车位-出租-出售
 * 车位位置，车位类型，车位号码，有效期，价格，车库说明，上传图片
 */
@SuppressWarnings("ALL")
public class PublishCarHireSaleActivity extends CommonBaseActivity {

    @BindView(R.id.add_info_back)
    ImageView addInfoBack;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.et_car_number)
    EditText etCarNumber;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.iv_image1)
    ImageView ivImage1;
    @BindView(R.id.iv_image2)
    ImageView ivImage2;
    @BindView(R.id.iv_image3)
    ImageView ivImage3;
    @BindView(R.id.iv_delete1)
    ImageView ivDelete1;
    @BindView(R.id.iv_delete2)
    ImageView ivDelete2;
    @BindView(R.id.iv_delete3)
    ImageView ivDelete3;
    /**
     * Grid of contract photos driven by mHireSaleImageAdapter; the three ImageViews above hold the
     * space photos separately.
     */
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Expiry-date row; it is hidden along with its divider v_date when selling, because only
     * rentals send validtime.
     */
    @BindView(R.id.ll_date)
    LinearLayout llDate;

    @BindView(R.id.v_date)
    View v_date;
    @BindView(R.id.tv_price_tip)
    TextView tvPriceTip;

    private GridLayoutManager mGridLayoutManager;
    /**
     * Holds the contract photo items; an item with an empty path is the blank add cell, and
     * checkImage keeps one at the end while fewer than five items exist.
     */
    private HireSaleImageAdapter mHireSaleImageAdapter;

    /**
     * Chosen community, whose title, lon, lat and address are sent on publish; it is filled from
     * the search screen's reply or, when editing, from the order.
     */
    private HireSaleParamsBean mCommunityInfo;
    /**
     * "hire" selects rental mode; any other value is treated as sale everywhere in this class.
     */
    private String mFrom;

    /**
     * Options for the space type picker; each label is shown to the user and its id goes into
     * mHireSaleTypeId.
     */
    private ArrayList<HireSaleTypeBean> mChoosePickerBeans;
    /**
     * Id sent as park_type: "0", "1" or "2" from the picker, or the order's park_type when
     * editing.
     */
    private String mHireSaleTypeId;
    private String mCommunity;
    private String mLon;
    private String mLat;


    /**
     * Index of the grid cell tapped last; setImages writes the uploaded URL into that cell when
     * mImageType is "list".
     */
    public int positionSave = -1;
    /**
     * Holds "list" or "image1" to "image3"; it is set when a slot is tapped and read again when
     * the upload reply arrives, so it decides both the upload type and where the URL goes.
     */
    private String mImageType;
    /**
     * Server URLs of the three space photos; an empty string means the slot has no photo, which
     * blocks submission.
     */
    public String image1Path="";
    public String image2Path="";
    public String image3Path="";
    private String imgPath;                             //图片所在路径，用于传给裁剪后的图片路径
    /**
     * Path of the recompressed crop result that gets uploaded.
     */
    private String headPic;
    /**
     * Full URL of the last uploaded photo, built as PHOTO plus the server's data field.
     */
    private String UserPic;
    private Uri outputUri; //uri格式的照片输出路径，用于传递给裁剪工具
    PhoneDialog phoneDialog;

    /**
     * 运行时权限
     */
    private PermissionListener permissionListener;

    //修改的详情数据
    private OrderBean mOrderBean;
    private CarParkInfoBean mSearchResultMainBean;
    /**
     * True when editing an existing order: location, type, number, description and the space
     * photos become read-only, and spaceid is added to the request.
     */
    private boolean mIsModify;

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_publish_car_hire_sale;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        mFrom = intent.getStringExtra("from");
        mIsModify = intent.getBooleanExtra("isModify", false);
        initTypeList();
        mOrderBean = (OrderBean)intent.getSerializableExtra("item");
        if(mOrderBean != null){
            String let_type = mOrderBean.getLet_type();
            if(TextUtils.isEmpty(mFrom) && !TextUtils.isEmpty(let_type)){
                if(let_type.equals("1"))
                    mFrom = "hire";
                else if(let_type.equals("2"))
                    mFrom = "sale";
            }
        }
    }

    /**
     * Rebuilds the three fixed space types; it is called from both getAllIntentExtraDatas and
     * commonInitView, and each call replaces the list.
     */
    public void initTypeList() {
        mChoosePickerBeans = new ArrayList<>();
        mChoosePickerBeans.add(new HireSaleTypeBean("地上","0"));
        mChoosePickerBeans.add(new HireSaleTypeBean("地下","1"));
        mChoosePickerBeans.add(new HireSaleTypeBean("地下车库", "2"));
    }

    @Override
    protected void commonDelayFunction() {

    }

    @Override
    protected void commonInitView(View rootView) {
        // Sets the mode-specific labels, builds the contract grid starting with one blank add
        // cell, wires its callbacks, then prefills from the order. initDataForm has to run last
        // because it replaces the adapter's data.
        initTypeList();
        if (mFrom.equals("hire")) {
            tvTitle.setText("车位出租");
            tvPriceTip.setText("出租价格");
            etPrice.setHint("请输入出租价格");
        } else {
            tvTitle.setText("车位出售");
            llDate.setVisibility(View.GONE);
            v_date.setVisibility(View.GONE);
            tvPriceTip.setText("出售价格");
            etPrice.setHint("请输入出售价格");
        }

        GlobalUtil.setBarStatusTranslate(this);
        // Five columns, matching the five-item cap that checkImage keeps.
        mGridLayoutManager = new GridLayoutManager(this, 5);
        rvImage.setLayoutManager(mGridLayoutManager);
        mHireSaleImageAdapter = new HireSaleImageAdapter();
        rvImage.setAdapter(mHireSaleImageAdapter);
        ArrayList<PublishHireSaleImageBean> bgImage = new ArrayList();
        PublishHireSaleImageBean publishHireSaleImageBean = new PublishHireSaleImageBean();
        bgImage.add(publishHireSaleImageBean);
        mHireSaleImageAdapter.setNewData(bgImage);
        mHireSaleImageAdapter.setOnBtnClickListener(new HireSaleImageAdapter.OnBtnClickListener() {
            @Override
            public void onItemClick(int position, PublishHireSaleImageBean item) {
                // Remembers which cell was tapped; the user then picks camera or album in the
                // dialog, and the upload result is written into this cell.
                positionSave = position;
                mImageType = "list";
                if (phoneDialog != null) {
                    phoneDialog.show();
                }
            }

            @Override
            public void onDeleteClick(int position, PublishHireSaleImageBean item) {
                // After a cell is removed, checkImage adds a blank add cell back if the list now
                // ends with a photo.
                mHireSaleImageAdapter.remove(position);
                checkImage();
            }
        });


        if(mOrderBean != null){
            initDataForm();
        }
    }

    /**
     * Appends a blank add cell when the last item holds a photo and there are fewer than five
     * items. With four photos a fifth, blank cell is added; once five items exist none is added,
     * so at most five contract photos are held. A list that already ends in a blank cell is left
     * as it is.
     */
    private void checkImage() {
        List<PublishHireSaleImageBean> data = mHireSaleImageAdapter.getData();
        PublishHireSaleImageBean publishHireSaleImageBean = data.get(data.size() - 1);
        if (data.size() < 5 && publishHireSaleImageBean != null && !TextUtils.isEmpty(publishHireSaleImageBean.getImgPath())) {
            PublishHireSaleImageBean publishHireSaleImageBean1 = new PublishHireSaleImageBean();
            mHireSaleImageAdapter.addData(publishHireSaleImageBean1);
        }
    }

    @Override
    protected void commonFunction() {
        // Creates the photo chooser dialog once; every slot tap shows this same dialog, and each
        // of its actions dismisses it before acting.
        phoneDialog = new PhoneDialog(this);
        phoneDialog.setOnCustomServiceListener(new PhoneDialog.OnCustomServiceListener() {
            @Override
            public void onCustomTakePhone() {
                if (phoneDialog != null && phoneDialog.isShowing()) {
                    phoneDialog.dismiss();
                }
                takePhoto();
            }

            @Override
            public void onCustomAlbum() {
                if (phoneDialog != null && phoneDialog.isShowing()) {
                    phoneDialog.dismiss();
                }
                openAlbum();
            }

            @Override
            public void onCustomCancel() {
                if (phoneDialog != null && phoneDialog.isShowing()) {
                    phoneDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.add_info_back, R.id.tv_address, R.id.tv_car_type, R.id.tv_date,
            R.id.iv_image1, R.id.iv_image2, R.id.iv_image3, R.id.iv_delete1, R.id.iv_delete2, R.id.iv_delete3,R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_info_back:
                finish();
                break;
            case R.id.tv_address:
                // Request 200 opens the community search; its reply is recognised in
                // onActivityResult by the result code RESULT_CODE_SEARCH.
                Intent intent = new Intent(this, SearchHomeActivity.class);
                intent.putExtra("from", "publish");
                startActivityForResult(intent, 200);
                break;
            case R.id.tv_car_type:
                showDialogChoose(mChoosePickerBeans, "车位类型");
                break;
            case R.id.tv_date:
                DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
                // The earliest selectable date is tomorrow. Calendar.MONTH counts from zero, so
                // one is added for the picker.
                Calendar startDate = Calendar.getInstance();
                startDate.setTime(new Date());
                startDate.add(Calendar.DAY_OF_YEAR, 1);
                picker.setRangeStart(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH) + 1, startDate.get(Calendar.DAY_OF_MONTH));
                picker.setRangeEnd(2050, 12, 31);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The date is stored as year, month and day joined by dashes and is sent
                        // unchanged as validtime.
                        tvDate.setText(year + "-" + month + "-" + day);
                    }
                });
                picker.show();
                break;
            case R.id.iv_image1:
                // In edit mode the three space photos cannot be replaced, so taps on them are
                // ignored.
                if(mIsModify)
                    return;
                // The target slot is recorded before the dialog opens, so setImages routes the
                // upload result here.
                mImageType = "image1";
                if (phoneDialog != null) {
                    phoneDialog.show();
                }
                break;
            case R.id.iv_image2:
                if(mIsModify)
                    return;
                mImageType = "image2";
                if (phoneDialog != null) {
                    phoneDialog.show();
                }
                break;
            case R.id.iv_image3:
                if(mIsModify)
                    return;
                mImageType = "image3";
                if (phoneDialog != null) {
                    phoneDialog.show();
                }
                break;
            case R.id.iv_delete1:
                // Clearing the path to an empty string marks the slot empty, which the submit
                // check treats as a missing photo.
                ivDelete1.setVisibility(View.GONE);
                ivImage1.setImageResource(R.mipmap.add_pic);
                image1Path = "";
                break;
            case R.id.iv_delete2:
                ivDelete2.setVisibility(View.GONE);
                ivImage2.setImageResource(R.mipmap.add_pic);
                image2Path = "";
                break;
            case R.id.iv_delete3:
                ivDelete3.setVisibility(View.GONE);
                ivImage3.setImageResource(R.mipmap.add_pic);
                image3Path = "";
                break;
            case R.id.tv_finish:
                // the blank "add" slot is not a photo
                int agreements = 0;
                for (PublishHireSaleImageBean bean : mHireSaleImageAdapter.getData()) {
                    if (!TextUtils.isEmpty(bean.getImgPath())) agreements++;
                }
                // Contract photos are checked first, then the three space photos, then the text
                // fields in form order; the first failure shows a toast and stops the submit.
                if (agreements < 3) {
                    ToastUtil.show("车位合同至少需要上传三张照片");
                    return;
                }
                if (TextUtils.isEmpty(image1Path) || TextUtils.isEmpty(image2Path) || TextUtils.isEmpty(image3Path)) {
                    ToastUtil.show("车位照片需要上传三张照片");
                    return;
                }
                if(TextUtils.isEmpty(tvAddress.getText().toString())){
                    ToastUtil.show("请选择位置详情");
                    return;
                }
                if(TextUtils.isEmpty(tvCarType.getText().toString())){
                    ToastUtil.show("请选择位置详情");
                    return;
                }
                if(TextUtils.isEmpty(etCarNumber.getText().toString())){
                    ToastUtil.show("请选择车位号");
                    return;
                }
                // Only rentals need an expiry date; in sale mode the date row is hidden.
                if(mFrom.equals("hire") && TextUtils.isEmpty(tvDate.getText().toString())){
                    ToastUtil.show("请选择车位有效期");
                    return;
                }

                if(TextUtils.isEmpty(etPrice.getText().toString())){
                    ToastUtil.show("请输入车位价格");
                    return;
                }

                if(TextUtils.isEmpty(etDesc.getText().toString())){
                    ToastUtil.show("请选择车位介绍");
                    return;
                }

                publishCarInfo();
                break;

        }
    }

    /**
     * Fills the form from the order being edited. Community info comes from the order only when
     * none has been chosen yet, so a search result that is already set is kept.
     */
    private void initDataForm() {
        if(mCommunityInfo == null){
            mCommunityInfo = new HireSaleParamsBean(mOrderBean.getTitle(),mOrderBean.getLon(),mOrderBean.getLat(),mOrderBean.getAddress());
            tvAddress.setText(mOrderBean.getTitle());
        }
        mHireSaleTypeId = mOrderBean.getPark_type();
        tvCarType.setText(mOrderBean.getParktype());
        etCarNumber.setText(mOrderBean.getPark_space());
        etDesc.setText(mOrderBean.getBrief());

        String picture = mOrderBean.getPicture();
        if(!TextUtils.isEmpty(picture)){
            // The order's picture field is a comma-separated list. Up to three entries fill the
            // slots and any further entries are ignored. mImageType is set before each setImages
            // call because setImages picks the slot from it.
            String[] pics = picture.split(",");
            if(pics != null){
                if(pics.length > 0){
                    image1Path = pics[0];
                    mImageType = "image1";
                    setImages(image1Path);
                }
                if(pics.length > 1){
                    image2Path = pics[1];
                    mImageType = "image2";
                    setImages(image2Path);
                }
                if(pics.length > 2){
                    image3Path = pics[2];
                    mImageType = "image3";
                    setImages(image3Path);
                }
            }
        }

        String agreement = mOrderBean.getAgreement();
        if(!TextUtils.isEmpty(agreement)){
            String[] pics = agreement.split(",");
            if(pics != null){
                // The saved contract photos replace the grid data with no blank add cell.
                // checkImage runs only after a delete or a grid upload, so until then the grid has
                // no add cell.
                ArrayList<PublishHireSaleImageBean> bgImage = new ArrayList();
                for (String image : pics){
                    PublishHireSaleImageBean publishHireSaleImageBean = new PublishHireSaleImageBean();
                    publishHireSaleImageBean.setImgPath(image);
                    bgImage.add(publishHireSaleImageBean);
                }
                mHireSaleImageAdapter.setIsModify(mIsModify);
                mHireSaleImageAdapter.setNewData(bgImage);
                mHireSaleImageAdapter.notifyDataSetChanged();
            }
        }

        if(mFrom.equals("hire")){
            String validtime = mOrderBean.getValidtime();
            if(!TextUtils.isEmpty(validtime)){
                // Only the part before the first space is shown, which drops any time of day from
                // the stored value.
                String time = validtime.split(" ")[0];
                tvDate.setText(time);
            }
        }
        etPrice.setText(mOrderBean.getPrice());

        // Price and expiry date stay editable in edit mode, while the four fields below are
        // disabled and shown in grey.
        if(mIsModify){
            tvAddress.setEnabled(false);
            tvCarType.setEnabled(false);
            etCarNumber.setEnabled(false);
            etDesc.setEnabled(false);

            tvAddress.setTextColor(getResources().getColor(R.color.color_font_grey2));
            tvCarType.setTextColor(getResources().getColor(R.color.color_font_grey2));
            etCarNumber.setTextColor(getResources().getColor(R.color.color_font_grey2));
            etDesc.setTextColor(getResources().getColor(R.color.color_font_grey2));

        }
    }

    /**
     * Shows a single-choice picker; a null pick leaves the previous type unchanged.
     */
    public void showDialogChoose(ArrayList<HireSaleTypeBean> data, String title) {
        SinglePicker<HireSaleTypeBean> picker = new SinglePicker<>(this, data);
        picker.setTitleText(title);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<HireSaleTypeBean>() {
            @Override
            public void onItemPicked(int index, HireSaleTypeBean item) {
                if (item == null)
                    return;
                tvCarType.setText(item.getLabel());
                mHireSaleTypeId = item.getId();
            }
        });
        picker.show();
    }

    /**
     * Builds the publish request from the form; type is "1" for hire and "2" otherwise. The same
     * endpoint handles edits, which differ only by the added spaceid.
     */
    private void publishCarInfo() {
        Map<String,Object> params = new HashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);

        String type = "2";//默认：出售
        if(mFrom.equals("hire"))
            type = "1";
        params.put("type",type);
        params.put("title",mCommunityInfo.getCommunityTitle());
        params.put("lon",mCommunityInfo.getCommunityLon());
        params.put("lat",mCommunityInfo.getCommunityLat());
        params.put("address",mCommunityInfo.getCommunityAddress());
        params.put("park_type",mHireSaleTypeId);
        params.put("park_space",etCarNumber.getText().toString());
        params.put("brief",etDesc.getText().toString());
        // The space photos are sent as one comma-joined string in slot order.
        params.put("picture",image1Path + "," + image2Path + "," + image3Path);


        // Joins the non-empty contract paths, each followed by a comma, then cuts off the last
        // character. With paths a, b and c the loop gives "a,b,c," and the cut gives "a,b,c". The
        // submit check requires at least three paths, so the string is never empty here.
        String imageUrls = "";
        for (PublishHireSaleImageBean bean : mHireSaleImageAdapter.getData()) {
            if (!TextUtils.isEmpty(bean.getImgPath())) {
                imageUrls += bean.getImgPath();
                imageUrls += ",";
            }
        }
        imageUrls = imageUrls.substring(0, imageUrls.length() - 1);

        params.put("agreement",imageUrls);

        if(mFrom.equals("hire")){
            params.put("validtime",tvDate.getText().toString()); //出租
        }
        params.put("price",etPrice.getText().toString());       //价格

        if(mIsModify){
            params.put("spaceid",mOrderBean.getId());
        }
        PostRequest request = OkHttpUtils.post(CommonUrl.URL_ADDPRIVATESPACE);
        request.params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("发布车位-出租-出售", s);
                if (s != null) {
                    try {
                        JSONObject object = new JSONObject(s);
                        ToastUtil.show(object.getString("msg"));
                        // The server message is shown for every parsed reply. Only code "1"
                        // returns result 4201 and closes the screen. If "msg" or "code" is
                        // missing, JSONException is thrown and caught, and a message says so.
                        if(object.getString("code").equals("1")){
                            setResult(CommonConst.RESULT_CODE_CAR_INFO);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.show("数据解析失败");
                    }

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A null response means no reply reached the app, so a network message is shown;
                // otherwise the HTTP status code is shown.
                ToastUtil.show(response == null ? "网络连接失败,请检查网络" : "服务器异常(" + response.code() + ")");
            }
        });
    }

    public void takePhoto() {
        // The capture file path is chosen first and kept in imgPath, because the camera result
        // (request 100) reads the photo from there. Permissions are requested only on Android M
        // and later.
        imgPath = FileClass.generateImgePathInStoragePath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestRuntimePermission(new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    new PermissionListener() {
                        @Override
                        public void onGranted() {
                            openCamera(imgPath);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            ToastUtils.show("所需权限被拒绝", PublishCarHireSaleActivity.this);
                        }
                    });
        } else {
            openCamera(imgPath);
        }
    }

    public void openAlbum() {
        // Asks for the same three permissions as the camera, then opens the gallery picker with
        // request code 101.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestRuntimePermission(new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    new PermissionListener() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, 101);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            ToastUtils.show("所需权限被拒绝", PublishCarHireSaleActivity.this);
                        }
                    });
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 101);
        }


    }


    private void openCamera(String imagePath) {

        File file = new File(imagePath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 调用系统拍照
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);//通过FileProvider创建一个content类型的Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            imageUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        startActivityForResult(intent, 100);
    }

    /**
     * 请求运行时权限
     *
     * @param permissions        请求的权限
     * @param permissionListener 权限授权结果回调监听器
     */
    public void requestRuntimePermission(String[] permissions, PermissionListener permissionListener) {
        // Only the latest listener is kept, and onRequestPermissionsResult reports to it whatever
        // the request code, so overlapping requests all report to the last one.
        this.permissionListener = permissionListener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }

        // When every permission is already held, onGranted runs at once without a prompt.
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {
            permissionListener.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Collects every permission that was not granted; a single denial is enough for onDenied
        // to be called with the whole denied list.
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        if (denied.isEmpty()) permissionListener.onGranted();
        else permissionListener.onDenied(denied);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Photo results are handled only on RESULT_OK, so a cancelled camera, gallery or crop does
        // nothing.
        if (resultCode == RESULT_OK) {
            Uri resultUri;
            switch (requestCode) {
                case 101:       //选择图片方式
                    if (data != null) {
                        // Resolves the picked content URI to a file path through the DATA column,
                        // because the crop helper takes File objects.
                        Cursor cursor = managedQuery(data.getData(),
                                new String[]{MediaStore.Images.Media.DATA}, null,
                                null, null);
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        imgPath = cursor.getString(column_index);

                        File file = new File(imgPath);
                        File outputImage = new File(FileClass.generateImgePathInStoragePath());
                        // The crop output URI is kept in a field because request 102 decodes the
                        // cropped image from it.
                        outputUri = Uri.fromFile(outputImage);
                        FileClass.startPhotoZoom(PublishCarHireSaleActivity.this, file, outputImage, 102);
                    }
                    break;
                case 100:     //拍照方式
                    // imgPath was set in takePhoto before the camera opened.
                    File file = new File(imgPath);
                    File outputImage = new File(FileClass.generateImgePathInStoragePath());
                    outputUri = Uri.fromFile(outputImage);
                    FileClass.startPhotoZoom(PublishCarHireSaleActivity.this, file, outputImage, 102);
                    break;
                case 102://照片裁剪之后的回调函数
                    if (data != null) {
                        if (outputUri != null) {
                            resultUri = this.outputUri;

                            // The cropped image is decoded and saved again at quality 80, and the
                            // file is uploaded only if the saved copy exists.
                            Bitmap photo = ImageTools.decodeUriAsBitmap(resultUri);
                            headPic = FileClass.saveBitmapByQuality(photo, 80);

                            File checkFile = new File(headPic);
                            if (checkFile.exists()) {
                                /*用来上传的图片文件*/
                                File fileImage = new File(headPic);
                                /*上传图片，返回服务器图片路径*/
                                uploadImage(fileImage);
                            } else {
                                ToastUtils.show("选择图片发生错误，图片可能已经移位或删除", PublishCarHireSaleActivity.this);
                            }
                        }
                    } else {
                        ToastUtils.show("选择图片发生错误，图片可能已经移位或删除", PublishCarHireSaleActivity.this);
                    }
                    break;

            }
        }else if (resultCode == CommonConst.RESULT_CODE_SEARCH) {
            if(data!= null){
                mCommunityInfo = (HireSaleParamsBean) data.getSerializableExtra("communityInfo");
                Log.e("test", mCommunityInfo.toString());
                tvAddress.setText(mCommunityInfo.getCommunityTitle());
            }
        }
    }

    /**
     * Sends the file with the user's id and token; the type is "agreement" for grid cells and
     * "space" for the three slots, both chosen from mImageType.
     */
    private void uploadImage(File fileImage) {

        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<String, Object>();
        map.put("id", CommonUserHelper.getUserModel().id);
        map.put("token", CommonUserHelper.getUserModel().token);
        map.put("image", fileImage);
        if (mImageType.equals("list")) {
            map.put("type", "agreement");
        } else {
            map.put("type", "space");
        }
        OkhttpCommonClient.sentPostFileRequest(CommonUrl.IMAGE_URL, map, okhttpCommonCallBack);
    }

    /**
     * Shared callback for every upload. The URL is built as PHOTO plus the server's data field,
     * then routed by the current mImageType and positionSave, so it lands in whichever slot was
     * chosen last.
     */
    OkhttpCommonCallBack okhttpCommonCallBack = new OkhttpCommonCallBack() {
        @Override
        public void onSuccess(Object o) {
            CommonLoadingUtils.getInstance().closeFunction();
            String repResult = (String) o;
            try {
                JSONObject jsonObject = new JSONObject(repResult);
                UserPic = CommonUrl.PHOTO + jsonObject.getString("data");

                setImages(UserPic);

            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show("数据解析失败", PublishCarHireSaleActivity.this);
            }
        }

        @Override
        public void onFaile(Object o) {
            CommonLoadingUtils.getInstance().closeFunction();
            OkhttpException okhttpException = (OkhttpException) o;
            ToastUtils.show(okhttpException.exception, PublishCarHireSaleActivity.this);
        }
    };

    /**
     * Stores a photo URL in the target chosen by mImageType. A grid cell gets the path at
     * positionSave, and checkImage may then add a new blank cell. A fixed slot loads the image
     * with Glide and records the URL. Delete buttons appear only outside edit mode, and any other
     * mImageType value does nothing.
     */
    private void setImages(String UserPic) {

        if (mImageType.equals("list")) {
            PublishHireSaleImageBean item = mHireSaleImageAdapter.getData().get(positionSave);
            item.setImgPath(UserPic);
            mHireSaleImageAdapter.notifyDataSetChanged();
            checkImage();
        } else if (mImageType.equals("image1")) {
            Glide.with(this).load(UserPic).into(ivImage1);
            if(!mIsModify)
                ivDelete1.setVisibility(View.VISIBLE);
            image1Path  = UserPic;
        } else if (mImageType.equals("image2")) {
            Glide.with(this).load(UserPic).into(ivImage2);
            if(!mIsModify)
                ivDelete2.setVisibility(View.VISIBLE);
            image2Path = UserPic;
        } else if (mImageType.equals("image3")) {
            Glide.with(this).load(UserPic).into(ivImage3);
            if(!mIsModify)
                ivDelete3.setVisibility(View.VISIBLE);
            image3Path = UserPic;
        }
    }
}
