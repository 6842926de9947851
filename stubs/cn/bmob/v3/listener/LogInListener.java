// Stand-in for the Bmob SDK (cn.bmob.android:bmob-sdk, a sign-in service): the reply to a call.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public interface LogInListener<T> {
    void done(T result, BmobException e);
}
