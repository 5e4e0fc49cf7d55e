package com.brimetro.musicbee.contract;

/**
 * <pre>
 *     desc   : Model作用：负责加载网络数据，包括net、db/cache的统一管理，并将加载到的数据通知给Presenter
 *              View作用：负责View(视图)的绘制以及与用户的交互，一个View对应一个xml布局文件(一般来说是布局文件， 也有可能是代码创建)，同时一个Activity/Fragment也可以是一个View
 *              Presenter作用
 *              View和Model交互的桥梁，从Model检索数据后返回给View ，实现View和Model的解耦
 *              MVP模式通过使用Presenter，使得View与Model之间并没有直接的关联，而是通过Presenter进行交互
 *              • 一个Activty(fragment)对应一个Contract，Contract中声明对应的Model,View,View对应一个Presenter
 *              • Contract中有且只有一个Model,一个model不能给多个url提供数据，参考每一个model中的方法，都有注释写道由哪个url提供
 *
 * </pre>
 */
public interface HomeDiscoverContract {

    /**
     * navTitle
     */
    String getTitle();

    /**
     * fragment开始运行的时间
     */
    long getShowTime();

    /**
     * setFragmentIsOpened
     */
    void setFragmentIsOpened(boolean open);

    /**
     * 用户是否进行了滚动
     */
    boolean isUserScrolled();

    /**
     * 首页点击table选项的后操作,使得recycleview滑动并滚动到顶部
     */
    void scrollTop();

}
