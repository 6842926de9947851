/*
 * Shows and edits the signed-in user's profile: an avatar and a nickname, both kept as fields on
 * the Bmob user record. refreshUserInfo reads the cached nick and headImg values and draws them.
 * It runs at start and after each successful update. Changing the avatar runs in a chain: storage
 * permission, a one-image gallery pick, upload through OssManager, then saving the returned name
 * into headImg. Changing the nickname goes through an input dialog into updateNick, and logging
 * out clears the Bmob session and closes the screen.
 */
package com.melrivel.english.activty.user;

import android.Manifest;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.melrivel.english.App;
import com.melrivel.english.R;
import com.melrivel.english.base.BaseActivity;
import com.melrivel.english.helper.ImageLoaderEngine;
import com.melrivel.english.helper.PathUtils;
import com.melrivel.english.helper.RoundedCornerTransform;
import com.melrivel.english.util.oss.OssManager;
import com.melrivel.english.util.oss.OssUploadCallback;

import lib.permission.api.PermissionCallback;
import lib.permission.api.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.nick)
    TextView nick;

    @Override
    protected int getLayoutId() {
        return R.layout.userinfo_ui;
    }

    @Override
    protected void initData() {
        topBar.setTitle("个人资料");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshUserInfo();
    }

    /**
     * One handler for the avatar row, the name row and logout, told apart by view id.
     */
    @OnClick({R.id.headImg, R.id.name, R.id.logout})
    public void ViewClick(View view) {
        switch (view.getId()) {
            // headImg is the clickable row; head is the separate ImageView that shows the picture.
            case R.id.headImg:
                pickImageFromGallery();
                break;
            case R.id.name:
                showNickDialog();
                break;
            case R.id.logout:
                // The session is cleared before finishing, so screens that read the current user
                // see nobody signed in.
                BmobUser.logOut();
                finish();
                break;
        }
    }

    //弹出相册以选取图片
    private void pickImageFromGallery() {
        // The picker opens only when every requested permission is granted. A grant with all false
        // shows a toast, while onDenied does nothing, so a denial gives no message.
        PermissionRequest.with(this).permission(Manifest.permission.READ_EXTERNAL_STORAGE).request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    PictureSelector.create(UserInfoActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .imageEngine(ImageLoaderEngine.create())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    // maxSelectNum(1) limits the pick to one image, so only entry
                                    // 0 is read. The path PathUtils derives from it goes straight
                                    // to upload.
                                    String path = PathUtils.getPath(result.get(0));
                                    uploadAvatar(path);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                } else {
                    Toast.makeText(UserInfoActivity.this, "无法访问本地相册！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
            }
        });
    }

    /**
     * The single path is wrapped in a list for uploadFiles. The loading dialog stays up across
     * both the upload and the user update, and the branch that ends the chain dismisses it.
     */
    private void uploadAvatar(String avatarPath) {
        showLoading("请稍后...");
        final ArrayList<String> paths = new ArrayList<>();
        paths.add(avatarPath);
        OssManager.getInstance().uploadFiles(paths, new OssUploadCallback() {
            @Override
            public void onResult(Object result) {
                // A null result is treated as a failed upload. Otherwise the result is cast to a
                // list of strings, and its first entry is saved as the avatar.
                if (result != null) {
                    List<String> list = (List<String>) result;
                    BmobUser user = BmobUser.getCurrentUser(BmobUser.class);
                    // Only the stored name goes into headImg. refreshUserInfo turns it into a
                    // loadable URL through OssManager.getUrl when drawing.
                    user.setValue("headImg", list.get(0));//设置图片名字
                    user.update(new UpdateListener() {
                        @Override
                        public void done(BmobException e) {
                            dismissDialog();
                            if (e == null) {
                                // The screen is redrawn from the cached user only after the server
                                // accepts the update, so a failure leaves the old avatar shown.
                                refreshUserInfo();
                                Toast.makeText(UserInfoActivity.this, "头像设置成功！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(UserInfoActivity.this, "头像设置失败！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    dismissDialog();
                    Toast.makeText(UserInfoActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Saves the nickname on the current user record. On success it redraws from the cached user so
     * the label shows the new value.
     */
    private void updateNick(String nickStr) {
        showLoading("请稍后...");
        BmobUser user = BmobUser.getCurrentUser(BmobUser.class);
        user.setValue("nick", nickStr);
        user.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
                dismissDialog();
                if (e == null) {
                    refreshUserInfo();
                    Toast.makeText(UserInfoActivity.this, "昵称设置成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(UserInfoActivity.this, "昵称设置失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //设置昵称
    private void showNickDialog() {
        // The builder is final so the confirm action can read its edit text after the dialog is
        // created.
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle("标题");
        builder.setPlaceholder("在此输入您的昵称");
        // The current nickname label prefills the input, so confirming unchanged text still sends
        // an update.
        builder.setDefaultText(nick.getText());
        builder.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder.addAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                CharSequence text = builder.getEditText().getText();
                // Empty input keeps the dialog open with a toast; only non-empty text closes it
                // and starts the update. Whitespace-only text counts as non-empty.
                if (text != null && text.length() > 0) {
                    dialog.dismiss();
                    updateNick(text.toString());
                } else {
                    Toast.makeText(UserInfoActivity.this, "请填入昵称", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.create(R.style.QMUI_Dialog).show();
    }

    /**
     * Values come from the locally cached current user, not from the server. A missing key leaves
     * the current text or image untouched, so the layout's defaults remain.
     */
    private void refreshUserInfo() {
        final Object nickStr = BmobUser.getObjectByKey("nick");
        if (nickStr != null) {
            nick.setText((CharSequence) nickStr);
        }
        final Object headStr = BmobUser.getObjectByKey("headImg");
        if (headStr != null) {
            // headImg holds a storage name, not a URL. Glide shows the default head while loading
            // and passes 30 to RoundedCornerTransform for the drawn image.
            String url = OssManager.getInstance().getUrl((String) headStr);
            Glide.with(this).load(url)
                    .placeholder(R.mipmap.mine_default_head)
                    .apply(RequestOptions.bitmapTransform(new RoundedCornerTransform(App.getAppContext(), 30)))
                    .into(head);
        }
    }
}
