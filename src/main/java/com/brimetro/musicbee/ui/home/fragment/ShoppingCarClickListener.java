/*
 * Opens ShoppingCarActivity when the home cart icon is clicked, using the fragment that
 * HomeFragment.initData passes in.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.content.Intent;
import android.view.View;

import com.brimetro.musicbee.aop.CheckLogin;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.ui.activity.shop.ShoppingCarActivity;

class ShoppingCarClickListener implements View.OnClickListener {

	final HomeFragment homeFragment;

	ShoppingCarClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@SingleClick
	@CheckLogin
	@Override
	public void onClick(View v) {
		// The fragment supplies both the intent's context, through its activity, and the
		// startActivity call.
		Intent intent = new Intent(homeFragment.getActivity(), ShoppingCarActivity.class);
		homeFragment.startActivity(intent);
	}
}
