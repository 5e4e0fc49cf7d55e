package com.brimetro.musicbee.contract;

/**
 * <pre>
 *     desc   : Model作用：负责加载网络数据，包括net、db/cache的统- -管理，并将加载到的数据通知给Presenter
 *              View作用：负责View(视图)的绘制以及与用户的交互，一个View对应一个xml布局文件(一般来说是布局文件， 也有可能是代码创建)，同时一个Activity/Fragment也可以是一个View
 *              Presenter作用
 *              View和Model交互的桥梁，从Model检索数据后返回给View ，实现View和Model的解耦
 *              MVP模式通过使用Presenter，使得View与Model之间并没有直接的关联，而是通过Presenter进行交互
 *
 *              • 一个Activty(fragment)对应一个Contract，Contract中声明对应的Model,View,View对应一个Presenter
 *
 *              • Contract中有且只有一个Model,一个model不能给多个url提供数据，参考每一个model中的方法，都有注释写道由哪个url提供
 *
 *              • Contract中的View接口应该有详细的回调函数处理，这里是程序具体写逻辑的地方，每一个能具体的操作都必须得到特定的回调，
 *              例如问答post，评论post这些操作函数，必须在id中有所体现，例如com.musiclive.android.action.nav.post.share中有nav和
 *              post，才表示这个是导航tab上的分享，这样子分析log可以知道用户每一个具体的操作位置。
 *
 *              • Presenter仅仅处理view函数，所有的网络请求都放在model中进行，presenter只是将数据传递给对应的view而不做任何处理
 *
 *
 * </pre>
 */
public interface HomeBaseContract {

    /**
     * 每个nav界面预设的标题,每个nav界面自行实现
     */
    int getNavTextResId();

    /**
     * 每个navIcon对应的图片
     */
    int getNavIconResId();

    /**
     * 每个nav界面是否可以自行刷新页面,每个nav界面自行实现
     */
    void checkNeedAutoRefresh();

    /**
     * 自行触发刷新，从一个nav到另一个nav的刷新
     */
    void triggerAutoRefresh();

    /**
     * 每个nav界面判断自身是否被滑动过，glide加载的问题
     */
    boolean userScrolled();

    /**
     * nav界面显示时调用，调出这些界面后，通知首页的无参情况下点击定位按钮变为居中
     */
    void onFragmentOpened();

    /**
     * nav界面关闭时调用，比如文章切换到图片界面，需要将文章的文本关闭掉
     */
    void onFragmentClosed();

    /**
     * 类似onResume(),第一次该fragment不调用，从其他页面回到该fragment的resume调用
     */
    default void onRestart() {
    }
}
