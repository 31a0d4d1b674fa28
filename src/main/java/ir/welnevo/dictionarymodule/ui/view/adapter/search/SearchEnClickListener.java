/*
 * Routes a click to one of two static handlers on SearchEnAdapter.SearchViewHolder, chosen by the
 * selector fixed at construction, and passes along the held adapter and list.
 */
package ir.welnevo.dictionarymodule.ui.view.adapter.search;

import android.view.View;

import ir.welnevo.dictionarymodule.data.model.search_list.SearchList;

public final class SearchEnClickListener implements View.OnClickListener {
    public final int selector;
    public final SearchEnAdapter adapter;
    public final SearchList list;

    public SearchEnClickListener(final SearchEnAdapter adapter, final SearchList list, final int selector) {
            this.selector = selector;
            this.adapter = adapter;
            this.list = list;
    }

    @Override
    public final void onClick(final View view) {
            switch (selector) {
                // Selector 0 runs the action-click handler. Any other value, such as 1 or -1, runs
                // the plain item click.
                case 0 -> SearchEnAdapter.SearchViewHolder.onItemActionClick(adapter, list, view);
                default -> SearchEnAdapter.SearchViewHolder.onItemClick(adapter, list, view);
            }
    }

}
