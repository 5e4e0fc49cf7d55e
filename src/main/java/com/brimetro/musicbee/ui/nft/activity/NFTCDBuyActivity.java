/*
 * Shows one NFTCDBuyFragment page per blockchain, with a horizontal chain list kept in step with
 * the pager. initData wires the list and its spacing, then calls getChain. getChain fetches the
 * chain list off the main thread and delivers it on the main thread. A non-empty result goes to
 * updateUI, which rebuilds the pages and picks the page whose identifier matches the nft_name
 * extra. Tapping a chain moves the pager. Swiping the pager highlights that chain and scrolls it
 * into view.
 */
package com.brimetro.musicbee.ui.nft.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.NFTService;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.nft.adapter.NFTBuyChainAdapter;
import com.brimetro.musicbee.ui.nft.bean.BlockChainInfo;
import com.brimetro.musicbee.ui.nft.fragment.NFTCDBuyFragment;
import com.zhihu.matisse.internal.utils.SizeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NFTCDBuyActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_chain)
    RecyclerView rv_chain;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * This list is shared with the adapter and the pager's page titles; getChain refills it in
     * place.
     */
    List<BlockChainInfo> blockchainList = new ArrayList<>();
    NFTBuyChainAdapter adapter;
    /**
     * Holds one fragment per entry of blockchainList, at the same index.
     */
    public List<NFTCDBuyFragment> fragments = new ArrayList<>();
    /**
     * Index of the first page to show, chosen in updateUI; it stays 0 when no chain matches
     * from_name.
     */
    int defaultCurrent = 0;
    /**
     * Intent extra key; its value is compared against each chain's blockchainIdentify, not its
     * name.
     */
    public static String NFTNAME = "nft_name";
    String from_name;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        from_name = getIntent().getStringExtra(NFTNAME);
        setListener();
        // The fetch result is delivered on the main thread after initData returns, so the adapter
        // created below exists by the time updateUI uses it.
        getChain();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_chain.setLayoutManager(manager);
        adapter = new NFTBuyChainAdapter(this, blockchainList);
        rv_chain.setAdapter(adapter);
        // A tap on a chain only moves the pager; the highlight and scroll follow through
        // onPageSelected.
        adapter.setOnClickListener(new NFTBuyChainAdapter.OnClickListener() {
            @Override
            public void click(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        rv_chain.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildLayoutPosition(view);
                // Every item gets 10dp on each side, and the first item gets 20dp on the left,
                // e.g. item 0 is 20/10 and item 3 is 10/10.
                outRect.left = (int) SizeUtils.dp2px(NFTCDBuyActivity.this, 10);
                outRect.right = (int)SizeUtils.dp2px(NFTCDBuyActivity.this,10);
                if(itemPosition==0){
                    outRect.left = (int) SizeUtils.dp2px(NFTCDBuyActivity.this, 20);

                }
            }
        });
    }
    /**
     * Scrolls the chain list so item n is shown. firstItem and lastItem are the adapter positions
     * of the first and last attached children. An item outside that range goes through
     * smoothScrollToPosition. A visible item is scrolled by its left offset so it lands at the
     * list's left edge. Example: with items 2 to 5 shown and n = 4, child index 2 is used; if its
     * left is 300px, the list scrolls 300px.
     */
    private void moveToPosition(int n) {
        int firstItem = rv_chain.getChildLayoutPosition(rv_chain.getChildAt(0));
        int lastItem = rv_chain.getChildLayoutPosition(rv_chain.getChildAt(rv_chain.getChildCount() - 1));
        if (n < firstItem) {
            rv_chain.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // n - firstItem turns the adapter position into the index among attached children.
            int left = rv_chain.getChildAt(n - firstItem).getLeft();
            rv_chain.smoothScrollBy(left, 0);
        } else {
            rv_chain.smoothScrollToPosition(n);
        }
    }
    /**
     * Rebuilds the adapter contents and one fragment per chain, passing its name, contract address
     * and identifier as arguments, then shows the page that defaultCurrent selects.
     */
    private void updateUI(){
        adapter.setList(blockchainList);
        fragments.clear();
        for(int i = 0;i<blockchainList.size();i++){
            NFTCDBuyFragment fragment = new NFTCDBuyFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title",blockchainList.get(i).getBlockchainName());
            bundle.putString("address",blockchainList.get(i).getContractAddress());
            bundle.putString("blockchainIdentify",blockchainList.get(i).getBlockchainIdentify());
            fragment.setArguments(bundle);
            fragments.add(fragment);
            // TextUtils.equals accepts nulls, and a later match overwrites an earlier one, so the
            // last chain whose identifier equals from_name becomes the start page.
            if(TextUtils.equals(from_name,blockchainList.get(i).getBlockchainIdentify())){
                defaultCurrent = i;
            }
        }
        // Setting the limit to the page count keeps every chain page alive instead of recreating
        // pages while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return blockchainList.get(position).getBlockchainName();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe or a programmatic page change updates the highlighted chain and scrolls
                // the list to it.
                setCurrentPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(defaultCurrent);
    }
    /**
     * Highlights the chain at this index in the adapter, then scrolls the list so it is visible.
     */
    private void setCurrentPosition(int currentPosition) {
        adapter.setCurrentPosition(currentPosition);
        moveToPosition(currentPosition);
    }
    private void getChain() {
        BuildAPI.INSTANCE.buildAPISevers2(NFTService.class)
                .getBlockchainInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<List<BlockChainInfo>>() {
                    @Override
                    public void onSuccess(List<BlockChainInfo> data) {
                        // A null or empty result leaves the list and pager unchanged; an empty
                        // screen stays empty.
                        if (data != null && data.size() > 0) {
                            blockchainList.clear();
                            blockchainList.addAll(data);
                            updateUI();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed request closes the screen rather than showing it without
                        // chains.
                        NFTCDBuyActivity.this.finish();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        // Any result message is also shown as a short toast.
                        ToastUtils.showShort(msg);
                    }
                });
    }
    private void setListener() {
        iv_back.setOnClickListener(new NFTCDBuyActivityBackClickListener(this));
    }
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_nftcd_buy;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
    @Override
    public boolean isAddBottom() {
        return true;
    }
}
