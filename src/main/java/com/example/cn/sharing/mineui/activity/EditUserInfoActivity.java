/*
 * Edits the user's nickname and avatar. commonInitView fills the form from the stored user and
 * decodes the Base64 nickname. Tapping the avatar starts an album pick; the picked image is
 * compressed, uploaded as a file, and its returned path becomes a full URL held in avatar. save
 * encodes the trimmed nickname to Base64 and posts it with the current avatar. Only after the
 * server accepts does it write both values into the stored user and close. The avatar field is the
 * state shared between the upload callback and save.
 */
package com.example.cn.sharing.mineui.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonHttp.okhttp.exce.OkhttpException;
import com.example.cn.sharing.commonModel.RegisterBean;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.CommonGlideUtils;
import com.example.cn.sharing.commonUtils.FileClass;
import com.example.cn.sharing.commonUtils.ImageTools;
import com.example.cn.sharing.commonUtils.ToastUtil;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.util.Base64Utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 编辑资料: nickname (kept Base64, as the app stores it) and avatar (picked from the album and
 * uploaded), saved with Mine/editData and in the local user, which UserInfoActivity re-reads.
 */
public class EditUserInfoActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * Request code that ties the album pick to its result in onActivityResult.
     */
    private static final int REQUEST_ALBUM = 101;
    private ImageView img_personal_avatar;
    private EditText et_nick;
    /**
     * Avatar URL to be saved. It starts as the stored one and is replaced after each successful
     * upload; it stays null when the stored user has none.
     */
    private String avatar;

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {

    }

    @Override
    protected void commonInitView(View view) {
        ((TextView) findViewById(R.id.comm_title)).setText("编辑资料");
        img_personal_avatar = findViewById(R.id.img_personal_avatar);
        et_nick = findViewById(R.id.et_nick);
        RegisterBean user = CommonUserHelper.getUserModel();
        avatar = user.avatar;
        // The nickname is stored as Base64, so "bob" is kept as "Ym9i" and decoded here for
        // editing.
        et_nick.setText(Base64Utils.decodeToString(user.nickname));
        // The image is loaded only when an avatar URL exists.
        if (!TextUtils.isEmpty(avatar)) {
            CommonGlideUtils.showImageView(this, R.mipmap.normal_headpic, avatar, img_personal_avatar);
        }
        img_personal_avatar.setOnClickListener(this);
        findViewById(R.id.user_info_back).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    protected void commonFunction() {

    }

    @Override
    protected void commonDelayFunction() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_back:
                finish();
                break;
            case R.id.img_personal_avatar:
                // Picks from the external image store; the chosen Uri comes back in
                // onActivityResult under REQUEST_ALBUM.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
                break;
            case R.id.btn_login:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no Intent, does nothing.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null) {
            // The picked Uri is decoded to a bitmap and re-saved at quality 80, and the returned
            // file path is what gets uploaded.
            String path = FileClass.saveBitmapByQuality(ImageTools.decodeUriAsBitmap(data.getData()), 80);
            ConcurrentHashMap<String, Object> params = new ConcurrentHashMap<>();
            params.put("id", CommonUserHelper.getUserModel().id);
            params.put("token", CommonUserHelper.getUserModel().token);
            params.put("type", "avatar");
            // The map holds Object values so that a File can sit beside the string fields in one
            // request.
            params.put("image", new File(path));
            OkhttpCommonClient.sentPostFileRequest(CommonUrl.IMAGE_URL, params, new OkhttpCommonCallBack(String.class) {
                @Override
                public void onSuccess(Object o) {
                    // The upload answers with a path, and prefixing PHOTO gives the URL that is
                    // shown here. Nothing is stored yet: the new avatar persists only when save
                    // succeeds.
                    avatar = CommonUrl.PHOTO + o;
                    CommonGlideUtils.showImageView(EditUserInfoActivity.this, R.mipmap.normal_headpic, avatar, img_personal_avatar);
                }

                @Override
                public void onFaile(Object o) {
                    ToastUtil.show((OkhttpException) o, EditUserInfoActivity.this);
                }
            });
        }
    }

    private void save() {
        String nick = et_nick.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            com.example.cn.sharing.zzc.util.ToastUtil.show("请输入昵称");
            return;
        }
        // NO_WRAP keeps the output on one line with no trailing newline; for example, "bob"
        // becomes "Ym9i".
        final String nickname = Base64.encodeToString(nick.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        params.put("nickname", nickname);
        // When there is no avatar at all, the key is left out rather than sent empty.
        if (avatar != null) {
            params.put("avatar", avatar);
        }
        OkhttpCommonClient.sentPostRequest(CommonUrl.CHANGE_USERINFO_URL, params, new OkhttpCommonCallBack(String.class) {
            @Override
            public void onSuccess(Object o) {
                RegisterBean user = CommonUserHelper.getUserModel();
                // The local user is updated only after the server accepts, with the same encoded
                // nickname that was sent.
                user.nickname = nickname;
                user.avatar = avatar;
                CommonUserHelper.saveUserData(user);
                com.example.cn.sharing.zzc.util.ToastUtil.show("保存成功");
                finish();
            }

            @Override
            public void onFaile(Object o) {
                // On failure the form keeps what was typed and the stored user is unchanged.
                ToastUtil.show((OkhttpException) o, EditUserInfoActivity.this);
            }
        });
    }
}
