// Stand-in for the permission library lib.permission.api (not served): what a request got.
package lib.permission.api;

import java.util.List;

public interface PermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
