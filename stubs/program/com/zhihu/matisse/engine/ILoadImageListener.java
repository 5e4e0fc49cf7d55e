// Stand-in for the Matisse media picker (com.zhihu.matisse, the fork this app uses): told whether an image
// load succeeded.
package com.zhihu.matisse.engine;

public interface ILoadImageListener {
    void loadSuccess();

    void loadFailed();
}
