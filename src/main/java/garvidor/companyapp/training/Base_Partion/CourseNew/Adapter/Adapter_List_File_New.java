/*
 * Shows the files of one course in a RecyclerView and handles the taps on them. Each file gets one
 * of four row layouts: buy, locked, payed-or-free or downloaded. getItemViewType picks the layout
 * from the login state, the item's price string and whether a complete local copy exists.
 * onBindViewHolder fills the row and attaches listener objects that call back through the static
 * invoke* entry points into the private handlers. Those handlers gate on login and price, queue
 * downloads in the local database, play or open local files, stream online copies, or decrypt a
 * stored file into a PDF viewer or the public Downloads folder. File paths arrive encrypted and
 * pass through decrypte_link before any disk or database lookup. setListener must run before the
 * list is shown, because it creates the database adapter and the shared preferences that typing
 * and binding read.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Course.Model.Obj_Model;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFile;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFilePro;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.utils.TYPE_DECRYPT;

public class Adapter_List_File_New extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The single decrypt-to-file task. Every new start cancels the one held here first, and the
     * progress dialog's stop button cancels whatever task this field holds at that moment.
     */
    public DownloadFileAsync downloadTask;
    /**
     * Decrypted link of the file the next DownloadFileAsync reads, and the link the external PDF
     * reader receives. It is set by the download click and by show_pdffile, and read later on the
     * task's worker thread.
     */
    public String currentLink;
    /**
     * With pdfMode 0 the task decrypts a PDF into the app's local PDF folder and then opens
     * Pdfact. With 1 it writes into the public Downloads folder and only shows a toast.
     * dialogFileType carries the file type from dialog_stopservice to invokeStopServiceConfirm,
     * because the confirm lambda captures only the link and the position.
     */
    public int pdfMode, dialogFileType;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder. Each code
     * has its own layout and holder class, and onBindViewHolder tells them apart by holder class
     * rather than by code.
     */
    private final int VIEWTYPE_BUY = 0;
    private final int VIEWTYPE_LOCK = 1;
    private final int VIEWTYPE_PAYED_OR_FREE = 2;      //رایگان یا خریداری شده
    private final int VIEWTYPE_DOWNLOADED = 3;

    /**
     * Receives favourite toggles and payment requests. It is set in setListener together with the
     * other helpers, so no row can be bound or clicked before that call.
     */
    private OnclickListener listener;
    /**
     * setData assigns the caller's list here without copying it. Status changes made by this
     * adapter, such as setStatus(2), are therefore visible in the caller's list too.
     */
    private List<Obj_Data> listinfo = new ArrayList<>();
    /**
     * Active_price switches the purchase checks in the click handlers: false checks the course
     * price, true checks the per-file price. When Active_favFile is false, the favourite icon on
     * downloaded rows is hidden.
     */
    private boolean Active_price, Active_favFile;
    /**
     * Train model from setData. Its title, uuid and image path are copied into every database file
     * record and into the player intents.
     */
    private Obj_Model model_train;
    private DbAdapter dbAdapter;
    /**
     * Course model from setData. It supplies the course title, uuid, image path and price, which
     * the purchase checks read as strings such as "-1" and "-3".
     */
    private Obj_Model model_course;
    private String id_current_play_file = "";
    private Number_Formater_Aln number_formater_aln;
    private Dialog_Custom Dialog_CustomeInst;
    private Context context;

    /**
     * Config entries loaded from Splash in the constructor. Binding and typing read indices 0, 2,
     * 3 and 23, checking both type and status; status 0 hides the tags, locks every non-free row,
     * hides the favourite area or hides the online button. The list must therefore hold at least
     * 24 entries.
     */
    private List<Obj_Configs> configs;

    /**
     * Set as a side effect of getPath: "hls" when the file has an HLS path, otherwise "online".
     * Code that reads it afterwards, the video player intent or the free-file request, relies on
     * getPath having just run for the same position.
     */
    public String playType = "";
    /**
     * Title used as the output file name by DownloadFileAsync; for example, a title "Lesson 1"
     * saved as video becomes "Lesson 1.mp4" in Downloads.
     */
    public String currentTitle;

    /**
     * Type of the file being decrypted, compared with TYPE_DECRYPT values to choose the output
     * folder and extension. It stays -1 until the first decrypt starts.
     */
    public int decryptType = -1;

    /**
     * The last bottom sheet shown, either the payment sheet or the PDF reader sheet.
     * DownloadFileAsync dismisses it after a successful save to Downloads.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private ClsSharedPreference sharedPreference;
    private Adapter_Carets adapter_carets;
    private List<Obj_Carets> carets;
    /**
     * The hosting activity, cast from context in setListener. invokeLoginClick finishes it after
     * opening the login screen.
     */
    private Activity act_inst;

    /**
     * Receives free files (price "0") before they are downloaded or played online. Registered
     * files (price "-2") skip it and are queued or played directly.
     */
    public final IFreeFileService freeFileService;
    private final Resources myRes;
    /**
     * Progress dialog of the running DownloadFileAsync. A new task dismisses any dialog still
     * showing before creating its own.
     */
    private ProgressDialog mProgressDialog;

    // Entry points used by FileItemClickListener, FileHolderClickListener and FileListClickListener
    public static void invokeFirstBuyClick(Adapter_List_File_New adapter, int position, View view) {
        adapter.invokeFirstBuyClick(position, view);
    }

    public static void invokeDeleteClick(Adapter_List_File_New adapter, int position, View view) {
        adapter.invokeDeleteClick(position, view);
    }

    public static void invokePayMenuClick(Adapter_List_File_New adapter, int position, View view) {
        adapter.invokePayMenuClick(position, view);
    }

    public static void invokeBuyClick(Adapter_List_File_New adapter, int position, View view) {
        adapter.invokeBuyClick(position, view);
    }

    public static void invokePlayFreeClick(Adapter_List_File_New adapter, int position, View view) {
        adapter.invokePlayFreeClick(position, view);
    }

    public static void invokeDownloadClick(Adapter_List_File_New adapter, int position, View view) {
        adapter.invokeDownloadClick(position, view);
    }

    public static void invokePlayOnlineClick(Adapter_List_File_New adapter, int position, View view) {
        adapter.invokePlayOnlineClick(position, view);
    }

    public static void invokeInsertFileClick(Adapter_List_File_New adapter, int position, View view) {
        adapter.invokeInsertFileClick(position, view);
    }

    /**
     * Forwards to invokeDownloadedOpenClick; the entry-point name differs from the handler it
     * reaches.
     */
    public static void invokeOpenFileClick(Adapter_List_File_New adapter, int position, View view) {
        adapter.invokeDownloadedOpenClick(position, view);
    }

    /**
     * The holder is passed along because the handler stores it in holderPayedOrFree before calling
     * insertFile.
     */
    public static void invokeHolderOpenClick(Adapter_List_File_New adapter, int position, RecyclerView.ViewHolder holder, View view) {
        adapter.invokeHolderOpenClick(position, holder, view);
    }

    /**
     * Same as the holder entry point above. The handler casts the holder to ViewHolderPayedOrFree,
     * so it must be one.
     */
    public static void invokeLockedOpenClick(Adapter_List_File_New adapter, int position, RecyclerView.ViewHolder holder, View view) {
        adapter.invokeLockedOpenClick(position, holder, view);
    }

    public static void invokeDeleteCancelClick(Adapter_List_File_New adapter, View view) {
        adapter.invokeDeleteCancelClick(view);
    }

    public static void invokeStopServiceCancel(Adapter_List_File_New adapter, View view) {
        adapter.invokeStopServiceCancel(view);
    }

    public static void invokeLoginClick(Adapter_List_File_New adapter, View view) {
        adapter.invokeLoginClick(view);
    }

    /**
     * Configs load at once, but sharedPreference, dbAdapter and act_inst stay null until
     * setListener. getItemViewType and onBindViewHolder dereference sharedPreference, so
     * setListener must come before the adapter is attached.
     */
    public Adapter_List_File_New(Context context, boolean active_price, boolean active_favFile, IFreeFileService freeFileService) {
        this.context = context;
        this.Active_price = active_price;
        this.Active_favFile = active_favFile;
        this.freeFileService = freeFileService;
        myRes = context.getResources();
        setConfigs();
    }

    /**
     * Fills a row according to its holder class. Every branch picks the type icon, shows or hides
     * the horizontal tag list, sizes the thumbnail, loads it with Glide and sets the title. Only
     * the payed-or-free and downloaded branches also show download progress and the online button,
     * and call setStatusDownload for the action button.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Locked rows show no progress, no price and no online button; their two listeners only
        // carry codes 3 and 0.
        if (holder instanceof ViewHolderLock) {
            ViewHolderLock lockHolder = (ViewHolderLock) holder;
            lockHolder.ll_present.setVisibility(View.GONE);
            // File type 1 shows the video icon, 2 the voice icon and 0 the image icon. Any other
            // value, including 3, which play_file treats as PDF, shows the PDF icon.
            if (listinfo.get(position).getFile().getType() == 1) {
                lockHolder.ivLogo.setImageDrawable(myRes.getDrawable(R.drawable.ic_file_video));
            } else if (listinfo.get(position).getFile().getType() == 2) {
                lockHolder.ivLogo.setImageDrawable(myRes.getDrawable(R.drawable.ic_file_voice));
            } else if (listinfo.get(position).getFile().getType() == 0) {
                lockHolder.ivLogo.setImageDrawable(myRes.getDrawable(R.drawable.ic_file_image));
            } else {
                lockHolder.ivLogo.setImageDrawable(myRes.getDrawable(R.drawable.ic_file_pdf));
            }
            lockHolder.ivLogo.setBackgroundDrawable(myRes.getDrawable(R.drawable.bg_primary));
            lockHolder.tv_price.setVisibility(View.GONE);
            // An empty tag list hides the RecyclerView so the row takes no space for it.
            if (listinfo.get(position).getTags().size() > 0) {
                lockHolder.rv_list.setVisibility(View.VISIBLE);
            } else {
                lockHolder.rv_list.setVisibility(View.GONE);
            }
            // adapter_carets and carets are fields but are rebuilt for each bound row. After
            // binding they hold only the tags of the last row bound.
            adapter_carets = new Adapter_Carets(context, "file");
            carets = new ArrayList<>();
            lockHolder.rv_list.setHasFixedSize(true);
            lockHolder.rv_list.setNestedScrollingEnabled(true);
            // A one-row horizontal grid from Global with right-to-left ordering; the last
            // argument, false, keeps the layout unreversed.
            lockHolder.rv_list.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
            for (int j = 0; j < listinfo.get(position).getTags().size(); j++) {
                carets.add(listinfo.get(position).getTags().get(j));
            }
            adapter_carets.setData(carets);
            lockHolder.rv_list.setAdapter(adapter_carets);
            ViewGroup.LayoutParams imageParams = lockHolder.iv_file.getLayoutParams();
            // The thumbnail is a third of the screen size wide and a quarter high. If
            // getSizeScreen returned 1080 this gives 360 by 270, and integer division drops any
            // remainder.
            imageParams.width = Global.getSizeScreen(context) / 3;
            imageParams.height = Global.getSizeScreen(context) / 4;
            lockHolder.iv_file.setLayoutParams(imageParams);
            // The background behind the image gets the same size so both stay aligned.
            ViewGroup.LayoutParams bgParams = lockHolder.rlBgImage.getLayoutParams();
            bgParams.width = Global.getSizeScreen(context) / 3;
            bgParams.height = Global.getSizeScreen(context) / 4;
            lockHolder.rlBgImage.setLayoutParams(bgParams);
            // The URL is the stored file base URL joined with the item's image path.
            // DiskCacheStrategy.ALL caches both the source and the transformed image, dontAnimate
            // avoids a crossfade on recycled rows, and RoundedCorners(20) rounds by 20 pixels.
            Glide.with(context)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCorners(20))
                    .into(lockHolder.iv_file);
            // Selecting the title lets a TextView set to marquee ellipsizing scroll its text.
            lockHolder.tv_title.setSelected(true);
            lockHolder.tv_title.setText(listinfo.get(position).getTitle());
            lockHolder.tv_time.setTextColor(myRes.getColor(R.color.gray_b0b0b0));
            // The size string is parsed with Integer.valueOf. A non-numeric size, or one above
            // Integer.MAX_VALUE (about 2 GB), throws NumberFormatException here.
            lockHolder.tv_time.setText(" حجم:" + Global.getFileSize(Integer.valueOf(listinfo.get(position).getFile().getSize())));
            lockHolder.clItem.setOnClickListener(new FileItemClickListener(this, position, 3));
            lockHolder.tv_download.setOnClickListener(new FileItemClickListener(this, position, 0));
            // With config 0 switched off (type 1, status 0) the tag list is hidden even when the
            // item has tags; this runs after the earlier show-or-hide, so it wins.
            if (configs.get(0).getType() == 1 && configs.get(0).getStatus() == 0) {
                lockHolder.rv_list.setVisibility(View.GONE);
            }
        } else if (holder instanceof ViewHolderPayedOrFree) {
            // Stored in a field rather than a local. Later free-file requests from insertFile and
            // the online-play handlers pass the most recently bound or clicked payed-or-free
            // holder to freeFileService.
            holderPayedOrFree = (ViewHolderPayedOrFree) holder;
            // A percent of -1 means no progress to show. Any other value, for example 42, shows
            // "42%" and sets the bar to 42.
            if (listinfo.get(position).getPercent() == -1) {
                holderPayedOrFree.ll_present.setVisibility(View.GONE);
            } else {
                holderPayedOrFree.ll_present.setVisibility(View.VISIBLE);
                holderPayedOrFree.tv_present.setText(listinfo.get(position).getPercent() + "%");
                holderPayedOrFree.progressbar.setProgress(listinfo.get(position).getPercent());
            }
            // While an online or download request is pending, the button is replaced by a spinner;
            // INVISIBLE keeps the space so the row does not shift.
            isLoadingOnline(holderPayedOrFree.tv_online, holderPayedOrFree.pb_waiting_online, listinfo.get(position));
            isLoadingDownload(holderPayedOrFree.tv_download, holderPayedOrFree.pb_waiting, listinfo.get(position));
            holderPayedOrFree.tv_price.setVisibility(View.VISIBLE);
            // getItemViewType only gives this view type to prices "0" and "-2", so one of these
            // two labels is always set: free for "0", registered for "-2".
            if (listinfo.get(position).getPrice().equals("0")) {
                holderPayedOrFree.tv_price.setText("رایگان");
            } else if (listinfo.get(position).getPrice().equals("-2")) {
                holderPayedOrFree.tv_price.setText("ثبت نام شده");
            }
            if (listinfo.get(position).getFile().getType() == 1) {
                holderPayedOrFree.ivLogo.setImageDrawable(myRes.getDrawable(R.drawable.ic_file_video));
            } else if (listinfo.get(position).getFile().getType() == 2) {
                holderPayedOrFree.ivLogo.setImageDrawable(myRes.getDrawable(R.drawable.ic_file_voice));
            } else if (listinfo.get(position).getFile().getType() == 0) {
                holderPayedOrFree.ivLogo.setImageDrawable(myRes.getDrawable(R.drawable.ic_file_image));
            } else {
                holderPayedOrFree.ivLogo.setImageDrawable(myRes.getDrawable(R.drawable.ic_file_pdf));
            }
            holderPayedOrFree.ivLogo.setBackgroundDrawable(myRes.getDrawable(R.drawable.bg_primary));
            if (listinfo.get(position).getTags().size() > 0) {
                holderPayedOrFree.rv_list.setVisibility(View.VISIBLE);
            } else {
                holderPayedOrFree.rv_list.setVisibility(View.GONE);
            }
            // The online button hides when config 23 (type 24) is off, when getPath returns an
            // empty path, or when the file is neither video (1) nor PDF (3). && binds tighter than
            // ||, so the type test is one clause. getPath, and its playType side effect, runs only
            // if the config test fails.
            if (configs.get(23).getType() == 24 && configs.get(23).getStatus() == 0
                    || getPath(position).length() <= 0
                    || listinfo.get(position).getFile().getType() != 1 && listinfo.get(position).getFile().getType() != 3) {
                holderPayedOrFree.rl_online.setVisibility(View.GONE);
            } else {
                holderPayedOrFree.rl_online.setVisibility(View.VISIBLE);
            }
            adapter_carets = new Adapter_Carets(context, "file");
            carets = new ArrayList<>();
            holderPayedOrFree.rv_list.setHasFixedSize(true);
            holderPayedOrFree.rv_list.setNestedScrollingEnabled(true);
            holderPayedOrFree.rv_list.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
            for (int j = 0; j < listinfo.get(position).getTags().size(); j++) {
                carets.add(listinfo.get(position).getTags().get(j));
            }
            adapter_carets.setData(carets);
            holderPayedOrFree.rv_list.setAdapter(adapter_carets);
            ViewGroup.LayoutParams imageParams = holderPayedOrFree.iv_file.getLayoutParams();
            imageParams.width = Global.getSizeScreen(context) / 3;
            imageParams.height = Global.getSizeScreen(context) / 4;
            holderPayedOrFree.iv_file.setLayoutParams(imageParams);
            ViewGroup.LayoutParams bgParams = holderPayedOrFree.rlBgImage.getLayoutParams();
            bgParams.width = Global.getSizeScreen(context) / 3;
            bgParams.height = Global.getSizeScreen(context) / 4;
            holderPayedOrFree.rlBgImage.setLayoutParams(bgParams);
            Glide.with(context)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCorners(20))
                    .into(holderPayedOrFree.iv_file);
            holderPayedOrFree.tv_title.setSelected(true);
            holderPayedOrFree.tv_title.setText(listinfo.get(position).getTitle());
            holderPayedOrFree.tv_time.setTextColor(myRes.getColor(R.color.gray_b0b0b0));
            holderPayedOrFree.tv_time.setText(" حجم:" + Global.getFileSize(Integer.valueOf(listinfo.get(position).getFile().getSize())));
            // Sets the action button's text, colour and icon from the download state, and may
            // insert a missing database record for a completed file.
            setStatusDownload(position, holderPayedOrFree);
            // The online button uses FileItemClickListener while the row and download button use
            // FileHolderClickListener. Only the latter passes the holder on.
            holderPayedOrFree.tv_online.setOnClickListener(new FileItemClickListener(this, position, 4));
            holderPayedOrFree.clItem.setOnClickListener(new FileHolderClickListener(this, position, holder, 0));
            holderPayedOrFree.tv_download.setOnClickListener(new FileHolderClickListener(this, position, holder, 1));
            if (configs.get(0).getType() == 1 && configs.get(0).getStatus() == 0) {
                holderPayedOrFree.rv_list.setVisibility(View.GONE);
            }
        } else if (holder instanceof ViewHolderDownloaded) {
            ViewHolderDownloaded downloadedHolder = (ViewHolderDownloaded) holder;
            // Downloaded rows repeat the progress and online-loading display of the payed-or-free
            // rows.
            if (listinfo.get(position).getPercent() == -1) {
                downloadedHolder.ll_present.setVisibility(View.GONE);
            } else {
                downloadedHolder.ll_present.setVisibility(View.VISIBLE);
                downloadedHolder.tv_present.setText(listinfo.get(position).getPercent() + "%");
                downloadedHolder.progressbar.setProgress(listinfo.get(position).getPercent());
            }
            isLoadingOnline(downloadedHolder.tv_online, downloadedHolder.pb_waiting_online, listinfo.get(position));
            // Bookmark 1 shows the red heart; any other value shows the grey one.
            if (listinfo.get(position).getBookmark() == 1) {
                downloadedHolder.iv_fav.setImageResource(R.drawable.ic_fav_red_24dp);
            } else {
                downloadedHolder.iv_fav.setImageResource(R.drawable.ic_fav_gray_24dp);
            }
            if (listinfo.get(position).getTags().size() > 0) {
                downloadedHolder.rv_list.setVisibility(View.VISIBLE);
            } else {
                downloadedHolder.rv_list.setVisibility(View.GONE);
            }
            // Files marked not downloadable (0) hide the save-to-device frame, whose tap starts
            // DownloadFileAsync through code 5.
            if (listinfo.get(position).getFile().getDownloadable() == 0) {
                downloadedHolder.fl_save.setVisibility(View.GONE);
            } else {
                downloadedHolder.fl_save.setVisibility(View.VISIBLE);
            }
            // Same online-button rule as in the payed-or-free branch; the unconditional hide
            // further down overrides whatever this chooses.
            if (configs.get(23).getType() == 24 && configs.get(23).getStatus() == 0
                    || getPath(position).length() <= 0
                    || listinfo.get(position).getFile().getType() != 1 && listinfo.get(position).getFile().getType() != 3) {
                downloadedHolder.rl_online.setVisibility(View.GONE);
            } else {
                downloadedHolder.rl_online.setVisibility(View.VISIBLE);
            }
            if (listinfo.get(position).getFile().getType() == 1) {
                downloadedHolder.ivLogo.setImageDrawable(myRes.getDrawable(R.drawable.ic_file_video));
            } else if (listinfo.get(position).getFile().getType() == 2) {
                downloadedHolder.ivLogo.setImageDrawable(myRes.getDrawable(R.drawable.ic_file_voice));
            } else if (listinfo.get(position).getFile().getType() == 0) {
                downloadedHolder.ivLogo.setImageDrawable(myRes.getDrawable(R.drawable.ic_file_image));
            } else {
                downloadedHolder.ivLogo.setImageDrawable(myRes.getDrawable(R.drawable.ic_file_pdf));
            }
            downloadedHolder.ivLogo.setBackgroundDrawable(myRes.getDrawable(R.drawable.bg_primary));
            adapter_carets = new Adapter_Carets(context, "file");
            carets = new ArrayList<>();
            downloadedHolder.rv_list.setHasFixedSize(true);
            downloadedHolder.rv_list.setNestedScrollingEnabled(true);
            downloadedHolder.rv_list.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
            for (int j = 0; j < listinfo.get(position).getTags().size(); j++) {
                carets.add(listinfo.get(position).getTags().get(j));
            }
            adapter_carets.setData(carets);
            downloadedHolder.rv_list.setAdapter(adapter_carets);
            ViewGroup.LayoutParams imageParams = downloadedHolder.iv_file.getLayoutParams();
            imageParams.width = Global.getSizeScreen(context) / 3;
            imageParams.height = Global.getSizeScreen(context) / 4;
            downloadedHolder.iv_file.setLayoutParams(imageParams);
            ViewGroup.LayoutParams bgParams = downloadedHolder.rlBgImage.getLayoutParams();
            bgParams.width = Global.getSizeScreen(context) / 3;
            bgParams.height = Global.getSizeScreen(context) / 4;
            downloadedHolder.rlBgImage.setLayoutParams(bgParams);
            Glide.with(context)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCorners(20))
                    .into(downloadedHolder.iv_file);
            downloadedHolder.tv_title.setSelected(true);
            downloadedHolder.tv_title.setText(listinfo.get(position).getTitle());
            setStatusDownload(position, downloadedHolder);
            // Repeats getItemViewType's test. A row reaches this holder only after passing it, so
            // the else branch runs only if login or price changed between typing and binding.
            if (sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("-2") ||
                    sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("0")) {
                String fileLink = "";
                try {
                    // Decrypt errors are only logged; processing continues with the link as
                    // initialised.
                    fileLink = decrypte_link(listinfo.get(position).getFile().getPath(), listinfo.get(position).getFile().getKeyNumber());
                } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                    e.printStackTrace();
                }
                // The local file is found by a name derived from the decrypted link and by file
                // type. It counts as complete only when its length equals the declared size: a
                // declared "5242880" needs exactly 5,242,880 bytes.
                File file = Global.getProviderFindFile().getFileByType(Global.namefileEncrtput(fileLink), listinfo.get(position).getFile().getType());
                // Status 2 alone is enough to count the file as downloaded; otherwise the disk
                // check decides.
                if (listinfo.get(position).getStatus() == 2 || (file != null && file.exists() && file.length() == Integer.valueOf(listinfo.get(position).getFile().getSize()))) {
                    dbAdapter.open();
                    // A result of 0 means no record exists for this link. A record with status 2
                    // is then inserted so the downloads screen and later lookups find it. The
                    // database is opened and closed around each call.
                    int hasFile = dbAdapter.getIdFileMediaByLink(fileLink);
                    dbAdapter.close();
                    if (hasFile == 0) {
                        dbAdapter.open();
                        Obj_File obj_file = new Obj_File();
                        obj_file.setName(listinfo.get(position).getTitle());
                        obj_file.setStatus(2);
                        obj_file.setToken(fileLink);
                        obj_file.setImg(listinfo.get(position).getImagePath());
                        obj_file.setName_course(model_course.get_title());
                        obj_file.setName_train(model_train.get_title());
                        obj_file.setId_course(model_course.get_uuid());
                        obj_file.setSize(listinfo.get(position).getFile().getSize());
                        obj_file.setTime(listinfo.get(position).getFile().getTime());
                        obj_file.setType(listinfo.get(position).getFile().getType());
                        obj_file.setId(listinfo.get(position).getUuid());
                        obj_file.setId_train(model_train.get_uuid());
                        obj_file.setImg_train(model_train.get_image_path());
                        obj_file.setSort(listinfo.get(position).getSort());
                        obj_file.setCourse_img(model_course.get_image_path());
                        obj_file.setImg(listinfo.get(position).getImagePath());
                        obj_file.setUser_id(sharedPreference.get_uuid());
                        // Is_free stores the parsed price string, so here 0 for free or -2 for
                        // registered.
                        obj_file.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));
                        obj_file.setWatermarkable(listinfo.get(position).getFile().getWatermarkable());
                        obj_file.setKeyNumber(listinfo.get(position).getFile().getKeyNumber());
                        dbAdapter.INSERT_Files(obj_file);
                        dbAdapter.close();
                        // Setting status 2 in memory lets later typing and binding treat the row
                        // as downloaded without repeating the disk check.
                        listinfo.get(position).setStatus(2);
                    }
                    downloadedHolder.tv_time.setText("دانلود شده");
                    // The font is loaded from assets on every bind of a completed downloaded row.
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), Global.fontApp);
                    downloadedHolder.tv_time.setTypeface(typeface, Typeface.BOLD);
                    downloadedHolder.tv_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    downloadedHolder.tv_time.setTextColor(myRes.getColor(R.color.blue_34bedb));
                }
            } else {
                downloadedHolder.tv_time.setTextColor(myRes.getColor(R.color.gray_b0b0b0));
                downloadedHolder.tv_time.setText(" حجم:" + Global.getFileSize(Integer.valueOf(listinfo.get(position).getFile().getSize())));
            }
            downloadedHolder.fl_save.setOnClickListener(new FileItemClickListener(this, position, 5));
            // Whatever the check above chose, the online button ends up hidden on downloaded rows.
            downloadedHolder.rl_online.setVisibility(View.GONE);
            downloadedHolder.tv_online.setOnClickListener(new FileItemClickListener(this, position, 6));
            downloadedHolder.clItem.setOnClickListener(new FileItemClickListener(this, position, 7));
            downloadedHolder.tv_download.setOnClickListener(new FileItemClickListener(this, position, 8));
            // Only hides the icon; the click listener below is still attached.
            if (!Active_favFile) {
                downloadedHolder.iv_fav.setVisibility(View.GONE);
            }
            // The favourite tap goes through invokeFavClick, which hands the icon and its spinner
            // to the listener so the caller can update them.
            downloadedHolder.iv_fav.setOnClickListener(view -> invokeFavClick(position, downloadedHolder, view));
            downloadedHolder.iv_delete.setOnClickListener(new FileItemClickListener(this, position, 1));
            // Config 3 switched off (type 4, status 0) hides the whole favourite area.
            if (configs.get(3).getType() == 4 && configs.get(3).getStatus() == 0) {
                downloadedHolder.rl_fav.setVisibility(View.GONE);
            }
            if (configs.get(0).getType() == 1 && configs.get(0).getStatus() == 0) {
                downloadedHolder.rv_list.setVisibility(View.GONE);
            }
        } else {
            // Any holder that is not one of the other three classes is treated as a buy row;
            // onCreateViewHolder only makes these for VIEWTYPE_BUY.
            ViewHolderBuy buyHolder = (ViewHolderBuy) holder;
            buyHolder.ll_present.setVisibility(View.GONE);
            buyHolder.tv_price.setVisibility(View.VISIBLE);
            // Buy rows show the price formatted by Global.setTextToman instead of a free or
            // registered label.
            buyHolder.tv_price.setText(Global.setTextToman(listinfo.get(position).getPrice()));
            if (listinfo.get(position).getFile().getType() == 1) {
                buyHolder.ivLogo.setImageDrawable(myRes.getDrawable(R.drawable.ic_file_video));
            } else if (listinfo.get(position).getFile().getType() == 2) {
                buyHolder.ivLogo.setImageDrawable(myRes.getDrawable(R.drawable.ic_file_voice));
            } else if (listinfo.get(position).getFile().getType() == 0) {
                buyHolder.ivLogo.setImageDrawable(myRes.getDrawable(R.drawable.ic_file_image));
            } else {
                buyHolder.ivLogo.setImageDrawable(myRes.getDrawable(R.drawable.ic_file_pdf));
            }
            buyHolder.ivLogo.setBackgroundDrawable(myRes.getDrawable(R.drawable.bg_primary));
            if (listinfo.get(position).getTags().size() > 0) {
                buyHolder.rv_list.setVisibility(View.VISIBLE);
            } else {
                buyHolder.rv_list.setVisibility(View.GONE);
            }
            adapter_carets = new Adapter_Carets(context, "file");
            carets = new ArrayList<>();
            buyHolder.rv_list.setHasFixedSize(true);
            buyHolder.rv_list.setNestedScrollingEnabled(true);
            buyHolder.rv_list.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
            for (int j = 0; j < listinfo.get(position).getTags().size(); j++) {
                carets.add(listinfo.get(position).getTags().get(j));
            }
            adapter_carets.setData(carets);
            buyHolder.rv_list.setAdapter(adapter_carets);
            ViewGroup.LayoutParams imageParams = buyHolder.iv_file.getLayoutParams();
            imageParams.width = Global.getSizeScreen(context) / 3;
            imageParams.height = Global.getSizeScreen(context) / 4;
            buyHolder.iv_file.setLayoutParams(imageParams);
            ViewGroup.LayoutParams bgParams = buyHolder.rlBgImage.getLayoutParams();
            bgParams.width = Global.getSizeScreen(context) / 3;
            bgParams.height = Global.getSizeScreen(context) / 4;
            buyHolder.rlBgImage.setLayoutParams(bgParams);
            Glide.with(context)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCorners(20))
                    .into(buyHolder.iv_file);
            buyHolder.tv_title.setSelected(true);
            buyHolder.tv_title.setText(listinfo.get(position).getTitle());
            buyHolder.tv_time.setTextColor(myRes.getColor(R.color.gray_b0b0b0));
            buyHolder.tv_time.setText(" حجم:" + Global.getFileSize(Integer.valueOf(listinfo.get(position).getFile().getSize())));
            // The buy button and the whole row share code 2, so both start the same purchase flow.
            buyHolder.tvBuy.setOnClickListener(new FileItemClickListener(this, position, 2));
            buyHolder.clItem.setOnClickListener(new FileItemClickListener(this, position, 2));
            if (configs.get(0).getType() == 1 && configs.get(0).getStatus() == 0) {
                buyHolder.rv_list.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cancels the current decrypt task, if any, with interruption allowed. The task's read loop
     * checks isCancelled before each buffer, so it stops after the read in progress.
     */
    public void cancel_asyntask() {
        if (downloadTask != null)
            downloadTask.cancel(true);

    }

    /**
     * Base64-decodes the stored path, decrypts it with AES/CBC/PKCS5Padding under the key
     * Global.getkt gives for keyNumber and a fixed IV, trims the result, and reads it as UTF-8.
     * AES keys must be 16, 24 or 32 bytes, or init throws InvalidKeyException. Every caller in
     * this adapter catches the declared exceptions, logs them and keeps its initial link.
     */
    public String decrypte_link(String link, int keyNumber) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] encrypted = link.getBytes();
        byte[] key = Global.getkt(keyNumber).getBytes();

        // The IV is the same constant for every link, so a given key and ciphertext always decrypt
        // to the same link.
        AlgorithmParameterSpec audSpec = new IvParameterSpec("0000000000000000".getBytes());
        SecretKeySpec secretKey = new SecretKeySpec(key, "AES");

        Cipher audioCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        audioCipher.init(Cipher.DECRYPT_MODE, secretKey, audSpec);

        // Base64.DEFAULT tolerates line breaks in the stored text. A wrong key or corrupted data
        // usually ends in BadPaddingException from doFinal.
        byte[] original = audioCipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
        // Counts the zero bytes in the plaintext and cuts that many bytes off the end. For a link
        // whose only zeros are trailing padding, say 20 bytes ending in 4 zeros, the result is the
        // first 16 bytes.
        if (original.length > 0) {
            int counter = 0;
            for (int i = original.length - 1; i >= 0; i--) {
                if (original[i] == 0) {
                    counter++;
                }
            }
            if (counter > 0) {
                byte[] tmp = new byte[original.length - counter];
                System.arraycopy(original, 0, tmp, 0, original.length - counter);
                original = tmp;
            }

        }
        return new String(original, "UTF-8");
    }

    /**
     * Returns the live list, not a copy, so changes through it affect the adapter directly.
     */
    public List<Obj_Data> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    /**
     * Chooses the layout for a row. Logged-in users with a free or registered file get DOWNLOADED
     * or PAYED_OR_FREE depending on a decrypt plus disk check. Everyone else gets LOCK,
     * PAYED_OR_FREE or BUY from the price and config 2. The decrypt and disk check run each time
     * RecyclerView asks for the type.
     */
    @Override
    public int getItemViewType(int position) {

        // && binds tighter than ||, so this reads: logged in and price "-2", or logged in and
        // price "0".
        if (sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("-2") ||
                sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("0")) {
            String fileLink = "";
            try {
                fileLink = decrypte_link(listinfo.get(position).getFile().getPath(), listinfo.get(position).getFile().getKeyNumber());
            } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                e.printStackTrace();
            }

            File file = Global.getProviderFindFile().getFileByType(Global.namefileEncrtput(fileLink), listinfo.get(position).getFile().getType());
            // Status 2 short-circuits the disk check, so a row marked downloaded in memory stays
            // DOWNLOADED even if its file is gone.
            if (listinfo.get(position).getStatus() == 2 || (file != null && file.exists() && file.length() == Integer.valueOf(listinfo.get(position).getFile().getSize()))) {
                return VIEWTYPE_DOWNLOADED;
            } else {
                return VIEWTYPE_PAYED_OR_FREE;
            }


        } else {
            // Reached when logged out, or when the price is neither "0" nor "-2". Prices "-1" and
            // "-3", or config 2 switched off, lock the row. For example, logged out with price "0"
            // and config 2 on gives PAYED_OR_FREE, and price "25000" gives BUY.
            if (listinfo.get(position).getPrice().equals("-1") || listinfo.get(position).getPrice().equals("-3") || configs.get(2).getType() == 3 && configs.get(2).getStatus() == 0)

                return VIEWTYPE_LOCK;
             else if (listinfo.get(position).getPrice().equals("0") || listinfo.get(position).getPrice().equals("-2"))

                return VIEWTYPE_PAYED_OR_FREE;
              else

                return VIEWTYPE_BUY;
        }
    }

    /**
     * Main open action for a row. Anything not free ("0") or registered ("-2") shows the buy
     * dialog. A complete local file gets a database record (inserted, or its watermark flag
     * updated) and is then played. A missing file is sent to freeFileService if free, or queued
     * with setStatus before opening the download list if registered. The listinfo parameter
     * shadows the field; the callers pass the field.
     */
    public void insertFile(List<Obj_Data> listinfo, int position) {
        if (!listinfo.get(position).getPrice().equals("0") && !listinfo.get(position).getPrice().equals("-2")) {
            showdialogBuy();
        } else {
            String fileLink = "";
            try {
                fileLink = decrypte_link(listinfo.get(position).getFile().getPath(), listinfo.get(position).getFile().getKeyNumber());
            } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            File file = Global.getProviderFindFile().getFileByType(Global.namefileEncrtput(fileLink), listinfo.get(position).getFile().getType());
            // Unlike getItemViewType, status 2 is not enough here; the file must be on disk with
            // exactly the declared length.
            if (file != null && file.exists() && file.length() == Integer.valueOf(listinfo.get(position).getFile().getSize())) {
                dbAdapter.open();
                int hasFile = dbAdapter.getIdFileMediaByLink(fileLink);
                dbAdapter.close();
                if (hasFile == 0) {
                    dbAdapter.open();
                    Obj_File obj_file = new Obj_File();
                    obj_file.setName(listinfo.get(position).getTitle());
                    obj_file.setStatus(2);
                    obj_file.setToken(fileLink);
                    obj_file.setImg(listinfo.get(position).getImagePath());
                    obj_file.setName_course(model_course.get_title());
                    obj_file.setName_train(model_train.get_title());
                    obj_file.setId_course(model_course.get_uuid());
                    obj_file.setSize(listinfo.get(position).getFile().getSize());
                    obj_file.setTime(listinfo.get(position).getFile().getTime());
                    obj_file.setType(listinfo.get(position).getFile().getType());
                    obj_file.setId(listinfo.get(position).getUuid());
                    obj_file.setId_train(model_train.get_uuid());
                    obj_file.setImg_train(model_train.get_image_path());
                    obj_file.setSort(listinfo.get(position).getSort());
                    obj_file.setCourse_img(model_course.get_image_path());
                    obj_file.setImg(listinfo.get(position).getImagePath());
                    obj_file.setUser_id(sharedPreference.get_uuid());
                    obj_file.setDescription(listinfo.get(position).getDescription());
                    obj_file.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));
                    obj_file.setWatermarkable(listinfo.get(position).getFile().getWatermarkable());
                    obj_file.setKeyNumber(listinfo.get(position).getFile().getKeyNumber());
                    dbAdapter.INSERT_Files(obj_file);
                    dbAdapter.close();
                    listinfo.get(position).setStatus(2);
                    // notifyDataSetChanged re-runs getItemViewType, so the row switches to the
                    // downloaded layout.
                    notifyDataSetChanged();
                } else {
                    dbAdapter.open();
                    // When the record already exists, only its watermark flag is refreshed from
                    // the server data.
                    dbAdapter.UPDATE_FILE(fileLink, listinfo.get(position).getFile().getWatermarkable());
                    dbAdapter.close();
                }
                // If the audio service is already running, voice files are handed to it and video
                // asks first to stop the audio; otherwise everything starts fresh.
                if (isMyServiceRunning(PlayerService.class)) {
                    play_file_whenservicerun(position, fileLink);
                } else {
                    play_file(position, fileLink);
                }
            } else {

                if (listinfo.get(position).getPrice().equals("0")) {
                    // Free files go through the server request first; the holder passed is the
                    // last one stored in holderPayedOrFree, which may belong to another row.
                    freeFileService.reqFreeFile(listinfo.get(position).getUuid(), fileLink, position, holderPayedOrFree, TYPE_FREE_FILE.DOWNLOAD, "");

                } else {
                    // Registered files are queued in the database before the download list opens
                    // with this file's id, so that screen finds the new record.
                    setStatus(position, fileLink);
                    notifyDataSetChanged();

                    Intent go = new Intent(context, Act_ListDownload.class);
                    go.putExtra("id_file", listinfo.get(position).getUuid());
                    context.startActivity(go);
                }


            }
        }
    }

    /**
     * Inflates the layout for the view type; any code other than the three named ones falls
     * through to the payed-or-free layout.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_BUY) {
            View inflater = LayoutInflater.from(context).inflate(R.layout.item_file_buy, parent, false);
            return new ViewHolderBuy(inflater);
        } else if (viewType == VIEWTYPE_DOWNLOADED) {
            View inflater = LayoutInflater.from(context).inflate(R.layout.item_file_downloaded, parent, false);
            return new ViewHolderDownloaded(inflater);
        } else if (viewType == VIEWTYPE_LOCK) {
            View inflater = LayoutInflater.from(context).inflate(R.layout.item_file_lock, parent, false);
            return new ViewHolderLock(inflater);
        } else { // VIEWTYPE_PAYED_OR_FREE
            View inflater = LayoutInflater.from(context).inflate(R.layout.item_file_payed_and_free, parent, false);
            return new ViewHolderPayedOrFree(inflater);
        }
    }

    /**
     * Called with a path relative to the stored file base URL. Video (1) opens the in-app player
     * with playType as the "type" extra and favourites hidden. PDF (3) opens the full URL with
     * ACTION_VIEW in whatever app handles it. Other types do nothing.
     */
    public void playOnlineType(String link, int position) {
        if (listinfo.get(position).getFile().getType() == 1) {//video
            Intent move_to_act_path = new Intent(context, Act_VideoPlayer.class);
            move_to_act_path.putExtra("file_name", sharedPreference.get_file_url() + link);
            move_to_act_path.putExtra("id_file", listinfo.get(position).getUuid());
            move_to_act_path.putExtra("type", playType);
            move_to_act_path.putExtra("favVisibility", false);
            move_to_act_path.putExtra("watermarkable", listinfo.get(position).getFile().getWatermarkable());
            context.startActivity(move_to_act_path);

        } else if (listinfo.get(position).getFile().getType() == 3) {
            Intent in_pdf = new Intent(Intent.ACTION_VIEW, Uri.parse(sharedPreference.get_file_url() + link));
            context.startActivity(in_pdf);

        }


    }

    /**
     * Only stores references and does not notify; the caller must refresh the RecyclerView after
     * calling it.
     */
    public void setData(List<Obj_Data> list, String level, Obj_Model train, Obj_Model model_course) {
        this.listinfo = list;
        this.model_train = train;
        this.model_course = model_course;
    }

    public void setId_current_play_file(String id_current_play_file) {
        this.id_current_play_file = id_current_play_file;
    }

    /**
     * Besides storing the listener, creates the number formatter, database adapter and shared
     * preferences, and casts context to Activity. The adapter must be built with an Activity
     * context or this throws ClassCastException.
     */
    public void setListener(OnclickListener listener) {
        this.listener = listener;
        number_formater_aln = new Number_Formater_Aln();
        dbAdapter = new DbAdapter(context);
        sharedPreference = new ClsSharedPreference(context);
        act_inst = (Activity) context;
    }

    /**
     * Moves an item toward the download queue. For status -1 it inserts a new record with status
     * 0. For 1 (paused) it updates the record to 0 and returns early. For 2 it deletes the old
     * record and inserts a fresh one with status 0. Any other status, such as 0 queued or 3
     * downloading, only refreshes the list.
     */
    public void setStatus(int position, String fileLink) {
        Obj_File obj_file = null;

        if (listinfo.get(position).getStatus() == -1) {      //-1:start   0:در حال انتظار دانلود     1:متوقف شده  2: دانلود شده
            // The database opened here and in the status-2 branch stays open until after the
            // insert below, which closes it.
            dbAdapter.open();
            obj_file = new Obj_File();
            obj_file.setName(listinfo.get(position).getTitle());
            obj_file.setStatus(0);
            obj_file.setToken(fileLink);
            obj_file.setImg(listinfo.get(position).getImagePath());
            obj_file.setName_course(model_course.get_title());
            obj_file.setName_train(model_train.get_title());
            obj_file.setId_course(model_course.get_uuid());
            obj_file.setSize(listinfo.get(position).getFile().getSize());
            obj_file.setTime(listinfo.get(position).getFile().getTime());
            obj_file.setType(listinfo.get(position).getFile().getType());
            obj_file.setId(listinfo.get(position).getUuid());
            obj_file.setSort(listinfo.get(position).getSort());
            obj_file.setId_train(model_train.get_uuid());

        } else if (listinfo.get(position).getStatus() == 1) {        //resume
            // Resuming needs no new record, only a status change, so it closes and returns before
            // the shared fields are filled.
            dbAdapter.open();
            dbAdapter.UPDATE_STATUS_DOWNLOAD(fileLink, 0);
            dbAdapter.close();
            listinfo.get(position).setStatus(0);
            notifyDataSetChanged();
            return;
        } else if (listinfo.get(position).getStatus() == 2) {        //پاک سازی رکورد
            dbAdapter.open();
            // Deleting by uuid first keeps a single record per file when a finished download is
            // queued again.
            dbAdapter.DELETE_BYID_File(listinfo.get(position).getUuid());
            obj_file = new Obj_File();
            obj_file.setName(listinfo.get(position).getTitle());
            obj_file.setStatus(0);
            obj_file.setToken(fileLink);
            obj_file.setName_course(model_course.get_title());
            obj_file.setImg(listinfo.get(position).getImagePath());
            obj_file.setName_train(model_train.get_title());
            obj_file.setId_course(model_course.get_uuid());
            obj_file.setSize(listinfo.get(position).getFile().getSize());
            obj_file.setTime(listinfo.get(position).getFile().getTime());
            obj_file.setType(listinfo.get(position).getFile().getType());
            obj_file.setId(listinfo.get(position).getUuid());
            obj_file.setId_train(model_train.get_uuid());
            obj_file.setSort(listinfo.get(position).getSort());
        } else {
            // Statuses 0 and 3 need no database change; the refresh just redraws the row.
            notifyDataSetChanged();
            return;
        }

        // Fields set the same way for the new and re-queued records, filled in once after the
        // branches.
        obj_file.setUser_id(sharedPreference.get_uuid());
        obj_file.setImg_train(model_train.get_image_path());
        obj_file.setCourse_img(model_course.get_image_path());
        obj_file.setImg(listinfo.get(position).getImagePath());
        obj_file.setDescription(listinfo.get(position).getDescription());
        // The price string must parse as an integer; for queued files it is "-2" or "0" given the
        // callers' checks.
        obj_file.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));
        obj_file.setWatermarkable(listinfo.get(position).getFile().getWatermarkable());
        obj_file.setKeyNumber(listinfo.get(position).getFile().getKeyNumber());

        dbAdapter.INSERT_Files(obj_file);
        dbAdapter.close();
        // In-memory status 0 makes setStatusDownload show the queued label on the next bind.
        listinfo.get(position).setStatus(0);
        notifyDataSetChanged();

    }

    /**
     * Sets the action button of a downloaded row. Status 3 shows yellow "downloading". A completed
     * file shows blue "view" for PDF (3) or image (0), or blue "play" for other types. Status 1
     * shows grey "stopped", 0 shows yellow "queued", and anything else shows the green download
     * button. Logged-out users or other prices leave the button as it was.
     */
    public void setStatusDownload(int position, ViewHolderDownloaded holder) {
        if (sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("-2") ||
                sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("0")) {

            String fileLink = "";
            try {
                fileLink = decrypte_link(listinfo.get(position).getFile().getPath(), listinfo.get(position).getFile().getKeyNumber());
            } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            File file = Global.getProviderFindFile().getFileByType(Global.namefileEncrtput(fileLink), listinfo.get(position).getFile().getType());
            // Status 3 is tested before the disk check, so a file still being written is not
            // treated as complete even if its length already matches.
            if (listinfo.get(position).getStatus() == 3) {
                holder.tv_download.setBackground(myRes.getDrawable(R.drawable.bg_btn_yellow_new));
                holder.tv_download.setText("در حال دانلود");
                holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wait_file_new, 0);
            } else if (listinfo.get(position).getStatus() == 2 || (file != null && file.exists() && file.length() == Integer.valueOf(listinfo.get(position).getFile().getSize()))) {
                // A completed file without a record gets one here with status 2, the same insert
                // onBindViewHolder does for downloaded rows.
                dbAdapter.open();
                int hasFile = dbAdapter.getIdFileMediaByLink(fileLink);
                dbAdapter.close();
                if (hasFile == 0) {
                    dbAdapter.open();
                    Obj_File obj_file = new Obj_File();
                    obj_file.setName(listinfo.get(position).getTitle());
                    obj_file.setStatus(2);
                    obj_file.setToken(fileLink);
                    obj_file.setImg(listinfo.get(position).getImagePath());
                    obj_file.setName_course(model_course.get_title());
                    obj_file.setName_train(model_train.get_title());
                    obj_file.setId_course(model_course.get_uuid());
                    obj_file.setSize(listinfo.get(position).getFile().getSize());
                    obj_file.setTime(listinfo.get(position).getFile().getTime());
                    obj_file.setType(listinfo.get(position).getFile().getType());
                    obj_file.setId(listinfo.get(position).getUuid());
                    obj_file.setId_train(model_train.get_uuid());
                    obj_file.setUser_id(sharedPreference.get_uuid());
                    obj_file.setImg_train(model_train.get_image_path());
                    obj_file.setSort(listinfo.get(position).getSort());
                    obj_file.setCourse_img(model_course.get_image_path());
                    obj_file.setImg(listinfo.get(position).getImagePath());
                    obj_file.setCourse_img(model_course.get_image_path());
                    obj_file.setDescription(listinfo.get(position).getDescription());
                    obj_file.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));
                    obj_file.setWatermarkable(listinfo.get(position).getFile().getWatermarkable());
                    obj_file.setKeyNumber(listinfo.get(position).getFile().getKeyNumber());
                    dbAdapter.INSERT_Files(obj_file);
                    dbAdapter.close();
                    listinfo.get(position).setStatus(2);
                }
                // Types 3 and 0 are opened for viewing; all other types, video and voice, are
                // played.
                if (listinfo.get(position).getFile().getType() == 3 || listinfo.get(position).getFile().getType() == 0) {
                    holder.tv_download.setBackground(myRes.getDrawable(R.drawable.bg_btn_blue_new));
                    holder.tv_download.setText("نمایش فایل");
                    holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_view_white_new, 0);
                } else {
                    holder.tv_download.setBackground(myRes.getDrawable(R.drawable.bg_btn_blue_new));
                    holder.tv_download.setText("پخش");
                    holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_play_online, 0);
                }
            } else {
                if (listinfo.get(position).getStatus() == 1) {
                    holder.tv_download.setBackground(myRes.getDrawable(R.drawable.bg_btn_gray_new));
                    holder.tv_download.setText("متوقف شده");
                    holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pause_white_new, 0);
                } else if (listinfo.get(position).getStatus() == 0) {
                    holder.tv_download.setBackground(myRes.getDrawable(R.drawable.bg_btn_yellow_new));
                    holder.tv_download.setText("صف دانلود");
                    holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wait_file_new, 0);
                } else {
                    holder.tv_download.setBackground(myRes.getDrawable(R.drawable.bg_btn_green_new));
                    holder.tv_download.setText("دانلود");
                    holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_download_file, 0);

                }
            }
        }

    }

    /**
     * Same states and colours as the ViewHolderDownloaded overload; this one also sets the text
     * white in the play state.
     */
    public void setStatusDownload(int position, ViewHolderPayedOrFree holder) {
        if (sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("-2") ||
                sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("0")) {

            String fileLink = "";
            try {
                fileLink = decrypte_link(listinfo.get(position).getFile().getPath(), listinfo.get(position).getFile().getKeyNumber());
            } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            File file = Global.getProviderFindFile().getFileByType(Global.namefileEncrtput(fileLink), listinfo.get(position).getFile().getType());
            if (listinfo.get(position).getStatus() == 3) {
                holder.tv_download.setBackground(myRes.getDrawable(R.drawable.bg_btn_yellow_new));
                holder.tv_download.setText("در حال دانلود");
                holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wait_file_new, 0);
            } else if (listinfo.get(position).getStatus() == 2 || (file != null && file.exists() && file.length() == Integer.valueOf(listinfo.get(position).getFile().getSize()))) {
                dbAdapter.open();
                int hasFile = dbAdapter.getIdFileMediaByLink(fileLink);
                dbAdapter.close();
                if (hasFile == 0) {
                    dbAdapter.open();
                    Obj_File obj_file = new Obj_File();
                    obj_file.setName(listinfo.get(position).getTitle());
                    obj_file.setStatus(2);
                    obj_file.setToken(fileLink);
                    obj_file.setImg(listinfo.get(position).getImagePath());
                    obj_file.setName_course(model_course.get_title());
                    obj_file.setName_train(model_train.get_title());
                    obj_file.setId_course(model_course.get_uuid());
                    obj_file.setSize(listinfo.get(position).getFile().getSize());
                    obj_file.setTime(listinfo.get(position).getFile().getTime());
                    obj_file.setType(listinfo.get(position).getFile().getType());
                    obj_file.setId(listinfo.get(position).getUuid());
                    obj_file.setId_train(model_train.get_uuid());
                    obj_file.setUser_id(sharedPreference.get_uuid());
                    obj_file.setImg_train(model_train.get_image_path());
                    obj_file.setSort(listinfo.get(position).getSort());
                    obj_file.setCourse_img(model_course.get_image_path());
                    obj_file.setImg(listinfo.get(position).getImagePath());
                    obj_file.setCourse_img(model_course.get_image_path());
                    obj_file.setDescription(listinfo.get(position).getDescription());
                    obj_file.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));
                    obj_file.setWatermarkable(listinfo.get(position).getFile().getWatermarkable());
                    obj_file.setKeyNumber(listinfo.get(position).getFile().getKeyNumber());

                    dbAdapter.INSERT_Files(obj_file);
                    dbAdapter.close();
                    listinfo.get(position).setStatus(2);
                }
                if (listinfo.get(position).getFile().getType() == 3 || listinfo.get(position).getFile().getType() == 0) {
                    holder.tv_download.setBackground(myRes.getDrawable(R.drawable.bg_btn_blue_new));
                    holder.tv_download.setText("نمایش فایل");
                    holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_view_white_new, 0);
                } else {
                    holder.tv_download.setBackground(myRes.getDrawable(R.drawable.bg_btn_blue_new));
                    holder.tv_download.setText("پخش");
                    holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_play_online, 0);
                    // Only the play state sets a text colour, so the other states keep whatever
                    // colour the layout or a recycled row left.
                    holder.tv_download.setTextColor(myRes.getColor(R.color.white));

                }
            } else {
                if (listinfo.get(position).getStatus() == 1) {
                    holder.tv_download.setBackground(myRes.getDrawable(R.drawable.bg_btn_gray_new));
                    holder.tv_download.setText("متوقف شده");
                    holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pause_white_new, 0);
                } else if (listinfo.get(position).getStatus() == 0) {
                    holder.tv_download.setBackground(myRes.getDrawable(R.drawable.bg_btn_yellow_new));
                    holder.tv_download.setText("صف دانلود");
                    holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wait_file_new, 0);
                } else {
                    holder.tv_download.setBackground(myRes.getDrawable(R.drawable.bg_btn_green_new));
                    holder.tv_download.setText("دانلود");
                    holder.tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_download_file, 0);

                }
            }
        }

    }

    /**
     * Asks whether to stop the running audio before opening another file. Yes runs
     * invokeStopServiceConfirm with the link and position; the cancel button uses
     * FileListClickListener code 1. The type is kept in dialogFileType because the confirm lambda
     * does not capture it.
     */
    private void dialog_stopservice(int i, int type, String link) {
        dialogFileType = type;
        Dialog_CustomeInst = new Dialog_Custom(context, view -> invokeStopServiceConfirm(link, i, view), new FileListClickListener(this, 1));
        Dialog_CustomeInst.setTitle("توقف پخش");
        Dialog_CustomeInst.setMessag("پخش فایل صوتی متوقف شود؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setCancelText("نه،ادامه بده");
        Dialog_CustomeInst.show();
    }

    /**
     * Prefers the HLS path and falls back to the online path when the HLS path is null or empty.
     * It records which one it chose in playType; for example, an empty HLS path and online path
     * "v/12" return "v/12" with playType "online". Callers decrypt or check the length of what it
     * returns.
     */
    private String getPath(int position) {
        String path;
        if (listinfo.get(position).getFile().getHls_path() == null || listinfo.get(position).getFile().getHls_path().equals("")) {
            path = listinfo.get(position).getFile().getOnline_path();
            playType = TYPE_VIDEO.online;
        } else {
            path = listinfo.get(position).getFile().getHls_path();
            playType = TYPE_VIDEO.hls;
        }
        return path;

    }

    /**
     * Opens the image viewer with a one-element URL list holding the decrypted link, plus the
     * title and the file's key number. Viewer type 1 is passed as the "type" extra.
     */
    private void intentToPic(String link, int position) {
        ArrayList<String> images_url = new ArrayList<>();
        images_url.add(link);
        Intent go_imgview = new Intent(context, Act_ShowPic_adpter.class);
        go_imgview.putExtra("img_count", images_url.size());
        go_imgview.putExtra("img_position", position);
        go_imgview.putExtra("file_name", listinfo.get(position).getTitle());
        go_imgview.putExtra("token", link);
        go_imgview.putStringArrayListExtra("img_url", images_url);
        go_imgview.putExtra("type", 1);
        go_imgview.putExtra("key_number", listinfo.get(position).getFile().getKeyNumber());
        context.startActivity(go_imgview);
    }

    /**
     * Shows the spinner in place of the download button while a request for this item is in
     * flight. INVISIBLE rather than GONE keeps the row layout fixed.
     */
    private void isLoadingDownload(View tv_download, AVLoadingIndicatorView pb_waiting, Obj_Data obj_data) {
        if (obj_data.isLoadingDownload()) {
            tv_download.setVisibility(View.INVISIBLE);
            pb_waiting.setVisibility(View.VISIBLE);
        } else {
            tv_download.setVisibility(View.VISIBLE);
            pb_waiting.setVisibility(View.INVISIBLE);
        }
    }

    private void isLoadingOnline(View tv_online, AVLoadingIndicatorView pb_waiting_online, Obj_Data obj_data) {
        if (obj_data.isLoadingOnline()) {
            tv_online.setVisibility(View.INVISIBLE);
            pb_waiting_online.setVisibility(View.VISIBLE);
        } else {
            tv_online.setVisibility(View.VISIBLE);
            pb_waiting_online.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Scans the running services and compares class names. It is used only for PlayerService, this
     * app's own service.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops the audio service if it still runs, then opens the file by dialogFileType. Video gets
     * the full metadata, 3 opens the PDF chooser and 0 the image viewer. For any other type
     * nothing opens after the service stops.
     */
    private void invokeStopServiceConfirm(String link, int i, View v) {
        Dialog_CustomeInst.dismiss();
        if (isMyServiceRunning(PlayerService.class)) {
            Intent ia = new Intent(context, PlayerService.class);
            // The stop is sent as an action to startService, so PlayerService itself handles
            // shutting down.
            ia.setAction("garvidor.company.training.component.action.stopservicep");
            context.startService(ia);
        }

        if (dialogFileType == 1) {
            Intent move_to_act_path = new Intent(context, Act_VideoPlayer.class);
            move_to_act_path.putExtra("file_name", link);
            move_to_act_path.putExtra("name_course", model_course.get_title());
            move_to_act_path.putExtra("name_train", model_train.get_title());
            move_to_act_path.putExtra("name_file", listinfo.get(i).getTitle());
            move_to_act_path.putExtra("id_file", listinfo.get(i).getUuid());
            move_to_act_path.putExtra("id_train", model_train.get_uuid());
            move_to_act_path.putExtra("id_course", model_course.get_uuid());
            move_to_act_path.putExtra("train_img", model_train.get_image_path());
            move_to_act_path.putExtra("course_img", model_course.get_image_path());
            move_to_act_path.putExtra("img_file", listinfo.get(i).getImagePath());
            move_to_act_path.putExtra("watermarkable", listinfo.get(i).getFile().getWatermarkable());
            move_to_act_path.putExtra("favVisibility", true);
            context.startActivity(move_to_act_path);
        } else if (dialogFileType == 3) {
            show_pdffile(link, listinfo, i);
        } else if (dialogFileType == 0) {
            intentToPic(link, i);
        }


    }

    private void invokeStopServiceCancel(View v) {
        Dialog_CustomeInst.dismiss();
    }

    /**
     * Purchase gate shared in the same form by five other click handlers. Logged-out users get the
     * login dialog. Otherwise the checks below may stop with a toast, and anything left goes to
     * insertFile, which itself shows the buy dialog unless the price is "0" or "-2".
     */
    private void invokeBuyClick(int position, View v) {
        if (sharedPreference.isLoggedIn()) {
            if (!Active_price) {
                // With Active_price false, a file price of "-1" always shows the not-sold-singly
                // toast. If the course price is also "-1" it stops there; otherwise it also asks
                // the listener to start payment. For example, file "-1" with course "120000" gives
                // the toast and then Payment(false).
                if (listinfo.get(position).getPrice().equals("-1")) {

                    if (model_course.getPrice().equals("-1")) {
                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                    listener.Payment(Active_price);
                    return;
                }
                // Course price "-3" means earlier classes must be bought first, so nothing else
                // happens.
                if (model_course.getPrice().equals("-3")) {
                    Toast toast = Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }

            } else {
                // With Active_price true, only the file's own price is checked: "-1" means not
                // sold singly and "-3" means earlier classes are required.
                if (listinfo.get(position).getPrice().equals("-1")) {
                    Toast toast = Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
                if (listinfo.get(position).getPrice().equals("-3")) {
                    Toast toast = Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
            }
            insertFile(listinfo, position);

        } else {
            showdialog();
        }
    }

    /**
     * Same checks and outcome as invokeBuyClick.
     */
    private void invokeFirstBuyClick(int position, View v) {
        if (sharedPreference.isLoggedIn()) {
            if (!Active_price) {
                if (listinfo.get(position).getPrice().equals("-1")) {

                    if (model_course.getPrice().equals("-1")) {
                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                    listener.Payment(Active_price);
                    return;
                }
                if (model_course.getPrice().equals("-3")) {
                    Toast toast = Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }

            } else {
                if (listinfo.get(position).getPrice().equals("-1")) {
                    Toast toast = Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
                if (listinfo.get(position).getPrice().equals("-3")) {
                    Toast toast = Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
            }

            insertFile(listinfo, position);

        } else {
            showdialog();
        }
    }

    /**
     * Only opens the confirmation; nothing is deleted until the user confirms.
     */
    private void invokeDeleteClick(int position, View v) {
        showdialog_delete(position, listinfo.get(position).getUuid());

    }

    /**
     * Logged-in users get a bottom sheet with two payment routes, wallet and online. Both routes
     * pass the file uuid, course uuid, price and "file" as the item type. Logged-out users get the
     * login dialog.
     */
    private void invokePayMenuClick(int position, View v) {
        if (sharedPreference.isLoggedIn()) {
            View v_bottomSheet = LayoutInflater.from(context).inflate(R.layout.bottomsheetpayment, null);
            v_bottomSheet.findViewById(R.id.tv_pay_bag).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent go_codeoff = new Intent(context, Dialog_Codeoffe_wallet.class);
                    go_codeoff.putExtra("uuid_value", listinfo.get(position).getUuid());
                    go_codeoff.putExtra("product_uuid", model_course.get_uuid());
                    go_codeoff.putExtra("price", listinfo.get(position).getPrice());
                    go_codeoff.putExtra("type_param", "file");
                    context.startActivity(go_codeoff);
                }
            });
            v_bottomSheet.findViewById(R.id.tv_pay_online).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent go_codeoff = new Intent(context, Dialog_Codeoff.class);
                    go_codeoff.putExtra("uuid_value", listinfo.get(position).getUuid());
                    go_codeoff.putExtra("price", listinfo.get(position).getPrice());
                    go_codeoff.putExtra("product_uuid", model_course.get_uuid());
                    go_codeoff.putExtra("type_param", "file");
                    context.startActivity(go_codeoff);
                }
            });
            mBottomSheetDialog = new BottomSheetDialog(context);
            mBottomSheetDialog.setContentView(v_bottomSheet);
            mBottomSheetDialog.show();
        } else {
            showdialog();
        }
    }

    /**
     * Decrypts the streaming path from getPath, which also sets playType before it is read. Free
     * files go through the server request with PLAY_ONLINE; other prices open the stream directly.
     */
    private void invokePlayFreeClick(int position, View v) {
        if (sharedPreference.isLoggedIn()) {
            String fileLink = "";
            try {
                fileLink = decrypte_link(getPath(position), listinfo.get(position).getFile().getKeyNumber());
            } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            if (listinfo.get(position).getPrice().equals("0")) {
                freeFileService.reqFreeFile(listinfo.get(position).getUuid(), fileLink, position, holderPayedOrFree, TYPE_FREE_FILE.PLAY_ONLINE, playType);
            } else {
                playOnlineType(fileLink, position);
            }
        } else {
            showdialog();
        }


    }

    /**
     * The holder handed to freeFileService. It is set when a payed-or-free row is bound and when
     * the holder or locked open handler runs.
     */
    private ViewHolderPayedOrFree holderPayedOrFree;

    /**
     * Same checks as invokeBuyClick. It then stores the clicked holder so a free-file request from
     * insertFile updates this row.
     */
    private void invokeHolderOpenClick(int position, RecyclerView.ViewHolder holder, View v) {
        if (sharedPreference.isLoggedIn()) {
            if (!Active_price) {
                if (listinfo.get(position).getPrice().equals("-1")) {

                    if (model_course.getPrice().equals("-1")) {
                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                    listener.Payment(Active_price);
                    return;
                }
                if (model_course.getPrice().equals("-3")) {
                    Toast toast = Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }

            } else {
                if (listinfo.get(position).getPrice().equals("-1")) {
                    Toast toast = Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
                if (listinfo.get(position).getPrice().equals("-3")) {
                    Toast toast = Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
            }
            // The cast requires a ViewHolderPayedOrFree; any other holder class throws
            // ClassCastException here.
            holderPayedOrFree = (ViewHolderPayedOrFree) holder;
            insertFile(listinfo, position);
        } else {
            showdialog();
        }
    }

    /**
     * Identical to invokeHolderOpenClick, including the cast.
     */
    private void invokeLockedOpenClick(int position, RecyclerView.ViewHolder holder, View v) {
        if (sharedPreference.isLoggedIn()) {
            if (!Active_price) {
                if (listinfo.get(position).getPrice().equals("-1")) {

                    if (model_course.getPrice().equals("-1")) {
                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                    listener.Payment(Active_price);
                    return;
                }
                if (model_course.getPrice().equals("-3")) {
                    Toast toast = Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }

            } else {
                if (listinfo.get(position).getPrice().equals("-1")) {
                    Toast toast = Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
                if (listinfo.get(position).getPrice().equals("-3")) {
                    Toast toast = Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
            }
            holderPayedOrFree = (ViewHolderPayedOrFree) holder;
            insertFile(listinfo, position);
        } else {
            showdialog();
        }
    }

    /**
     * Decrypts this item's local file into the public Downloads folder. It checks neither login
     * nor price, relying on the row being a downloaded one. Any running task is cancelled first
     * because the task reads the shared fields set below.
     */
    private void invokeDownloadClick(int position, View v) {
        // This value is overwritten below with the item's own file type before the task starts.
        decryptType = TYPE_DECRYPT.VOICE.getValue();
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        String fileLink = "";
        try {
            fileLink = decrypte_link(listinfo.get(position).getFile().getPath(), listinfo.get(position).getFile().getKeyNumber());
        } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        currentLink = fileLink;

        // Mode 1 sends PDFs to Downloads instead of the local viewer folder.
        pdfMode = 1;

        currentTitle = listinfo.get(position).getTitle();
        decryptType = listinfo.get(position).getFile().getType();
        // The task uses the file's key number with Global.getkf, a different lookup from the getkt
        // used for links.
        downloadTask = new DownloadFileAsync(listinfo.get(position).getFile().getKeyNumber());
        downloadTask.execute("");


    }

    /**
     * Same flow as invokePlayFreeClick.
     */
    private void invokePlayOnlineClick(int position, View v) {
        if (sharedPreference.isLoggedIn()) {
            String fileLink = "";
            try {
                fileLink = decrypte_link(getPath(position), listinfo.get(position).getFile().getKeyNumber());
            } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            if (listinfo.get(position).getPrice().equals("0")) {
                freeFileService.reqFreeFile(listinfo.get(position).getUuid(), fileLink, position, holderPayedOrFree, TYPE_FREE_FILE.PLAY_ONLINE, playType);
            } else {
                playOnlineType(fileLink, position);
            }
        } else {
            showdialog();
        }


    }

    /**
     * Same checks and outcome as invokeBuyClick.
     */
    private void invokeInsertFileClick(int position, View v) {
        if (sharedPreference.isLoggedIn()) {
            if (!Active_price) {
                if (listinfo.get(position).getPrice().equals("-1")) {

                    if (model_course.getPrice().equals("-1")) {
                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                    listener.Payment(Active_price);
                    return;
                }
                if (model_course.getPrice().equals("-3")) {
                    Toast toast = Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }

            } else {
                if (listinfo.get(position).getPrice().equals("-1")) {
                    Toast toast = Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
                if (listinfo.get(position).getPrice().equals("-3")) {
                    Toast toast = Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
            }

            insertFile(listinfo, position);
        } else {
            showdialog();
        }
    }

    /**
     * Same checks and outcome as invokeBuyClick, reached from the open entry point.
     */
    private void invokeDownloadedOpenClick(int position, View v) {
        if (sharedPreference.isLoggedIn()) {
            if (!Active_price) {
                if (listinfo.get(position).getPrice().equals("-1")) {

                    if (model_course.getPrice().equals("-1")) {
                        Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست!", Toast.LENGTH_SHORT).show();
                    listener.Payment(Active_price);
                    return;
                }
                if (model_course.getPrice().equals("-3")) {
                    Toast toast = Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }

            } else {
                if (listinfo.get(position).getPrice().equals("-1")) {
                    Toast toast = Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
                if (listinfo.get(position).getPrice().equals("-3")) {
                    Toast toast = Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
            }

            insertFile(listinfo, position);
        } else {
            showdialog();
        }
    }

    /**
     * The position, the list and the row's icon and spinner go to the listener, which owns the
     * favourite request and icon update.
     */
    private void invokeFavClick(int position, ViewHolderDownloaded holder, View v) {

        listener.set_clicked_fav(position, listinfo, holder.iv_fav, holder.pb_fav);
    }

    /**
     * Finishing the hosting activity means the user does not return to this list by pressing back
     * after logging in.
     */
    private void invokeLoginClick(View v) {
        Dialog_CustomeInst.dismiss();
        Intent go = new Intent(context, Act_Login.class);
        context.startActivity(go);
        act_inst.finish();
    }

    private void invokeDeleteCancelClick(View v) {
        Dialog_CustomeInst.dismiss();
    }

    /**
     * Opens a file that is already on disk. Voice (2) starts PlayerService with the start action,
     * records the current class and opens the Pro or standard player screen. Video (1) opens the
     * video player with full course metadata and favourites shown. PDF (3) offers the reader
     * choice and image (0) opens the viewer; other types do nothing.
     */
    private void play_file(int position, String link) {
        if (this.listinfo.get(position).getFile().getType() == 2) {
            Intent ia = new Intent(context, PlayerService.class);
            ia.setAction("garvidor.company.training.component.action.startservicep");
            ia.putExtra("idfile", this.listinfo.get(position).getUuid());
            ia.putExtra("course_uuid", this.model_course.get_uuid());
            ia.putExtra("course_img", this.model_course.get_image_path());
            ia.putExtra("train_img", this.model_train.get_image_path());
            ia.putExtra("time_file", this.listinfo.get(position).getFile().getTime());
            ia.putExtra("size_file", this.listinfo.get(position).getFile().getSize());
            // The current class id is saved before the service starts, so the player screens can
            // read which course is playing.
            sharedPreference.setIdClassCurrent(this.model_course.get_uuid());
            context.startService(ia);

            Intent pl = null;
            if (Global.playerIsPro()) {
                pl = new Intent(context, Act_PlayFilePro.class);
            } else {
                pl = new Intent(context, Act_PlayFile.class);
            }
            context.startActivity(pl);
        } else if (this.listinfo.get(position).getFile().getType() == 1) {
            Intent move_to_act_path = new Intent(context, Act_VideoPlayer.class);
            move_to_act_path.putExtra("file_name", link);
            move_to_act_path.putExtra("name_course", this.model_course.get_title());
            move_to_act_path.putExtra("name_train", this.model_train.get_title());
            move_to_act_path.putExtra("name_file", this.listinfo.get(position).getTitle());
            move_to_act_path.putExtra("id_file", this.listinfo.get(position).getUuid());
            move_to_act_path.putExtra("id_train", this.model_train.get_uuid());
            move_to_act_path.putExtra("id_course", this.model_course.get_uuid());
            move_to_act_path.putExtra("train_img", this.model_train.get_image_path());
            move_to_act_path.putExtra("course_img", this.model_course.get_image_path());
            move_to_act_path.putExtra("img_file", this.listinfo.get(position).getImagePath());
            move_to_act_path.putExtra("watermarkable", this.listinfo.get(position).getFile().getWatermarkable());
            move_to_act_path.putExtra("favVisibility", true);
            context.startActivity(move_to_act_path);

        } else if (this.listinfo.get(position).getFile().getType() == 3) {
            show_pdffile(link, this.listinfo, position);

        } else if (this.listinfo.get(position).getFile().getType() == 0) {
            intentToPic(link, position);
        }
    }

    /**
     * Like play_file, but the audio service is already running. Voice sends the init action with
     * the new file, including its image, to the running service. PDF and image open directly. Any
     * other type, such as video, first asks to stop the audio through dialog_stopservice.
     */
    private void play_file_whenservicerun(int position, String file_name) {
        if (this.listinfo.get(position).getFile().getType() == 2) {

            Intent ia = new Intent(context, PlayerService.class);
            ia.setAction("garvidor.company.training.component.action.init");
            ia.putExtra("idfile", this.listinfo.get(position).getUuid());
            ia.putExtra("course_uuid", this.model_course.get_uuid());
            ia.putExtra("course_img", this.model_course.get_image_path());
            ia.putExtra("img_file", this.listinfo.get(position).getImagePath());
            ia.putExtra("train_img", this.model_train.get_image_path());
            ia.putExtra("time_file", this.listinfo.get(position).getFile().getTime());
            ia.putExtra("size_file", this.listinfo.get(position).getFile().getSize());
            sharedPreference.setIdClassCurrent(this.model_course.get_uuid());
            context.startService(ia);

            Intent pl = null;
            if (Global.playerIsPro()) {
                pl = new Intent(context, Act_PlayFilePro.class);
            } else {
                pl = new Intent(context, Act_PlayFile.class);
            }

            context.startActivity(pl);

        } else if (this.listinfo.get(position).getFile().getType() == 3) {
            show_pdffile(file_name, this.listinfo, position);
        } else if (this.listinfo.get(position).getFile().getType() == 0) {
            intentToPic(file_name, position);
        } else {
            dialog_stopservice(position, this.listinfo.get(position).getFile().getType(), file_name);
        }

    }

    private void printPdf(String url) {
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        String jobName = context.getString(R.string.app_name) + " Document";
        PrintDocumentAdapter pda = new PrintDocumentAdapter() {
            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
                InputStream input = null;
                OutputStream output = null;

                try {

                    input = new FileInputStream(new File(url));
                    output = new FileOutputStream(destination.getFileDescriptor());

                    byte[] buf = new byte[1024];
                    int bytesRead;

                    while ((bytesRead = input.read(buf)) > 0) {
                        output.write(buf, 0, bytesRead);
                    }

                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});


                } catch (FileNotFoundException ee) {
                } catch (Exception e) {
                } finally {
                    try {
                        input.close();
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
                PrintDocumentInfo pdi = new PrintDocumentInfo.Builder("Name of file").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
                callback.onLayoutFinished(pdi, true);
            }
        };

        printManager.print(jobName, pda, null);
    }

    /**
     * On failure the exception is only logged and configs keeps its previous value.
     */
    private void setConfigs() {
        try {
            configs = Splash.GetConfigs(context);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Offers two ways to read the PDF at position t. External hands the key number and currentLink
     * to an outside reader through Global. Local cancels any running task, sets mode 0 and the PDF
     * decrypt type, and starts a task that writes into the app's PDF folder and opens Pdfact.
     */
    private void showDialogPdfReader(int t) {

        View v_bottomSheet = LayoutInflater.from(context).inflate(R.layout.bottomsheet_pdfreader, null);
        v_bottomSheet.findViewById(R.id.tvExternal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.openWithExternalPdfReaderGarvidor(listinfo.get(t).getFile().getKeyNumber(), currentLink, context);
            }
        });
        v_bottomSheet.findViewById(R.id.tvLocal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadTask != null) {
                    downloadTask.cancel(true);
                }
                pdfMode = 0;
                decryptType = TYPE_DECRYPT.PDF.getValue();
                downloadTask = new DownloadFileAsync(listinfo.get(t).getFile().getKeyNumber());
                downloadTask.execute("");
            }
        });
        mBottomSheetDialog = new BottomSheetDialog(context);
        mBottomSheetDialog.setContentView(v_bottomSheet);
        mBottomSheetDialog.show();
    }

    /**
     * Stores the link and title the PDF sheet's actions use, then shows the sheet.
     */
    private void show_pdffile(String fileLink, List<Obj_Data> listinfo, int position) {
        currentLink = fileLink;
        currentTitle = listinfo.get(position).getTitle();
        showDialogPdfReader(position);

    }

    /**
     * Login prompt. Its confirm button goes through FileListClickListener code 2, and cancel just
     * closes the dialog.
     */
    private void showdialog() {
        Dialog_CustomeInst = new Dialog_Custom(context, new FileListClickListener(this, 2), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Purchase prompt. Confirm closes it and asks the listener to start payment with Active_price.
     */
    private void showdialogBuy() {
        Dialog_CustomeInst = new Dialog_Custom(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                listener.Payment(Active_price);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("خرید");
        Dialog_CustomeInst.setMessag("برای استفاده از درس ها ابتدا باید خریداری کنید");
        Dialog_CustomeInst.setOkText("مایل به خریدم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    /**
     * The link is decrypted before the dialog opens and copied into a final local, because the
     * confirm lambda can only capture effectively final variables. On confirm the audio service
     * stops if running and the local file is deleted, with a toast only when deletion succeeds.
     * The database record is removed either way, and status -1 makes the next tap queue a fresh
     * download.
     */
    private void showdialog_delete(final int position, String id_file) {
        String fileLink = "";
        try {
            fileLink = decrypte_link(listinfo.get(position).getFile().getPath(), listinfo.get(position).getFile().getKeyNumber());
        } catch (UnsupportedEncodingException | NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        String finalFileLink = fileLink;
        Dialog_CustomeInst = new Dialog_Custom(context, view -> {
            Dialog_CustomeInst.dismiss();
            if (isMyServiceRunning(PlayerService.class)) {
                Intent ia = new Intent(context, PlayerService.class);
                ia.setAction("garvidor.company.training.component.action.stopservicep");
                context.startService(ia);
            }
            File file = Global.getProviderFindFile().getFileByType(Global.namefileEncrtput(finalFileLink), listinfo.get(position).getFile().getType());
            if (file != null && file.exists() && file.delete()) {
                        Toast.makeText(context, "فایل حذف شد", Toast.LENGTH_SHORT).show();

            }

            dbAdapter.open();
            dbAdapter.DELETE_BYID_File(id_file);
            dbAdapter.close();
            listinfo.get(position).setStatus(-1);
            notifyDataSetChanged();
        }, new FileListClickListener(this, 0));
        Dialog_CustomeInst.setTitle("حذف فایل");
        Dialog_CustomeInst.setMessag("آیا مایل به حذف فایل هستید؟");
        Dialog_CustomeInst.setOkText("بلی ");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    /**
     * Implemented by the caller to request a free file from the server. The position and holder
     * let the implementer update that row. The last argument receives playType for online play and
     * an empty string for downloads.
     */
    public interface IFreeFileService {
        void reqFreeFile(String uuid, String token, int position, ViewHolderPayedOrFree holderPayedOrFree, TYPE_FREE_FILE type_free_file, String playOnlineLink);
    }

    /**
     * Tells freeFileService whether the free file is wanted for streaming or for download.
     */
    public enum TYPE_FREE_FILE {PLAY_ONLINE, DOWNLOAD}

    /**
     * Values passed as the "type" extra to the video player; getPath only ever sets online or hls.
     */
    public interface TYPE_VIDEO {
        String online = "online";
        String hls = "hls";
        String channel = "channel";
        String encrypt_offline="offline";
    }

    /**
     * Callbacks to the hosting screen. Payment receives the adapter's Active_price flag, and
     * set_clicked_fav receives the list and the row's icon and spinner.
     */
    public interface OnclickListener {
        void set_clicked_fav(int position, List<Obj_Data> item_file, ImageView item_download_img, AVLoadingIndicatorView item_download_pb);

        void Payment(boolean position);
    }


    /**
     * Views of the buy layout, looked up once per holder so binding does not search the view tree
     * each time.
     */
    public class ViewHolderBuy extends RecyclerView.ViewHolder {
        public ImageView iv_file;
        public View rlBgImage;
        public TextView tv_price;
        public TextView tvBuy;
        public TextView tv_title;
        public TextView tv_time;
        public RecyclerView rv_list;
        public View clItem;
        public ImageView ivLogo;
        public LinearLayout ll_present;

        public ViewHolderBuy(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        private void _bindViews(View v) {
            iv_file = v.findViewById(R.id.iv_file);
            rlBgImage = v.findViewById(R.id.rlBgImage);
            tv_price = v.findViewById(R.id.tv_price);
            tvBuy = v.findViewById(R.id.tvBuy);
            tv_title = v.findViewById(R.id.tv_title);
            tv_time = v.findViewById(R.id.tv_time);
            rv_list = v.findViewById(R.id.rv_list);
            clItem = v.findViewById(R.id.clItem);
            ivLogo = v.findViewById(R.id.ivLogo);
            ll_present = v.findViewById(R.id.ll_present);
        }


    }

    /**
     * Views of the locked layout. tv_download here is the lock row's action button, wired with
     * code 0.
     */
    public class ViewHolderLock extends RecyclerView.ViewHolder {
        public ImageView iv_file;
        public View rlBgImage;
        public TextView tv_price;
        public TextView tv_title;
        public TextView tv_time;
        public RecyclerView rv_list;
        public View clItem;
        public ImageView ivLogo;
        public TextView tv_download;
        public View ll_present;

        public ViewHolderLock(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        private void _bindViews(View v) {
            iv_file = v.findViewById(R.id.iv_file);
            rlBgImage = v.findViewById(R.id.rlBgImage);
            tv_price = v.findViewById(R.id.tv_price);
            tv_title = v.findViewById(R.id.tv_title);
            tv_time = v.findViewById(R.id.tv_time);
            rv_list = v.findViewById(R.id.rv_list);
            clItem = v.findViewById(R.id.clItem);
            ivLogo = v.findViewById(R.id.ivLogo);
            tv_download=v.findViewById(R.id.tv_download);
            ll_present = v.findViewById(R.id.ll_present);

        }

    }

    /**
     * Views of the payed-or-free layout, including the two spinners that replace the download and
     * online buttons while requests are pending.
     */
    public class ViewHolderPayedOrFree extends RecyclerView.ViewHolder {
        public TextView tv_present;
        public ProgressBar progressbar;
        public AVLoadingIndicatorView pb_waiting, pb_waiting_online;
        public ImageView iv_file;
        public View rlBgImage;
        public TextView tv_price;
        public TextView tv_title;
        public TextView tv_download, tv_online;
        public TextView tv_time;
        public RecyclerView rv_list;
        public View clItem;
        public ImageView ivLogo;
        public RelativeLayout rl_online;
        public LinearLayout ll_present;

        public ViewHolderPayedOrFree(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        private void _bindViews(View v) {
            iv_file = v.findViewById(R.id.iv_file);
            rlBgImage = v.findViewById(R.id.rlBgImage);
            tv_price = v.findViewById(R.id.tv_price);
            tv_title = v.findViewById(R.id.tv_title);
            tv_time = v.findViewById(R.id.tv_time);
            rv_list = v.findViewById(R.id.rv_list);
            clItem = v.findViewById(R.id.clItem);
            ivLogo = v.findViewById(R.id.ivLogo);
            rl_online = v.findViewById(R.id.rl_online);
            tv_online = v.findViewById(R.id.tv_online);
            tv_download = v.findViewById(R.id.tv_download);
            pb_waiting = v.findViewById(R.id.pb_waiting);
            pb_waiting_online = v.findViewById(R.id.pb_waiting_online);
            ll_present = v.findViewById(R.id.ll_present);
            tv_present = v.findViewById(R.id.tv_present);
            progressbar = v.findViewById(R.id.progressbar);

        }
    }

    /**
     * Views of the downloaded layout, with the favourite, delete and save-to-device controls the
     * other layouts lack.
     */
    public class ViewHolderDownloaded extends RecyclerView.ViewHolder {
        public ImageView ivLogo;
        public RelativeLayout rl_online;
        public TextView tv_download;
        public FrameLayout fl_save;
        public LinearLayout ll_present;
        public TextView tv_present;
        public ProgressBar progressbar;
        public AVLoadingIndicatorView pb_waiting_online;
        public ImageView iv_file;
        public View rlBgImage;
        public ImageView iv_fav;
        public AVLoadingIndicatorView pb_fav;
        public TextView tv_online;
        public RelativeLayout rl_fav;
        public ImageView iv_delete;
        public TextView tv_title;
        public TextView tv_time;
        public RecyclerView rv_list;
        public View clItem;


        public ViewHolderDownloaded(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        private void _bindViews(View v) {
            iv_file = v.findViewById(R.id.iv_file);
            rlBgImage = v.findViewById(R.id.rlBgImage);
            iv_fav = v.findViewById(R.id.iv_fav);
            pb_fav = v.findViewById(R.id.pb_fav);
            rl_fav = v.findViewById(R.id.rl_fav);
            iv_delete = v.findViewById(R.id.iv_delete);
            tv_title = v.findViewById(R.id.tv_title);
            tv_time = v.findViewById(R.id.tv_time);
            rv_list = v.findViewById(R.id.rv_list);
            clItem = v.findViewById(R.id.clItem);
            ivLogo = v.findViewById(R.id.ivLogo);
            rl_online = v.findViewById(R.id.rl_online);
            tv_online = v.findViewById(R.id.tv_online);
            tv_download = v.findViewById(R.id.tv_download);
            pb_waiting_online = v.findViewById(R.id.pb_waiting_online);
            fl_save = v.findViewById(R.id.fl_save);
            ll_present = v.findViewById(R.id.ll_present);
            tv_present = v.findViewById(R.id.tv_present);
            progressbar = v.findViewById(R.id.progressbar);
        }
    }

    /**
     * Decrypts a locally stored encrypted file into a readable copy while showing a cancellable
     * progress dialog. The input file, output path and mode come from the adapter's shared fields,
     * read when the task runs. onPostExecute recomputes the output path and treats its existence
     * as success.
     */
    public class DownloadFileAsync extends AsyncTask<String, String, String> {
        public final int keyNumber;

        public DownloadFileAsync(int keyNumber) {
            this.keyNumber = keyNumber;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Dismissing the previous dialog keeps a cancelled task's dialog from staying on
            // screen behind the new one.
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage("در حال آماده سازی فایل ...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setMax(100);
            mProgressDialog.setCancelable(true);
            // The stop button cancels whichever task the adapter holds at the time of the tap.
            mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "توقف آماده سازی", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    if (downloadTask != null) {
                        downloadTask.cancel(true);
                    }
                }
            });
            mProgressDialog.show();


        }

        @Override
        protected String doInBackground(String... f_url) {
            InputStream inputStream = null;
            OutputStream outputStream = null;

            // The encrypted source is found by the name derived from currentLink and by
            // decryptType used as the file type.
            File inputFile = Global.getProviderFindFile().getFileByType(Global.namefileEncrtput(currentLink), decryptType);

            File outputFile = null;
            if (decryptType == TYPE_DECRYPT.PDF.getValue()) {
                if (pdfMode == 0) {
                    // The local PDF always goes to the same file name, so each local view
                    // overwrites the previous decrypted PDF.
                    outputFile = new File(Global.getProviderFindFile().getLocalDirFilePdf() + "/namePdfFile.pdf");
                } else {
                    // The title becomes the file name in Downloads. A title with characters not
                    // allowed in file names makes opening the stream fail.
                    outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), currentTitle + ".pdf");
                }
            } else if (decryptType == TYPE_DECRYPT.VIDEO.getValue()) {
                outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), currentTitle + ".mp4");
            } else if (decryptType == TYPE_DECRYPT.VOICE.getValue()) {
                outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), currentTitle + ".mp3");
            } else {
                outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), currentTitle + ".jpeg");
            }


            try {
                // If either file cannot be opened, the error is logged and the stream stays null;
                // the copy below then fails and the outer catch removes the output file.
                try {
                    inputStream = new FileInputStream(inputFile);
                    outputStream = new FileOutputStream(outputFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    outputStream = null;
                }


                AlgorithmParameterSpec audSpec = new IvParameterSpec("0000000000000000".getBytes());
                // AES in CTR mode with no padding produces exactly as many bytes as it reads, so
                // the copy has the encrypted file's length.
                SecretKeySpec secretKey = new SecretKeySpec(Global.getkf(keyNumber).getBytes(), "AES");

                Cipher audioCipher = Cipher.getInstance("AES/CTR/NoPadding");
                audioCipher.init(Cipher.DECRYPT_MODE, secretKey, audSpec);

                InputStream in = new CipherInputStream(inputStream, audioCipher);

                // Progress is measured against the encrypted file's length, which CTR makes equal
                // to the plaintext length. Lengths above 2 GB overflow the int cast.
                int lenghtOfFile = (int) inputFile.length();

                try {
                    // 1 MB buffer
                    int bufferSize = 1024 * 1024;
                    // Reads 1 MB at a time, which also sets how often progress is published.
                    byte[] buffer = new byte[bufferSize];

                    int len;
                    long total = 0;
                    // Cancellation is checked before each read, so a cancelled task stops after at
                    // most one more buffer.
                    while (!isCancelled() && (len = in.read(buffer)) != -1) {
                        total += len;
                        // For a 4,000,000-byte file, the first 1,048,576-byte buffer publishes 26
                        // (104,857,600 / 4,000,000 rounded down), and the last one publishes 100.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        outputStream.write(buffer, 0, len);

                    }
                } finally {
                    // Both streams close even when the copy throws; a null stream here throws into
                    // the outer catch.
                    in.close();
                    outputStream.close();
                }
            } catch (Exception e) {
                // No partial file is left, so onPostExecute reports the failure.
                outputFile.delete();
            }
            return null;
        }

        /**
         * Runs on the main thread with the percent sent from the loop, as text, and moves the
         * dialog's bar.
         */
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            mProgressDialog.dismiss();

            File outputFile = null;
            if (decryptType == TYPE_DECRYPT.PDF.getValue()) {
                if (pdfMode == 0) {
                    outputFile = new File(Global.getProviderFindFile().getLocalDirFilePdf() + "/namePdfFile.pdf");
                } else {
                    outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), currentTitle + ".pdf");
                }
            } else if (decryptType == TYPE_DECRYPT.VIDEO.getValue()) {
                outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), currentTitle + ".mp4");
            } else if (decryptType == TYPE_DECRYPT.VOICE.getValue()) {
                outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), currentTitle + ".mp3");
            } else {
                outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), currentTitle + ".jpeg");
            }
            // Existence of the output file is the only success test; after a failed copy the outer
            // catch has already deleted it.
            if (outputFile.exists()) {
                // Mode 0 opens the in-app PDF screen. Otherwise the save finished, so a toast
                // confirms it and the open bottom sheet is closed.
                if (pdfMode == 0) {
                    Intent in_pdf = new Intent(context, Pdfact.class);
                    context.startActivity(in_pdf);
                } else {
                    Toast.makeText(context, R.string.download, Toast.LENGTH_SHORT).show();
                    if (mBottomSheetDialog != null)
                        mBottomSheetDialog.dismiss();
                }
            } else {
                Toast.makeText(context, "اشکال در اجرای فایل", Toast.LENGTH_SHORT).show();
            }


        }
    }


}
