/*
 * Callbacks a pager receives for page loading (start, finish, error), scroll state and progress,
 * and page selection.
 */
package app.pager;

public interface PageChangeListener {
    public void onPageStarted();
    public void onPageFinished();
    public void onPageError();
    public void onPageScrollStateChanged(int state);
    public void onPageScrolled(final int page, final float alpha, final int offset);
    public void onPageSelected(int page);
}
