/*
 * Shows the signed-in user's name and head image above a menu of links, and sends each tapped row
 * to its screen through ViewClick. The login state from BmobUser decides both what the header
 * shows and where the header row leads. The header is rebuilt in onResume instead of once at
 * setup, so a login, logout or profile change made on another screen shows when the user returns
 * here.
 */
package com.melrivel.english.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.BmobUser;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.english.App;
import com.melrivel.english.R;
import com.melrivel.english.activty.AboutActivity;
import com.melrivel.english.activty.FeedBackActivity;
import com.melrivel.english.activty.PrivacyActivity;
import com.melrivel.english.activty.user.LoginActivity;
import com.melrivel.english.activty.user.UserInfoActivity;
import com.melrivel.english.base.BaseFragment;
import com.melrivel.english.helper.RoundedCornerTransform;
import com.melrivel.english.util.oss.OssManager;

public class SettingFragment extends BaseFragment {

    /**
     * Filled by SettingFragment_ViewBinding along with username and head; all three are null until
     * that binding has run.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.username)
    TextView username;

    @BindView(R.id.headImg)
    ImageView head;

    /**
     * Every listed id routes here, and the switch picks the action by the clicked view's id.
     */
    @OnClick({R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu5, R.id.menu6, R.id.menu7, R.id.loginLayout})
    public void ViewClick(View v) {
        switch (v.getId()) {
            case R.id.loginLayout:
                // The same row leads to the profile screen when logged in and to the login screen
                // otherwise, matching the text onResume puts in it.
                if (BmobUser.isLogin()) {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.menu1:
                break;
            case R.id.menu2:

                break;
            case R.id.menu3:

                break;
            case R.id.menu4:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.menu5:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.menu6:
                // menu6 and menu7 open the same activity and differ only in the int passed to
                // start.
                PrivacyActivity.start(getActivity(), 1);
                break;
            case R.id.menu7:
                PrivacyActivity.start(getActivity(), 0);
                break;
        }

    }

    @Override
    protected void initData() {
        topBar.setTitle("我的");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (BmobUser.isLogin()) {
            BmobUser user = BmobUser.getCurrentUser(BmobUser.class);
            // A stored nick wins over the account username: with a nick set the row shows it,
            // otherwise the login name. The value is cast to CharSequence, so it must be stored as
            // text.
            Object o = BmobUser.getObjectByKey("nick");
            if (o != null) {
                username.setText((CharSequence) o);
            } else {
                username.setText(user.getUsername());
            }

            // The stored headImg value goes through OssManager.getUrl before loading. Without
            // it the ImageView keeps whatever it already shows.
            o = BmobUser.getObjectByKey("headImg");
            if (o != null) {
                String url = OssManager.getInstance().getUrl((String) o);
                // The default head shows while the image loads, and the result is drawn with
                // rounded corners of 35 through RoundedCornerTransform.
                Glide.with(this)
                        .load(url)
                        .placeholder(R.mipmap.mine_default_head)
                        .apply(RequestOptions.bitmapTransform(new RoundedCornerTransform(App.getAppContext(), 35)))
                        .into(head);
            }
        } else {
            // When logged out, the name row becomes a login and sign-up prompt, and the head goes
            // back to the default.
            username.setText("登录注册");
            head.setImageResource(R.mipmap.mine_default_head);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

}
