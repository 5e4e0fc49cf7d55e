/*
 * Lists creators from signatureList, reloaded on every resume, and lets the user tap a row, which
 * flips its isChoose flag and makes it the row to return. A row's child view opens
 * AddCreatorActivity in "modify" mode with that creator, and tvAdd opens it in "add" mode. On
 * confirm it works out the next participant role from the roles the caller already chose. It then
 * returns the tapped creator's name and idCard with that role's name, key and number under result
 * code 101.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.brimetro.musicbee.adapter.ChooseCreatorAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.UpLoadWorksChooseBean
import com.brimetro.musicbee.databinding.ActivityChooseCreatorBinding
import com.brimetro.musicbee.viewmodel.UpLoadWorksViewModel

import java.io.Serializable

class ChooseCreatorActivity :
    BaseActivity<UpLoadWorksViewModel, ActivityChooseCreatorBinding>(),
    View.OnClickListener {



    private var chooseCreatorAdapter = ChooseCreatorAdapter()
    //已选的信息
    private var chooseList: MutableList<UpLoadWorksChooseBean> = arrayListOf()

    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvAdd.setOnClickListener(this)
        mViewBind.tvSure.setOnClickListener(this)

        mViewBind.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBind.recyclerView.adapter = chooseCreatorAdapter

        // Roles the caller has already chosen; only their type is read, in the confirm handler.
        chooseList = intent.getSerializableExtra("chooseList") as MutableList<UpLoadWorksChooseBean>


        // mPosition is set on every tap, whether the row becomes ticked or unticked, so the last
        // tapped row is the one returned.
        chooseCreatorAdapter.setOnItemClickListener { adapter, view, position ->
            mPosition = position
            chooseCreatorAdapter.data[position].isChoose= !chooseCreatorAdapter.data[position].isChoose
            chooseCreatorAdapter.notifyItemChanged(position)
        }

        chooseCreatorAdapter.setOnItemChildClickListener{ adapter, view, position ->
            //点击参与身份编辑
            startActivity(
                Intent(this, AddCreatorActivity::class.java).putExtra("chooseType", "modify")
                    .putExtra("signatureList", chooseCreatorAdapter.data[position] as Serializable)
            )

        }
    }

    override fun onResume() {
        super.onResume()
        creatorRegisterViewModel()
    }

    private fun creatorRegisterViewModel() {
        viewModel.signatureList().observe(this) {
            if (it != null) {
                chooseCreatorAdapter.setList(it)
            }

        }
    }

    private var mPosition = 0

    override fun onClick(v: View) {
        when (v) {
            mViewBind.ivBack -> {
                finish()
            }
            mViewBind.tvAdd -> {
                startActivity(
                    Intent(this, AddCreatorActivity::class.java).putExtra(
                        "chooseType",
                        "add"
                    )
                )
            }
            mViewBind.tvSure -> {
                //根据已选的参与身份取下一个参与身份
                var typeKey = "write_lyric"
                var typeNumber =  1
                var typeName = "词著作权"
                // Each entry overwrites the result, so only the last chosen type counts, and the
                // roles cycle lyrics, music, recording producer, performer, then back to lyrics.
                // E.g. types [词著作权, 曲著作权] end at 录音制作者, transcribe, 3. An unknown type leaves the
                // previous values.
                for (i in 0 until chooseList.size){
                    when(chooseList[i].type){
                        "词著作权"->{
                            typeName = "曲著作权"

                            typeKey =  "write_music"
                            typeNumber =  2
                        }
                        "曲著作权"->{
                            typeName = "录音制作者"

                            typeKey =  "transcribe"
                            typeNumber =  3
                        }
                        "录音制作者"->{
                            typeName = "表演者"

                            typeKey =  "singer"
                            typeNumber =  4

                        }
                        "表演者"->{
                            typeName = "词著作权"

                            typeKey =  "write_lyric"
                            typeNumber =  1

                        }


                    }

                }
                // With no creators loaded nothing is returned. If no row was tapped, mPosition
                // stays 0 and the first creator is returned.
                if (chooseCreatorAdapter.data.isEmpty()) return
                val intent = Intent()
                intent.putExtra("name", chooseCreatorAdapter.data[mPosition].name)
                intent.putExtra("idCard", chooseCreatorAdapter.data[mPosition].idCard)
                intent.putExtra("type", typeName)
                intent.putExtra("key", typeKey)
                intent.putExtra("choose", typeNumber)
                setResult(101, intent)
                finish()
            }
        }
    }
}
