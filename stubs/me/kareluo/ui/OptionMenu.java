// Stand-in for the popup menu library me.kareluo.ui (not served): one item of a menu.
package me.kareluo.ui;

public class OptionMenu {
    private final String title;

    public OptionMenu(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
