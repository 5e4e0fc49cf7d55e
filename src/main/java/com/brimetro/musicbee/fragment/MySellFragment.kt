/*
 * Lists the user's orders for one status as a paged, pull-to-refresh list and routes row taps to
 * detail, buyer-contact, review or contract-signing actions. musicOrder fills or extends the
 * adapter by page for both refresh and load-more. A tap on tvGj records the row in mPosition and
 * opens a confirm dialog. Its button signs the contract for that row and opens the returned short
 * URL.
 */
package com.brimetro.musicbee.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimetro.musicbee.R
import com.brimetro.musicbee.activity.HimHomePageActivity
import com.brimetro.musicbee.activity.MySellDetailActivity
import com.brimetro.musicbee.adapter.MySellAdapter
import com.brimetro.musicbee.base.BaseFragment
import com.brimetro.musicbee.databinding.FragmentMySellBinding
import com.brimetro.musicbee.dialog.CommonDialog
import com.brimetro.musicbee.viewmodel.OrderListViewModel
import java.io.Serializable

/**
 * status is the server filter for listOrder. Only 2 and 3 set a title; any other status passes an
 * empty title to the detail screen. It is kept in the arguments, which the system hands back when
 * it re-creates the fragment.
 */
class MySellFragment()  : BaseFragment<OrderListViewModel,FragmentMySellBinding>() {

    constructor(status: Int) : this() {
        arguments = Bundle().apply { putInt("status", status) }
    }

    /**
     * Reads 0 when the entry is absent.
     */
    private val status: Int get() = requireArguments().getInt("status")



    private    val mySellAdapter : MySellAdapter = MySellAdapter()

    private var page: Int = 1
    override fun setContent(): Int {
        return R.layout.fragment_my_sell
    }

    private var title = ""

    /**
     * Built on first use, which the listener setup at the end of onActivityCreated triggers.
     */
    private val signContractDialog: CommonDialog.Builder by lazy { CommonDialog.Builder(requireActivity()) }
    /**
     * Written on every child click, not only tvGj, and read when the sign button is pressed to
     * pick the order id.
     */
    private var mPosition:Int = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)

        mViewBind.recyclerView.adapter = mySellAdapter


        when(status){
            2->{
                title = "待签合同（卖家）"

            }


            3->{
                title = "已售出"
            }
        }

        mySellAdapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(context, MySellDetailActivity::class.java).
                putExtra("musicOrderListBean", mySellAdapter.data[position] as Serializable)
                    .putExtra("title", title)
                    .putExtra("isSellBuy", false)

            )
        }


        mySellAdapter.setOnItemChildClickListener(){_,view,position->

            mPosition=position
            if (view.id == R.id.tvGj){
                signContractDialog.setText("是否签合同？")
                signContractDialog.show()
            }

            // Both account extras carry accountBuyer.
            if (view.id == R.id.tvComment){

                startActivity(
                    Intent(context, HimHomePageActivity::class.java)
                        .putExtra("account",mySellAdapter.data[position].accountBuyer)
                        .putExtra("accountReceive", mySellAdapter.data[position].accountBuyer)
                        .putExtra("id", mySellAdapter.data[position].id)
                        .putExtra("review",mySellAdapter.data[position].review)
                        .putExtra("goComment",true)
                )



            }
            // Sends the same extras as a row tap, plus contact set to true.
            if (view.id == R.id.tvBuyer){

                startActivity(
                    Intent(context, MySellDetailActivity::class.java).
                    putExtra("musicOrderListBean", mySellAdapter.data[position] as Serializable)
                        .putExtra("contact", true)
                        .putExtra("title", title)
                        .putExtra("isSellBuy", false)

                )



            }
        }



        mViewBind.refreshLayout.setOnRefreshListener {
            page=1
            musicOrder()
        }

        // Moves to the next page; musicOrder steps it back if the reply is null.
        mViewBind.refreshLayout.setOnLoadMoreListener {
            page ++

            musicOrder()
        }

        musicOrder()

        // Signs the order at mPosition, the last child-clicked row. On success it opens the
        // returned shortUrl with a VIEW intent, which needs an installed app that handles the
        // link.
        signContractDialog.setOnClickListener {
            showDialog()
            val data =
                viewModel.contractSign(mySellAdapter.data[mPosition].id)
            data.observe(requireActivity()) {
                hideDialog()
                if (it != null) {

                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.data = Uri.parse(it.shortUrl)
                    startActivity(intent)

                }

            }
            // The dialog is dismissed right after the request starts, not after its reply.
            signContractDialog.dismiss()

        }

    }

    private fun musicOrder(){
        viewModel.listOrder(page,status,"").observe(requireActivity()){

            if (it!=null){

                // The adapter is given the time of each successful reply.
                mySellAdapter.setGetTime(System.currentTimeMillis())

                if (page == 1){

                    // The empty label only changes on the first page; appended pages leave it as
                    // it is.
                    if(it.records.isEmpty()){
                        mViewBind.tvEmpty.visibility = View.VISIBLE
                    }else{
                        mViewBind.tvEmpty.visibility = View.GONE
                    }


                    mySellAdapter.setList(it.records)
                }else{

                    mySellAdapter.addData(it.records)
                }

                // Under 10 records ends paging: 10 keeps load-more on, and 9 turns it off.
                if(it.records.size<10){

                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()

                }else{

                    mViewBind.refreshLayout.finishLoadMore()

                }


            }else if (page > 1){
                // A null reply on a later page undoes the increment, so the same page is requested
                // next time.
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }
            // Stops the refresh header after every reply.
            mViewBind.refreshLayout.finishRefresh()



        }
    }


    override fun onClick(v: View) {


    }

}
