package com.veltarex.photo;

import java.io.Serializable;

/**
 * One photo of an album: its file path and whether it is ticked.
 */
public class PhotoData implements Serializable {
    public String photoFilePath;
    public boolean isSelect;
}
