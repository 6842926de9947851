// Stand-in for the Bmob SDK (cn.bmob.android:bmob-sdk, a sign-in service): the reply to an update.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public interface UpdateListener {
    void done(BmobException e);
}
