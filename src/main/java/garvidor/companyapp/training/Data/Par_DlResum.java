/*
 * A serializable record of a download's state, filled in through setters; being Serializable, it
 * can be put whole into a Bundle or an Intent extra. Progress and both sizes can be read back,
 * while the class and file names have setters only.
 */
package garvidor.companyapp.training.Data;

import java.io.Serializable;

/** A download's progress as DlResumService_Chat broadcasts it: percent, megabytes so far and in all. */
public class Par_DlResum implements Serializable {
    /**
     * Stored exactly as given; no range is enforced here.
     */
    private int progress;
    private int currentFileSize;
    private int totalFileSize;
    private String trainclass;
    private String namefile;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(int currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public int getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(int totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    public void setTrainclass(String trainclass) {
        this.trainclass = trainclass;
    }

    public void setNamefile(String namefile) {
        this.namefile = namefile;
    }
}
