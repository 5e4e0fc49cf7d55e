package com.brimetro.musicbee.ui.fragment.post.recommend;

import com.brimetro.musicbee.model.bean.UserInfo;
import java.util.List;

public class DynamicUserRecommend {
    private List<UserInfo> userInfos;
    private boolean flag;

    public List<UserInfo> getUserInfos() {
        return userInfos;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
