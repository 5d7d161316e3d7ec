/*
 * Callback from a deal page to the screen that owns the tabs.
 */
package d3;

/**
 * Told by a deal page that the tabs are to be hidden, as when no connection is found.
 */
public interface TabsListener {

    void onHideTabs();
}
