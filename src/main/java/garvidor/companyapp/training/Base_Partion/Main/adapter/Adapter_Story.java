/*
 * Shows story bubbles in a RecyclerView, each a circular image whose ring marks whether the story
 * is in a not-watched list. setData stores the story list, the not-watched list and a time value,
 * then sets is_watch to 2 on each story whose uuid appears in the not-watched list.
 * setNew_notwatch later resets and recomputes those marks and refreshes every row. Binding reads
 * is_watch to choose the ring and type_file to choose which path to load. A tap forwards the
 * adapter's type, the position, the stored time, the whole list and the tapped image view to the
 * OnStoryClickListener given at construction.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Story;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_Story extends RecyclerView.Adapter<Adapter_Story.ItemViewHolder> {
    /**
     * Must be non-null, because the click handler calls it without a check.
     */
    public OnStoryClickListener onStoryClickListener;
    private List<Obj_Story> listinfo, not_watch;
    private Context context;
    private ClsSharedPreference sharedPreference;
    private long currentTime;
    private String type;


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_story, parent, false);
        return new ItemViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        setViewItems(holder);


        // Only the value 2 gives the red ring; every other value, including the 0 set by
        // setNew_notwatch, gives the gray border.
        if (listinfo.get(position).getIs_watch()==2)
            holder.content.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_red2));
        else
            holder.content.setBackground(context.getResources().getDrawable(R.drawable.bg_white_border_gray));


        // A type_file of 1 loads the icon path and 0 loads the image path; any other value starts
        // no load for this bind.
        if (listinfo.get(position).getType_file()==1) {
            Glide.with(context).load(sharedPreference.get_file_url() + listinfo.get(position).getIcon_path())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_placholder).circleCrop().dontAnimate()
                    .into(holder.icon);
        }
        else if (listinfo.get(position).getType_file()==0){
            Glide.with(context).load(sharedPreference.get_file_url() + listinfo.get(position).getImgPath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_placholder).circleCrop().dontAnimate()
                    .into(holder.icon);
        }
        holder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStoryClickListener.onStoryClick(type,position,currentTime,listinfo,holder.icon);
            }
        });
    }


    public Adapter_Story(Context context, String type, OnStoryClickListener onStoryClickListener) {
        this.context = context;
        this.type = type;
        sharedPreference = new ClsSharedPreference(context);
        this.onStoryClickListener = onStoryClickListener;
    }

    public List<Obj_Story> getData() {
        return listinfo;
    }

    /**
     * Marking takes not_watch.size() times listinfo.size() uuid comparisons and sets flags on the
     * Obj_Story objects themselves, so the caller's list sees them. setNew_notwatch needs a
     * non-null not_watch to have been stored here first.
     */
    public void setData(List<Obj_Story> pListInfo, List<Obj_Story> not_watch, long currentTime) {
        this.listinfo = pListInfo;
        this.not_watch = not_watch;
        this.currentTime = currentTime;

        if (not_watch != null) {
            for (int i = 0; i < not_watch.size(); i++) {
                for (int j = 0; j < listinfo.size(); j++) {
                    if (not_watch.get(i).getUuid().equals(listinfo.get(j).getUuid())) {
                        listinfo.get(j).setIs_watch(2);
                    }
                }
            }
        }
    }

    public void setNew_notwatch(List<Obj_Story> notWatch) {
        // The previously stored list is emptied in place before it is replaced, so the list object
        // the caller passed earlier ends up empty.
        if (not_watch.size() > 0
                )
            not_watch.clear();

        // Every flag is reset to 0 first, so a story that is no longer in the new not-watched list
        // loses its red ring; a duplicate in notWatch just sets 2 again.
        for (int i = 0; i < listinfo.size(); i++) {
            listinfo.get(i).setIs_watch(0);
        }
        this.not_watch = notWatch;
        for (int i = 0; i < not_watch.size(); i++) {
            for (int j = 0; j < listinfo.size(); j++) {
                if (not_watch.get(i).getUuid().equals(listinfo.get(j).getUuid())) {
                    listinfo.get(j).setIs_watch(2);
                }
            }
        }
        // Rebinds all rows so the new rings appear; setData does not notify on its own.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ConstraintLayout click,root,content;


        public ItemViewHolder(View itemView) {
            super(itemView);

            try {
                _bindViews(itemView);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void _bindViews(View view) {
            icon = view.findViewById(R.id.iv_imge);
            click =  view.findViewById(R.id.clClick);
            root =  view.findViewById(R.id.root);
            content = view.findViewById(R.id.clContent);

        }
    }

    /**
     * Makes each bubble square. With a screen value of 1080 and 156 px returned for 52 dp, the
     * side is (1080 - 156) / 5 = 184 px after integer division.
     */
    public void setViewItems(ItemViewHolder holder) {
        ViewGroup.LayoutParams params = holder.root.getLayoutParams();
        params.width = (Global.getSizeScreen(context) - Global.converDpToPixel(52, context)) / 5;
        params.height = (Global.getSizeScreen(context) - Global.converDpToPixel(52, context)) / 5;
        holder.root.setLayoutParams(params);
    }

    public interface OnStoryClickListener {
        /**
         * Receives the adapter's own list, together with the ImageView that was tapped.
         */
        void onStoryClick(String type, int position, long currentTime, List<Obj_Story> listinfo,ImageView imgwatch);
    }

}
