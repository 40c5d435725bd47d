/*
 * Pairs a File with a display name and a checked flag for one list entry; the two-argument
 * constructor starts each entry as a non-directory and unchecked, and only the file and the
 * checked flag can be read back.
 */
package com.quaretec.media.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class FileInfo implements Parcelable {

    private File file;
    private boolean directory;
    private String name;
    private boolean checked = false;
    private String title = "";
    private String summary = "";

    public FileInfo() {

    }

    public FileInfo(File file, String name) {
        this.file = file;
        this.name = name;
        this.directory = false;
        this.checked = false;
    }

    public final File getFile() {
        return file;
    }

    public final void setFile(File file) {
        this.file = file;
    }

    public final boolean getChecked() {
        return checked;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

    }

}
