package ir.welnevo.dictionarymodule.ui.view.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.welnevo.dictionarymodule.R;
import ir.welnevo.dictionarymodule.data.model.search_list.SearchList;
import ir.welnevo.dictionarymodule.interfaces.OnClickListenerAny;
import ir.welnevo.dictionarymodule.utils.tools.GlideTools;

/**
 * What the English and the Persian word lists share: the words, each with its first meaning and
 * picture, and the three taps: the word plays its voice, the picture opens full screen, "more"
 * shows all the meanings.
 */
public abstract class SearchListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final Context context;
    protected final List<SearchList> list = new ArrayList<>();
    private final GlideTools glideTools;
    private final int layoutDirection;
    private OnClickListenerAny onClickItem, onClickItemImage, onClickItemMore;

    protected SearchListAdapter(Context context, GlideTools glideTools, int layoutDirection) {
        this.context = context;
        this.glideTools = glideTools;
        this.layoutDirection = layoutDirection;
    }

    public void setOnClickItem(OnClickListenerAny listener) {
        onClickItem = listener;
    }

    public void setOnClickItemImage(OnClickListenerAny listener) {
        onClickItemImage = listener;
    }

    public void setOnClickItemMore(OnClickListenerAny listener) {
        onClickItemMore = listener;
    }

    /** The first page: the list is replaced. */
    public void addList(List<SearchList> words) {
        list.clear();
        list.addAll(words);
        notifyDataSetChanged();
    }

    /** A later page: appended. */
    public void updateList(List<SearchList> words) {
        int start = list.size();
        list.addAll(words);
        notifyItemRangeInserted(start, words.size());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    protected View inflate(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
        view.setLayoutDirection(layoutDirection);
        return view;
    }

    /** Shows a word; voice is the listener of the word, action that of its picture and "more". */
    protected void bind(View view, SearchList word, View.OnClickListener voice, View.OnClickListener action) {
        ((TextView) view.findViewById(R.id.tv_word)).setText(word.getWord());
        List<String> first = word.getCategories().isEmpty() ? new ArrayList<>() : word.getCategories().get(0).getTranslations();
        ((TextView) view.findViewById(R.id.tv_meaning)).setText(first.isEmpty() ? "" : first.get(0));
        glideTools.displayImageOriginal((ImageView) view.findViewById(R.id.imgImage), word.getImage());
        view.findViewById(R.id.imgVoice).setOnClickListener(voice);
        view.findViewById(R.id.imgImage).setOnClickListener(action);
        view.findViewById(R.id.imgMore).setOnClickListener(action);
    }

    void playVoice(SearchList word) {
        onClickItem.onClickListener(word.getVoice());
    }

    /** The picture or the meanings, by the view tapped. */
    void openAction(SearchList word, View view) {
        if (view.getId() == R.id.imgImage)
            onClickItemImage.onClickListener(word.getImage());
        else
            onClickItemMore.onClickListener(word);
    }
}
