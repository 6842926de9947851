// Stand-in for the popup menu library me.kareluo.ui (not served): a popup beside its anchor
// that lists the menu; it closes when the click listener returns true.
package me.kareluo.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.List;

public class PopupMenuView extends PopupWindow {
    private final OptionMenuView menuView;

    public PopupMenuView(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuView = new OptionMenuView(context);
        setContentView(menuView);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setMenuItems(List<OptionMenu> menus) {
        menuView.setOptionMenus(menus);
    }

    public void setOnMenuClickListener(OptionMenuView.OnOptionMenuClickListener listener) {
        menuView.setOnOptionMenuClickListener((position, menu) -> {
            boolean close = listener.onOptionMenuClick(position, menu);
            if (close) {
                dismiss();
            }
            return close;
        });
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
