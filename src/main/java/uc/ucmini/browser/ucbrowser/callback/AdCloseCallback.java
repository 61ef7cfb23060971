/*
 * Single-method callback interface whose adClosed hook takes no arguments and returns nothing.
 */
package uc.ucmini.browser.ucbrowser.callback;

public interface AdCloseCallback {
    public void adClosed();
}
