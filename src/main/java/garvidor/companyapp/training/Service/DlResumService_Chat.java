/*
 * Downloads one file per intent into the active channel folder, resuming from the bytes already on
 * disk by sending an HTTP Range header when a partial file exists. onHandleIntent sets up the
 * notification channel and database adapter and takes the link and file name from the intent or
 * from stored preferences. doDownload then posts a "preparing" broadcast and notification, and
 * initDownload runs the Retrofit call synchronously on the worker thread. downloadFile streams the
 * body to disk and reports progress through local broadcasts and notification 0.
 * status_download_keep and cancell_status carry the outcome of the copy loop to onDownloadComplete
 * and to cancellDownload, which onDestroy calls.
 */
package garvidor.companyapp.training.Service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

import garvidor.companyapp.training.Base_Partion.Channel.Dialog.Dialog_Downloading;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.Cls_ItemMediaDownload;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Data.Par_DlResum;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

public class DlResumService_Chat extends IntentService {

    /**
     * Used only in onDestroy; it is created in onHandleIntent.
     */
    private DbAdapter dbInst;
    private NotificationManager notificationManager;
    /**
     * Expected full size in bytes: the response length plus any bytes already on disk when the
     * file is appended to.
     */
    public long totalLength;

    /**
     * Kept so cancellDownload can abort the request while it is still running.
     */
    private Call<ResponseBody> requestAln;

    public String downloadLink, channelId, fileName;
    public ClsSharedPreference sharedPreference;
    private String classtrainParam;
    private Cls_ItemMediaDownload ser_item_get_download;
    /**
     * Stays true while the file is incomplete; onDownloadComplete and cancellDownload read it to
     * tell a finished download from a stopped one.
     */
    private Boolean status_download_keep = true;
    /**
     * Whole megabytes, truncated by the int cast.
     */
    private int totalFileSize;
    private NotificationCompat.Builder notificationBuilder;
    private final int CANCELL_FULL_END_DOWNLOAD = -1;
    private final int CANCELL_STOP = 1;
    /**
     * Starts at 0 and becomes CANCELL_STOP when the copy loop ends before reaching the expected
     * total; cancellDownload broadcasts it as "canceltype".
     */
    private int cancell_status = 0;


    public DlResumService_Chat() {
        super("Download Service");
    }

    /**
     * redyforDownload must run first, because it creates the notificationBuilder that the next
     * lines use.
     */
    private void doDownload() {
        redyforDownload();


        notificationBuilder.setContentTitle("دانلود فایل ");
        notificationBuilder.setContentText(classtrainParam);
        notificationManager.notify(0, notificationBuilder.build());


        initDownload(downloadLink);
    }

    private void initDownload(final String link) {

        Retrofit.Builder builderRetroFit;

        final File folder = new File(Global.getProviderFindFile().getActiveDirFileChannel());
        if (!folder.exists()) {
            folder.mkdirs();

            try {

                folder.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // Whether this file already exists decides between a ranged resume request and a plain
        // request.
        final File f = new File(folder, fileName);

        if (f.exists()) {

            // Captured as final so the interceptor can use it; with 500 bytes on disk the header
            // becomes "bytes=500-".
            final long length = f.length();

            // Resume from the bytes already on disk
            OkHttpClient rangeClient = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request old = chain.request();
                            // Identity encoding keeps the Range offset counting the same
                            // uncompressed bytes that were written to disk.
                            Request rangeRequest = old.newBuilder()
                                    .header("Accept-Encoding", "identity")
                                    .header("Range", "bytes=" + length + "-")
                                    .method(old.method(), old.body())
                                    .build();
                            return chain.proceed(rangeRequest);
                        }
                    })
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            builderRetroFit = new Retrofit.Builder()
                    .baseUrl(sharedPreference.get_file_url()).client(rangeClient);


        } else {
            // A fresh download uses Retrofit's default client, so it sends no Range header and
            // uses the default timeouts.
            builderRetroFit = new Retrofit.Builder()
                    .baseUrl(sharedPreference.get_file_url());

        }

        Retrofit retrofit = builderRetroFit.build();
        RetrofitApiInterface downloadService = retrofit.create(RetrofitApiInterface.class);

        Call<ResponseBody> call = downloadService.downloadFile(link);
        // Stored before execute, so cancellDownload, called from onDestroy, can abort this
        // blocking call.
        requestAln = call;
        try {
            // Blocks, which is allowed because onHandleIntent runs on the service's worker thread.
            retrofit2.Response<ResponseBody> response = call.execute();
            // 200, not 206: the server ignored the Range header and sends the whole file, so the
            // partial file is dropped rather than appended to.
            if (response.code() == 200)
                f.delete();
            downloadFile(response.body(), link);
        } catch (IOException e) {
            // Any IOException, including one from a cancelled call, is reported as CANCELL_STOP.
            sendIntentCancell(CANCELL_STOP);
            e.printStackTrace();
            e.printStackTrace();
        }

    }

    private void downloadFile(ResponseBody body, String link) throws IOException {
        int count;
        // Reads in 4 KB chunks from an 8 KB buffered stream.
        byte data[] = new byte[1024 * 4];
        long fileSize = 0;
        if (body != null) {
            totalLength = body.contentLength();
            long startTime = System.currentTimeMillis();
            int timeCount = 1;
            InputStream bis = new BufferedInputStream(body.byteStream(), 1024 * 8);
            final File f = new File(Global.getProviderFindFile().getActiveDirFileChannel(), fileName);
            OutputStream output;
            // The file exists here only if a partial file survived the 200 check. For example,
            // with 2 MB on disk and an 8 MB ranged body, bytes are appended, fileSize starts at 2
            // MB and totalLength becomes 10 MB.
            if (f.exists()) {
                output = new FileOutputStream(f, true);
                fileSize = f.length();
                totalLength = totalLength + f.length();
            } else {
                output = new FileOutputStream(f);
            }
            // The flag is checked after the read, so the loop ends on end of stream or once the
            // expected total is reached. It is set again for each download this service runs.
            status_download_keep = true;
            while ((count = bis.read(data)) != -1 && status_download_keep) {
                fileSize += count;
                totalFileSize = (int) (totalLength / Math.pow(1024, 2));

                // Rounded to the nearest whole megabyte for the notification text.
                double current = Math.round(fileSize / Math.pow(1024, 2));

                // Computed in long arithmetic. For example, 3 MB of 10 MB gives 30. Without a
                // content length it stays 0.
                int progress = body.contentLength() == -1 ? 0 : (int) ((fileSize * 100) / totalLength);
                long currentTime = System.currentTimeMillis() - startTime;
                Par_DlResum dlResum = new Par_DlResum();
                dlResum.setTotalFileSize(totalFileSize);
                dlResum.setTrainclass(classtrainParam);
                // Sends when elapsed time passes 1 s, 2 s, 3 s and so on. timeCount rises by one
                // per send, so after a stall several chunks in a row each send until it catches
                // up.
                if (currentTime > 1000 * timeCount) {
                    dlResum.setCurrentFileSize((int) current);
                    dlResum.setProgress(progress);
                    sendNotification(dlResum);
                    timeCount++;
                }

                output.write(data, 0, count);
                // The loop stops only when the byte count exactly equals the expected total.
                if (fileSize == totalLength) {


                    status_download_keep = false;
                }


            }
            // Without a content length the file is whole once the stream ends.
            if (body.contentLength() == -1)
                status_download_keep = false;
            onDownloadComplete();
            output.flush();
            output.close();
            bis.close();
        } else {
            Toast.makeText(this, "فایل مورد نظر خراب است لطفا مجددا برای دانلود اقدام کنید", Toast.LENGTH_SHORT).show();
            stopSelf();
        }
    }

    /**
     * A local broadcast, so only receivers inside this app get the Par_DlResum under "download".
     */
    private void sendIntent(Par_DlResum dlResum) {
        Intent intent = new Intent("message_progress");
        intent.putExtra("download", dlResum);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);


    }

    /**
     * Tells app receivers that the download ended, with the reason code under "canceltype".
     */
    private void sendIntentCancell(int type) {
        Intent intent = new Intent("destroy_download");
        intent.putExtra("canceltype", type);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Broadcasts the same values that are shown as the percent bar and "current/total" megabytes
     * on notification 0.
     */
    private void sendNotification(Par_DlResum resum) {
        sendIntent(resum);
        notificationBuilder.setProgress(100, resum.getProgress(), false);
        notificationBuilder.setContentText(String.format("دانلود (%d/%d) مگابایت", resum.getCurrentFileSize(), resum.getTotalFileSize()));
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Runs after the copy loop. A finished download broadcasts progress 100 and reposts
     * notification 0 without a progress bar.
     */
    private void onDownloadComplete() {
        if (!status_download_keep) {
            Par_DlResum resum = new Par_DlResum();
            resum.setProgress(100);
            sendIntent(resum);
            notificationManager.cancel(0);
            notificationBuilder.setProgress(0, 0, false);
            notificationBuilder.setContentText("تکمیل دانلود فایل");
            notificationManager.notify(0, notificationBuilder.build());
        } else {
            // The system's onDestroy, once the intent is done, reports the stop.
            cancell_status = CANCELL_STOP;
        }
    }

    /**
     * Broadcasts zeroed progress and builds the shared notificationBuilder with an indeterminate
     * bar; tapping the notification opens Dialog_Downloading.
     */
    private void redyforDownload() {

        Par_DlResum dlResum = new Par_DlResum();
        dlResum.setTrainclass("لطفا صبر کنید");
        dlResum.setNamefile("در حال آماده سازی ...");
        dlResum.setProgress(0);
        dlResum.setTotalFileSize(0);
        dlResum.setCurrentFileSize(0);
        sendIntent(dlResum);

        Intent dialogIntent = new Intent(this, Dialog_Downloading.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, dialogIntent, Global.getFlag());

        notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_download_circular_white_24dp)
                .setContentTitle("دانلود فایل")
                .setContentText("در حال آماده سازی")
                .setContentIntent(contentIntent)
                .setProgress(100, 0, true).setChannelId(channelId).setAutoCancel(true);
        // Clears default sound, vibration and lights for progress updates.
        notificationBuilder.setDefaults(0);
        notificationManager.notify(0, notificationBuilder.build());


    }

    public void cancellDownload() {
        // Sends 0 unless an incomplete download set CANCELL_STOP. A finished download keeps its
        // completion notification.
        sendIntentCancell(cancell_status);
        if (status_download_keep)
            notificationManager.cancel(0);
        // Null when the service stops before a call was built.
        if (requestAln != null) {
            requestAln.cancel();
        }
    }


    @Override
    public void onDestroy() {
        // Runs when the service stops. It records a download status change in the database, then
        // reports the cancel state.
        dbInst.open();

        dbInst.UPDATE_STATUS_DOWNLOAD_BY_STATUS(3, 0);

        dbInst.close();
        cancellDownload();
        super.onDestroy();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // The channel id and its visible name are the same string.
        channelId = "دانلود " + getResources().getString(R.string.app_name);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "دانلود " + getResources().getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, name, importance);
            // Channels exist only from API 26. Creating one with an existing id again does not add
            // a second channel.
            notificationManager.createNotificationChannel(notificationChannel);
        }

        dbInst = new DbAdapter(getApplicationContext());

        // The intent extras "link" and "name_file" name the file to fetch.
        downloadLink = intent.getStringExtra("link");
        fileName = intent.getStringExtra("name_file");
        sharedPreference = new ClsSharedPreference(this);

        // Fall back to the last stored download when the intent carries none
        if (downloadLink == null || fileName == null) {
            downloadLink = sharedPreference.getLinkFile();
            fileName = sharedPreference.getLinkName();

        }
        doDownload();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removes notification 0 when the app's task is removed; the download itself is not
        // stopped here.
        notificationManager.cancel(0);
    }
}
