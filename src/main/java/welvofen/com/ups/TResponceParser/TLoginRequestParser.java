package welvofen.com.ups.TResponceParser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TLoginRequestParser {
    @SerializedName("responseCode")
    public String responseCode;
    @SerializedName("responseMessage")
    public String responseMessage;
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
