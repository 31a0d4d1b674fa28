/*
 * Carries one download row between DbAdapter and Act_ListDownload: the list is read from the
 * database for the current user, and each status change is written back keyed by token. Every
 * field has both a getter and a setter, so any column of a row can be filled in.
 */
package garvidor.companyapp.training.BaseModel;

/**
 * A row of the local download list (DbAdapter). status: -1 not started, 0 waiting, 1 stopped, 2 downloaded, 3 downloading.
 */
public class Obj_File {
    /**
     * Compared with the id_file extra, so that Act_ListDownload can scroll to the file that was
     * just queued.
     */
    private String id;
    private String name;
    /**
     * Act_ListDownload has labels only for 0 to 3, so -1 leaves the status text empty; a tap
     * starts any file whose status is not 2 while nothing is downloading.
     */
    private int status;
    /**
     * Serves as the download link passed to DlResumService_Chat. Passed through
     * Global.namefileEncrtput, it gives the saved file's name, and it is the key when the status
     * is updated in the database.
     */
    private String token;
    private String size;
    private String time;
    private int type;
    private String sort;
    private String img;
    private String user_id;
    private int is_free;
    private String name_course;
    private String name_train;
    private String id_course;
    private String id_train;
    private String img_train;
    private String course_img;
    private String description;
    private int watermarkable;
    private int keyNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public String getName_course() {
        return name_course;
    }

    public void setName_course(String name_course) {
        this.name_course = name_course;
    }

    public String getName_train() {
        return name_train;
    }

    public void setName_train(String name_train) {
        this.name_train = name_train;
    }

    public String getId_course() {
        return id_course;
    }

    public void setId_course(String id_course) {
        this.id_course = id_course;
    }

    public String getId_train() {
        return id_train;
    }

    public void setId_train(String id_train) {
        this.id_train = id_train;
    }

    public String getImg_train() {
        return img_train;
    }

    public void setImg_train(String img_train) {
        this.img_train = img_train;
    }

    public String getCourse_img() {
        return course_img;
    }

    public void setCourse_img(String course_img) {
        this.course_img = course_img;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getWatermarkable() {
        return watermarkable;
    }

    public void setWatermarkable(int watermarkable) {
        this.watermarkable = watermarkable;
    }

    public int getKeyNumber() {
        return keyNumber;
    }

    public void setKeyNumber(int keyNumber) {
        this.keyNumber = keyNumber;
    }

}
