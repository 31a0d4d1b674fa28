/*
 * Backs a RecyclerView of free items, each row showing a title, a rounded cover image, and a
 * category logo on a colored background, all loaded from the stored base file URL. A tap requires
 * login, then decrypts the item's path with decrypte_link and routes by type. Type 1 opens the
 * video player. Type 2 stores the link and opens the voice dialog. Type 3 either decrypts an
 * already-stored local file through DownloadFileAsync and opens Pdfact, or records a download row
 * and opens the download list. While PlayerService runs, video and voice do not start; a dialog
 * offers to stop it instead. All dialogs share the Dialog_CustomeInst field, and fileToken and
 * downloadTask carry state from show_pdffile into the background task.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_File_Free;
import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

public class Adapter_Free_Files extends RecyclerView.Adapter<Adapter_Free_Files.ItemViewHolder> {
    /**
     * Supplies login state, the user's uuid, the base file URL, and the slot through which a voice
     * link reaches Dialog_Play_Voice.
     */
    public final ClsSharedPreference sharedPreference;
    /**
     * Rows to show, set by setData; it must be non-null before the RecyclerView calls
     * getItemCount.
     */
    private List<Obj_File_Free> listinfo;
    private Context continst;
    /**
     * Created anew in each onPreExecute, then updated in onProgressUpdate and dismissed in
     * onPostExecute.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Holds the dialog shown last; every button handler dismisses through this field, so showing a
     * new dialog replaces the reference the old handlers use.
     */
    private Dialog_Custom Dialog_CustomeInst;
    private boolean isMain;
    private DbAdapter dbAdapter;
    /**
     * Latest PDF decryption task; show_pdffile cancels it before starting another, and the
     * progress dialog's stop button and cancel_asyntask cancel it too.
     */
    public DownloadFileAsync downloadTask;
    /**
     * Decrypted link of the local PDF; show_pdffile writes it before execute, and doInBackground
     * reads it to locate the stored file.
     */
    public String fileToken;
    private int orientation;



    /**
     * The context must be an Activity, because the type 3 download path casts it to call
     * overridePendingTransition.
     */
    public Adapter_Free_Files(Context context, int orientation) {
        continst = context;
        sharedPreference = new ClsSharedPreference(context);
        dbAdapter = new DbAdapter(context);
        this.orientation = orientation;
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView, logoImageView;
        public View bgLogoView, clItemView,rlBgImageView;
        public TextView titleView;


        public ItemViewHolder(View itemView) {
            super(itemView);
            try {
                _bindViews(itemView);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * These ids must exist in item_free_files, the layout inflated in onCreateViewHolder.
         */
        private void _bindViews(View itemView) {
            imageView = itemView.findViewById(R.id.image);
            logoImageView = itemView.findViewById(R.id.ivLogo);
            bgLogoView = itemView.findViewById(R.id.bgLogo);
            titleView = itemView.findViewById(R.id.tv_title);
            clItemView = itemView.findViewById(R.id.clItem);
            rlBgImageView = itemView.findViewById(R.id.rlBgImage);
        }
    }

    @NonNull
    @Override
    public Adapter_Free_Files.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(continst).inflate(R.layout.item_free_files, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {

        // Sizes come from Global.getSizeScreen: with a value of 1080, the image container and
        // image are 360 wide and the image is 270 high.
        ViewGroup.LayoutParams params = holder.rlBgImageView.getLayoutParams();
        params.width = Global.getSizeScreen(continst) / 3;

        holder.rlBgImageView.setLayoutParams(params);
        ViewGroup.LayoutParams params1 = holder.imageView.getLayoutParams();
        params1.width = Global.getSizeScreen(continst) / 3;

        int sizeScreen=Global.getSizeScreen(continst);

        params1.height = sizeScreen / 4;
        holder.imageView.setLayoutParams(params1);

        holder.titleView.setText(listinfo.get(position).getTitle());

        // The URL is the stored base plus the item's image path; RoundedCorners(30) rounds after
        // the center crop, and dontAnimate shows the result without a fade from the placeholder.
        Glide.with(continst)
                .load(sharedPreference.get_file_url() + listinfo.get(position).getImage())
                .placeholder(R.drawable.ic_placholder_large)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(30)))
                .dontAnimate()

                .into(holder.imageView);

        // The category logo uses the same base URL but no crop or corner transform.
        Glide.with(continst)
                .load(sharedPreference.get_file_url() + listinfo.get(position).getImage_category())
                .placeholder(R.drawable.ic_placholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.logoImageView);



        // A non-null category color must be a string Color.parseColor accepts, such as "#RRGGBB",
        // or it throws; null falls back to the primary color.
        if (listinfo.get(position).getBackground_category() != null)
            holder.bgLogoView.setBackgroundColor(Color.parseColor(listinfo.get(position).getBackground_category()));
        else
            holder.bgLogoView.setBackgroundColor(continst.getResources().getColor(R.color.colorPrimary));


        // The listener captures the bound position, so it reads listinfo at that index when
        // tapped.
        holder.clItemView.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                if (!sharedPreference.isLoggedIn()) {
                    showdialogin();
                } else {
                    // If decryption throws, the exception is printed and link stays empty, so
                    // later URLs become the base URL alone.
                    String link = "";
                    try {
                        link = decrypte_link(listinfo.get(position).getKeyNumber(), listinfo.get(position).getPath());
                    } catch (UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException | InvalidAlgorithmParameterException e) {
                        e.printStackTrace();
                    }
                    Intent in;
                    if (listinfo.get(position).getType() == 1) {
                        // Video starts only when PlayerService is not running; otherwise
                        // showdialog_stop offers to stop it and this tap opens nothing.
                        if (!isMyServiceRunning(PlayerService.class)) {
                            in = new Intent(continst, Act_VideoPlayer.class);
                            in.putExtra("file_name", sharedPreference.get_file_url() + link);
                            in.putExtra("type", "online");
                        } else {
                            showdialog_stop();
                            return;
                        }


                    } else if (listinfo.get(position).getType() == 2) {
                        if (!isMyServiceRunning(PlayerService.class)) {
                            in = new Intent(continst, Dialog_Play_Voice.class);
                            // The voice link travels through shared preferences rather than as an
                            // intent extra.
                            sharedPreference.setLinkVoiceComment(sharedPreference.get_file_url() + link);
                        } else {
                            // Unlike showdialog_stop, this dialog opens the voice screen itself
                            // after stopping the service.
                            showdialog(position);
                            return;
                        }
                    } else if (listinfo.get(position).getType() == 3) {

                        // Global.namefileEncrtput maps the decrypted link to a local file name; an
                        // existing file is decrypted and shown without any download.
                        File file = Global.getProviderFindFile().getFileByType(Global.namefileEncrtput(link), listinfo.get(position).getType());
                        if (file != null && file.exists()) {

                            show_pdffile(listinfo.get(position).getKeyNumber(), link);


                            return;
                        } else {
                            // With no local file, a row with status 0 is inserted and the download
                            // list opens with the item's uuid; the price must be an integer
                            // string, or parseInt throws.
                            dbAdapter.open();
                            Obj_File obj_file_pdf = new Obj_File();
                            obj_file_pdf.setName(listinfo.get(position).getTitle());
                            obj_file_pdf.setStatus(0);
                            obj_file_pdf.setToken(link);
                            obj_file_pdf.setSize(listinfo.get(position).getSize());
                            obj_file_pdf.setTime(listinfo.get(position).getTime());
                            obj_file_pdf.setType((listinfo.get(position).getType()));
                            obj_file_pdf.setId(listinfo.get(position).getUuid());
                            obj_file_pdf.setSort(listinfo.get(position).getSort());
                            obj_file_pdf.setImg(listinfo.get(position).getImage());
                            obj_file_pdf.setUser_id(sharedPreference.get_uuid());
                            obj_file_pdf.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));
                            dbAdapter.INSERT_Files(obj_file_pdf);
                            dbAdapter.close();
                            Intent intent = new Intent(continst, Act_ListDownload.class);
                            intent.putExtra("id_file", listinfo.get(position).getUuid());
                            continst.startActivity(intent);
                            ((Activity) continst).overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                            return;
                        }


                    } else {
                        // Any type other than 1, 2 or 3 does nothing on tap.
                        return;
                    }


                    // Only the type 1 and type 2 branches reach here, and both assign in.
                    continst.startActivity(in);
                }
            }
        });
    }


    //check service run or stop
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        // Compares each running service's class name with the requested class name.
        ActivityManager manager = (ActivityManager) continst.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter for rows to refresh.
     */
    public void setData(List<Obj_File_Free> obj_files) {
        listinfo = obj_files;
    }

    public List<Obj_File_Free> getData() {
        return listinfo;
    }

    public void setMain(boolean main) {
        this.isMain = main;
    }

    /**
     * Base64-decodes the path, decrypts it with AES/CBC/PKCS5Padding using the bytes of
     * Global.getkt(keynumber) as key and a fixed 16-byte IV, and returns the result as UTF-8. The
     * key must be 16, 24 or 32 bytes, or init throws InvalidKeyException; wrong key or data makes
     * doFinal throw BadPaddingException.
     */
    public String decrypte_link(int keynumber, String link_encrptet) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {


        // Base64 text is ASCII, so these bytes match the encoded string.
        byte[] encrypted = link_encrptet.getBytes();
        byte[] key = Global.getkt(keynumber).getBytes();
        IvParameterSpec ivSpec = new IvParameterSpec("0000000000000000".getBytes());
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

        byte[] bytes = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));


        //Trim Bytes
        if (bytes.length > 0) {
            // Counts every zero byte in the array, then cuts that many bytes from the end; for
            // example, 20 bytes containing 4 zeros leave the first 16.
            int index = 0;
            int count = 0;
            for (index = bytes.length - 1; index >= 0; index--) {
                if (bytes[index] == 0) {
                    count += 1;
                }
            }

            if (count > 0) {
                byte[] array = new byte[bytes.length - count];
                System.arraycopy(bytes, 0, array, 0, bytes.length - count);
                bytes = array;
            }
        }
        String decryptedString = new String(bytes, "UTF-8");
        return decryptedString;
    }

    /**
     * The raw AsyncTask runs doInBackground off the main thread, while the pre, progress and post
     * steps run on the main thread and touch mProgressDialog.
     */
    public class DownloadFileAsync extends AsyncTask {

        private int key_number = 0;

        public DownloadFileAsync(int keyNumber) {
            key_number = keyNumber;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(continst);
            mProgressDialog.setMessage("در حال آماده سازی پخش فایل متنی ...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setMax(100);
            mProgressDialog.setCancelable(true);
            // The stop button cancels whatever task downloadTask holds, which is the one
            // show_pdffile started last.
            mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "توقف آماده سازی", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    downloadTask.cancel(true);
                }
            });
            mProgressDialog.show();


        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Type 3 is passed so the lookup finds the same file the tap handler checked.
            File pdffile = Global.getProviderFindFile().getFileByType(Global.namefileEncrtput(fileToken), 3);
            // Every run writes to the same output name, overwriting the previous decrypted copy;
            // Pdfact is started with no extras pointing to it.
            File outDecrypted = new File(Global.getProviderFindFile().getLocalDirFilePdf() + "/namePdfFile.pdf");
            FileInputStream fis = null;
            OutputStream outputStream = null;
            int lenPdfFile = 0;

            try {
                try {
                    fis = new FileInputStream(pdffile);
                    outputStream = new FileOutputStream(outDecrypted);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    outputStream = null;
                }

                IvParameterSpec ivSpec = new IvParameterSpec("0000000000000000".getBytes());
                SecretKeySpec keySpec = new SecretKeySpec(Global.getkf(key_number).getBytes(), "AES");
                // CTR with no padding yields exactly as many bytes as it reads, so the encrypted
                // file length serves as the total for progress.
                Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

                InputStream decryptedIn = new CipherInputStream(fis, cipher);
                lenPdfFile = (int) pdffile.length();
                int len = 0;
                try {
                    byte[] bytes = new byte[1024 * 1024];
                    long transferredBytes = 0;
                    // Reads up to 1 MiB per pass and stops early once cancelled; for a 3 MiB file,
                    // progress goes 33, 66, 100.
                    while (!isCancelled() && (len = decryptedIn.read(bytes)) != -1) {
                        transferredBytes += len;
                        publishProgress("" + (int) ((transferredBytes * 100) / lenPdfFile));
                        outputStream.write(bytes, 0, len);
                    }
                } finally {

                    // Closing here runs whether the loop ends, is cancelled, or a write throws.
                    decryptedIn.close();
                    outputStream.close();
                }

            } catch (Exception ex) {
                // The failure goes to onPostExecute, which then opens no viewer.
                return ex;
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Object[] values) {


            // Progress arrives as a string from publishProgress and is parsed back to an int for
            // the bar.
            Log.d("ANDRO_ASYNC", values[0].toString());
            mProgressDialog.setProgress(Integer.parseInt(values[0].toString()));
        }


        @Override
        protected void onPostExecute(Object o) {
            // A non-null result is the exception doInBackground returned; any failure shows a
            // toast instead of opening the viewer.
            mProgressDialog.dismiss();
            if (o != null) {
                Toast.makeText(continst, "اشکال در اجرای فایل", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(continst, Pdfact.class);
            continst.startActivity(intent);

        }
    }

    /**
     * Voice variant of the stop-player dialog: confirming stops PlayerService and then opens the
     * voice screen for this position.
     */
    private void showdialog(int positon) {
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openVoiceAfterStop(positon,view);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog(view);
            }
        });
        Dialog_CustomeInst.setMessag("برای پخش صوت ابتدا بایستی به صورت کامل پخش کننده فایل را ببندید ، آیا مایل به بستن پخش کننده فایل میباشید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("بستن پخش کننده فایل");
        Dialog_CustomeInst.setCancelText("فعلا نه");
        Dialog_CustomeInst.show();
    }

    /**
     * Rechecks the service; if it already stopped between showing the dialog and confirming,
     * nothing opens.
     */
    private void openVoiceAfterStop(int position, View view) {
        Dialog_CustomeInst.dismiss();
        if (isMyServiceRunning(PlayerService.class)) {

            Intent intent = new Intent(continst, PlayerService.class);
            // The service is stopped by sending it this action through startService.
            intent.setAction("garvidor.company.training.component.action.stopservicep");
            continst.startService(intent);
            Intent in = new Intent(continst, Dialog_Play_Voice.class);
            String link = "";
            try {
                link = decrypte_link(listinfo.get(position).getKeyNumber(), listinfo.get(position).getPath());
            } catch (UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException | InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            }
            // Same link hand-off as the tap handler: base URL plus the decrypted path, stored
            // before the dialog starts.
            sharedPreference.setLinkVoiceComment(sharedPreference.get_file_url() + link);
            continst.startActivity(in);
        }
    }

    private void dismissDialog(View view) {
        Dialog_CustomeInst.dismiss();
    }

    /**
     * Sets fileToken before creating the task, because doInBackground reads that field rather than
     * a parameter.
     */
    private void show_pdffile(int key_number, String link) {
        fileToken = link;

        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        downloadTask = new DownloadFileAsync(key_number);
        // The argument is ignored; doInBackground takes its inputs from fileToken and key_number.
        downloadTask.execute("");
    }

    /**
     * Shown when a tap arrives without login; confirming opens the login screen, and cancelling
     * only closes the dialog.
     */
    private void showdialogin() {
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
                Intent intent = new Intent(continst, Act_Login.class);
                continst.startActivity(intent);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    /**
     * Lets the host cancel a running PDF decryption, for example when its screen goes away.
     */
    public void cancel_asyntask() {
        if (downloadTask != null)
            downloadTask.cancel(true);
    }

    /**
     * Video variant of the stop-player dialog: confirming only stops PlayerService, so the user
     * taps the item again to start playback.
     */
    public void showdialog_stop() {
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
                if (isMyServiceRunning(PlayerService.class)) {

                    Intent intent = new Intent(continst, PlayerService.class);
                    intent.setAction("garvidor.company.training.component.action.stopservicep");
                    continst.startService(intent);

                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setMessag("برای پخش ابتدا بایستی به صورت کامل پخش کننده فایل را ببندید ، آیا مایل به بستن پخش کننده فایل میباشید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("بستن پخش کننده فایل");
        Dialog_CustomeInst.setCancelText("فعلا نه");
        Dialog_CustomeInst.show();
    }

}
