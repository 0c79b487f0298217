/*
 * Gson model of the teacher login reply. Each row has key, tid, app, name and designation, and a
 * missing JSON key leaves its field null.
 */
package welvofen.com.ups.TResponceParser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The login reply: responseCode and responseMessage, and a row per account found. */
public class TLoginRequestParser extends LogResponseParser {
    @SerializedName("responseUserinfo")
    public List<ResponseUserinfo> responseUserinfo;

    public static class ResponseUserinfo {
        @SerializedName("key")
        public String key;
        @SerializedName("tid")
        public String tid;
        @SerializedName("app")
        public String app;
        @SerializedName("name")
        public String name;
        @SerializedName("designation")
        public String designation;
    }
}
