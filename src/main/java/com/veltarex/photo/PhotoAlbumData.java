package com.veltarex.photo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An album: its name, its photos and the photo shown as its cover.
 */
public class PhotoAlbumData implements Serializable {
    public String albumName;
    public List<PhotoData> datas;
    public PhotoData firstData;

    public PhotoAlbumData() {
        this(new ArrayList<PhotoData>());
    }

    public PhotoAlbumData(List<PhotoData> datas) {
        this.datas = datas;
        this.firstData = datas.isEmpty() ? null : datas.get(0);
    }
}
