/*
 * Binds a list of Obj_Carets to chips inflated from item_carets, one TextView per row. The caller
 * creates the adapter with a type string and hands over the list with setData before attaching it.
 * Act_Reminder does this with "reminder" and its shared paging list. The type decides whether
 * titles get a leading "#".
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.R;

/** A row of hashtag chips ("#title"), or of reminders (their titles). */
public class Adapter_Carets extends RecyclerView.Adapter<Adapter_Carets.ViewHolder> {
    private final Context continst;
    /**
     * Compared with equals on every bind, so it must not be null.
     */
    private final String type;
    /**
     * Stays null until setData is called, and getItemCount reads its size, so setData must come
     * before the adapter is attached.
     */
    private List<Obj_Carets> listinfo;

    public Adapter_Carets(Context continst, String type) {
        this.continst = continst;
        this.type = type;
    }

    /**
     * Keeps the caller's list itself, not a copy. Items the caller adds later appear after a
     * notify call without a second setData.
     */
    public void setData(List<Obj_Carets> list) {
        this.listinfo = list;
    }

    public List<Obj_Carets> getData() {
        return listinfo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(continst).inflate(R.layout.item_carets, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // "reminder" shows the bare title. Any other type, such as "tag", prefixes a hash, so the
        // title "sale" becomes "#sale".
        holder.title.setText(type.equals("reminder") ? listinfo.get(position).getTitle() : "#" + listinfo.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
