package garvidor.companyapp.training.BaseModel;

/**
 * The file of a course item or a slide. type: 0 image, 1 video, 2 voice, 3 pdf; path is encrypted with key keyNumber.
 */
public class Obj_File_Info {
    private int type;
    private String path;
    private int keyNumber;
    private String size;
    private String time;
    private int downloadable;
    private int watermarkable;
    private String hls_path;
    private String online_path;

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public int getKeyNumber() {
        return keyNumber;
    }

    public String getSize() {
        return size;
    }

    public String getTime() {
        return time;
    }

    public int getDownloadable() {
        return downloadable;
    }

    public int getWatermarkable() {
        return watermarkable;
    }

    public String getHls_path() {
        return hls_path;
    }

    public String getOnline_path() {
        return online_path;
    }

}
