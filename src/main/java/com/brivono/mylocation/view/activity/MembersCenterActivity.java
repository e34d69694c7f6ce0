/*
 * Sells VIP plans and runs their purchase through WeChat Pay or Alipay, then rechecks membership
 * when the user comes back. initView asks the server for the plan list, and dataBack fills the
 * shared dataList that the adapter shows. Picking a row stores the plan in mVipBean, and a pay
 * button or the bottom menu then requests an order. dataBack keeps the order reply in
 * orderZhifuData and passes it to orderZhifu. For Alipay, a background thread runs PayTask and
 * posts the result to mHandler, which shows the success or failure dialog. For WeChat, orderZhifu
 * sends a PayReq and sets orderType, so a later onResume queries the order status.
 */
package com.brivono.mylocation.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.just.library.AgentWeb;
import com.just.library.AgentWebSettings;
import com.just.library.DownLoadResultListener;
import com.just.library.WebDefaultSettingsManager;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.brivono.mylocation.MyApplication;
import com.brivono.mylocation.R;
import com.brivono.mylocation.bean.UserInfo;
import com.brivono.mylocation.bean.VipBean;
import com.brivono.mylocation.net.HttpCent;
import com.brivono.mylocation.utils.Debug;
import com.brivono.mylocation.utils.EventBusUtil;
import com.brivono.mylocation.utils.ImmersionBarUtil;
import com.brivono.mylocation.utils.MyGsonUtil;
import com.brivono.mylocation.utils.PayResult;
import com.brivono.mylocation.utils.SkipUtil;
import com.brivono.mylocation.view.adapter.VipListAdapter;
import com.brivono.mylocation.view.customview.ShowAllListView;
import com.brivono.mylocation.view.dialog.DetentionDialog;
import com.brivono.mylocation.view.dialog.OpenMemberDialog;
import com.mob.tools.utils.Data;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is its own listener for the plan adapter, both dialogs and the WeChat SDK, so every
 * callback below runs against this instance's fields.
 */
public class MembersCenterActivity extends BaseActivity implements DetentionDialog.DialogClickListener, VipListAdapter.AdapterListener, OpenMemberDialog.DialogClickListener, IWXAPIEventHandler {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.vip_data)
    ShowAllListView vipData;
    @BindView(R.id.vip_ll)
    LinearLayout vipLl;
    @BindView(R.id.vip_cb)
    CheckBox vipCb;
    private VipListAdapter listAdapter;
    /**
     * The adapter holds this same list instance, so dataBack refills it in place rather than
     * replacing it.
     */
    private List<VipBean> dataList;
    private DetentionDialog detentionDialog;
    /**
     * Holds the plan last chosen in the list. It stays null until onItemSelect or onItemClick
     * runs, and both pay buttons refuse to start while it is null.
     */
    private VipBean mVipBean;
    private WebView mWebView;
    private AgentWeb mAgentWeb;
    private String url;
    /**
     * Set to true once the WebView loads a wx.tenpay page; onResume then re-fetches the user info.
     */
    private boolean isWxpay = false;
    /**
     * Holds 1 once a WeChat PayReq has been sent. onResume sends one status query and resets it to
     * 0, so each payment is queried once.
     */
    private int orderType = 0;
    /**
     * Holds the order id from the latest order reply. The status query in onResume sends it.
     */
    private String orderId = "";
    @Override
    protected int getLayout() {
        return R.layout.activity_members_center;
    }
    /**
     * Created and registered in orderZhifu's WeChat branch; onNewIntent passes incoming intents to
     * it so the SDK can dispatch to onReq and onResp.
     */
    private IWXAPI wxapi;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent(), such as the handleIntent call in
        // orderZhifu, sees the newest one.
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView() {
        hideTitleBar();
        HttpCent.getInstance(getContext()).recordUser("20000");
        ImmersionBarUtil.setBarColor(getActivity(), R.color.member_vip_center_color);
        // Requests the plan list with tag 2, the same number that dataBack's case 2 parses.
        HttpCent.getInstance(getContext()).vipList(this, 2);
    }

    @Override
    public void initData() {
        dataList = new ArrayList<>();
        listAdapter = new VipListAdapter(getContext(), dataList);
        listAdapter.setAdapterListener(this);
        vipData.setAdapter(listAdapter);//adapter
        // Only one row can be checked at a time. The adapter keeps its own highlight through
        // setSelectedItem.
        vipData.setChoiceMode(ListView.CHOICE_MODE_SINGLE);//设置单选（此句关键）
    }

    @OnClick({R.id.img_backs, R.id.vip_tv_hyxy, R.id.vip_tv_xfxy, R.id.vip_tv_ysxy,R.id.wxZhifu,R.id.zfbZhifu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_backs:
                finish();
                break;
            case R.id.vip_tv_hyxy://会员协议
                SkipUtil.getInstance(this).startNewActivity(AgreementActivity.class);
                break;
            case R.id.vip_tv_xfxy://虚拟物品消费规则
                SkipUtil.getInstance(this).startNewActivity(LocationRuleActivity.class);
                break;
            case R.id.vip_tv_ysxy://隐私协议
                SkipUtil.getInstance(this).startNewActivity(PrivacyActivity.class);
                break;
            case R.id.wxZhifu:
                // A plan must be chosen first; without one the user gets a toast and no order
                // request is sent.
                if (mVipBean == null) {
                    Toast.makeText(MembersCenterActivity.this, "请选择vip后支付！", Toast.LENGTH_LONG).show();
                    return;
                }
                //微信支付
                WaitDialog.show(MembersCenterActivity.this, "即将唤起支付页，请等待！", TipDialog.TYPE.SUCCESS); //TYPE指定状态
                // Requests a WeChat order for the chosen plan's id with tag 3; dataBack case 3
                // turns the reply into a payment.
                HttpCent.getInstance(getContext()).weixinOrder(this,3,mVipBean.getId());
                break;
            case R.id.zfbZhifu:
                if (mVipBean == null) {
                    Toast.makeText(MembersCenterActivity.this, "请选择vip后支付！", Toast.LENGTH_LONG).show();
                    return;
                }
                //支付宝支付
                WaitDialog.show(MembersCenterActivity.this, "即将唤起支付页，请等待！", TipDialog.TYPE.SUCCESS); //TYPE指定状态
                // Requests an Alipay order with tag 4; dataBack case 4 handles the reply.
                HttpCent.getInstance(getContext()).zhiFubaoOrder(this,4,mVipBean.getId());
                break;
        }
    }

    /**
     * 按键触发事件
     * 重写onKeyDown，使手机返回键退出时，不直接销毁整个进程，只是销毁当前页面
     *
     * @param keyCode 按键码
     * @param event   事件
     * @return 处理结果
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key after closing only this page, so the event goes
            // no further.
            finish();
            return true;
        } else {  //如果不是back键正常响应
            return super.onKeyDown(keyCode, event);
        }
    }

    @Nullable
    protected WebViewClient getWebViewClient() {
        return mWebViewClient;
    }

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Debug.logI("支付", "地址：" + url);
            // Alipay scheme links are passed to the system to open the Alipay app. If
            // startActivity throws because nothing can handle the link, a dialog offers the
            // download page instead.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    new AlertDialog.Builder(getContext())
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", (dialog, id) -> {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                            }).setNegativeButton("取消", null).show();
                }
                return true;
            } else if(url.contains("wx.tenpay")) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", "http://pay.example");
                view.loadUrl(url, extraHeaders);
                isWxpay = true;
                return true;
            } else if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(url);
                return true;
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default WebViewClient handling cancels the load when an SSL error occurs.
            super.onReceivedSslError(view, handler, error);
        }
    };


    protected DownLoadResultListener mDownLoadResultListener = new DownLoadResultListener() {
        @Override
        public void success(String path) {
        }

        @Override
        public void error(String url, String resName, String path, Throwable throwable) {
        }
    };

    @Nullable
    public AgentWebSettings getAgentWebSettings() {
        // Returns AgentWeb's shared default settings instance rather than a per-page
        // configuration.
        return WebDefaultSettingsManager.getInstance();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Debug.logI("回调", "执行这里");
        // Coming back to this page, for example from a payment app, re-fetches the user with tag 1
        // so that dataBack case 1 can check membership.
        HttpCent.getInstance(getContext()).getUserInfoById(this,1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Debug.logI("回调", "执行这里B");
        if(isWxpay){
            HttpCent.getInstance(getContext()).getUserInfoById(this,1);
        }
        // Only after a WeChat payment: it waits 500 ms, then queries the order status with tag 5
        // using orderId.
        if(orderType==1){
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            HttpCent.getInstance(getContext()).zhiFubaoOrderSel(this,5,orderId);
            orderType = 0;
        }
    }

    @Override
    public void dataBack(Object data, int type) {
        super.dataBack(data, type);
        switch (type) {
            case 2://vip类型

                try {
                    List<VipBean> vipBeans;
                    // The reply is expected to be a JSON object with the plan array under
                    // "buyData". A parse failure is printed and happens before clear(), so the
                    // current list stays as it is.
                    JSONObject jsonObject = new JSONObject(data.toString());
                    Object buyData = jsonObject.get("buyData");
                    vipBeans = MyGsonUtil.getBeanListByJson(buyData, new TypeToken<List<VipBean>>() {
                    });
                    dataList.clear();
                    dataList.addAll(vipBeans);
                    listAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1://用户信息
                //重新同步用户数据
                saveUserInfo(MyGsonUtil.getBeanByJson(data, UserInfo.class));
                new EventBusUtil<Boolean>().post(10001, true);//更新
                if (isMember()) {
                    finish();
                } else {
                    //刷新h5
                    webView.clearCache(true);
                    webView.loadUrl(url);//打开链接
                }
                break;
            case 3:
                // The raw order reply is kept so that the retry button in orderFail can pay again
                // without sending a new order request.
                orderZhifuData =data.toString();
                orderZhifu("weixin");
                break;
            case 4:
                orderZhifuData =data.toString();
                orderZhifu("zhifubao");
                break;
            case 5:
                try {
                    // Drops the first and last characters of the reply and compares the rest with
                    // "1". For example, a reply of "1" in quotes becomes 1 and counts as success.
                    // A reply shorter than two characters throws inside substring; the catch
                    // prints it and no dialog appears. Any other content shows the WeChat failure
                    // dialog.
                    if(data.toString().substring(1, data.toString().length() - 1).equals("1")){
                        orderSuccess();//成功
                    }else{
                        orderFail("weixin");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void cancelOpen() {
        //取消开启
        finish();
    }

    @Override
    public void openMember() {
        //开启成功
        detentionDialog.dismiss();
    }

    @Override
    public void onItemSelect(VipBean vipBean, int position) {
        this.mVipBean = vipBean;
        listAdapter.setSelectedItem(position);
    }

    /**
     * 选中套餐并弹出支付方式
     */
    @Override
    public void onItemClick(View view, VipBean vipBean,int position) {
        this.mVipBean = vipBean;
        listAdapter.setSelectedItem(position);
        String[] strings = new String[]{};
        try {
            // Entry 6 of tryStatus picks the menu: "1" gives Alipay only, "2" gives WeChat only,
            // "0" gives both. Any other value leaves the array empty. If reading the entry throws
            // a JSONException, no menu is shown.
            if(MyApplication.tryStatus.get(6).equals("1")){
                strings = new String[]{"支付宝"};
            }
            if(MyApplication.tryStatus.get(6).equals("2")){
                strings = new String[]{"微信"};
            }
            if(MyApplication.tryStatus.get(6).equals("0")){
                strings = new String[]{"微信","支付宝"};
            }
            BottomMenu.show(this,strings, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    // The switch matches on label text, so these cases must use exactly the
                    // strings placed in the menu above.
                    switch (text){
                        case "支付宝":
                            //支付宝支付
                            WaitDialog.show(MembersCenterActivity.this, "即将唤起支付页，请等待！", TipDialog.TYPE.SUCCESS); //TYPE指定状态
                            HttpCent.getInstance(getContext()).zhiFubaoOrder(MembersCenterActivity.this,4,MembersCenterActivity.this.mVipBean.getId());
                            break;
                        case "微信":
                            //微信支付
                            WaitDialog.show(MembersCenterActivity.this, "即将唤起支付页，请等待！", TipDialog.TYPE.SUCCESS); //TYPE指定状态
                            HttpCent.getInstance(getContext()).weixinOrder(MembersCenterActivity.this,3,MembersCenterActivity.this.mVipBean.getId());
                            break;
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void dialogOpen() {
        //跳转相应地方
        SkipUtil.getInstance(getContext()).startNewActivity(MembersCenterActivity.class);
    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }
    /**
     * Raw JSON of the latest order reply, written by dataBack cases 3 and 4 and read by
     * orderZhifu.
     */
    String orderZhifuData = "";
    /**
     * The dialog cannot be cancelled, so its close image is the only way to dismiss it.
     */
    public void orderSuccess(){
        CustomDialog.show(MembersCenterActivity.this, R.layout.dialog_order_success, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ImageView  order_guanbi = v.findViewById(R.id.order_guanbi);
                order_guanbi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setCancelable(false);//只有这个框不响应返回键
    }
    /**
     * The retry image calls orderZhifu again with the same type and the stored orderZhifuData, so
     * it pays the same order again rather than creating a new one.
     */
    public void orderFail(final String orderVipType){//orderVipType  zhifubao   weixin
        CustomDialog.show(MembersCenterActivity.this, R.layout.dialog_order_fail, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ImageView  order_guanbi = v.findViewById(R.id.order_guanbi);
                ImageView  order_chongxinzhifu = v.findViewById(R.id.order_chongxinzhifu);
                order_guanbi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                order_chongxinzhifu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                        orderZhifu(orderVipType);
                    }
                });
            }
        }).setCancelable(false);
    }
    /**
     * Reads orderZhifuData according to the pay type. Alipay needs order.id and orderStr; WeChat
     * needs order.id, prepayId, order.startTime and order.createTime. A missing field throws and
     * is only printed, and a type other than "zhifubao" or "weixin" does nothing.
     */
    public void orderZhifu(String orderVipType){
        try {
            final JSONObject jsonObject = new JSONObject(orderZhifuData);
            if(orderVipType.equals("zhifubao")){
                // orderId is stored for Alipay as well, but only the WeChat path in onResume sends
                // it in a query.
                orderId = jsonObject.getJSONObject("order").getString("id");
                final String orderInfo = jsonObject.getString("orderStr");// 订单信息

                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(MembersCenterActivity.this);
                        // payV2 blocks until the Alipay flow ends, so it runs off the main thread.
                        // The result travels to mHandler with what = 1 so the dialogs open on the
                        // main thread.
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }else if(orderVipType.equals("weixin")){
                // This is set before the SDK call, so the onResume that runs after returning from
                // WeChat sends the status query.
                orderType = 1;
                //订单id
                orderId = jsonObject.getJSONObject("order").getString("id");
                wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                wxapi.registerApp("YOUR_WECHAT_APP_ID");
                wxapi.handleIntent(getIntent(), this);
                PayReq req = new PayReq();
                req.appId ="YOUR_WECHAT_APP_ID";
                req.partnerId ="YOUR_WECHAT_PARTNER_ID";
                req.prepayId = jsonObject.getString("prepayId");
                req.packageValue = "Sign=WXPay";
                // The nonce is taken from order.startTime and the timestamp from order.createTime,
                // and both also go into the signed string below.
                req.nonceStr = jsonObject.getJSONObject("order").getString("startTime");
                req.timeStamp = jsonObject.getJSONObject("order").getString("createTime");
                // Joins the request fields in this fixed order and appends the key, hashes the
                // result with Data.MD5, and upper-cases the digest to form req.sign.
                String s = "appId="+ req.appId +"&partnerid="+ req.partnerId +"&prepayid="+ req.prepayId +"&package=" +
                        req.packageValue +"&noncestr="+ req.nonceStr +"&timestamp="+ req.timeStamp +
                        "&key=" +"YOUR_WECHAT_API_KEY";
                s = Data.MD5(s);
                req.sign = s.toUpperCase();
                wxapi.sendReq(req);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status "9000" leads to the success dialog. Every other status,
                    // including a null one, shows the Alipay failure dialog with its retry.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        orderSuccess();//成功
                    } else {
                        orderFail("zhifubao");//弹出支付宝
                    }
                    break;
                }
               }
        }
    };

}
