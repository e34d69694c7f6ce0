/*
 * Client for the server API. Each public method names an endpoint and hands alternating key/value
 * pairs to post. post resolves the stored server address, adds the saved user's id and sends the
 * JSON body on a shared thread pool. The outcome returns through DataCallBack with the caller's
 * tag, so one callback can tell several requests apart. Methods passing a null callback are
 * fire-and-forget, and requests run concurrently, so replies may arrive in any order.
 */
package com.brivono.mylocation.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.brivono.mylocation.MyApplication;
import com.brivono.mylocation.bean.UserInfo;
import com.brivono.mylocation.myInterface.DataCallBack;
import com.brivono.mylocation.utils.MyGsonUtil;
import com.brivono.mylocation.utils.PreferencesHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求：POST <server_url>api/<接口名>，JSON 请求体（参数 + userId），回复 {code,msg,data}。
 * 成功 dataBack(data 的 JSON 文本, tag)，失败 failBack(msg, tag)，网络错误 errorBack，之后 finishBack，均在主线程。
 */
public class HttpCent {
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static HttpCent instance;
    /**
     * Cached pool: idle threads are reused and a new one is started when all are busy, so
     * simultaneous calls never queue behind each other.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    /**
     * Holds the application context when one exists, so the static singleton does not keep an
     * Activity alive.
     */
    private Context context;

    private HttpCent(Context context) {
        this.context = context;
    }

    public static synchronized HttpCent getInstance(Context context) {
        // Falls back to the given context when it reports no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null) {
            instance = new HttpCent(app);
        }
        // Reassigned on every call, so settings are read through the most recent caller's context.
        instance.context = app;
        return instance;
    }

    // ---- 登录 ----
    public void getSmsCode(String phone, DataCallBack cb, int tag) {
        post("getSmsCode", cb, tag, "phone", phone);
    }

    public void login(String phone, String code, DataCallBack cb, int tag) {
        post("login", cb, tag, "phone", phone, "code", code);
    }

    public void linshizhuangtai(DataCallBack cb, int tag) {
        // Identifies the install by its alias. post still adds userId, which is left out of the
        // body when no user is saved.
        post("linshizhuangtai", cb, tag, "alias", MyApplication.aliasStr);
    }

    public void recordUser(String code) {
        // No callback, so both network errors and server failures are silently dropped.
        post("recordUser", null, 0, "code", code, "alias", MyApplication.aliasStr);
    }

    public void isCharge(DataCallBack cb, int tag) {
        post("isCharge", cb, tag);
    }

    public void getChannelConfig(DataCallBack cb, int tag) {
        post("getChannelConfig", cb, tag);
    }

    // ---- 会员 ----
    public void vipList(DataCallBack cb, int tag) {
        post("vipList", cb, tag);
    }

    public void weixinOrder(DataCallBack cb, int tag, String planId) {
        post("weixinOrder", cb, tag, "planId", planId);
    }

    public void zhiFubaoOrder(DataCallBack cb, int tag, String planId) {
        post("zhiFubaoOrder", cb, tag, "planId", planId);
    }

    public void zhiFubaoOrderSel(DataCallBack cb, int tag, String orderId) {
        post("zhiFubaoOrderSel", cb, tag, "orderId", orderId);
    }

    // ---- 用户 ----
    public void getUserInfoById(DataCallBack cb, int tag) {
        post("getUserInfoById", cb, tag);
    }

    public void editUserName(String name, DataCallBack cb, int tag) {
        post("editUserName", cb, tag, "name", name);
    }

    /** 上传本地图片，image 为 base64 */
    public void editUserHead(String path, DataCallBack cb, int tag) {
        // The File is read and base64-encoded later inside post, on the worker thread. A missing
        // or unreadable file surfaces as errorBack carrying the exception message.
        post("editUserHead", cb, tag, "fileName", new File(path).getName(), "image", new File(path));
    }

    public void editTerminalId(long terminalId, DataCallBack cb, int tag) {
        // Autoboxed to Long, so the body keeps it as a JSON number.
        post("editTerminalId", cb, tag, "terminalId", terminalId);
    }

    public void editTrackId(long trackId, DataCallBack cb, int tag) {
        post("editTrackId", cb, tag, "trackId", trackId);
    }

    public void updateLocationAdress(String address, double lat, double lng, DataCallBack cb, int tag) {
        // lat and lng box to Double; JSONObject rejects NaN or infinite values with a
        // JSONException, which is reported as errorBack.
        post("updateLocationAdress", cb, tag, "address", address, "lat", lat, "lng", lng);
    }

    public void isDingweiSel(DataCallBack cb, int tag) {
        post("isDingweiSel", cb, tag);
    }

    public void isDingwei(DataCallBack cb, int tag) {
        post("isDingwei", cb, tag);
    }

    // ---- 关注人 / 定位 ----
    public void requestFriendList(DataCallBack cb, int tag) {
        post("requestFriendList", cb, tag);
    }

    public void addCarePerson(String phone, String remark, DataCallBack cb, int tag) {
        post("addCarePerson", cb, tag, "phone", phone, "remark", remark);
    }

    public void getPhoneAttribution(String phone, DataCallBack cb, int tag) {
        post("getPhoneAttribution", cb, tag, "phone", phone);
    }

    public void getPhoneLocation(String phone, DataCallBack cb, int tag) {
        post("getPhoneLocation", cb, tag, "phone", phone);
    }

    /** 被定位人同意后上传位置，记录归发起人 dingweiPhone */
    public void dingweiDuanxin(String address, double lng, double lat) {
        // Reads the static dingweiPhone when called, so it must already be set. If it is null,
        // JSONObject.put removes the key and no asker is sent.
        post("dingweiDuanxin", null, 0, "address", address, "lng", lng, "lat", lat,
                "asker", MyApplication.dingweiPhone, "alias", MyApplication.aliasStr);
    }

    public void locationRecordList(DataCallBack cb, int tag) {
        post("locationRecordList", cb, tag);
    }

    public void getUserFindById(String id, DataCallBack cb, int tag) {
        post("getUserFindById", cb, tag, "id", id);
    }

    // ---- 消息 ----
    public void isHaveMessage(DataCallBack cb, int tag) {
        post("isHaveMessage", cb, tag);
    }

    public void readMessage(DataCallBack cb, int tag) {
        post("readMessage", cb, tag);
    }

    /** kind 0 好友消息，1 系统消息 */
    public void messageList(int kind, DataCallBack cb, int tag) {
        // Sent as a JSON number.
        post("messageList", cb, tag, "kind", kind);
    }

    // ---- 退款任务 ----
    public void renwuList(DataCallBack cb, int tag) {
        post("renwuList", cb, tag);
    }

    public void renwuWancheng(DataCallBack cb, int tag, String id) {
        post("renwuWancheng", cb, tag, "id", id);
    }

    public void renwuZhuangtai(DataCallBack cb, int tag) {
        post("renwuZhuangtai", cb, tag);
    }

    public void tuikuanShenqing(String reason, DataCallBack cb, int tag) {
        post("tuikuanShenqing", cb, tag, "reason", reason);
    }

    public void tuikuanInfo(DataCallBack cb, int tag) {
        post("tuikuanInfo", cb, tag);
    }

    // ---- 其它 ----
    public void contactList(DataCallBack cb, int tag) {
        post("contactList", cb, tag);
    }

    public void addContact(String name, String phone, DataCallBack cb, int tag) {
        post("addContact", cb, tag, "name", name, "phone", phone);
    }

    public void opinionBack(String content, DataCallBack cb, int tag) {
        post("opinionBack", cb, tag, "content", content);
    }

    /** kv: 参数名/值成对；值为 File 时读出并以 base64 发送。cb 为 null 时不回调 */
    private void post(String name, DataCallBack cb, int tag, Object... kv) {
        // The server base is read on every call, so a changed server_url applies from the next
        // request. The default is the device's own loopback address.
        String base = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("server_url", "http://127.0.0.1:8080/");
        String url = (base.endsWith("/") ? base : base + "/") + "api/" + name;
        UserInfo user = PreferencesHelper.getInstance().getUserInfo();
        // Captured on the calling thread before the task is queued; it is null when no user is
        // saved.
        final String uid = user == null ? null : user.getId();
        POOL.execute(() -> {
            String data = null, fail = null, error = null;
            try {
                JSONObject body = new JSONObject();
                // With a null uid, JSONObject.put removes the key, so the body carries no userId
                // at all.
                body.put("userId", uid);
                // Pairs are read two at a time. An odd count (ArrayIndexOutOfBoundsException) or a
                // non-String key (ClassCastException) is caught below and reported as errorBack.
                for (int i = 0; i < kv.length; i += 2) {
                    Object v = kv[i + 1];
                    if (v instanceof File) {
                        // The whole file is loaded into memory and encoded without line breaks, so
                        // the body grows to about 4/3 of the file size.
                        v = Base64.encodeToString(readAll(new FileInputStream((File) v)), Base64.NO_WRAP);
                    }
                    body.put((String) kv[i], v);
                }
                HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                // 10 s to connect and 20 s to read; a timeout throws and is reported through
                // errorBack.
                con.setConnectTimeout(10000);
                con.setReadTimeout(20000);
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream os = con.getOutputStream()) {
                    // Written as UTF-8 to match the charset declared in Content-Type.
                    os.write(body.toString().getBytes("UTF-8"));
                }
                int code = con.getResponseCode();
                // Statuses of 400 and above read the error stream, so a JSON envelope sent with an
                // error status is still parsed. getErrorStream can return null, which the next
                // line turns into an IOException.
                InputStream in = code < 400 ? con.getInputStream() : con.getErrorStream();
                if (in == null) throw new IOException("HTTP " + code);
                // A non-JSON reply makes Gson throw. An empty reply parses to null, so env.has
                // throws a NullPointerException; both cases end in errorBack.
                JsonObject env = MyGsonUtil.getBeanByJson(new String(readAll(in), "UTF-8"), JsonObject.class);
                con.disconnect();
                // Success depends only on the envelope's code being 200, not on the HTTP status. A
                // missing code takes the failure branch, and a non-numeric code throws into
                // errorBack.
                if (env.has("code") && env.get("code").getAsInt() == 200) {
                    JsonElement d = env.get("data");
                    // data is handed on as raw JSON text for the caller to parse. Both an absent
                    // key and a JSON null become the string "null".
                    data = d == null ? "null" : d.toString();
                } else {
                    JsonElement m = env.get("msg");
                    // A missing or JSON-null msg is replaced by a generic failure text.
                    fail = m == null || m.isJsonNull() ? "请求失败" : m.getAsString();
                }
            } catch (Exception e) {
                // Exceptions without a message, such as a NullPointerException, are reported by
                // toString(), which starts with the class name.
                error = e.getMessage() != null ? e.getMessage() : e.toString();
            }
            // With no callback, the outcome is discarded once the request has finished.
            if (cb == null) {
                return;
            }
            // Copies into effectively final locals so the main-thread lambda can capture them.
            final String d = data, f = fail, err = error;
            // On the main thread, an error wins over a failure, which wins over data, and
            // finishBack always follows. errorBack receives no tag.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (err != null) {
                    cb.errorBack(err);
                } else if (f != null) {
                    cb.failBack(f, tag);
                } else {
                    cb.dataBack(d, tag);
                }
                cb.finishBack();
            });
        });
    }

    /**
     * Copies the stream until read returns 0 or -1 and closes the stream it was given; post uses
     * it for both files and responses.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
