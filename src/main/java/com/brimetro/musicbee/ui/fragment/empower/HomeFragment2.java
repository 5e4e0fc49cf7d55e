/*
 * Hosts two child fragments in R.id.container through FragmentHelper and switches between them
 * when one of two tab headers is clicked, restyling the header text, underline and background
 * views to mark the chosen tab. The view fields are filled by HomeFragment2_ViewBinding, which
 * also routes clicks on the tabs, the cart icon and the search icon to oncClick. A boolean saved
 * in SPUtils under "is_show_shoppingcar_red" picks the cart icon drawable. initData reads it at
 * start, and the event bus subscriber rewrites it and refreshes the icon. initData needs the views
 * already bound, since upStatus writes to iv_shopping_car.
 */
package com.brimetro.musicbee.ui.fragment.empower;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.ui.activity.MarketSearchActivity460;
import com.brimetro.musicbee.ui.activity.shop.ShoppingCarActivity;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.ui.home.bean.ShoppingCarState;
import com.brimetro.musicbee.ui.home.fragment.MarketNewFragment470;
import com.brimetro.musicbee.widget.FragmentHelper;

import org.simple.eventbus.Subscriber;

public class HomeFragment2 extends BaseHomeFragment {

    @Override
    public int getNavIconResId() {
        return R.drawable.home_tab_buy_song_selector;
    }

    @Override
    public int getNavTextResId() {
        return R.string.home_tab_nav_buy_song;
    }
    /**
     * Created in initData; oncClick calls it, so it must exist before the first tab click.
     */
    private FragmentHelper fragmentHelper;
    /**
     * Both child fragments are built once in initData, and the same instances go to switchFragment
     * on every tab click.
     */
    private MarketNewFragment470 marketNewFragment470;
    private EmpowerBuyFragment empowerBuyFragment;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because a fragment's view is attached to the container by the
        // fragment system, not by the inflater.
        return inflater.inflate( R.layout.fragment2_home, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        marketNewFragment470 = new MarketNewFragment470();
        empowerBuyFragment  = new EmpowerBuyFragment();
        FragmentManager  fragmentManager = getChildFragmentManager();
        fragmentHelper=new FragmentHelper(fragmentManager,R.id.container);
        fragmentHelper.switchFragment(marketNewFragment470);
        // Defaults to false when the key was never written, which shows the plain cart icon.
        upStatus(SPUtils.getInstance().getBoolean("is_show_shoppingcar_red",false));
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void triggerAutoRefresh() {

    }

    /**
     * These fields are package-private so the generated binding class in the same package can
     * assign and clear them.
     */
    View view_line1;
    TextView tv_bq1;
    View view_line2;
    TextView tv_bq2;
    ImageView iv_shopping_car;
    View view_bg1;
    View view_bg2;

    /**
     * Click target for four bound views. A tab case swaps the child fragment and restyles the
     * headers: the chosen header gets dark text at 18sp with its line and background visible, and
     * the other gets grey text at 16sp with both hidden.
     */
    void oncClick(View v){
        switch (v.getId()){
            case R.id.relative1:
                fragmentHelper.switchFragment(marketNewFragment470);
                tv_bq1.setTextColor(Color.parseColor("#1e1e1e"));
                tv_bq1.setTextSize(18);
                tv_bq2.setTextColor(Color.parseColor("#999999"));
                tv_bq2.setTextSize(16);
                view_line1.setVisibility(View.VISIBLE);
                view_line2.setVisibility(View.GONE);
                view_bg1.setVisibility(View.VISIBLE);
                view_bg2.setVisibility(View.GONE);
                break;
            case R.id.relative2:
                fragmentHelper.switchFragment(empowerBuyFragment);
                tv_bq1.setTextColor(Color.parseColor("#999999"));
                tv_bq1.setTextSize(16);
                tv_bq2.setTextColor(Color.parseColor("#1e1e1e"));
                tv_bq2.setTextSize(18);
                view_line1.setVisibility(View.GONE);
                view_line2.setVisibility(View.VISIBLE);
                view_bg1.setVisibility(View.GONE);
                view_bg2.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_shopping_car:
                startActivity(new Intent(getActivity(), ShoppingCarActivity.class));
                break;
            case R.id.iv_search:
                // Opens search with an empty initial query.
                MarketSearchActivity460.start(getContext(),"");
                AnalyticsUtils.getInstance().logEvent("Search", "Visit", "搜索_买歌进入搜索页");
                break;
        }
    }

    /**
     * Receives only events posted with this tag. The flag is stored before the icon is updated, so
     * a later initData restores the same icon.
     */
    @Subscriber(tag = "is_show_shoppingcar_red")
    private void showShoppingCarState(ShoppingCarState shoppingCarState){
        SPUtils.getInstance().put("is_show_shoppingcar_red", shoppingCarState.isRead());
        upStatus(shoppingCarState.isRead());
    }

    /**
     * true selects the shoppingcar2 drawable and false the shoppingcar drawable.
     */
    private void upStatus(boolean isShow){
        if (isShow){
            iv_shopping_car.setImageResource(R.drawable.shoppingcar2);
        }else {
            iv_shopping_car.setImageResource(R.drawable.shoppingcar);
        }
    }
}
