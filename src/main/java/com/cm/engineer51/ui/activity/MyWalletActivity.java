/*
 * Shows the signed-in user's wallet: on create it requests the wallet for UserManager's login id
 * and writes amount_money and frozen_money into the two text views bound through ButterKnife. A
 * matching payment Event sends the same request again so the figures update. Four action buttons
 * each open another activity, and back closes this one.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Event;
import com.cm.engineer51.bean.Wallet;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.UserManager;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity
{
	@Bind(R.id.money)TextView moneyTv;
	
	@Bind(R.id.frozen_money)TextView frozenMoneyTv;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_wallet);
		
		// The request reads UserManager's loginData.id with no null check, so loginData must be
		// set before this screen opens.
		HttpMethods.getInstance().getWallet(UserManager.getInstance().loginData.id, new EngineerSubscriber<Wallet>(new SubscriberOnNextListener<Wallet>()
		{

			@Override
			public void onNext(Wallet wallet)
			{
				moneyTv.setText(wallet.amount_money);
				frozenMoneyTv.setText(wallet.frozen_money);
			}
		}));
	}
	
	// Refresh the wallet after a successful payment
	public void onEventMainThread(Event event)
	{
		// Only two pairs refresh the balances: result 1003 with fromPage "weixin", and 1002 with
		// "zhifubao". Any other result, or a page that does not match, is ignored. fromPage must
		// be non-null for those two results, since equals is called on it.
		switch (event.result)
		{
			case 1003:
				if(event.fromPage.equals("weixin"))
				{
					HttpMethods.getInstance().getWallet(UserManager.getInstance().loginData.id, new EngineerSubscriber<Wallet>(new SubscriberOnNextListener<Wallet>()
					{
						@Override
						public void onNext(Wallet wallet)
						{
							moneyTv.setText(wallet.amount_money);
							frozenMoneyTv.setText(wallet.frozen_money);
						}
					}));
				}
				break;
			case 1002:
				if(event.fromPage.equals("zhifubao"))
				{
					HttpMethods.getInstance().getWallet(UserManager.getInstance().loginData.id, new EngineerSubscriber<Wallet>(new SubscriberOnNextListener<Wallet>()
					{
						@Override
						public void onNext(Wallet wallet)
						{
							moneyTv.setText(wallet.amount_money);
							frozenMoneyTv.setText(wallet.frozen_money);
						}
					}));
				}
				break;
		}
	}
	
	//返回
	@OnClick(R.id.back)
	public void back()
	{
		finish();
	}
	
	/**
	 * 充值
	 */
	@OnClick(R.id.charge)
	public void charge()
	{
		ActivityUtils.startActivity(this, AccountChargeActivity.class);
	}
	
	/**
	 * 提现
	 */
	@OnClick(R.id.withdraw)
	public void withdraw()
	{
		ActivityUtils.startActivity(this, AddWithdrawAccountActivity.class);
	}
	
	/**
	 * 交易记录
	 */
	@OnClick(R.id.trade_detail)
	public void tradeDetail()
	{
		ActivityUtils.startActivity(this, TradeListActivity.class);
	}
	
	/**
	 * 提现记录
	 */
	@OnClick(R.id.withdraw_record)
	public void withdrawRecord()
	{
		ActivityUtils.startActivity(this, WithdrawListActivity.class);
	}
}
