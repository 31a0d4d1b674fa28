/*
 * Binds Persian words into item_search rows laid out right to left, with SearchListAdapter's
 * shared inflate and bind. Each row gets two SearchFaClickListener objects, and the static holder
 * methods pass a tap on to the adapter's playVoice or openAction.
 */
package ir.welnevo.dictionarymodule.ui.view.adapter.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.welnevo.dictionarymodule.data.model.search_list.SearchList;
import ir.welnevo.dictionarymodule.utils.tools.GlideTools;

/** Persian words, right to left. */
public class SearchFaAdapter extends SearchListAdapter<SearchFaAdapter.SearchViewHolder> {

    public SearchFaAdapter(Context context, GlideTools glideTools) {
        super(context, glideTools, View.LAYOUT_DIRECTION_RTL);
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchViewHolder(inflate(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        SearchList word = list.get(position);
        // Here the voice listener gets 0 and the picture-and-more listener gets 1, the opposite
        // numbers to SearchEnAdapter.
        bind(holder.itemView, word, new SearchFaClickListener(this, word, 0), new SearchFaClickListener(this, word, 1));
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {

        SearchViewHolder(View itemView) {
            super(itemView);
        }

        public static void onItemClick(SearchFaAdapter adapter, SearchList list, View view) {
            // The voice address goes to the onClickItem listener, which must be set beforehand
            // because it is not null-checked.
            adapter.playVoice(list);
        }

        public static void onItemActionClick(SearchFaAdapter adapter, SearchList list, View view) {
            // The picture and "more" views share this path; openAction chooses between the image
            // and the meanings listener by the view's id.
            adapter.openAction(list, view);
        }
    }
}
