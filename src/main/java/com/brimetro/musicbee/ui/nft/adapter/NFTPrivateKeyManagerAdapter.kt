/*
 * Lists blockchain key entries. Rows of type TYPE_TIP show a fixed header layout, and all other
 * rows show the chain name, the public key and the private key decrypted with the current
 * password. Tapping the address or the decrypted key passes that text to Utils.copy and shows a
 * short toast.
 */
package com.brimetro.musicbee.ui.nft.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.ui.nft.bean.NFTPrivateKeyManagerBean
import com.brimetro.musicbee.utils.AesEncryptionUtils
import com.brimetro.musicbee.utils.Utils

class NFTPrivateKeyManagerAdapter(
    var context: Context,
    var data: List<NFTPrivateKeyManagerBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_TIP = 1
        const val TYPE_CONTENT = 0
    }

    /**
     * The row type comes straight from the bean, and any value other than TYPE_TIP gets the
     * content layout.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].type
    }

    /**
     * Every bind passes this password to the decryption call. setPassword changes it without
     * notifying, so rows already shown keep their old text until the caller notifies the adapter.
     */
    var passwords = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == TYPE_TIP) {
            val view =
                LayoutInflater.from(context)
                    .inflate(R.layout.item_nft_private_key_manager_top, parent, false)
            return VHTip(view)
        } else {
            val view =
                LayoutInflater.from(context)
                    .inflate(R.layout.item_nft_private_key_manager, parent, false)
            return VHContent(view)
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VHContent) {
            val itemData = data[position]

            // String templates turn a null field into the text "null" instead of failing.
            val title = "${itemData.blockchainName}"
            val address = "${itemData.publicKey}"


            // Decryption runs on every bind, so a row that scrolls back into view is decrypted
            // again.
            val privateKey: String = AesEncryptionUtils.decryptPrivateKeyByAes(
                itemData.privateKey,
                passwords
            )

            holder.tvItemTitle.text = title
            holder.tvItemAddress.text = address

            holder.tvContent.text = privateKey

            holder.tvItemAddress.setOnClickListener {
                Utils.copy(context, itemData.publicKey)
                ToastUtils.showShort("已复制")
            }

            holder.tvContent.setOnClickListener {
                // The copied text is the decrypted value captured when this row was bound.
                Utils.copy(context, privateKey)
                ToastUtils.showShort("已复制")
            }

        }
    }

    class VHContent(var view: View) : RecyclerView.ViewHolder(view) {
        val tvItemTitle: TextView = view.findViewById(R.id.tv_item_title)
        val tvItemAddress: TextView = view.findViewById(R.id.tv_item_address)
        val tvContent: TextView = view.findViewById(R.id.tv_content)
    }

    class VHTip(view: View) : RecyclerView.ViewHolder(view) {
    }


    fun setPassword(ps: String) {
        passwords = ps
    }
}
