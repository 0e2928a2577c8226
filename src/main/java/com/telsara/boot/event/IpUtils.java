/*
 * Gathers device identifiers and the package name, posts them as JSON to an upload endpoint, and
 * reports the outcome to an optional EventListener. sendParam sets up DevInfo on the caller's
 * thread, then hands a Worker to TaskManager with a delay value of 2000. The worker does the POST
 * and the parsing. When a listener is given, each failure path ends in onFail: an empty reply,
 * unparseable JSON or a code other than 200.
 */
package com.telsara.boot.event;

import android.content.Context;
import android.text.TextUtils;

import com.tkdhj.huawei.boot.ad.utils.LogUtils;
import com.xyz.network.HttpClient;
import com.xyz.network.task.TaskManager;
import com.xyz.network.task.Worker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IpUtils {

    private static String CHECK_URL = "https://service.example/api/vivo/getRequest?";
    private static final String UPLOAD_URL = "https://service.example/api/huawei/upload";

    /**
     * 上报参数信息
     */
    public static void sendParam(final Context context, EventListener eventListener) {
        // DevInfo is initialised here, before the worker is scheduled, so the worker only reads
        // its getters later.
        DevInfo devInfo = new DevInfo();
        devInfo.init(context);



        // The listener is called from inside the worker's work method, so sendParam itself returns
        // no result.
        TaskManager.getInstance().run_proxyDelayed(new Worker() {
            @Override
            public void work() {
                LogUtils.e("XYZ","开始获取数据成功:");
                Map<String,String> params = new HashMap<>();
                params.put("imei"      ,devInfo.getImei());
                params.put("oaid"      ,devInfo.getOaid());
                params.put("aId"       ,devInfo.getAndroidID());
                params.put("imeiMd5"   ,devInfo.getDeImei());
                params.put("oaidMd5"   ,devInfo.getDeOaid());
                params.put("packageName", SystemUtil.getPackName(context));
                JSONObject jsonObject = new JSONObject(params);
                LogUtils.e("XYZ","config params="+jsonObject.toString());
                // getBytes() without a charset uses the platform default, which is UTF-8 on
                // Android.
                byte[] jsonBytes   = jsonObject.toString().getBytes();
                // When a JVM system property named telsara.upload.url is set, it replaces
                // UPLOAD_URL. Otherwise the constant is used.
                String url         = System.getProperty("telsara.upload.url", UPLOAD_URL);
                String result      = HttpClient.doPost(context, url, jsonBytes, null);
                LogUtils.e("XYZ","result="+result);
                // TextUtils.isEmpty is true for both null and "", so a missing reply and an empty
                // reply both count as failure.
                if(TextUtils.isEmpty(result)){
                    if(eventListener != null){
                        eventListener.onFail("上报失败");
                    }
                    return;
                }

                try {
                    // Only the text from the first "{" to the last "}" is parsed. For example,
                    // ok{"code":200} gives {"code":200}. If a brace is missing, substring throws
                    // into the outer catch, which reports failure.
                    int start = result.indexOf("{");
                    int end = result.lastIndexOf("}");
                    String json = result.substring(start,end + 1);
                    LogUtils.e("XYZ","获取数据成功:"+json);
                    try {
                        // Suppose the reply has "{" at index 0 but no "}". Then end + 1 is 0 and
                        // json is "". JSONObject rejects that here, and the JSONException handler
                        // below reports the failure.
                        JSONObject reply = new JSONObject(json);

                        try{
                            // optInt returns 0 when "code" is absent or not numeric, so such
                            // replies take the failure branch. Only exactly 200 counts as success.
                            int code           = reply.optInt("code");
                            if(code == 200){
                                if(eventListener != null){
                                    eventListener.onSuccess("上报成功");
                                }
                            }else{
                                if(eventListener != null){
                                    eventListener.onFail("上报失败");
                                }
                                LogUtils.e("XYZ","code: "+ code);
                            }
                        }catch (Exception e){
                            if(eventListener != null){
                                eventListener.onFail("上报失败");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if(eventListener != null){
                            eventListener.onFail("上报失败");
                        }
                    }

                } catch (Exception e) {
                    if(eventListener != null){
                        eventListener.onFail("上报失败");
                    }
                }
            }
        },2*1000);


    }
}
