package com.brimetro.musicbee.ui.account.homepage;

import com.brimetro.musicbee.model.bean.Album;
import java.util.List;

public class HomeAlbumPageInfo {
    private List<Album> list;

    public List<Album> getList() {
        return list;
    }
}
