/*
 * Dispatches a view click to one of seven static DashBoardFragment handlers, chosen by the
 * selector given at construction, and always passes the stored fragment and the clicked view.
 */
package ir.welnevo.dictionarymodule.ui.view.fragment;

import android.view.View;

public final class DashBoardClickListener implements View.OnClickListener {
    public final int selector;
    public final DashBoardFragment fragment;

    public DashBoardClickListener(final DashBoardFragment fragment, final int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (selector) {
            case 0 -> DashBoardFragment.onToolbarNavigationClick(fragment, view);
            case 1 -> DashBoardFragment.onBackClick(fragment, view);
            case 2 -> DashBoardFragment.onMicClick(fragment, view);
            case 3 -> DashBoardFragment.selectFa(fragment, view);
            case 4 -> DashBoardFragment.selectEn(fragment, view);
            case 5 -> DashBoardFragment.cleanSearchText(fragment, view);
            // Selectors 0 to 5 map to the cases above. A selector of 6, or any other value
            // including a negative one, falls through to the search click.
            default -> DashBoardFragment.onSearchClick(fragment, view);
        }
    }

}
