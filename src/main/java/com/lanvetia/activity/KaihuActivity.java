/*
 * Runs an online account-opening form: the user enters phone, name, email and an SMS code,
 * attaches photos of an ID card, and submits everything through HTTPNetWork.post. One TextWatcher
 * copies the four inputs into string fields on every edit and toggles the code and register
 * buttons. The code button starts a 60-second TimeCount and sends a locally generated 4-digit code
 * with the phone. A card tap records which slot and param key to fill and then opens a PopMenu.
 * Its itemButton callback starts the camera or gallery, and onActivityResult passes the result to
 * setUploading, which saves the image and files it under that slot. Register compares the typed
 * code and phone with those recorded when the code was sent, requires two or more card photos,
 * then posts params.
 */
package com.lanvetia.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.lanvetia.BaseActivity;
import com.lanvetia.Constants;
import com.lanvetia.R;
import com.lanvetia.http.HTTPConstants;
import com.lanvetia.http.HTTPNetWork;
import com.lanvetia.http.RequestInterface;
import com.lanvetia.http.RequestParams;
import com.lanvetia.utils.LogUtils;
import com.lanvetia.utils.NetUtil;
import com.lanvetia.utils.StringUtil;
import com.lanvetia.utils.ToastUtils;
import com.lanvetia.utils.Utils;
import com.lanvetia.utils.Validator;
import com.lanvetia.widget.dialog.PopMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class KaihuActivity extends BaseActivity implements PopMenu.CallBack{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.et_phone)
    EditText et_phone;//手机号
    @BindView(R.id.et_name)
    EditText et_name;//姓名
    @BindView(R.id.et_email)
    EditText et_email;//邮箱
    @BindView(R.id.et_authCode)
    EditText et_authCode;//验证码
    @BindView(R.id.bt_register)
    Button bt_register;
    @BindView(R.id.iv_card_0)
    ImageView iv_card_0;
    @BindView(R.id.iv_card_1)
    ImageView iv_card_1;
    @BindView(R.id.iv_card_2)
    ImageView iv_card_2;

    /**
     * Looked up by hand in initData, since the view binder does not bind this button.
     */
    private Button bt_authCode;//获取验证码按钮
    private String name = "";
    private String phone = "";
    private String email = "";
    private String authCode = "";
    /**
     * Set together with codePhone in getAuthCode. Register accepts the typed code only if it
     * equals this value.
     */
    private String randomNumber = "";
    private String codePhone = "";//验证码发往的手机号
    /**
     * Param key for the photo being picked ("z", "f" or "y"). It is set on a card tap and read in
     * setUploading, so it must be set before the picker returns.
     */
    private String tag = "";
    /**
     * Null while no countdown is running. The text watcher and onFinish rely on this to decide
     * whether the code button may be enabled.
     */
    private TimeCount time;//验证码计时器

    private String[] imgItems = {"拍照", "相册"};
    private static final int PHOTO_PICK = 1;
    /**
     * Slot index 0 to 2. It chooses which ImageView shows the photo and which bitmapList key
     * stores it.
     */
    private int card = 0;
    private Bitmap crop_bitmap;
    private File mCurrentPhotoFile;//保存的图片文件
    /**
     * Keyed by slot, so retaking a photo replaces the old one, and size counts distinct slots
     * filled.
     */
    private Map<Integer, Bitmap> bitmapList = new HashMap<>();//上传图片集合,每张身份证照片一张
    /**
     * Lives as long as the activity, so the photo files added by setUploading are still present
     * when register adds the text fields.
     */
    private RequestParams params = new RequestParams();
    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kaihu);
    }
    @Override
    public void initData() {
        bt_authCode = (Button) findViewById(R.id.bt_authCode);
        rl_back.setVisibility(View.VISIBLE);
        tvTitle.setText("在线开户");
        et_phone.addTextChangedListener(textWatcher);
        et_authCode.addTextChangedListener(textWatcher);
        et_name.addTextChangedListener(textWatcher);
        et_email.addTextChangedListener(textWatcher);

        // Both buttons start disabled, and only the text watcher enables them once the input
        // qualifies.
        bt_authCode.setEnabled(false);
        bt_register.setEnabled(false);
    }
    @Override
    protected void initEvent() {
        bt_authCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果手机号码格式正确,开始计时并获取验证码
                if(phone.length()==11 && Validator.isMobile(phone)){
                    // 60000 ms in 1000 ms steps gives about sixty ticks. The timer starts before
                    // the request so that its error handler can cancel it.
                    time = new TimeCount(60000, 1000);//构造CountDownTimer对象,总时长,间隔时间
                    time.start();//开始计时
                    getAuthCode();
                }else{
                    // After a bad number the button stays greyed until the next edit makes the
                    // watcher check it again.
                    bt_authCode.setTextColor(ContextCompat.getColor(KaihuActivity.this, R.color.no_click_text));
                    bt_authCode.setBackgroundResource(R.drawable.button_no);
                    bt_authCode.setEnabled(false);
                    ToastUtils.shortToast(mContext,"手机号码有误");
                }
            }
        });

    }

    @OnClick({R.id.iv_card_1, R.id.iv_card_0, R.id.iv_card_2, R.id.bt_register, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_card_0://身份证正面
                // Slot and key are set before the menu opens because the photo arrives later in
                // onActivityResult and is filed under them.
                card = 0;
                tag = "z";
                Utils.hideKeyboard(this); //隐藏键盘
                new PopMenu(mContext,iv_card_0,this).showPopBottomMenu(imgItems);
                break;
            case R.id.iv_card_1://身份证反面
                card = 1;
                tag = "f";
                Utils.hideKeyboard(this); //隐藏键盘
                new PopMenu(mContext,iv_card_0,this).showPopBottomMenu(imgItems);
                break;
            case R.id.iv_card_2://身份证手持
                card = 2;
                tag = "y";
                Utils.hideKeyboard(this); //隐藏键盘
                new PopMenu(mContext,iv_card_0,this).showPopBottomMenu(imgItems);
                break;

            case R.id.bt_register://开户
                //如果输入的验证码和获取到的验证不相等,注册按钮设置为不可点击状态
                if(!authCode.equals(randomNumber) || !phone.equals(codePhone)){
                    bt_register.setTextColor(ContextCompat.getColor(mContext, R.color.no_click_text));
                    bt_register.setBackgroundResource(R.drawable.button_no);
                    bt_register.setEnabled(false);
                    ToastUtils.longToast(mContext,"验证码填写有误");
                    return;
                }
                //判断邮箱格式
                if(email.length()>0 && !Validator.isEmail(email)){
                    ToastUtils.shortToast(mContext,"邮箱不正确");
                    bt_register.setTextColor(ContextCompat.getColor(mContext, R.color.no_click_text));
                    bt_register.setBackgroundResource(R.drawable.button_no);
                    bt_register.setEnabled(false);
                    return;
                }
                //至少上传两张身份证照片
                if(bitmapList.size()<=1){
                    ToastUtils.shortToast(mContext,"请上传身份证照片");
                    return;
                }
                // Disabled before the request to block double submission. Each path that does not
                // succeed sets it enabled again.
                bt_register.setEnabled(false);
                //判断网络情况
                if(NetUtil.isConnected(mContext) != NetUtil.NetState.NET_NO){
                    register();//开户注册
                }else {
                    bt_register.setEnabled(true);
                    ToastUtils.shortToast(mContext,"没有网络能干啥，去设置中开启网络吧");
                }
                break;

            case R.id.rl_back:
                this.finish();
                break;
        }
    }

    @Override
    public void cancelButton() {

    }

    //验证码计时器
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {// 计时结束
            // Resetting to null lets the text watcher enable the button again on the next edit.
            time = null;
            bt_authCode.setText("重新获取");
            bt_authCode.setEnabled(true);
            bt_authCode.setBackgroundResource(R.drawable.button_sure);
        }
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            bt_authCode.setEnabled(false);//防止重复点击
            // Integer division drops the fraction, so 42500 ms shows as "42s".
            bt_authCode.setText(millisUntilFinished / 1000 + "s");
            bt_authCode.setBackgroundResource(R.drawable.button_no);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before,int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // All four fields are read on any edit because one watcher serves all four inputs and
            // s does not say which one changed.
            phone = et_phone.getText().toString().trim();
            name = et_name.getText().toString().trim();
            email = et_email.getText().toString().trim();
            authCode = et_authCode.getText().toString().trim();
            //如果手机号码长度正确,按钮可以点击
            if(phone.length()==11){
                bt_authCode.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                // An 11-digit phone enables the button only when no countdown is running.
                bt_authCode.setBackgroundResource(time == null ? R.drawable.button_sure : R.drawable.button_no);
                bt_authCode.setEnabled(time == null);//倒计时中不能再获取
            }else{
                bt_authCode.setTextColor(ContextCompat.getColor(mContext, R.color.no_click_text));
                bt_authCode.setBackgroundResource(R.drawable.button_no);
                bt_authCode.setEnabled(false);
            }
            //必填信息都不为空,注册按钮设置为可点击状态
            if( (phone.length()==11) & (name.length()>0) & (email.length()>0) & (authCode.length()>0)){
                bt_register.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                bt_register.setBackgroundResource(R.drawable.button_sure);
                bt_register.setEnabled(true);
            }else{
                //注册按钮设置为不可点击状态
                bt_register.setTextColor(ContextCompat.getColor(mContext, R.color.no_click_text));
                bt_register.setBackgroundResource(R.drawable.button_no);
                bt_register.setEnabled(false);
            }
        }
    };

    /**
     * 获取验证码
     */
    private void getAuthCode(){
        //获取4位随机字符串(数字)
        randomNumber = StringUtil.getRandomNumber(4);
        codePhone = phone;
        Map<String, String> map = new HashMap<>();
        map.put("userid", phone);
        map.put("code", randomNumber);
        map.put("signName","示例签名");
        HTTPNetWork.get(this, HTTPConstants.API_CODE, map, new RequestInterface() {
            @Override
            public void requestSuccess(String json) {
                LogUtils.e("json=",json);
            }
            @Override
            public void requestError(VolleyError e) {
                // On failure the timer is cancelled and onFinish runs at once, so the button
                // resets instead of waiting out the sixty seconds.
                LogUtils.e(e);
                ToastUtils.shortToast(mContext,"验证码发送失败");
                time.cancel();
                time.onFinish();
            }
        });
    }


    /**
     * 在线开户
     */
    private void register() {
        // The text fields join the photo files already in params under their slot keys.
        params.put("phone",phone);
        params.put("name",name);
        params.put("email",email);//邮箱
        params.put("app","示例应用");//app名字
        log("phone="+phone);
        log("name="+name);
        log("email="+email);
        HTTPNetWork.post(mContext, HTTPConstants.API_KAIHU, params, "正在开户......", new RequestInterface() {
            @Override
            public void requestSuccess(String json) {
                LogUtils.e("json=",json);
                if (isFinishing()) { // 已返回离开，控件已解绑
                    return;
                }
                // Success means the response body exactly matches a fixed message. Any other body
                // is shown as a message to the user and the button is enabled again.
                if(json.equals("开户成功")){
                    ToastUtils.longToast(mContext,json);
                    // After clearing, a new submission needs fresh photos. The button stays
                    // disabled until the next edit runs the watcher again.
                    bitmapList.clear();//清空上传集合
                    bt_register.setTextColor(ContextCompat.getColor(mContext, R.color.no_click_text));
                    bt_register.setBackgroundResource(R.drawable.button_no);
                    bt_register.setEnabled(false);
                }else{
                    ToastUtils.longToast(mContext,json);
                    bt_register.setEnabled(true);
                }
            }

            @Override
            public void requestError(VolleyError e) {
                LogUtils.e(e);
                if (isFinishing()) { // 已返回离开，控件已解绑
                    return;
                }
                ToastUtils.shortToast(mContext,"开户失败");
                bt_register.setEnabled(true);
            }
        });
    }

    /**
     * popMenu 中某个按钮 点击事件的回调
     * @param itemId item的id
     */
    @Override
    public void itemButton(int itemId) {
        // itemId 1 (PHOTO_PICK) opens the camera and 2 opens the gallery. Both use request code
        // PHOTO_PICK, so onActivityResult treats them the same way.
        switch (itemId) {
            case PHOTO_PICK:
                Intent picture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//照相机
                picture.putExtra("camerasensorytpe",2);
                picture.putExtra("autofocus",true);   //打开自动聚焦
                picture.putExtra("fullScreen",false);
                picture.putExtra("showActionIcons",false);	//是否显示拍照，聚光灯的按钮
                startActivityForResult(picture, PHOTO_PICK);
                break;
            case 2:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);//图库
                startActivityForResult(intent, PHOTO_PICK);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns a different result code and leaves the slot unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_PICK) {
                setUploading(data);
            }
        }
    }
    /**
     * 设置上传
     */
    private void setUploading(Intent data) {
        try {
            // A capture intent without an output Uri returns a small Bitmap in the "data" extra. A
            // gallery pick returns a content Uri instead, which is decoded below.
            crop_bitmap = data.getParcelableExtra("data");
            if (null==crop_bitmap) {
                Uri uri = data.getData();
                ContentResolver cr = this.getContentResolver();
                try (InputStream in = cr.openInputStream(uri)) {
                    crop_bitmap = BitmapFactory.decodeStream(in);
                }
            }
            // Creates the storage directory on first use.
            if (!Constants.FILE.exists()) {
                Constants.FILE.mkdirs();
            }
            mCurrentPhotoFile = new File(Constants.FILE, getPhotoFileName());
            // The photo is shown and recorded only if it was written to disk, because params
            // carries the File rather than the Bitmap.
            boolean saved = saveMyBitmap(mCurrentPhotoFile, crop_bitmap);
            if(saved){
                if(card==0){
                    iv_card_0.setImageBitmap(crop_bitmap);
                }else if(card==1){
                    iv_card_1.setImageBitmap(crop_bitmap);
                }else if(card==2){
                    iv_card_2.setImageBitmap(crop_bitmap);
                }
                bitmapList.put(card, crop_bitmap);
                params.put(tag, mCurrentPhotoFile);
                log(mCurrentPhotoFile.toString());
            }else{
                ToastUtils.shortToast(mContext,"图片获取失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.shortToast(mContext,"图片获取失败");
        }
    }

    /**
     * Returns false if creating, opening or compressing throws, which includes a null bitmap;
     * otherwise it returns true. Quality 100 is the highest JPEG quality setting.
     */
    private boolean saveMyBitmap(File f, Bitmap mBitmap) {
        boolean isSuccess = false;
        try {
            f.createNewFile();
            try (FileOutputStream fOut = new FileOutputStream(f)) {
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                isSuccess = true;
                fOut.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any further ticks from touching the buttons after the activity is
        // destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    //使用系统当前日期加以调整作为照片的名称
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted 'PNG' is a literal prefix, followed by the date and time to the second.
        SimpleDateFormat sdf = new SimpleDateFormat("'PNG'_yyyyMMdd_HHmmss");
        return sdf.format(date) + ".png";
    }


}
