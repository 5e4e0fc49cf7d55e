/*
 * Relays JPush pushes into the app. onMessage re-sends a custom message's text as an in-app
 * broadcast. onNotifyMessageOpened handles a tapped notification in two parsing steps. First it
 * reads the notification extras as a MessageUrlBean. Then it parses that bean's url string as a
 * MessageDetailsBean, whose jumpType chooses which activity to open.
 */
package com.brimetro.musicbee.view

import android.content.Context
import android.content.Intent

import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.google.gson.Gson
import com.brimetro.musicbee.MainActivity
import com.brimetro.musicbee.activity.CopyrightActivity
import com.brimetro.musicbee.activity.MyBuyActivity
import com.brimetro.musicbee.activity.MySellActivity
import com.brimetro.musicbee.activity.MyWorkActivity
import com.brimetro.musicbee.bean.MessageDetailsBean
import com.brimetro.musicbee.bean.MessageUrlBean

class JPushReceiver:JPushMessageReceiver(){
    override fun onMessage(context: Context, customMessage: CustomMessage) {
        // setPackage limits delivery to receivers inside this app; the raw message text travels
        // under the "msg" extra.
        val msgIntent = Intent("com.jiguang.demo.message").setPackage(context.packageName)
        msgIntent.putExtra("msg", customMessage.message)
        context.sendBroadcast(msgIntent)
        super.onMessage(context, customMessage)
    }

    override fun onNotifyMessageOpened(context: Context, notificationMessage: NotificationMessage) {
        val gson=Gson()
        // The extras hold JSON whose url field is itself a JSON string; runCatching turns any
        // parse failure or missing field into null instead of a crash.
        val detailsJson=runCatching { gson.fromJson<MessageUrlBean>(notificationMessage.notificationExtras,MessageUrlBean::class.java)?.url }.getOrNull()
        val data=runCatching { gson.fromJson<MessageDetailsBean>(detailsJson,MessageDetailsBean::class.java) }.getOrNull()
        // A null bean or a jumpType outside 1..5 yields no intent, so the tap opens nothing; for
        // example jumpType 4 opens MyBuyActivity with refresh=true.
        val intent= when(data?.jumpType){
            1->Intent(context,MyWorkActivity::class.java)
            2->Intent(context,CopyrightActivity::class.java)
            3->Intent(context,MySellActivity::class.java)
            4->{
                Intent(context,MyBuyActivity::class.java).apply { putExtra("refresh",true) }
            }
            5->Intent(context,MainActivity::class.java).apply { putExtra("step",3) }
            else -> null
        }
        // NEW_TASK is required because a receiver's context is not an activity; SINGLE_TOP reuses
        // the target if it is already on top.
        intent?.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent?.let { context.startActivity(it) }
    }
}
