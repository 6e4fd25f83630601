package com.renridor.qianqianbiaoxun.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

//在包名目录下放置一个包名为wxapi的包，并将该WXPayEntryActivity类放置在此包名下。
public class WXPayEntryActivity extends AbsWXPayCallbackActivity {}
