// Stand-in for Huawei HMS (game and sign-in services are not rebuilt).
package com.huawei.hms.support.account.result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sign-in page's result, as JSON: {"status":{"statusCode":0}}.
 */
public class AccountAuthResult {
    private String json;
    private int statusCode;

    public AccountAuthResult fromJson(String text) throws JSONException {
        statusCode = new JSONObject(text).getJSONObject("status").getInt("statusCode");
        json = text;
        return this;
    }

    public Status getStatus() {
        return new Status(statusCode);
    }

    public String toJson() {
        return json;
    }

    public static class Status {
        private final int statusCode;

        Status(int statusCode) {
            this.statusCode = statusCode;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }
}
