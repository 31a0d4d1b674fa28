/*
 * Binds English words into item_search rows laid out left to right, using SearchListAdapter's
 * inflate and bind. Each row gets two SearchEnClickListener objects, and the static holder methods
 * hand a tap to the adapter's playVoice or openAction.
 */
package ir.welnevo.dictionarymodule.ui.view.adapter.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.welnevo.dictionarymodule.data.model.search_list.SearchList;
import ir.welnevo.dictionarymodule.utils.tools.GlideTools;

/** English words, left to right. */
public class SearchEnAdapter extends SearchListAdapter<SearchEnAdapter.SearchViewHolder> {

    public SearchEnAdapter(Context context, GlideTools glideTools) {
        super(context, glideTools, View.LAYOUT_DIRECTION_LTR);
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchViewHolder(inflate(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        SearchList word = list.get(position);
        // The voice listener gets 1 and the picture-and-more listener gets 0 as its last argument,
        // the reverse of SearchFaAdapter.
        bind(holder.itemView, word, new SearchEnClickListener(this, word, 1), new SearchEnClickListener(this, word, 0));
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {

        SearchViewHolder(View itemView) {
            super(itemView);
        }

        public static void onItemClick(SearchEnAdapter adapter, SearchList list, View view) {
            // playVoice calls onClickItem without a null check, so setOnClickItem must be called
            // before any tap.
            adapter.playVoice(list);
        }

        public static void onItemActionClick(SearchEnAdapter adapter, SearchList list, View view) {
            // imgImage and imgMore share one listener in bind, so openAction tells them apart by
            // the view's id.
            adapter.openAction(list, view);
        }
    }
}
