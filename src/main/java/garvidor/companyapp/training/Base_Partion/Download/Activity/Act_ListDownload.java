/*
 * Keeps the download list in memory, mirrors each status change into DbAdapter, and drives
 * DlResumService_Chat one file at a time. Two local broadcasts feed it: message_progress carries a
 * Par_DlResum whose progress moves the bar and, at 100, marks the file downloaded, while
 * destroy_download reports that the service has ended. current, currentDone and progress are the
 * shared state of the one active file, and runQueue starts the next waiting file only when current
 * is null.
 */
package garvidor.companyapp.training.Base_Partion.Download.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Data.Par_DlResum;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.DlResumService_Chat;

/**
 * The user's downloads and their queue: the first waiting file is downloaded by
 * DlResumService_Chat, then the next. Status: 0 waiting, 1 stopped, 2 downloaded, 3 downloading.
 * A download that stops (a failed or cut request) goes back to waiting and halts the queue; a tap
 * on a file starts it again.
 * Opened with id_file, the list shows that file.
 */
public class Act_ListDownload extends AppCompatActivity {

    /**
     * Labels indexed by status 0 to 3; the adapter shows no text for other values.
     */
    private static final String[] STATUS = {"در انتظار دانلود", "متوقف شده", "دانلود شده", "در حال دانلود"};

    public RecyclerView listView;
    public final List<Obj_File> files = new ArrayList<>();
    private DbAdapter dbAdapter;
    /**
     * The file being downloaded, or null when idle; while it is set, neither runQueue nor a tap
     * starts another file.
     */
    private Obj_File current;
    /**
     * Set once a progress of 100 arrives, so that the end broadcast can tell a finished download
     * from a stopped one.
     */
    private boolean currentDone;
    /**
     * One progress value for the whole list; only the row of current shows its bar.
     */
    private int progress;

    private final BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Par_DlResum download = (Par_DlResum) intent.getSerializableExtra("download");
            // Progress arriving while nothing is current, such as after the end broadcast, is
            // ignored.
            if (current == null || download == null)
                return;
            progress = download.getProgress();
            if (progress == 100) {
                currentDone = true;
                // At 100 the file is stored as 2, downloaded, before the end broadcast arrives.
                setStatus(current, 2);
            }
            listView.getAdapter().notifyDataSetChanged();
        }
    };

    private final BroadcastReceiver endReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (current == null)
                return;
            // current is cleared first, so runQueue can start the next file.
            Obj_File ended = current;
            current = null;
            // After a stop, runQueue is not called, so the remaining waiting files stay put until
            // a tap starts one.
            if (currentDone) {
                runQueue();
            } else {
                // the service has put it back to waiting
                ended.setStatus(0);
                listView.getAdapter().notifyDataSetChanged();
                Toast.makeText(Act_ListDownload.this, "دانلود متوقف شد", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.tv_title)).setText("دانلودها");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        dbAdapter = new DbAdapter(this);
        dbAdapter.open();
        // The database is opened only around each query or update and closed right after.
        files.addAll(dbAdapter.SELECT_FILES_USER(new ClsSharedPreference(this).get_uuid()));
        dbAdapter.close();
        listView = findViewById(R.id.rvList);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(new FilesAdapter());
        findViewById(R.id.tvNoitem).setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        String idFile = getIntent().getStringExtra("id_file");
        // If several ids match, the last match is the one scrolled to; with no id_file,
        // equals(null) is false and nothing matches.
        for (int i = 0; i < files.size(); i++)
            if (files.get(i).getId().equals(idFile))
                listView.scrollToPosition(i);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        // Registered before runQueue starts the service, so its first broadcasts are not missed.
        manager.registerReceiver(progressReceiver, new IntentFilter("message_progress"));
        manager.registerReceiver(endReceiver, new IntentFilter("destroy_download"));
        runQueue();
    }

    /** Starts the first waiting file, unless one is downloading. */
    private void runQueue() {
        if (current != null)
            return;
        // Files are taken in list order, and only status 0 counts, so stopped files (status 1) are
        // skipped.
        for (Obj_File file : files)
            if (file.getStatus() == 0) {
                start(file);
                return;
            }
        // Nothing is waiting; the refresh hides the last bar, since current is now null.
        listView.getAdapter().notifyDataSetChanged();
    }

    private void start(Obj_File file) {
        current = file;
        currentDone = false;
        // Resetting progress keeps the new row from showing the previous file's value.
        progress = 0;
        // Status 3 is stored before the service starts.
        setStatus(file, 3);
        listView.getAdapter().notifyDataSetChanged();
        startService(new Intent(this, DlResumService_Chat.class).putExtra("link", file.getToken()).putExtra("name_file", Global.namefileEncrtput(file.getToken())));
    }

    private void setStatus(Obj_File file, int status) {
        file.setStatus(status);
        dbAdapter.open();
        // The row is found by token, so the in-memory status and the stored one stay in step.
        dbAdapter.UPDATE_STATUS_DOWNLOAD(file.getToken(), status);
        dbAdapter.close();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(endReceiver);
        super.onDestroy();
    }

    private class FilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(Act_ListDownload.this).inflate(R.layout.item_download, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Obj_File file = files.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(file.getName());
            ((TextView) holder.itemView.findViewById(R.id.tv_status)).setText(file.getStatus() >= 0 && file.getStatus() < 4 ? STATUS[file.getStatus()] : "");
            ProgressBar bar = holder.itemView.findViewById(R.id.progressbar);
            bar.setVisibility(file == current ? View.VISIBLE : View.GONE);
            bar.setProgress(progress);
            holder.itemView.setOnClickListener(v -> {
                // A tap starts a file only when none is running and it is not downloaded yet, so a
                // stopped or waiting file can be started out of queue order.
                if (current == null && file.getStatus() != 2)
                    start(file);
            });
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }
}
