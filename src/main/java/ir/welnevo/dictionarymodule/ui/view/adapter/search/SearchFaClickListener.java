/*
 * Routes a click to a static handler on SearchFaAdapter.SearchViewHolder, chosen by the selector,
 * and passes along the held adapter and list.
 */
package ir.welnevo.dictionarymodule.ui.view.adapter.search;

import android.view.View;

import ir.welnevo.dictionarymodule.data.model.search_list.SearchList;

public final class SearchFaClickListener implements View.OnClickListener {
    public final int selector;
    public final SearchFaAdapter adapter;
    public final SearchList list;

    public SearchFaClickListener(final SearchFaAdapter adapter, final SearchList list, final int selector) {
        this.selector = selector;
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public final void onClick(final View view) {
        switch (selector) {
            // The mapping is the reverse of SearchEnClickListener: 0 is the item click, and every
            // other value is the action click.
            case 0 -> SearchFaAdapter.SearchViewHolder.onItemClick(adapter, list, view);
            default -> SearchFaAdapter.SearchViewHolder.onItemActionClick(adapter, list, view);
        }
    }

}
