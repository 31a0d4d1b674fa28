/*
 * Application that stores itself in a static field at start, so static helpers can reach
 * resources, system services and settings without a Context. It also groups the app's helpers:
 * number and size formatting, device ids, network state, and IntentMain, which picks a screen from
 * an action type. It also holds the file pipeline. There, the MD5 name of a link finds the
 * encrypted file in the channel directory, the file's database row gives the key number, and
 * AES/CTR decryption writes a plain copy into the cache. Several static helpers use instance
 * without a null check, so they need onCreate to have run.
 */
package garvidor.companyapp.training.Component;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;

import androidx.recyclerview.widget.GridLayoutManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment.Act_ChannelComment;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.PushNotification.Act_Getpush;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import ir.welnevo.dictionarymodule.utils.application.AppDictionary;
import webinar.single.WebinarSingleActivity;

/**
 * The application. Holds the one instance so that the static helpers below, which take no
 * Context, can reach the app's resources and services.
 */
public class Global extends Application {

    /**
     * Paths inside the assets folder, in the form Typeface.createFromAsset expects.
     */
    public static final String fontApp = "fonts/DejaVuSans.ttf";
    public static final String fontMainPage = "fonts/DejaVuSans-Bold.ttf";

    /**
     * Set in onCreate. The Application object lives as long as the process, so the reference stays
     * valid for every later static call.
     */
    private static Global instance;
    private GitHubComponent gitHubComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so anything started later in onCreate can already use the static
        // helpers.
        instance = this;
        // Built with the application context, so the component does not hold on to any activity.
        gitHubComponent = new GitHubComponent(this);
        AppDictionary.start(this);
    }

    /** The stored settings and session, once the app has started. */
    public static ClsSharedPreference getSession() {
        // Each call wraps a new ClsSharedPreference around the application. Callers that may run
        // before onCreate must handle the null.
        return instance == null ? null : new ClsSharedPreference(instance);
    }

    public GitHubComponent getGitHubComponent() {
        return gitHubComponent;
    }

    /** Screen width in pixels. */
    public static int getSizeScreen(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int converDpToPixel(int dp, Context context) {
        // The result is truncated, not rounded: 10 dp at density 2.75 gives 27.5, which becomes 27
        // pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static String setTextToman(String price) {
        // Groups the digits and converts them to Persian digits, then adds the currency word. For
        // example, "1500000" becomes 1,500,000 in Persian digits, with the default locale's
        // grouping separator. Text that is not a whole number passes through ungrouped; null
        // throws NullPointerException.
        return Number_Formater_Aln.replaceEngToArb(Number_Formater_Aln.GetMoneyFormat(price)) + " تومان";
    }

    public static boolean NetworkConnection() {
        ConnectivityManager manager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Returns false both when there is no active network and when the active one is not
        // connected.
        return info != null && info.isConnected();
    }

    public static String getAndroidId() {
        // Uses the application instance as the Context.
        return getDeviceId2(instance);
    }

    /** The device's id ("" where the system has none). */
    public static String getDeviceId2(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getMacAddr() {
        try {
            // Only the interface named wlan0 with a hardware address is used; every other
            // interface is skipped.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                if (!networkInterface.getName().equalsIgnoreCase("wlan0") || mac == null)
                    continue;
                StringBuilder builder = new StringBuilder();
                // %02X on a byte gives two upper-case hex digits and prints negative bytes
                // unsigned, so -1 becomes FF.
                for (byte b : mac)
                    builder.append(String.format("%02X:", b));
                // Drops the trailing colon: bytes 1A and 2B build "1A:2B:", and the method returns
                // "1A:2B".
                return builder.substring(0, builder.length() - 1);
            }
        } catch (Exception ignored) {
        }
        // This fixed value is returned when no wlan0 address is found, or when listing the
        // interfaces throws; the exception is swallowed.
        return "02:00:00:00:00:00";
    }

    /** A file size for people: bytes as kilobytes or megabytes. */
    public static String getFileSize(int bytes) {
        // Below 1 MiB the size is shown as whole kilobytes, never less than 1: 500 bytes gives 0
        // by integer division, which is raised to 1. Sizes from 1 MiB up use one decimal: 1572864
        // bytes gives 1.5 megabytes. The decimal point is kept as is, because only the digits 0 to
        // 9 are converted.
        if (bytes < 1024 * 1024)
            return Number_Formater_Aln.replaceEngToArb(String.valueOf(Math.max(1, bytes / 1024))) + " کیلوبایت";
        return Number_Formater_Aln.replaceEngToArb(String.format(java.util.Locale.US, "%.1f", bytes / (1024f * 1024f))) + " مگابایت";
    }

    /** Whether voices play in the pro player (a setting). */
    public static boolean playerIsPro() {
        // Read from a boolean resource, not from the stored settings, so it depends only on the
        // build and resource configuration.
        return instance.getResources().getBoolean(R.bool.player_pro);
    }

    /** Decrypts the downloaded PDF of a link and hands it to the PDF reader app the user picks. */
    public static void openWithExternalPdfReaderGarvidor(int keyNumber, String link, Context context) {
        // Every PDF is written to the same cache name, so each call replaces the copy from the
        // call before.
        File pdf = decryptDownloaded(context, link, 3, "document.pdf");
        // The authority is the package name plus ".files". getUriForFile throws
        // IllegalArgumentException when that provider has no path that covers the cache directory.
        Uri uri = androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".files", pdf);
        // The read grant lets the chosen reader open the content URI without any storage
        // permission of its own.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static int getFlag() {
        // Combines UPDATE_CURRENT, which refreshes the extras of a matching PendingIntent, with
        // IMMUTABLE, because newer Android versions require every PendingIntent to declare its
        // mutability.
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    /** AES key of the links (file paths) that were encrypted with key number keyNumber. */
    public static String getkt(int keyNumber) {
        // keyNumber indexes a string-array resource; a number outside the array throws
        // ArrayIndexOutOfBoundsException.
        return instance.getResources().getStringArray(R.array.keys_link)[keyNumber];
    }

    /** AES key of the files that were encrypted with key number keyNumber. */
    public static String getkf(int keyNumber) {
        return instance.getResources().getStringArray(R.array.keys_file)[keyNumber];
    }

    /** Local (still encrypted) file name of a decrypted link. */
    public static String namefileEncrtput(String link) {
        try {
            // The link is hashed in the platform default charset. BigInteger with signum 1 reads
            // the digest as positive, and %032x pads it to 32 lower-case hex digits, so digests
            // that begin with zero bytes keep their full length.
            byte[] digest = MessageDigest.getInstance("MD5").digest(link.getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Replaces every character that is not an ASCII letter or digit with an underscore.
            return link.replaceAll("[^A-Za-z0-9]", "_");
        }
    }

    /**
     * Decrypts the downloaded file of a link (AES/CTR with the key number its row was stored with)
     * into the app's cache under outName, for a player to read.
     */
    public static File decryptDownloaded(Context context, String link, int type, String outName) {
        File out = new File(getProviderFindFile().getLocalDirFilePdf(), outName);
        // decryptDownloaded finds the encrypted file only under the name namefileEncrtput gives
        // the link.
        File in = getProviderFindFile().getFileByType(namefileEncrtput(link), type);
        DbAdapter dbAdapter = new DbAdapter(context);
        // The database is opened only for this lookup; the row supplies the key number the file
        // was stored with.
        dbAdapter.open();
        Obj_File row = dbAdapter.SELECT_FILE_BY_LINK(link);
        dbAdapter.close();
        // If the file or its row is missing, nothing is written and out is returned anyway; it may
        // not exist, or may still hold an earlier copy.
        if (in == null || row == null)
            return out;
        // fileCipher runs inside the try, so a bad key number or key length ends in the catch, not
        // in the caller.
        try (InputStream input = new CipherInputStream(new FileInputStream(in), fileCipher(row.getKeyNumber()));
             OutputStream output = new FileOutputStream(out)) {
            // CTR needs no padding, so decryption runs chunk by chunk through the 64 KiB buffer
            // and the output is exactly as long as the input.
            byte[] buffer = new byte[64 * 1024];
            int len;
            while ((len = input.read(buffer)) != -1)
                output.write(buffer, 0, len);
        } catch (Exception e) {
            // A failure deletes the partly written file, but out is still returned, so the caller
            // gets a path to a file that is missing.
            out.delete();
        }
        return out;
    }

    private static Cipher fileCipher(int keyNumber) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        // The key bytes come from the string resource in the default charset. AES accepts only 16,
        // 24 or 32 bytes; any other length makes init throw InvalidKeyException.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(getkf(keyNumber).getBytes(), "AES"), new IvParameterSpec("0000000000000000".getBytes()));
        return cipher;
    }

    public static ProviderFindFile getProviderFindFile() {
        // Each call builds a new ProviderFindFile on the application context.
        return new ProviderFindFile(instance);
    }

    /**
     * Opens what a slide's action names, with the action types of the push messages. A slide with
     * no action plays its video.
     */
    public static void IntentMain(Context context, int fileType, String actionType, String target, String actionUuid, String path) {
        ClsSharedPreference sharedPreference = new ClsSharedPreference(context);
        Intent intent;
        // A null action type is mapped to the empty string, so it falls through to the default
        // case.
        switch (actionType == null ? "" : actionType) {
            case "singlechannel":
                // loginOr sends guests to the login screen instead. The uuid extra is then put on
                // the login intent.
                intent = loginOr(context, sharedPreference, Act_ChannelSingle.class).putExtra("uuid", actionUuid);
                break;
            case "commentchannelpost":
                intent = loginOr(context, sharedPreference, Act_ChannelComment.class).putExtra("messageTitle_uuid", actionUuid);
                break;
            case "commentshopproduct":
                intent = loginOr(context, sharedPreference, Act_CommentProduct.class).putExtra("product_uuid", actionUuid);
                break;
            case "message":
                intent = loginOr(context, sharedPreference, Act_Message.class);
                break;
            case "shopproduct":
                intent = new Intent(context, Act_ShopProductSingle.class).putExtra("product_uuid", actionUuid);
                break;
            case "training":
            case "comment":
                // Both action types open the training screen; the stored percent setting picks
                // which of the two training screens is used.
                intent = new Intent(context, sharedPreference.get_Percent_Active() ? Act_Training_Single_Percent.class : Act_Training_Single.class).putExtra("product_uuid", actionUuid);
                break;
            case "course":
                intent = new Intent(context, Act_Course_Single_New.class).putExtra("product_uuid", actionUuid);
                break;
            case "webinarSingle":
                intent = new Intent(context, WebinarSingleActivity.class).putExtra("product_uuid", actionUuid);
                break;
            case "category":
                intent = new Intent(context, Act_Category_Single.class).putExtra("product_uuid", actionUuid);
                break;
            case "forum":
                intent = new Intent(context, Act_ForumSingle.class).putExtra("message_uuid", actionUuid);
                break;
            case "discuss":
                intent = new Intent(context, Act_DiscussSingle.class).putExtra("message_uuid", actionUuid);
                break;
            case "quizList":
            case "quizSingle":
            case "dictionary":
                // These actions go to Act_Getpush, which receives the raw action type and the
                // target as its link.
                intent = new Intent(context, Act_Getpush.class).putExtra("action_type", actionType).putExtra("link", target);
                break;
            case "telegram":
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target.contains("https://") ? target : "http://telegram.me/" + target));
                break;
            case "instagram":
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + target));
                break;
            case "linksite":
                // A target without "://" gets the http scheme put in front of it; a target that
                // has a scheme is kept.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target.contains("://") ? target : "http://" + target));
                break;
            default:
                // Unknown or missing action types open the video player only for file type 1; for
                // any other type the method returns without starting anything.
                if (fileType != 1)
                    return;
                intent = new Intent(context, Act_VideoPlayer.class);
                // The stream address is the stored base file URL with the slide's path appended.
                intent.putExtra("file_name", sharedPreference.get_file_url() + path);
                intent.putExtra("type", "online");
        }
        context.startActivity(intent);
    }

    private static Intent loginOr(Context context, ClsSharedPreference sharedPreference, Class<?> screen) {
        // Only the target class depends on the login state; the caller adds its extras afterwards
        // in either case.
        return new Intent(context, sharedPreference.isLoggedIn() ? screen : Act_Login.class);
    }

    /** A GridLayoutManager that lays its items out right to left. */
    public static class RtlGridLayoutManager extends GridLayoutManager {

        public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        @Override
        protected boolean isLayoutRTL() {
            // Always returning true lays out the grid right to left, whatever the RecyclerView's
            // own layout direction is.
            return true;
        }
    }

    /** Where downloaded files are kept and where a decrypted PDF is put for reading. */
    public static class ProviderFindFile {
        private final Context context;

        ProviderFindFile(Context context) {
            this.context = context;
        }

        public String getActiveDirFileChannel() {
            File dir = new File(context.getFilesDir(), "channel");
            // Called on every lookup. mkdirs returns false when the directory already exists, and
            // that result is ignored.
            dir.mkdirs();
            return dir.getPath();
        }

        /** The downloaded file of that name, or null when it is not (yet) there. */
        public File getFileByType(String name, int type) {
            File file = new File(getActiveDirFileChannel(), name);
            // The lookup depends only on the name: the file must exist in the channel directory.
            return file.exists() ? file : null;
        }

        public String getLocalDirFilePdf() {
            // The system may clear the cache directory, so decrypted copies here are temporary.
            return context.getCacheDir().getPath();
        }
    }
}
