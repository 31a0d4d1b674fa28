package garvidor.companyapp.training.Base_Partion.Main.Model;

/**
 * A story: type_file 1 video (icon_path), 0 image (imgPath); is_watch 2 while not yet watched.
 */
public class Obj_Story {
    private String uuid;
    private int is_watch;
    private int type_file;
    private String icon_path;
    private String imgPath;
    private String path;

    public String getUuid() {
        return uuid;
    }

    public int getIs_watch() {
        return is_watch;
    }

    public void setIs_watch(int is_watch) {
        this.is_watch = is_watch;
    }

    public int getType_file() {
        return type_file;
    }

    public String getIcon_path() {
        return icon_path;
    }

    /** The story's media: a video for type_file 1, the picture otherwise. */
    public String getPath() {
        return path;
    }

    public String getImgPath() {
        return imgPath;
    }

}
