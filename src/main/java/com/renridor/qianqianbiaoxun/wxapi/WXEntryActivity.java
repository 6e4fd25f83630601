package com.renridor.qianqianbiaoxun.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

//在包名目录下放置一个包名为wxapi的包，并将该WXEntryActivity类放置在此包名下。
public class WXEntryActivity extends AbsWXCallbackActivity {}
