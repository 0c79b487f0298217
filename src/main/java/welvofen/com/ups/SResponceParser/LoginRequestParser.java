/*
 * Gson model of the student login reply. It keeps the inherited code and message fields and adds
 * the account rows found under the "responseUserinfo" key.
 */
package welvofen.com.ups.SResponceParser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import welvofen.com.ups.TResponceParser.LogResponseParser;

/** The login reply: responseCode and responseMessage, and a row per account found. */
public class LoginRequestParser extends LogResponseParser {
    /**
     * Gson leaves this null when the reply has no "responseUserinfo" key, and an empty list when
     * the array is empty.
     */
    @SerializedName("responseUserinfo")
    public List<ResponseUserinfo> responseUserinfo;

    public static class ResponseUserinfo {
        @SerializedName("key")
        public String key;
        @SerializedName("sid")
        public String sid;
        @SerializedName("app")
        public String app;
        @SerializedName("name")
        public String name;
        /**
         * "class" is a Java keyword, so the field is named _class and mapped by its annotation.
         */
        @SerializedName("class")
        public String _class;
        @SerializedName("section")
        public String section;
        @SerializedName("mobile_no")
        public String mobileNo;
    }
}
